/*
 * Provides the shared base for the app's MVP activities. onCreate sets the layout, binds
 * ButterKnife views, injects rxBus from the application's AppComponent, and creates and attaches
 * the presenter. It then installs the toolbar with two extra text labels and finally lets the
 * subclass place its first fragment. onDestroy undoes this, detaching the presenter before
 * clearing the subscriptions kept by subscribeWith and unbinding views. The hotel and date labels
 * start hidden and change only through the setToolbar methods, which do nothing when the subclass
 * supplies no toolbar.
 */
package com.ixdevex.commons.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.ixdevex.applications.AppContext;
import com.ixdevex.commons.presenters.IBaseActivityMvpPresenter;
import com.ixdevex.commons.views.IBaseActivityMvpView;
import com.ixdevex.di.AppComponent;
import com.ixdevex.libraries.rxbus.IEvent;
import com.ixdevex.libraries.rxbus.RxBus;
import com.ixdevex.libraries.views.keypairs.ExtKeyPair;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;

/**
 * Base of every screen: binds the layout, injects, attaches the presenter and owns the toolbar's
 * hotel picker and date, which are created in code and shown on request of the fragments.
 */
public abstract class BaseAppCompatActivity<V extends IBaseActivityMvpView, P extends IBaseActivityMvpPresenter<V>>
        extends RxAppCompatActivity implements IBaseActivityMvpView {

    /**
     * Filled by getAppComponent().inject in onCreate; null until that call has run.
     */
    @Inject
    protected RxBus<IEvent> rxBus;

    /**
     * Created in onCreate for this activity, so it is usable only from then on.
     */
    public RxPermissions rxPermissions;

    private P presenter;
    private Unbinder unbinder;
    /**
     * Cleared, not disposed, in onDestroy: clear disposes every held subscription but leaves the
     * container able to accept new ones.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Both labels stay null when getAppToolBar returns null, which is why every toolbar setter
     * checks them first.
     */
    private TextView tvToolbarHotel;
    private TextView tvToolbarDate;
    /**
     * Created lazily on the first showLoading(true), then reused by toggling its visibility.
     */
    private View loadingView;

    /**
     * Layout resource passed to setContentView, before any view binding happens.
     */
    protected abstract int getContentViewId();

    /**
     * Called once per onCreate, after injection, so the presenter can be built from the
     * AppComponent.
     */
    protected abstract P createPresenter();

    public abstract ActionBar getAppSupportActionBar();

    public abstract AppBarLayout getAppBarLayout();

    public abstract Toolbar getAppToolBar();

    /**
     * Last step of onCreate, when the toolbar and presenter are ready; AloneFragmentActivity uses
     * it to add its hosted fragment.
     */
    protected abstract void initFragmentDefault();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // that has just been set.
        unbinder = ButterKnife.bind(this);
        // The raw cast lets a single inject method on AppComponent serve every subclass; this call
        // fills rxBus.
        getAppComponent().inject((BaseAppCompatActivity) this);
        rxPermissions = new RxPermissions(this);
        presenter = createPresenter();
        // This unchecked cast relies on each subclass implementing the V it declares.
        presenter.attachView((V) this);
        Toolbar toolbar = getAppToolBar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Runs only after setSupportActionBar, so the labels join the toolbar that now acts as
            // the action bar.
            addToolbarViews(toolbar);
        }
        initFragmentDefault();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, so no callback reaches the view while subscriptions and
        // bindings are torn down.
        presenter.detachView();
        compositeDisposable.clear();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow is routed through onBackPressed, so any subclass override of back
        // handling also applies to it.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bypasses any onBackPressed override in a subclass and runs the default back handling
     * directly.
     */
    public void onBackPressedAction() {
        super.onBackPressed();
    }

    public P getPresenter() {
        return presenter;
    }

    public AppComponent getAppComponent() {
        // Throws ClassCastException unless the application object is an AppContext.
        return ((AppContext) getApplication()).getAppComponent();
    }

    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public RxBus<IEvent> getRxBus() {
        return rxBus;
    }

    /**
     * Delivers the bus events of the given type until the transformer's lifecycle event.
     */
    public <E extends IEvent> void registerRxBus(Class<E> type, LifecycleTransformer<E> transformer, Consumer<E> onEvent) {
        rxBus.toObservable(type).compose(transformer).subscribe(onEvent);
    }

    /**
     * Keeps the subscription until the activity is destroyed.
     */
    public void subscribeWith(Function0<? extends Disposable> subscription) {
        // The lambda is invoked at once, so the subscription starts during this call and its
        // Disposable is stored.
        compositeDisposable.add(subscription.invoke());
    }

    public void clearStackFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry; the pops run
        // asynchronously on the fragment manager's next pass.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void addToolbarViews(Toolbar toolbar) {
        // Built with the toolbar's own context, so the text takes the toolbar theme's colours.
        Context context = toolbar.getContext();
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // END keeps both lines at the toolbar's trailing edge, and vertical orientation puts the
        // hotel line above the date line.
        container.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvToolbarHotel = new TextView(context);
        tvToolbarHotel.setTypeface(Typeface.DEFAULT_BOLD);
        tvToolbarHotel.setVisibility(View.GONE);
        tvToolbarDate = new TextView(context);
        tvToolbarDate.setVisibility(View.GONE);
        container.addView(tvToolbarHotel);
        container.addView(tvToolbarDate);
        // 16 dp converted to pixels; at density 2.0 this gives 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        container.setPadding(padding, 0, padding, 0);
        // MATCH_PARENT height together with CENTER_VERTICAL centres the two lines vertically in
        // the toolbar, and Gravity.END pins the block to the toolbar's end.
        toolbar.addView(container, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setToolbarHotel(ExtKeyPair hotel) {
        // A null hotel clears the label to empty text instead of failing.
        setToolbarHotel(hotel == null ? "" : hotel.getValue());
    }

    public void setToolbarHotel(String hotel) {
        if (tvToolbarHotel != null) tvToolbarHotel.setText(hotel);
    }

    public void setToolbarHotelOnClick(View.OnClickListener listener) {
        if (tvToolbarHotel != null) tvToolbarHotel.setOnClickListener(listener);
    }

    public void setToolbarHotelVisible(boolean visible) {
        if (tvToolbarHotel != null) tvToolbarHotel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarDate(Calendar calendar) {
        if (tvToolbarDate != null) {
            // A new formatter is created on each call; the pattern puts the day first and pads day
            // and month to two digits, and Locale.US fixes the digits whatever the device locale.
            tvToolbarDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime()));
        }
    }

    public void setToolbarDateVisible(boolean visible) {
        if (tvToolbarDate != null) tvToolbarDate.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A full-size overlay with a centred spinner that also swallows touches while shown.
     */
    public static View newLoadingView(Context context) {
        FrameLayout overlay = new FrameLayout(context);
        // Clickable so that taps on the dimmed area are consumed and do not reach the views
        // underneath.
        overlay.setClickable(true);
        // ARGB value: alpha 0x33 is 51 of 255, so the overlay is black at about 20% opacity.
        overlay.setBackgroundColor(0x33000000);
        overlay.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return overlay;
    }

    @Override
    public void showLoading(boolean show) {
        if (loadingView == null) {
            // Hiding before any overlay exists is a no-op, so no view is created just to be
            // hidden.
            if (!show) return;
            loadingView = newLoadingView(this);
            // addContentView stacks the overlay above the existing layout at full size.
            addContentView(loadingView, new ViewGroup.LayoutParams(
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
        // Null or empty messages are dropped.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing manager and the absence of an active network count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
