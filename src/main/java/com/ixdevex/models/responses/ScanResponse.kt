/*
 * Holds the fields of a scan reply, which Gson maps from snake_case JSON keys, and implements
 * IModel so the object can go wherever that interface is expected.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so it gets no generated equals, hashCode, toString or
 * copy.
 */
class ScanResponse (
    @SerializedName ("address")
     var address: String? = null,
    @SerializedName ("birthday")
     var birthday: String?,
    @SerializedName ("expiry")
     var expiry: String?,
    @SerializedName ("first_name")
     var first_name: String?,
    @SerializedName ("front_flg")
     var front_flg: Int?,
    @SerializedName ("issue_at")
     var issue_at: String?,
    @SerializedName ("issue_date")
     var issue_date: String?,
    @SerializedName ("last_name")
     var last_name: String?,
    @SerializedName ("home_town")
     var home_town: String?,
    @SerializedName ("name")
     var name: String?,
    @SerializedName ("sex")
     var sex: String? = "",
    @SerializedName ("result_code")
     var result_code: Int,
    @SerializedName ("id")
     var id: String?

) : IModel
