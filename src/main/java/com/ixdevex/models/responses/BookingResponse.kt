/*
 * Holds one booking as read from JSON through Gson's SerializedName keys, and turns its arrival
 * and departure text into nullable Calendar values via DateTimeUtility, using one shared date-time
 * pattern.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.utilities.DateTimeUtility
import com.google.gson.annotations.SerializedName

import java.util.Calendar

data class BookingResponse(
    @SerializedName("BookStatus")
    var bookStatus: Int? = 0,
    @SerializedName("FolioNum") var folioNum: Int? = 0,
    @SerializedName("ArrivalDate") var arrivalDate: String? = "",
    @SerializedName("RoomCode") var roomCode: String? = "",
    @SerializedName("FullName") var fullName: String? = "",
    @SerializedName("Color") var color: String? = "",
    @SerializedName("FolioStatus") var folioStatus: Int? = 0,
    @SerializedName("DepartureDisplay") var departureDate: String? = "",
    @SerializedName("FolioBalance") var folioBalance: Int? = 0
) {
    fun getArrivalDateCalendar(): Calendar?{
        return DateTimeUtility.convertStringToCalendar(
            arrivalDate,
                "yyyy-MM-dd'T'HH:mm:ss"
            )
    }

    fun getDepartureDateCalendar(): Calendar?{
        // The departure text is read from the DepartureDisplay key but is parsed with the same
        // pattern as arrival, so it must carry that full date-time form.
        return DateTimeUtility.convertStringToCalendar(
                departureDate,
                "yyyy-MM-dd'T'HH:mm:ss"
        )
    }
}
