/*
 * Butter Knife binding for SignInFragment that resolves the link, user name and password inputs
 * from the given view and sends login-button clicks to onClickLogin. The button has no fragment
 * field, so its view is kept in btnLoginView so that unbind can remove the listener after nulling
 * the three input fields.
 */
package com.ixdevex.ui.fragments.accounts.signins;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.customizes.views.edittexts.EditTextApp;
import com.ixdevex.ui.R;

public final class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * Held only so unbind can detach the click listener, because the fragment itself stores no
   * reference to the button.
   */
  private View btnLoginView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    target.edtLink = Utils.findRequiredViewAsType(source, R.id.edtLink, "field 'edtLink'", EditTextApp.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditTextApp.class);
    target.edtPass = Utils.findRequiredViewAsType(source, R.id.edtPass, "field 'edtPass'", EditTextApp.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onClickLogin'");
    btnLoginView = view;
    // Debounced: after a click is handled, further clicks on any debounced listener are dropped
    // until a posted task re-enables them, so a quick double tap calls onClickLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtLink = null;
    target.edtUserName = null;
    target.edtPass = null;

    // Removing the listener drops the anonymous class's reference to the fragment held through the
    // button.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
