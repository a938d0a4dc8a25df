package com.ixdevex.commons.presenters;

import com.ixdevex.commons.views.IBaseMvpView;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import dagger.MembersInjector;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class BaseMvpPresenter_MembersInjector<V extends IBaseMvpView> implements MembersInjector<BaseMvpPresenter<V>> {
  private final Provider<RxBus<IEvent>> rxBusProvider;

  public BaseMvpPresenter_MembersInjector(Provider<RxBus<IEvent>> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static <V extends IBaseMvpView> MembersInjector<BaseMvpPresenter<V>> create(Provider<RxBus<IEvent>> rxBusProvider) {
    return new BaseMvpPresenter_MembersInjector<V>(rxBusProvider);
  }

  @Override
  public void injectMembers(BaseMvpPresenter<V> instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static <V extends IBaseMvpView> void injectRxBus(BaseMvpPresenter<V> instance, RxBus<IEvent> rxBus) {
    instance.rxBus = rxBus;
  }
}
