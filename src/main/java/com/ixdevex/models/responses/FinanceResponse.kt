/*
 * Carries finance totals read through Gson, each property mapped from the JSON key in its
 * SerializedName annotation, implementing IModel.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to zero or an empty list, and both lists hold RevenueResponse items.
 */
data class FinanceResponse(
    @SerializedName("AvgPrice")
    var avgPrice: Double = 0.0,
    @SerializedName("ListPayment")
    var listPayment: List<RevenueResponse> = listOf(),
    @SerializedName("ListRevenue")
    var listRevenue: List<RevenueResponse> = listOf(),
    @SerializedName("RoomOcc")
    var roomOcc: Int = 0,
    @SerializedName("TotalRoomnight")
    var totalRoomnight: Int = 0
) : IModel
