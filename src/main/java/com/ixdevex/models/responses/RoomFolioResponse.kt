/*
 * Links a folio number to a room code and date text from JSON; a missing FolioNum leaves 0.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

class RoomFolioResponse(
    @SerializedName("FolioNum")
    var folioNum: Int = 0,
    @SerializedName("RoomCode")
    var roomCode: String? = null,
    @SerializedName("ArrDepDate")
    var arrDepDate: String? = null
) :
    IModel
