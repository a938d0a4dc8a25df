/*
 * Wires the network stack for injection. One Gson converter, one logging interceptor and one
 * access interceptor are shared by three service clients that differ in timeout. The main service
 * goes through the shared OkHttpClient and Retrofit, while the long and file services each build
 * their own client and Retrofit. Every provider is a singleton, so each object is built once, on
 * first request, and later changes to the server link reach none of them.
 */
package com.ixdevex.di

import com.ixdevex.applications.AppContext
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.interactors.services.IFileApiService
import com.ixdevex.interactors.services.ILongApiService
import com.ixdevex.libraries.utilities.GsonUtility
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.ServiceConfig
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Singleton

@Module
class ApiModule {

    @Provides
    @Singleton
    fun provideGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create(GsonUtility.getGson())

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor = AppUtility.getLoggingInterceptor()

    @Provides
    @Singleton
    fun provideAccessInterceptor(): AccessInterceptor = AccessInterceptor()

    /**
     * Uses the normal request timeout; the access interceptor adds the Authorization header on
     * each call.
     */
    @Provides
    @Singleton
    fun provideOkHttp(logging: HttpLoggingInterceptor, access: AccessInterceptor): OkHttpClient =
            AppUtility.getOkHttpClient(ServiceConfig.REQUEST_TIMEOUT, access, logging)

    /**
     * Built against the server link held when it is first asked for.
     */
    @Provides
    @Singleton
    fun provideRetrofit(converterFactory: GsonConverterFactory, client: OkHttpClient): Retrofit =
            AppUtility.buildRetrofit(AppContext.url, client)

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): IApiService = retrofit.create(IApiService::class.java)

    /**
     * A separate client is built only to change the timeout; the interceptors are the same shared
     * instances.
     */
    @Provides
    @Singleton
    fun provideLongService(logging: HttpLoggingInterceptor, access: AccessInterceptor): ILongApiService =
            AppUtility.buildRetrofit(AppContext.url, AppUtility.getOkHttpClient(ServiceConfig.REQUEST_TIMEOUT_LONG, access, logging))
                    .create(ILongApiService::class.java)

    @Provides
    @Singleton
    fun provideFileService(logging: HttpLoggingInterceptor, access: AccessInterceptor): IFileApiService =
            AppUtility.buildRetrofit(AppContext.url, AppUtility.getOkHttpClient(ServiceConfig.REQUEST_FILE_TIMEOUT, access, logging))
                    .create(IFileApiService::class.java)
}
