/*
 * Holds one notification's details as Gson decodes them from JSON.
 */
package com.ixdevex.models.responses

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin adds a no-arg constructor and keys missing from JSON
 * keep them.
 */
data class PushDetailResponse(

    @SerializedName("ClerkID")
    var clerkID: String? = "",
    @SerializedName("Description")
    var description: String? = "",
    @SerializedName("HotelID")
    var hotelID: String? = "",
    @SerializedName("IsActive")
    var isActive: Boolean? = false,
    @SerializedName("NotificationDefID")
    var notificationDefID: Int? = 0,
    @SerializedName("Time")
    var time: String? = "",
    @SerializedName("Id")
    var id: Int? = 0
)
