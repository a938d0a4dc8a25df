package com.ixdevex.di;

import com.ixdevex.interactors.services.ILongApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ApiModule_ProvideLongServiceFactory implements Factory<ILongApiService> {
  private final ApiModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<AccessInterceptor> accessProvider;

  public ApiModule_ProvideLongServiceFactory(
      ApiModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AccessInterceptor> accessProvider) {  
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.accessProvider = accessProvider;
  }

  @Override
  public ILongApiService get() {    return provideInstance(module, loggingProvider, accessProvider);
  }

  public static ILongApiService provideInstance(ApiModule module, Provider<HttpLoggingInterceptor> loggingProvider, Provider<AccessInterceptor> accessProvider) {    return proxyProvideLongService(module, loggingProvider.get(), accessProvider.get());
  }

  public static ApiModule_ProvideLongServiceFactory create(
      ApiModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AccessInterceptor> accessProvider) {    return new ApiModule_ProvideLongServiceFactory(module, loggingProvider, accessProvider);
  }

  public static ILongApiService proxyProvideLongService(ApiModule instance, HttpLoggingInterceptor logging, AccessInterceptor access) {    return Preconditions.checkNotNull(instance.provideLongService(logging, access), "Cannot return null from a non-@Nullable @Provides method");
  }
}
