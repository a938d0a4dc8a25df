/*
 * Fragment-side presenter base: all behaviour comes from BaseMvpPresenter, while the interface
 * restricts attachment to fragment views.
 */
package com.ixdevex.commons.presenters;

import com.ixdevex.commons.views.IBaseFragmentMvpView;
import com.ixdevex.di.AppComponent;

public class BaseFragmentMvpPresenter<V extends IBaseFragmentMvpView> extends BaseMvpPresenter<V>
        implements IBaseFragmentMvpPresenter<V> {

    public BaseFragmentMvpPresenter(AppComponent appComponent) {
        super(appComponent);
    }
}
