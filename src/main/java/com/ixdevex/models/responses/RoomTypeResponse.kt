/*
 * Holds one room type that Gson maps from JSON keys: its code, description, room total and a list
 * of date entries.
 */
package com.ixdevex.models.responses

import com.google.gson.annotations.SerializedName

data class RoomTypeResponse (
    @SerializedName ("ListDates")
    var listDates: ArrayList<DateResponse>,
    @SerializedName ("Description")
    var description: String? = "",
    @SerializedName ("TotalRoom")
    var totalRoom: Int? = 0,
    @SerializedName ("RoomTypeCode")
    var roomTypeCode: String? = ""

)
