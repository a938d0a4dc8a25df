package com.ixdevex.commons.views;

import android.content.Context;

import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

/**
 * What every presenter may ask of its view, activity or fragment alike.
 */
public interface IBaseMvpView {

    void showLoading(boolean show);

    void showLoadingView(boolean show);

    /**
     * Views without a paging list do nothing here.
     */
    void showLoadingPagingView(boolean show);

    void showMessage(String message);

    boolean isNetworkAvailable();

    RxBus<IEvent> getRxBus();

    /**
     * Fragments return null here while detached.
     */
    Context getAppContext();
}
