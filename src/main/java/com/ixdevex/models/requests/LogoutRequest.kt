/*
 * Request body carrying only the device ID, serialized as "DeviceID" and defaulting to empty.
 */
package com.ixdevex.models.requests

import com.google.gson.annotations.SerializedName

data class LogoutRequest(
        @SerializedName("DeviceID")
        var deviceID: String? = "")
