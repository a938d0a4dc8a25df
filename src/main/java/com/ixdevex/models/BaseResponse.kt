package com.ixdevex.models

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every server answer but /token: Status 1 is success, any other status an error
 * whose text is Message.
 */
class BaseResponse<T>(
        @SerializedName("Status") val status: Int?,
        @SerializedName("Message") val message: String?,
        @SerializedName("Data") val data: T?)
