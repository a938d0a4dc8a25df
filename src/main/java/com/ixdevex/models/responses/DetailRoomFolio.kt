/*
 * Holds a room folio's stay details as read through Gson, with each property filled from the JSON
 * key named in its SerializedName annotation. The class implements IModel.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

/**
 * Only confirmNum and roomTypeName are nullable. The confirmation number is typed as Double, while
 * folioNum is an Int, and no property has a default value.
 */
data class DetailRoomFolio(
    @SerializedName("ArrivalDate")
    var arrivalDate: String,
    @SerializedName("Booker")
    var booker: String,
    @SerializedName("DepartureDate")
    var departureDate: String,
    @SerializedName("FolioNum")
    var folioNum: Int,
    @SerializedName("Guests")
    var guests: ArrayList<Guest>,
    @SerializedName("NumAdult")
    var numAdult: Int,
    @SerializedName("NumChild")
    var numChild: Int,
    @SerializedName("RoomCode")
    var roomCode:String,
    @SerializedName("ConfirmNum")
    var confirmNum:Double?,
    @SerializedName("RoomTypeName")
    var roomTypeName:String?,
    @SerializedName("RoomTypeCode")
    var roomTypeCode:String)
    : IModel
