package com.ixdevex.commons.activities;

import com.ixdevex.commons.presenters.IBaseActivityMvpPresenter;
import com.ixdevex.commons.views.IBaseActivityMvpView;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import dagger.MembersInjector;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class BaseAppCompatActivity_MembersInjector<V extends IBaseActivityMvpView, P extends IBaseActivityMvpPresenter<V>> implements MembersInjector<BaseAppCompatActivity<V, P>> {
  private final Provider<RxBus<IEvent>> rxBusProvider;

  public BaseAppCompatActivity_MembersInjector(Provider<RxBus<IEvent>> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static <V extends IBaseActivityMvpView, P extends IBaseActivityMvpPresenter<V>> MembersInjector<BaseAppCompatActivity<V, P>> create(Provider<RxBus<IEvent>> rxBusProvider) {
    return new BaseAppCompatActivity_MembersInjector<V, P>(rxBusProvider);
  }

  @Override
  public void injectMembers(BaseAppCompatActivity<V, P> instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static <V extends IBaseActivityMvpView, P extends IBaseActivityMvpPresenter<V>> void injectRxBus(BaseAppCompatActivity<V, P> instance, RxBus<IEvent> rxBus) {
    instance.rxBus = rxBus;
  }
}
