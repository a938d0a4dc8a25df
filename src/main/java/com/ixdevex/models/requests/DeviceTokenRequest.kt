/*
 * Request body pairing a device ID with a player ID, both defaulting to empty strings.
 */
package com.ixdevex.models.requests

import com.google.gson.annotations.SerializedName

data class DeviceTokenRequest(
        @SerializedName("DeviceID")
        var deviceID: String? = "",

        @SerializedName("PlayerID")
        var playerId: String? = ""
)
