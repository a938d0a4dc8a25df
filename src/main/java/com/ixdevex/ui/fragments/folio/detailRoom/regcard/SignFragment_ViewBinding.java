/*
 * Attaches SignFragment's tvClear text view and vSign InkView from the inflated layout, and
 * detaches both in unbind, which throws if it is called a second time.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;
import com.simplify.ink.InkView;

public final class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  @UiThread
  public SignFragment_ViewBinding(SignFragment target, View source) {
    this.target = target;

    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", ExtTextView.class);
    target.vSign = Utils.findRequiredViewAsType(source, R.id.vSign, "field 'vSign'", InkView.class);
  }

  @Override
  public void unbind() {
    SignFragment target = this.target;
    // The target field is the only record of an active binding, so once it is nulled here a repeat
    // call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClear = null;
    target.vSign = null;
  }
}
