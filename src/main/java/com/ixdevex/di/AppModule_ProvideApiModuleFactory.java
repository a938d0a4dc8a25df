package com.ixdevex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class AppModule_ProvideApiModuleFactory implements Factory<ApiModule> {
  private final AppModule module;

  public AppModule_ProvideApiModuleFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public ApiModule get() {    return provideInstance(module);
  }

  public static ApiModule provideInstance(AppModule module) {    return proxyProvideApiModule(module);
  }

  public static AppModule_ProvideApiModuleFactory create(AppModule module) {    return new AppModule_ProvideApiModuleFactory(module);
  }

  public static ApiModule proxyProvideApiModule(AppModule instance) {    return Preconditions.checkNotNull(instance.provideApiModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
