package com.ixdevex.di;

import com.ixdevex.interactors.services.IFileApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ApiModule_ProvideFileServiceFactory implements Factory<IFileApiService> {
  private final ApiModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<AccessInterceptor> accessProvider;

  public ApiModule_ProvideFileServiceFactory(
      ApiModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AccessInterceptor> accessProvider) {  
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.accessProvider = accessProvider;
  }

  @Override
  public IFileApiService get() {    return provideInstance(module, loggingProvider, accessProvider);
  }

  public static IFileApiService provideInstance(ApiModule module, Provider<HttpLoggingInterceptor> loggingProvider, Provider<AccessInterceptor> accessProvider) {    return proxyProvideFileService(module, loggingProvider.get(), accessProvider.get());
  }

  public static ApiModule_ProvideFileServiceFactory create(
      ApiModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<AccessInterceptor> accessProvider) {    return new ApiModule_ProvideFileServiceFactory(module, loggingProvider, accessProvider);
  }

  public static IFileApiService proxyProvideFileService(ApiModule instance, HttpLoggingInterceptor logging, AccessInterceptor access) {    return Preconditions.checkNotNull(instance.provideFileService(logging, access), "Cannot return null from a non-@Nullable @Provides method");
  }
}
