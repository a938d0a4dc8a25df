package com.ixdevex.di;

import com.ixdevex.interactors.databases.IDbModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class AppModule_ProvideDbModuleFactory implements Factory<IDbModule> {
  private final AppModule module;

  public AppModule_ProvideDbModuleFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public IDbModule get() {    return provideInstance(module);
  }

  public static IDbModule provideInstance(AppModule module) {    return proxyProvideDbModule(module);
  }

  public static AppModule_ProvideDbModuleFactory create(AppModule module) {    return new AppModule_ProvideDbModuleFactory(module);
  }

  public static IDbModule proxyProvideDbModule(AppModule instance) {    return Preconditions.checkNotNull(instance.provideDbModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
