/*
 * Request body sending a folio number with a Base64 signature image, defaulting to 0 and an empty
 * string.
 */
package com.ixdevex.models.requests

import com.google.gson.annotations.SerializedName

data class RegCard(
        @SerializedName("FolioNum")
        var folioNum: Int = 0,

        @SerializedName("SignatureImageBase64")
        var SignatureImageBase64: String = "")
