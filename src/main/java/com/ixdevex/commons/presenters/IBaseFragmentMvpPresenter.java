/*
 * Contract the fragment bases use to attach in onViewCreated and detach in onDestroyView.
 */
package com.ixdevex.commons.presenters;

import com.ixdevex.commons.views.IBaseFragmentMvpView;

public interface IBaseFragmentMvpPresenter<V extends IBaseFragmentMvpView> {

    void attachView(V view);

    void detachView();
}
