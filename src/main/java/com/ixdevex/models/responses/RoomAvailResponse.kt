/*
 * Pairs a room code with its room type code from JSON; either is null when absent.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

class RoomAvailResponse(
    @SerializedName("RoomTypeCode")
    var roomTypeCode: String? = null,
    @SerializedName("RoomCode")
    var roomCode: String? = null
) :
    IModel
