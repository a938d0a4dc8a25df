/*
 * Maps one notification setting from PascalCase JSON keys; a JSON null replaces the "", false or 0
 * default, while an absent key keeps it.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

data class NotificationSettingResponse(
        @SerializedName("Description")
        var description: String? = "",
        @SerializedName("HotelID")
        var hotelID: String? = "",
        @SerializedName("IsActive")
        var isActive: Boolean? = false,
        @SerializedName("Id")
        var id: Int? = 0,
        @SerializedName("Name")
        var name: String? = ""
): IModel
