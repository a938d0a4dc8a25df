package com.ixdevex.di;

import com.ixdevex.interactors.databases.IDbModule;
import com.ixdevex.interactors.services.IApiService;
import com.ixdevex.interactors.services.IFileApiService;
import com.ixdevex.interactors.services.ILongApiService;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import dagger.MembersInjector;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class DataModule_MembersInjector implements MembersInjector<DataModule> {
  private final Provider<RxBus<IEvent>> rxBusProvider;

  private final Provider<IApiService> apiServiceProvider;

  private final Provider<ILongApiService> longApiServiceProvider;

  private final Provider<IFileApiService> fileApiServiceProvider;

  private final Provider<IDbModule> dbModuleProvider;

  public DataModule_MembersInjector(
      Provider<RxBus<IEvent>> rxBusProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<ILongApiService> longApiServiceProvider,
      Provider<IFileApiService> fileApiServiceProvider,
      Provider<IDbModule> dbModuleProvider) {
    this.rxBusProvider = rxBusProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.longApiServiceProvider = longApiServiceProvider;
    this.fileApiServiceProvider = fileApiServiceProvider;
    this.dbModuleProvider = dbModuleProvider;
  }

  public static MembersInjector<DataModule> create(
      Provider<RxBus<IEvent>> rxBusProvider,
      Provider<IApiService> apiServiceProvider,
      Provider<ILongApiService> longApiServiceProvider,
      Provider<IFileApiService> fileApiServiceProvider,
      Provider<IDbModule> dbModuleProvider) {
    return new DataModule_MembersInjector(
        rxBusProvider,
        apiServiceProvider,
        longApiServiceProvider,
        fileApiServiceProvider,
        dbModuleProvider);
  }

  @Override
  public void injectMembers(DataModule instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectLongApiService(instance, longApiServiceProvider.get());
    injectFileApiService(instance, fileApiServiceProvider.get());
    injectDbModule(instance, dbModuleProvider.get());
  }

  public static void injectRxBus(DataModule instance, RxBus<IEvent> rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectApiService(DataModule instance, IApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectLongApiService(DataModule instance, ILongApiService longApiService) {
    instance.longApiService = longApiService;
  }

  public static void injectFileApiService(DataModule instance, IFileApiService fileApiService) {
    instance.fileApiService = fileApiService;
  }

  public static void injectDbModule(DataModule instance, IDbModule dbModule) {
    instance.dbModule = dbModule;
  }
}
