/*
 * Holds the fields of a passport scan reply, which Gson maps from snake_case JSON keys onto
 * camelCase properties; every field is a nullable string.
 */
package com.ixdevex.models.responses

import com.google.gson.annotations.SerializedName

data class ScanPPResponse (

    @SerializedName ("check_digit")
    var checkDigit: String?,

    @SerializedName ("country")
    var country: String?,
    @SerializedName ("date_of_birth")
    var dateOfBirth: String?,

    @SerializedName ("expiration")
    var expiration: String?,

    @SerializedName ("nationality")
    var nationality: String?,

    @SerializedName ("passport_number")
    var passportNumber: String?,

    @SerializedName ("primary_identifier")
    var primaryIdentifier: String?,

    @SerializedName ("secondary_id")
    var secondaryId: String?,

    @SerializedName ("sex")
    var sex: String? = ""

)
