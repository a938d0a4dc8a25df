package com.ixdevex.di

import com.ixdevex.applications.AppContext
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs each request with the held login, read anew every time, since a hotel switch replaces the
 * token.
 */
class AccessInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val accessToken = AppContext.getAccessToken()
        // Without a token, the request goes out unchanged.
        if (accessToken.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        // For example, type "Bearer" and token "abc" give "Bearer abc". A null type gives just
        // "abc".
        val authorization = "${AppContext.getTokenType() ?: ""} $accessToken".trim()
        // header() replaces any Authorization the request already had.
        return chain.proceed(request.newBuilder().header("Authorization", authorization).build())
    }
}
