/*
 * Pairs a total amount with a date string, each bound to its JSON key through Gson.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

data class ValueResponse (
    @SerializedName(value = "TotalAmount")
    var totalAmount: Double = 0.0,

    @SerializedName(value = "sDate")
    var sDate: String = ""
) : IModel
