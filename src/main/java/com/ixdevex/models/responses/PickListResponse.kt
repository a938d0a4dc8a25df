/*
 * Gson fills this model from one JSON payload, with keys named by the SerializedName annotations;
 * it pairs a token with lookup data such as currency, notification settings and hotels.
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.google.gson.annotations.SerializedName

/**
 * hotelKeyPair has no SerializedName, so Gson matches it only by its own field name.
 */
class PickListResponse(

    @SerializedName("access_token")
    var accessToken: String = "",
    @SerializedName("token_type")
    var tokenType: String = "",

    @SerializedName("MasterCurrency")
    var masterCurrency: MasterCurrencyResponse?,
    @SerializedName("NotificationSetting")
    var notificationSettings: ArrayList<NotificationSettingResponse>?,
    @SerializedName("HotelIDDefault")
    var hotelIdDefault: String? = "",
    @SerializedName("RecognitionApiKey")
    var recognitionApiKey: String? = "",
    @SerializedName("ListHotel")
    var listHotels: ArrayList<HotelResponse>?,
    var hotelKeyPair: ExtKeyPair?

) :
    IModel
