package com.ixdevex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ApiModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<AccessInterceptor> accessProvider;

  public ApiModule_ProvideOkHttpFactory(
      ApiModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AccessInterceptor> accessProvider) {  
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.accessProvider = accessProvider;
  }

  @Override
  public OkHttpClient get() {    return provideInstance(module, loggingProvider, accessProvider);
  }

  public static OkHttpClient provideInstance(ApiModule module, Provider<HttpLoggingInterceptor> loggingProvider, Provider<AccessInterceptor> accessProvider) {    return proxyProvideOkHttp(module, loggingProvider.get(), accessProvider.get());
  }

  public static ApiModule_ProvideOkHttpFactory create(
      ApiModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AccessInterceptor> accessProvider) {    return new ApiModule_ProvideOkHttpFactory(module, loggingProvider, accessProvider);
  }

  public static OkHttpClient proxyProvideOkHttp(ApiModule instance, HttpLoggingInterceptor logging, AccessInterceptor access) {    return Preconditions.checkNotNull(instance.provideOkHttp(logging, access), "Cannot return null from a non-@Nullable @Provides method");
  }
}
