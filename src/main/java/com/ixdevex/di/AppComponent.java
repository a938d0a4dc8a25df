/*
 * Declares the app's single dependency graph from four modules and the objects it can fill: each
 * inject method sets the @Inject fields of the object passed in.
 */
package com.ixdevex.di;

import com.ixdevex.applications.AppContext;
import com.ixdevex.commons.activities.BaseAppCompatActivity;
import com.ixdevex.commons.fragments.BaseMvpBottomSheetDialogFragment;
import com.ixdevex.commons.fragments.BaseMvpDialogFragment;
import com.ixdevex.commons.fragments.BaseMvpFragment;
import com.ixdevex.commons.presenters.BaseMvpPresenter;
import com.ixdevex.commons.presenters.IBaseActivityMvpPresenter;
import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter;
import com.ixdevex.commons.views.IBaseActivityMvpView;
import com.ixdevex.commons.views.IBaseFragmentMvpView;
import com.ixdevex.commons.views.IBaseMvpView;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {AppModule.class, ApiModule.class, DataModule.class, DbModule.class})
public interface AppComponent {

    // DataModule and DbModule come from plain providers, so their @Inject fields stay empty until
    // these methods run on them.
    void inject(DataModule dataModule);

    void inject(DbModule dbModule);

    void inject(AppContext appContext);

    // The base types are taken with fixed type arguments, so subclasses are injected as these
    // bases and only fields declared in the bases are filled.
    void inject(BaseAppCompatActivity<IBaseActivityMvpView, IBaseActivityMvpPresenter<IBaseActivityMvpView>> baseAppCompatActivity);

    void inject(BaseMvpPresenter<IBaseMvpView> baseMvpPresenter);

    void inject(BaseMvpFragment<IBaseFragmentMvpView, IBaseFragmentMvpPresenter<IBaseFragmentMvpView>> baseMvpFragment);

    void inject(BaseMvpDialogFragment<IBaseFragmentMvpView, IBaseFragmentMvpPresenter<IBaseFragmentMvpView>> baseMvpDialogFragment);

    void inject(BaseMvpBottomSheetDialogFragment<IBaseFragmentMvpView, IBaseFragmentMvpPresenter<IBaseFragmentMvpView>> baseMvpBottomSheetDialogFragment);
}
