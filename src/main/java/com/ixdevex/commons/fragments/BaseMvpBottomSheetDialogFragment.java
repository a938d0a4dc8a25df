/*
 * Shared base for the bottom-sheet dialogs of the MVP screens. onCreate injects rxBus and creates
 * the presenter, and onCreateView inflates the layout from getResourceId. The presenter is
 * attached once the view exists and detached in onDestroyView, which also releases subscriptions,
 * the overlay reference and any ButterKnife binding. The host activity, kept from onAttach,
 * answers the network check and shows the loading overlay whenever the sheet has no dialog window.
 */
package com.ixdevex.commons.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdevex.applications.AppContext;
import com.ixdevex.commons.activities.BaseAppCompatActivity;
import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter;
import com.ixdevex.commons.views.IBaseFragmentMvpView;
import com.ixdevex.di.AppComponent;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the bottom sheets: inflates getResourceId, and the presenter sees the view from
 * onViewCreated to onDestroyView. The loading overlay covers the sheet's own window.
 */
public abstract class BaseMvpBottomSheetDialogFragment<V extends IBaseFragmentMvpView, P extends IBaseFragmentMvpPresenter<V>>
        extends BottomSheetDialogFragment implements IBaseFragmentMvpView {

    @Inject
    protected RxBus<IEvent> rxBus;

    private P presenter;
    /**
     * Set in onAttach by a cast, so the sheet must be attached to a BaseAppCompatActivity, or
     * onAttach throws ClassCastException.
     */
    private BaseAppCompatActivity<?, ?> mActivity;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Unbinder unbinder;
    /**
     * Belongs to the current dialog window; it is reset in onDestroyView so that a new window gets
     * an overlay of its own.
     */
    private View loadingView;

    protected abstract P createPresenter();

    protected abstract int getResourceId();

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
        // Injection needs a context, which exists only after onAttach, so it happens here and not
        // in a constructor.
        getAppComponent().inject((BaseMvpBottomSheetDialogFragment) this);
        // There is one presenter per fragment instance and it survives view recreation; it sees a
        // view only between attach and detach.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(getResourceId(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached after super, so the view hierarchy already exists before the presenter can call
        // back.
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroyView() {
        // Detaching first keeps presenter callbacks away from a view that is being torn down.
        presenter.detachView();
        mCompositeDisposable.clear();
        // Dropped because the dialog window that held the overlay goes away with the view.
        loadingView = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void bindButterKnife(View view) {
        // Binding is optional; onDestroyView unbinds only when this method was called.
        unbinder = ButterKnife.bind(this, view);
    }

    public P getPresenter() {
        return presenter;
    }

    public AppComponent getAppComponent() {
        // requireContext throws while the fragment is detached, so this works only between
        // onAttach and onDetach.
        return ((AppContext) requireContext().getApplicationContext()).getAppComponent();
    }

    public BaseAppCompatActivity<?, ?> getMActivity() {
        return mActivity;
    }

    /**
     * Cleared when the view is destroyed.
     */
    public CompositeDisposable getMCompositeDisposable() {
        return mCompositeDisposable;
    }

    @Override
    public void showLoading(boolean show) {
        Dialog dialog = getDialog();
        // Before the dialog window exists, loading goes to the host activity's overlay instead.
        if (dialog == null) {
            if (mActivity != null) mActivity.showLoading(show);
            return;
        }
        if (loadingView == null) {
            if (!show) return;
            loadingView = BaseAppCompatActivity.newLoadingView(dialog.getContext());
            // Added to the dialog window, so the overlay covers the sheet and not the activity
            // behind it.
            dialog.addContentView(loadingView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingView(boolean show) {
        showLoading(show);
    }

    @Override
    public void showLoadingPagingView(boolean show) {
    }

    @Override
    public void showMessage(String message) {
        Context context = getAppContext();
        // A null context means the fragment is detached, and the message is then dropped.
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Returns false while the sheet is detached from an activity.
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
