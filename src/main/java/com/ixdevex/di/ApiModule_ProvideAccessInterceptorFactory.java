package com.ixdevex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class ApiModule_ProvideAccessInterceptorFactory implements Factory<AccessInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideAccessInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AccessInterceptor get() {
    return provideInstance(module);
  }

  public static AccessInterceptor provideInstance(ApiModule module) {
    return proxyProvideAccessInterceptor(module);
  }

  public static ApiModule_ProvideAccessInterceptorFactory create(ApiModule module) {
    return new ApiModule_ProvideAccessInterceptorFactory(module);
  }

  public static AccessInterceptor proxyProvideAccessInterceptor(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccessInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
