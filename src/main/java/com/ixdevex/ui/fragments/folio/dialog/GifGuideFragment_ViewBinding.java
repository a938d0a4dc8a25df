/*
 * Wires GifGuideFragment's looping pager and its page indicator from the root view passed to the
 * constructor, then nulls both fields on unbind so the fragment drops them.
 */
package com.ixdevex.ui.fragments.folio.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.ixdevex.ui.R;
import com.rd.PageIndicatorView;

public final class GifGuideFragment_ViewBinding implements Unbinder {
  private GifGuideFragment target;

  @UiThread
  public GifGuideFragment_ViewBinding(GifGuideFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is of another type,
    // and any field assigned before it stays set.
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pager_indicator'", PageIndicatorView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", LoopingViewPager.class);
  }

  @Override
  public void unbind() {
    GifGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager_indicator = null;
    target.pager = null;
  }
}
