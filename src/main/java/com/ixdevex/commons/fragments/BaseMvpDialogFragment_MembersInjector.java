package com.ixdevex.commons.fragments;

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter;
import com.ixdevex.commons.views.IBaseFragmentMvpView;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import dagger.MembersInjector;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class BaseMvpDialogFragment_MembersInjector<V extends IBaseFragmentMvpView, P extends IBaseFragmentMvpPresenter<V>> implements MembersInjector<BaseMvpDialogFragment<V, P>> {
  private final Provider<RxBus<IEvent>> rxBusProvider;

  public BaseMvpDialogFragment_MembersInjector(Provider<RxBus<IEvent>> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static <V extends IBaseFragmentMvpView, P extends IBaseFragmentMvpPresenter<V>> MembersInjector<BaseMvpDialogFragment<V, P>> create(Provider<RxBus<IEvent>> rxBusProvider) {
    return new BaseMvpDialogFragment_MembersInjector<V, P>(rxBusProvider);
  }

  @Override
  public void injectMembers(BaseMvpDialogFragment<V, P> instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static <V extends IBaseFragmentMvpView, P extends IBaseFragmentMvpPresenter<V>> void injectRxBus(BaseMvpDialogFragment<V, P> instance, RxBus<IEvent> rxBus) {
    instance.rxBus = rxBus;
  }
}
