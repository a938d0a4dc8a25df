/*
 * Holds the login reply as parsed by Gson: each field takes the JSON key named in its annotation,
 * including the dotted keys ".expires" and ".issued".
 */
package com.ixdevex.models.responses

import com.ixdevex.libraries.models.IModel
import com.google.gson.annotations.SerializedName

/**
 * One shape covers both a token reply and an error reply. Every parameter has a default, so Kotlin
 * gives Gson a no-argument constructor, and any key a reply omits stays "" or 0.
 */
data class LoginResponse (
    @SerializedName("access_token")
    var accessToken: String? = "",
    @SerializedName("roles")
    var roles: String? = "",
    @SerializedName("clerkID")
    var clerkID: String? = "",
    @SerializedName(".expires")
    var expires: String? = "",
    @SerializedName("token_type")
    var tokenType: String? = "",
    @SerializedName("userName")
    var userName: String? = "",
    @SerializedName("expires_in")
    var expiresIn: Int? = 0,
    @SerializedName("defaultPageWhenLogin")
    var defaultPageWhenLogin: String? = "",
    @SerializedName(".issued")
    var issued: String? = "",
    @SerializedName("error")
    var error: String? = "",
    @SerializedName("error_description")
    var errorDescription: String? = "",
    @SerializedName("defaultApp")
    var defaultApp: String? = "",
    @SerializedName("languageDefault")
    var languageDefault: String? = "",
    @SerializedName("version")
    var version: String? = ""
) : IModel
