/*
 * Models one labelled revenue series from JSON: its values, a sort order, and a hex colour that
 * defaults to #ffffff.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

data class RevenueResponse(

    @SerializedName("Des")
    var des: String = "",
    @SerializedName("ListValue")
    var listValue: List<ValueResponse> = listOf(),
    @SerializedName("Order")
    var order: Int = 0,
    @SerializedName("Color")
    var color: String? = "#ffffff"
) : IModel
