/*
 * Binds a UserGuideDialogFragment to its LoopingViewPager and PageIndicatorView fields, and unbind
 * nulls both. Each lookup throws if the id is missing or the view is of another class, and no
 * listeners are attached.
 */
package com.ixdevex.ui.fragments.more.userguide;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.ui.R;
import com.asksira.loopingviewpager.LoopingViewPager;
import com.rd.PageIndicatorView;

public final class UserGuideDialogFragment_ViewBinding implements Unbinder {
  private UserGuideDialogFragment target;

  @UiThread
  public UserGuideDialogFragment_ViewBinding(UserGuideDialogFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", LoopingViewPager.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pager_indicator'", PageIndicatorView.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields, so a repeated unbind throws.
    UserGuideDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.pager_indicator = null;
  }
}
