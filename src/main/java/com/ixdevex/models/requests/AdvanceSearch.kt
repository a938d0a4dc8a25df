/*
 * Request body for an advanced search: arrival and departure date ranges, an info string, a mode,
 * and paging by offset and limit. Gson names each field as listed, and Parceler rebuilds it
 * through the annotated constructor.
 */
package com.ixdevex.models.requests

import com.google.gson.annotations.SerializedName
import com.ixdevex.utilities.Constant
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class AdvanceSearch
@ParcelConstructor
constructor(
        @SerializedName("arrivalDateFrom")
        var arrivalDateFrom: String?,

        @SerializedName("arrivalDateTo")
        var arrivalDateTo: String?,

        @SerializedName("departureDateFrom")
        var departureDateFrom: String?,

        @SerializedName("departureDateTo")
        var departureDateTo: String?,

        @SerializedName("sInfo")
        var sInfo: String?,

        @SerializedName("mode")
        var mode: Int?,

        @SerializedName("offset")
        var offset: Int?,

        @SerializedName("limit")
        var limit: Int?

) {
    // The no-arg default has empty strings, mode and offset 0, and limit Constant.LIMIT.
    constructor() : this("", "", "", "", "", 0, 0, Constant.LIMIT)
}
