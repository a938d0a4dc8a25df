package com.ixdevex.di;

import com.ixdevex.applications.AppContext;
import com.ixdevex.applications.AppContext_MembersInjector;
import com.ixdevex.commons.activities.BaseAppCompatActivity;
import com.ixdevex.commons.activities.BaseAppCompatActivity_MembersInjector;
import com.ixdevex.commons.fragments.BaseMvpBottomSheetDialogFragment;
import com.ixdevex.commons.fragments.BaseMvpBottomSheetDialogFragment_MembersInjector;
import com.ixdevex.commons.fragments.BaseMvpDialogFragment;
import com.ixdevex.commons.fragments.BaseMvpDialogFragment_MembersInjector;
import com.ixdevex.commons.fragments.BaseMvpFragment;
import com.ixdevex.commons.fragments.BaseMvpFragment_MembersInjector;
import com.ixdevex.commons.presenters.BaseMvpPresenter;
import com.ixdevex.commons.presenters.BaseMvpPresenter_MembersInjector;
import com.ixdevex.commons.presenters.IBaseActivityMvpPresenter;
import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter;
import com.ixdevex.commons.views.IBaseActivityMvpView;
import com.ixdevex.commons.views.IBaseFragmentMvpView;
import com.ixdevex.commons.views.IBaseMvpView;
import com.ixdevex.interactors.databases.IDbModule;
import com.ixdevex.interactors.services.IApiService;
import com.ixdevex.interactors.services.IFileApiService;
import com.ixdevex.interactors.services.ILongApiService;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://google.github.io/dagger"
)
public final class DaggerAppComponent implements AppComponent {
  private Provider<RxBus<IEvent>> provideEvenBusProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<AccessInterceptor> provideAccessInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IApiService> provideApiServiceProvider;

  private Provider<ILongApiService> provideLongServiceProvider;

  private Provider<IFileApiService> provideFileServiceProvider;

  private Provider<IDbModule> provideDbModuleProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideEvenBusProvider =
        DoubleCheck.provider(AppModule_ProvideEvenBusFactory.create(builder.appModule));
    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGsonConverterFactoryFactory.create(builder.apiModule));
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(ApiModule_ProvideLoggingInterceptorFactory.create(builder.apiModule));
    this.provideAccessInterceptorProvider =
        DoubleCheck.provider(ApiModule_ProvideAccessInterceptorFactory.create(builder.apiModule));
    this.provideOkHttpProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpFactory.create(
                builder.apiModule,
                provideLoggingInterceptorProvider,
                provideAccessInterceptorProvider));
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule, provideGsonConverterFactoryProvider, provideOkHttpProvider));
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(builder.apiModule, provideRetrofitProvider));
    this.provideLongServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLongServiceFactory.create(
                builder.apiModule,
                provideLoggingInterceptorProvider,
                provideAccessInterceptorProvider));
    this.provideFileServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideFileServiceFactory.create(
                builder.apiModule,
                provideLoggingInterceptorProvider,
                provideAccessInterceptorProvider));
    this.provideDbModuleProvider =
        DoubleCheck.provider(AppModule_ProvideDbModuleFactory.create(builder.appModule));
  }

  @Override
  public void inject(DataModule dataModule) {
    injectDataModule(dataModule);
  }

  @Override
  public void inject(DbModule dbModule) {
    injectDbModule(dbModule);
  }

  @Override
  public void inject(AppContext appContext) {
    injectAppContext(appContext);
  }

  @Override
  public void inject(
      BaseAppCompatActivity<IBaseActivityMvpView, IBaseActivityMvpPresenter<IBaseActivityMvpView>>
          baseAppCompatActivity) {
    injectBaseAppCompatActivity(baseAppCompatActivity);
  }

  @Override
  public void inject(BaseMvpPresenter<IBaseMvpView> baseMvpPresenter) {
    injectBaseMvpPresenter(baseMvpPresenter);
  }

  @Override
  public void inject(
      BaseMvpFragment<
              IBaseFragmentMvpView,
              IBaseFragmentMvpPresenter<IBaseFragmentMvpView>>
          baseMvpFragment) {
    injectBaseMvpFragment(baseMvpFragment);
  }

  @Override
  public void inject(
      BaseMvpDialogFragment<
              IBaseFragmentMvpView,
              IBaseFragmentMvpPresenter<IBaseFragmentMvpView>>
          baseMvpDialogFragment) {
    injectBaseMvpDialogFragment(baseMvpDialogFragment);
  }

  @Override
  public void inject(
      BaseMvpBottomSheetDialogFragment<IBaseFragmentMvpView, IBaseFragmentMvpPresenter<IBaseFragmentMvpView>> baseMvpBottomSheetDialogFragment) {
    injectBaseMvpBottomSheetDialogFragment(baseMvpBottomSheetDialogFragment);
  }

  private DataModule injectDataModule(DataModule instance) {
    DataModule_MembersInjector.injectRxBus(instance, provideEvenBusProvider.get());
    DataModule_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    DataModule_MembersInjector.injectLongApiService(instance, provideLongServiceProvider.get());
    DataModule_MembersInjector.injectFileApiService(instance, provideFileServiceProvider.get());
    DataModule_MembersInjector.injectDbModule(instance, provideDbModuleProvider.get());
    return instance;
  }

  private DbModule injectDbModule(DbModule instance) {
    DbModule_MembersInjector.injectRxBus(instance, provideEvenBusProvider.get());
    return instance;
  }

  private AppContext injectAppContext(AppContext instance) {
    AppContext_MembersInjector.injectRxBus(instance, provideEvenBusProvider.get());
    return instance;
  }

  private BaseAppCompatActivity<IBaseActivityMvpView, IBaseActivityMvpPresenter<IBaseActivityMvpView>>
      injectBaseAppCompatActivity(
          BaseAppCompatActivity<IBaseActivityMvpView, IBaseActivityMvpPresenter<IBaseActivityMvpView>>
              instance) {
    BaseAppCompatActivity_MembersInjector.injectRxBus(instance, provideEvenBusProvider.get());
    return instance;
  }

  private BaseMvpPresenter<IBaseMvpView> injectBaseMvpPresenter(
      BaseMvpPresenter<IBaseMvpView> instance) {
    BaseMvpPresenter_MembersInjector.injectRxBus(instance, provideEvenBusProvider.get());
    return instance;
  }

  private BaseMvpFragment<
          IBaseFragmentMvpView,
          IBaseFragmentMvpPresenter<IBaseFragmentMvpView>>
      injectBaseMvpFragment(
          BaseMvpFragment<
                  IBaseFragmentMvpView,
                  IBaseFragmentMvpPresenter<IBaseFragmentMvpView>>
              instance) {
    BaseMvpFragment_MembersInjector.injectRxBus(instance, provideEvenBusProvider.get());
    return instance;
  }

  private BaseMvpDialogFragment<
          IBaseFragmentMvpView,
          IBaseFragmentMvpPresenter<IBaseFragmentMvpView>>
      injectBaseMvpDialogFragment(
          BaseMvpDialogFragment<
                  IBaseFragmentMvpView,
                  IBaseFragmentMvpPresenter<IBaseFragmentMvpView>>
              instance) {
    BaseMvpDialogFragment_MembersInjector.injectRxBus(instance, provideEvenBusProvider.get());
    return instance;
  }

  private BaseMvpBottomSheetDialogFragment<
          IBaseFragmentMvpView,
          IBaseFragmentMvpPresenter<IBaseFragmentMvpView>>
      injectBaseMvpBottomSheetDialogFragment(
          BaseMvpBottomSheetDialogFragment<
                  IBaseFragmentMvpView,
                  IBaseFragmentMvpPresenter<IBaseFragmentMvpView>>
              instance) {
    BaseMvpBottomSheetDialogFragment_MembersInjector.injectRxBus(instance, provideEvenBusProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder dbModule(DbModule dbModule) {
      Preconditions.checkNotNull(dbModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder dataModule(DataModule dataModule) {
      Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
