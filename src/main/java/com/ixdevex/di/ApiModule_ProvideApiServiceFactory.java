package com.ixdevex.di;

import com.ixdevex.interactors.services.IApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import retrofit2.Retrofit;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ApiModule_ProvideApiServiceFactory implements Factory<IApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiServiceFactory(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IApiService get() {    return provideInstance(module, retrofitProvider);
  }

  public static IApiService provideInstance(ApiModule module, Provider<Retrofit> retrofitProvider) {    return proxyProvideApiService(module, retrofitProvider.get());
  }

  public static ApiModule_ProvideApiServiceFactory create(
      ApiModule module,
      Provider<Retrofit> retrofitProvider) {    return new ApiModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static IApiService proxyProvideApiService(ApiModule instance, Retrofit retrofit) {    return Preconditions.checkNotNull(instance.provideApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
