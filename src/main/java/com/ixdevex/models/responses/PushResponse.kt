/*
 * Wraps a PushDetailResponse found under the JSON key notification.
 */
package com.ixdevex.models.responses

import com.google.gson.annotations.SerializedName

data class PushResponse(
    @SerializedName("notification")
    var notification: PushDetailResponse
)
