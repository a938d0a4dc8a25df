package com.ixdevex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideRetrofitFactory(
      ApiModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {  
    this.module = module;
    this.converterFactoryProvider = converterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {    return provideInstance(module, converterFactoryProvider, clientProvider);
  }

  public static Retrofit provideInstance(ApiModule module, Provider<GsonConverterFactory> converterFactoryProvider, Provider<OkHttpClient> clientProvider) {    return proxyProvideRetrofit(module, converterFactoryProvider.get(), clientProvider.get());
  }

  public static ApiModule_ProvideRetrofitFactory create(
      ApiModule module,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {    return new ApiModule_ProvideRetrofitFactory(module, converterFactoryProvider, clientProvider);
  }

  public static Retrofit proxyProvideRetrofit(ApiModule instance, GsonConverterFactory converterFactory, OkHttpClient client) {    return Preconditions.checkNotNull(instance.provideRetrofit(converterFactory, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
