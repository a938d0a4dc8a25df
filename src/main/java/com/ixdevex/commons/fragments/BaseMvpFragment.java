/*
 * Base for the screens placed in an activity's flContent. onCreate injects rxBus and creates the
 * presenter. onViewCreated attaches the presenter and, when the host activity has a support action
 * bar, sets the title from getTitleId. Loading, messages and the network check go through the host
 * BaseAppCompatActivity taken in onAttach, while paging progress goes to the list returned by
 * getExtPagingListView. Bus registrations and subscriptions are kept in mCompositeDisposable,
 * which onDestroyView clears along with the presenter link and the ButterKnife binding.
 */
package com.ixdevex.commons.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.ixdevex.applications.AppContext;
import com.ixdevex.commons.activities.BaseAppCompatActivity;
import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter;
import com.ixdevex.commons.views.IBaseFragmentMvpView;
import com.ixdevex.di.AppComponent;
import com.ixdevex.libraries.models.IModel;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView;
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

/**
 * Base of the screens shown in an activity's flContent. Subclasses bind their views themselves
 * with bindButterKnife; the presenter sees the view from onViewCreated to onDestroyView.
 */
public abstract class BaseMvpFragment<V extends IBaseFragmentMvpView, P extends IBaseFragmentMvpPresenter<V>>
        extends RxFragment implements IBaseFragmentMvpView {

    @Inject
    protected RxBus<IEvent> rxBus;

    private P presenter;
    /**
     * Set by casting the context in onAttach, so the host must extend BaseAppCompatActivity, or
     * onAttach throws ClassCastException.
     */
    private BaseAppCompatActivity<?, ?> mActivity;
    /**
     * Not final, so setMCompositeDisposable can swap it; onDestroyView clears whichever container
     * is current.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Unbinder unbinder;

    protected abstract P createPresenter();

    protected abstract int getResourceId();

    /**
     * Return 0 to leave the action bar title unchanged.
     */
    protected abstract int getTitleId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (BaseAppCompatActivity<?, ?>) context;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs the context, which is available only after onAttach, so it happens here.
        getAppComponent().inject((BaseMvpFragment) this);
        // There is one presenter per fragment instance and it survives view recreation; it sees a
        // view only between attach and detach.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getResourceId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached after super, so the view exists before the presenter can use it.
        presenter.attachView((V) this);
        // mActivity is already set because onAttach runs before onViewCreated; a null action bar
        // means the host has no support toolbar, and titling is skipped.
        ActionBar actionBar = mActivity.getAppSupportActionBar();
        if (actionBar != null) initToolbar(actionBar);
    }

    @Override
    public void onDestroyView() {
        // Detached first, so no presenter callback lands on a view being torn down.
        presenter.detachView();
        // clear disposes current subscriptions but keeps the container usable for the next view.
        mCompositeDisposable.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void initToolbar(ActionBar supportActionBar) {
        // Titles come from string resources; zero leaves the bar as the host set it.
        if (getTitleId() != 0) supportActionBar.setTitle(getTitleId());
    }

    public void bindButterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    public P getPresenter() {
        return presenter;
    }

    public AppComponent getAppComponent() {
        // requireContext throws while the fragment is detached, so this is valid only between
        // onAttach and onDetach.
        return ((AppContext) requireContext().getApplicationContext()).getAppComponent();
    }

    public BaseAppCompatActivity<?, ?> getMActivity() {
        return mActivity;
    }

    public CompositeDisposable getMCompositeDisposable() {
        return mCompositeDisposable;
    }

    public void setMCompositeDisposable(CompositeDisposable compositeDisposable) {
        // The new container replaces the old one without clearing it.
        mCompositeDisposable = compositeDisposable;
    }

    /**
     * The list whose footer shows the paging progress; none by default.
     */
    public ExtRecyclerView<IModel, ExtRecyclerViewHolder> getExtPagingListView() {
        // Subclasses with a paged list override this so that showLoadingPagingView can reach its
        // footer.
        return null;
    }

    public void showHeaderHotel(boolean show) {
        // Forwards to the host's toolbar label, which ignores the call when the host has no
        // toolbar.
        mActivity.setToolbarHotelVisible(show);
    }

    public void showHeaderDate(boolean show) {
        mActivity.setToolbarDateVisible(show);
    }

    /**
     * Delivers the bus events of the given type until the transformer's lifecycle event, or until
     * mCompositeDisposable, which also keeps the subscription, is disposed.
     */
    public <E extends IEvent> void registerRxBus(Class<E> type, LifecycleTransformer<E> transformer, Consumer<E> onEvent) {
        // The bus observable passes through the transformer before subscribing, so the lifecycle
        // bound is applied before delivery.
        mCompositeDisposable.add(rxBus.toObservable(type).compose(transformer).subscribe(onEvent));
    }

    /**
     * Keeps the subscription in mCompositeDisposable, cleared when the view is destroyed.
     */
    public void subscribeWith(Function0<? extends Disposable> subscription) {
        // Invokes the lambda immediately; the returned Disposable is cleared in onDestroyView.
        mCompositeDisposable.add(subscription.invoke());
    }

    @Override
    public void showLoading(boolean show) {
        // The fragment has no overlay of its own, so the host activity's overlay covers the whole
        // screen.
        if (mActivity != null) mActivity.showLoading(show);
    }

    @Override
    public void showLoadingView(boolean show) {
        showLoading(show);
    }

    @Override
    public void showLoadingPagingView(boolean show) {
        ExtRecyclerView<IModel, ExtRecyclerViewHolder> list = getExtPagingListView();
        // Does nothing unless a subclass supplies a paging list.
        if (list != null) list.showLoadingPaging(show);
    }

    @Override
    public void showMessage(String message) {
        Context context = getAppContext();
        if (context != null && !TextUtils.isEmpty(message)) {
            // Uses the application context, so the toast can still show after the activity has
            // gone; null context or empty text shows nothing.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Returns false while the fragment is detached from an activity.
        return mActivity != null && mActivity.isNetworkAvailable();
    }

    @Override
    public RxBus<IEvent> getRxBus() {
        return rxBus;
    }

    @Override
    public Context getAppContext() {
        Context context = getContext();
        return context == null ? null : context.getApplicationContext();
    }
}
