/*
 * Pairs a recognition URL with its response text, both required non-null strings serialized under
 * the same names.
 */
package com.ixdevex.models.requests

import com.google.gson.annotations.SerializedName

data class Recognition(
        @SerializedName("recognitionUrl")
        var recognitionUrl: String,

        @SerializedName("recognitionResponse")
        var recognitionResponse: String)
