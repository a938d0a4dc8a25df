package com.ixdevex.applications;

import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import dagger.MembersInjector;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class AppContext_MembersInjector implements MembersInjector<AppContext> {
  private final Provider<RxBus<IEvent>> rxBusProvider;

  public AppContext_MembersInjector(Provider<RxBus<IEvent>> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<AppContext> create(Provider<RxBus<IEvent>> rxBusProvider) {
    return new AppContext_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(AppContext instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(AppContext instance, RxBus<IEvent> rxBus) {
    instance.rxBus = rxBus;
  }
}
