/*
 * Holds one day's summary as decoded by Gson: arrival, departure, stay, walk-in and cancel counts,
 * room status counts, revenue and average price, plus a list of per-room availability entries.
 * Each property binds only to the exact JSON key named in its SerializedName annotation, case
 * included.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so the class can be built with no arguments. It is
 * not a data class, so equals and toString come from Any.
 */
class ToDayResponse (
    @SerializedName(value = "ArrivalsActual")
    var arrivalsActual: Int = 0,
    @SerializedName(value = "ArrivalsExpected")
    var arrivalsExpected: Int = 0,
    @SerializedName(value = "Cancel")
    var cancel: Int = 0,
    @SerializedName(value = "DepacturesActual")
    var depacturesActual: Int = 0,
    @SerializedName(value = "DeparturesExpected")
    var departuresExpected: Int = 0,
    @SerializedName(value = "ListRoomAvail")
    var listRoomAvail: List<RoomAvailResponse> = listOf(),
    @SerializedName(value = "Revenue")
    var revenue: Double = 0.0,
    @SerializedName(value = "RoomAvail")
    var roomAvail: Int = 0,
    @SerializedName(value = "RoomDirty")
    var roomDirty: Int = 0,
    @SerializedName(value = "RoomOOO")
    var roomOOO: Int = 0,
    @SerializedName(value = "RoomOcc")
    var roomOcc: Int = 0,
    @SerializedName(value = "Stay")
    var stay: Int = 0,
    @SerializedName(value = "TotalRoom")
    var totalRoom: Int = 0,
    @SerializedName(value = "Walkin")
    var walkin: Int = 0,
    @SerializedName(value = "AvgPrice")
    var avgPrice: Double = 0.0
) : IModel
