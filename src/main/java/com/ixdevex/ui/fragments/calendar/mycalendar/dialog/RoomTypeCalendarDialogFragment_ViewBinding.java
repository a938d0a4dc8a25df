/*
 * Butter Knife binding that resolves RoomTypeCalendarDialogFragment's date and content scroll
 * views, date row and line, label column, content area, loading view and empty-state text from a
 * view tree into the fragment's fields. It registers no click handlers, so the binding holds only
 * the target, and unbind only nulls the nine fields it set.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.scrollviews.ExtHorizontalScrollView;
import com.ixdevex.libraries.views.scrollviews.ExtScrollView;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class RoomTypeCalendarDialogFragment_ViewBinding implements Unbinder {
  private RoomTypeCalendarDialogFragment target;

  /**
   * Takes the search root explicitly. Every id below must exist under source, or the lookup throws
   * with the quoted field name in its message.
   */
  @UiThread
  public RoomTypeCalendarDialogFragment_ViewBinding(RoomTypeCalendarDialogFragment target,
      View source) {
    this.target = target;

    target.hsvDateHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsvDateHorizontalScrollView, "field 'hsvDateHorizontalScrollView'", ExtHorizontalScrollView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    // vLineDate is stored as a plain View without a cast.
    target.vLineDate = Utils.findRequiredView(source, R.id.vLineDate, "field 'vLineDate'");
    target.svScrollView = Utils.findRequiredViewAsType(source, R.id.svScrollView, "field 'svScrollView'", ExtScrollView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'llLabel'", LinearLayout.class);
    target.hsvContentHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsvContentHorizontalScrollView, "field 'hsvContentHorizontalScrollView'", ExtHorizontalScrollView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.llLoadingView, "field 'llLoadingView'", LinearLayout.class);
    target.tvNoDataToShow = Utils.findRequiredViewAsType(source, R.id.tvNoDataToShow, "field 'tvNoDataToShow'", ExtTextView.class);
  }

  @Override
  public void unbind() {
    RoomTypeCalendarDialogFragment target = this.target;
    // Guards against a double unbind: target is cleared on the next line, so a repeat call reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hsvDateHorizontalScrollView = null;
    target.llDate = null;
    target.vLineDate = null;
    target.svScrollView = null;
    target.llLabel = null;
    target.hsvContentHorizontalScrollView = null;
    target.llContent = null;
    target.llLoadingView = null;
    target.tvNoDataToShow = null;
  }
}
