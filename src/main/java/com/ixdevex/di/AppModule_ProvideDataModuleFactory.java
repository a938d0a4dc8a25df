package com.ixdevex.di;

import com.ixdevex.interactors.IDataModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class AppModule_ProvideDataModuleFactory implements Factory<IDataModule> {
  private final AppModule module;

  public AppModule_ProvideDataModuleFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public IDataModule get() {    return provideInstance(module);
  }

  public static IDataModule provideInstance(AppModule module) {    return proxyProvideDataModule(module);
  }

  public static AppModule_ProvideDataModuleFactory create(AppModule module) {    return new AppModule_ProvideDataModuleFactory(module);
  }

  public static IDataModule proxyProvideDataModule(AppModule instance) {    return Preconditions.checkNotNull(instance.provideDataModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
