/*
 * Wraps the nullable string Gson reads from the version key.
 */
package com.ixdevex.models.responses

import com.google.gson.annotations.SerializedName

data class ServerVersion(

    @SerializedName("version")
    val version: String?
)
