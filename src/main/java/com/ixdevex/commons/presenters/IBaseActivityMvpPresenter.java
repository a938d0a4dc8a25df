/*
 * Contract BaseAppCompatActivity uses to attach itself in onCreate and detach in onDestroy.
 */
package com.ixdevex.commons.presenters;

import com.ixdevex.commons.views.IBaseActivityMvpView;

public interface IBaseActivityMvpPresenter<V extends IBaseActivityMvpView> {

    void attachView(V view);

    void detachView();
}
