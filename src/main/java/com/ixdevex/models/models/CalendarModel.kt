package com.ixdevex.models.models

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.ixdevex.libraries.models.IModel
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.utilities.OptionalUtility
import com.ixdevex.libraries.utilities.StringUtility
import com.ixdevex.models.responses.BookingResponse
import com.ixdevex.models.responses.DateResponse
import com.ixdevex.ui.R
import java.util.Calendar

/**
 * Model for calendar
 * @param typeRoom:             type of room
 * @param numberRoom:           total of room
 * @param numberUse:            total using room
 * @param date:                 current date
 * @param dateSelected:         selected date
 * @param day:                  using with dateSelected
 * @param typeRow               type of row
 * @param color:                color string
 * @param listDates:            list day
 * @param isDisplayRoomNumber   show roomNum or not
 * @param listBookings          list of bookings
 * @param folioNum              folio number
 * @param arrivalDate           arrival date
 * @param departureDate         departure date
 */
data class CalendarModel(
        var typeRoom: String? = null,
        var numberRoom: Int = 0,
        var numberUse: Int = 0,
        var date: String? = null,
        var dateSelected: String? = null,
        var day: Int = 0,
        var typeRow: Int = 0,
        var color: String? = "",
        val listDates: ArrayList<DateResponse>? = null,
        var isDisplayRoomNumber: Boolean = true,
        val listBookings: ArrayList<BookingResponse>? = null,
        var folioNum: Int = 0,
        var arrivalDate: String = "",
        var departureDate: String = "",
        var percentColor: Int = 0,
        var maxColor: String? = null,
        var dateType: Int = 0,
        var isHasData: Boolean = false
) : IModel {

    /**
     * An empty or null color falls back to the chart resource color.
     */
    fun getColorDisplay(context: Context): Int {
        return if (StringUtility.isNullOrEmpty(color))
            ContextCompat.getColor(context, R.color.color_calendar_chart)
        else
            Color.parseColor(color!!)
    }

    /**
     * Expects text like "2024-01-31T00:00:00" with no zone suffix; the result is nullable, as is
     * the parameter passed in.
     */
    val dateCalendar: Calendar? get() = DateTimeUtility.convertStringToCalendar(date, "yyyy-MM-dd'T'HH:mm:ss")

    val dateSelectedCalendar: Calendar? get() = DateTimeUtility.convertStringToCalendar(dateSelected, "yyyy-MM-dd'T'HH:mm:ss")

    /**
     * Compares the raw strings ignoring case, not the parsed calendars, so equal instants written
     * differently count as not selected.
     */
    val isSelected: Boolean get() = !OptionalUtility.isNullOrEmpty(date) && !OptionalUtility.isNullOrEmpty(dateSelected) && date.equals(dateSelected, true)

    /**
     * Lists only scalar fields and the derived isSelected; typeRow, color, isDisplayRoomNumber and
     * both lists are left out.
     */
    override fun toString(): String {
        return "typeRoom: $typeRoom, " +
                "numberRoom: $numberRoom, " +
                "numberUse: $numberUse, " +
                "date: $date, " +
                "dateSelected: $dateSelected, " +
                "day: $day, " +
                "isSelected: $isSelected, " +
                "folioNum: $folioNum, " +
                "arrivalDate: $arrivalDate, " +
                "departureDate: $departureDate," +
                "percentColor: $percentColor"
    }
}
