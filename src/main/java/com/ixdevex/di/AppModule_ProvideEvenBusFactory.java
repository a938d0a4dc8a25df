package com.ixdevex.di;

import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class AppModule_ProvideEvenBusFactory implements Factory<RxBus<IEvent>> {
  private final AppModule module;

  public AppModule_ProvideEvenBusFactory(AppModule module) {  
    this.module = module;
  }

  @Override
  public RxBus<IEvent> get() {    return provideInstance(module);
  }

  public static RxBus<IEvent> provideInstance(AppModule module) {    return proxyProvideEvenBus(module);
  }

  public static AppModule_ProvideEvenBusFactory create(AppModule module) {    return new AppModule_ProvideEvenBusFactory(module);
  }

  public static RxBus<IEvent> proxyProvideEvenBus(AppModule instance) {    return Preconditions.checkNotNull(instance.provideEvenBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
