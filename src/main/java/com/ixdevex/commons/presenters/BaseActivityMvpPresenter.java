/*
 * Activity-side presenter base: its state and view handling come from BaseMvpPresenter, and the
 * interface narrows attachment to activity views.
 */
package com.ixdevex.commons.presenters;

import com.ixdevex.commons.views.IBaseActivityMvpView;
import com.ixdevex.di.AppComponent;

public class BaseActivityMvpPresenter<V extends IBaseActivityMvpView> extends BaseMvpPresenter<V>
        implements IBaseActivityMvpPresenter<V> {

    public BaseActivityMvpPresenter(AppComponent appComponent) {
        super(appComponent);
    }
}
