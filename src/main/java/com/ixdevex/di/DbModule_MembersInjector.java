package com.ixdevex.di;

import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import dagger.MembersInjector;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class DbModule_MembersInjector implements MembersInjector<DbModule> {
  private final Provider<RxBus<IEvent>> rxBusProvider;

  public DbModule_MembersInjector(Provider<RxBus<IEvent>> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<DbModule> create(Provider<RxBus<IEvent>> rxBusProvider) {
    return new DbModule_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(DbModule instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(DbModule instance, RxBus<IEvent> rxBus) {
    instance.rxBus = rxBus;
  }
}
