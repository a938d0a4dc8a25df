/*
 * Looks up the activity's app bar and toolbar by id, stores them in the activity's fields, and
 * nulls those fields on unbind. The one-argument constructor searches from the window's decor
 * view. Unbind clears its own target first, so a second call throws.
 */
package com.ixdevex.commons.activities.alonefragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.ui.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AloneFragmentActivity_ViewBinding implements Unbinder {
  private AloneFragmentActivity target;

  @UiThread
  public AloneFragmentActivity_ViewBinding(AloneFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AloneFragmentActivity_ViewBinding(AloneFragmentActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.ablAppBarLayout = Utils.findRequiredViewAsType(source, R.id.ablAppBarLayout, "field 'ablAppBarLayout'", AppBarLayout.class);
    target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tbToolbar, "field 'tbToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AloneFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ablAppBarLayout = null;
    target.tbToolbar = null;
  }
}
