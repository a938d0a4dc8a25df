package com.ixdevex.di

import com.ixdevex.applications.AppContext
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the held login, read anew every time, since a hotel switch replaces the
 * token. A request that already carries an Authorization header keeps it.
 */
class AccessInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = AppContext.getAccessToken()
        if (AppContext.loginResponse == null || accessToken.isNullOrEmpty() || request.header("Authorization") != null) {
            return chain.proceed(request)
        }
        val authorization = "${AppContext.getTokenType() ?: ""} $accessToken".trim()
        return chain.proceed(request.newBuilder().header("Authorization", authorization).build())
    }
}
