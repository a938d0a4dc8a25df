/*
 * Binds SignInActivity's app bar layout from its view tree into the activity, and nulls that one
 * field on unbind.
 */
package com.ixdevex.ui.activities.signin;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.ui.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // Searches the whole window from the decor view, so the layout must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    target.ablAppBarLayout = Utils.findRequiredViewAsType(source, R.id.ablAppBarLayout, "field 'ablAppBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.ablAppBarLayout = null;
  }
}
