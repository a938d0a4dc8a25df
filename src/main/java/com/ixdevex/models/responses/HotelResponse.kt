/*
 * Holds a hotel's date, ID, short name and name, which Gson reads from capitalized JSON keys.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its field empty, but a key sent as null sets it to null.
 */
data class HotelResponse(
    @SerializedName("HotelDate")
    var hotelDate: String? = "",

    @SerializedName("HotelID")
    var hotelID: String? = "",

    @SerializedName("ShortName")
    var shortName: String? = "",

    @SerializedName("HotelName")
    var hotelName: String? = ""
) : IModel
