package com.ixdevex.commons.presenters;

import com.ixdevex.commons.views.IBaseMvpView;
import com.ixdevex.di.AppComponent;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the attached view. The view is read atomically, so getView may be called from any thread.
 */
public class BaseMvpPresenter<V extends IBaseMvpView> {

    @Inject
    protected RxBus<IEvent> rxBus;

    /**
     * volatile so a view set or cleared on one thread is seen by getView on another.
     */
    private volatile V view;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public BaseMvpPresenter(AppComponent appComponent) {
        // Raw cast so the component's inject for this base type serves every V; rxBus is set
        // before the constructor returns.
        appComponent.inject((BaseMvpPresenter) this);
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * Runs the action with the view only while one is attached; otherwise does nothing.
     */
    public void getView(Function1<? super V, Unit> action) {
        // Read once into a local so a detach between check and call cannot pass null.
        V current = view;
        if (current != null) {
            action.invoke(current);
        }
    }
}
