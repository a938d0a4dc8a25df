/*
 * Hosts a single fragment whose class name and arguments travel in the starting intent. The
 * Builder stores the class name under KEY_FRAGMENT and any arguments under KEY_PARAMETERS. It then
 * starts this activity, for a result only when a request code is set and the context is an
 * Activity. On creation, initFragmentDefault instantiates that class through the fragment factory
 * unless a restored fragment is already in flContent. Activity results are passed on to whichever
 * fragment sits there.
 */
package com.ixdevex.commons.activities.alonefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.ixdevex.commons.activities.BaseAppCompatActivity;
import com.ixdevex.commons.presenters.BaseActivityMvpPresenter;
import com.ixdevex.commons.presenters.IBaseActivityMvpPresenter;
import com.ixdevex.commons.views.IBaseActivityMvpView;
import com.ixdevex.ui.R;

/**
 * Hosts one fragment, named in the starting intent, in flContent.
 */
public class AloneFragmentActivity extends BaseAppCompatActivity<IBaseActivityMvpView, IBaseActivityMvpPresenter<IBaseActivityMvpView>> {

    private static final String KEY_FRAGMENT = "KEY_FRAGMENT";
    private static final String KEY_PARAMETERS = "KEY_PARAMETERS";

    /**
     * Returned by getAppBarLayout and getAppToolBar; the base class adds its toolbar labels only
     * when tbToolbar is non-null during onCreate.
     */
    AppBarLayout ablAppBarLayout;
    Toolbar tbToolbar;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.alone_fragment_activity;
    }

    @Override
    protected IBaseActivityMvpPresenter<IBaseActivityMvpView> createPresenter() {
        // A plain presenter with no extra behaviour; the screen's work is done by the hosted
        // fragment.
        return new BaseActivityMvpPresenter<>(getAppComponent());
    }

    @Override
    public ActionBar getAppSupportActionBar() {
        return getSupportActionBar();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return ablAppBarLayout;
    }

    @Override
    public Toolbar getAppToolBar() {
        return tbToolbar;
    }

    @Override
    protected void initFragmentDefault() {
        FragmentManager manager = getSupportFragmentManager();
        // A recreated activity already holds its restored fragment.
        if (manager.findFragmentById(R.id.flContent) != null) return;
        // The factory builds the fragment from its class name, so that class needs a public
        // no-argument constructor.
        Fragment fragment = manager.getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra(KEY_FRAGMENT));
        // The arguments are null when the builder was given no parameters.
        fragment.setArguments(getIntent().getBundleExtra(KEY_PARAMETERS));
        // The fragment is placed with replace and no addToBackStack, so back closes the activity
        // rather than emptying flContent.
        manager.beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    /**
     * Results of activities started from here with forResult go to the hosted fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flContent);
        // Forwarded by hand because the request was started by the activity, so the fragment would
        // not otherwise receive the result.
        if (fragment != null) fragment.onActivityResult(requestCode, resultCode, data);
    }

    public static final class Builder {
        private final Context context;
        private Bundle parameters;
        /**
         * Boxed so that null means no result was requested; any int, including 0, counts as set.
         */
        private Integer requestCode;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder parameters(Bundle parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder forResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public void start(Class<? extends Fragment> fragmentClass) {
            Intent intent = new Intent(context, AloneFragmentActivity.class);
            intent.putExtra(KEY_FRAGMENT, fragmentClass.getName());
            if (parameters != null) intent.putExtra(KEY_PARAMETERS, parameters);
            // Without an Activity context there is no caller to receive a result, so the builder
            // falls back to a plain start.
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
