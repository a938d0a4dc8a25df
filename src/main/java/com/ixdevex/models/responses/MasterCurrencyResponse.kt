/*
 * Maps one currency entry from PascalCase JSON keys; a key the reply omits leaves its field at ""
 * or 0.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

data class MasterCurrencyResponse(
        @SerializedName("CurrencyCode")
        var currencyCode: String? = "",
        @SerializedName("NoOfDec")
        var noOfDec: Int? = 0,
        @SerializedName("CurrencyName")
        var currencyName: String? = ""
): IModel
