/*
 * Maps one notification entry from PascalCase JSON keys.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so it has no generated equals or copy; keys a reply
 * omits fall back to "", 0 or false.
 */
class NotificationResponse(
    @SerializedName("ClerkID")
    var clerkID: String = "",
    @SerializedName("Description")
    var description: String = "",
    @SerializedName("HotelID")
    var hotelID: String = "",
    @SerializedName("Id")
    var id: Int = 0,
    @SerializedName("IsActive")
    var isActive: Boolean = false,
    @SerializedName("NotificationDefID")
    var notificationDefID: Int = 0,
    @SerializedName("Time")
    var time: String = ""
) : IModel
