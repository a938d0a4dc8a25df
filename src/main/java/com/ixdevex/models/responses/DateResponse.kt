/*
 * Holds one day's room count, colour percentage and date text, mapped from JSON keys through Gson.
 */
package com.ixdevex.models.responses

import com.google.gson.annotations.SerializedName
import com.ixdevex.libraries.models.IModel

data class DateResponse(
    @SerializedName("NumRoom")
    var numRoom: Int? = 0,
    @SerializedName("PercentColor")
    var percentColor: Int? = 0,
    @SerializedName("Date")
    var date: String? = ""
) : IModel
