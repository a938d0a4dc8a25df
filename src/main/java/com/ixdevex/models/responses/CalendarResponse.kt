/*
 * Carries a calendar summary read by Gson: a list of room-type entries plus room-night total,
 * occupancy, average price and a colour string.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CalendarResponse(
    @SerializedName("ListRoomTypes")
    var listRoomTypes: ArrayList<RoomTypeResponse>,
    @SerializedName("MaxColor")
    var maxColor: String?,
    @SerializedName("TotalRoomnight")
    var totalRoomNight: Int?,
    @SerializedName("RoomOcc")
    var roomOcc: Int?,
    @SerializedName("AvgPrice")
    var avgPrice: Double?): IModel
