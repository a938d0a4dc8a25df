/*
 * Wraps one nullable string that Gson reads from the DocumentBytes key.
 */
package com.ixdevex.models.responses

import com.google.gson.annotations.SerializedName

data class RpRegCard (
    @SerializedName ("DocumentBytes")
    var documentBytes: String?
)
