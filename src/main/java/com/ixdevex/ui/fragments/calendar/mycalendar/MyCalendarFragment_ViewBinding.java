/*
 * Butter Knife binding that fills MyCalendarFragment's header, summary texts, date and content
 * scroll views, chart, label, loading and empty-state views from a view tree, and wires two
 * clickable views to fragment methods. The header is both a field and a click source, while the
 * edit-calendar icon is only a click source. The views that carry listeners are also held here, so
 * unbind can detach them after nulling each fragment field it set.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.scrollviews.ExtHorizontalScrollView;
import com.ixdevex.libraries.views.scrollviews.ExtScrollView;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class MyCalendarFragment_ViewBinding implements Unbinder {
  private MyCalendarFragment target;

  /**
   * The same view as target.llHeader; kept separately because unbind nulls the fragment field
   * before it removes the listener.
   */
  private View llHeaderView;

  /**
   * The edit icon has no fragment field, so this is the only reference unbind has to it.
   */
  private View ivEditCalendarView;

  @UiThread
  public MyCalendarFragment_ViewBinding(final MyCalendarFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so that one reference serves both the typed field and the
    // click listener; the message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.llHeader, "field 'llHeader' and method 'onClickHeader'");
    // castView fails if the view with this id is not a LinearLayout, so a wrong type never reaches
    // the field.
    target.llHeader = Utils.castView(view, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    llHeaderView = view;
    // Debounced: once a click is handled, further clicks on any debounced listener are ignored
    // until a posted task re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeader();
      }
    });
    target.tvRoomNightSold = Utils.findRequiredViewAsType(source, R.id.tvRoomNightSold, "field 'tvRoomNightSold'", ExtTextView.class);
    target.tvAvgPrice = Utils.findRequiredViewAsType(source, vn.ezcloud.ixdevex.R.id.tvAvgPrice, "field 'tvAvgPrice'", ExtTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.hsvDateHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsvDateHorizontalScrollView, "field 'hsvDateHorizontalScrollView'", ExtHorizontalScrollView.class);
    target.tvRoomNight = Utils.findRequiredViewAsType(source, R.id.tvRoomNight, "field 'tvRoomNight'", ExtTextView.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.llChart, "field 'llChart'", LinearLayout.class);
    target.svScrollView = Utils.findRequiredViewAsType(source, R.id.svScrollView, "field 'svScrollView'", ExtScrollView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'llLabel'", LinearLayout.class);
    target.hsvContentHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsvContentHorizontalScrollView, "field 'hsvContentHorizontalScrollView'", ExtHorizontalScrollView.class);
    // Kept as a plain View because no cast is applied to vDate.
    target.vDate = Utils.findRequiredView(source, R.id.vDate, "field 'vDate'");
    target.llDate = Utils.findRequiredViewAsType(source, R.id.llDate, "field 'llDate'", LinearLayout.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", ExtTextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llLoadingView = Utils.findRequiredViewAsType(source, R.id.llLoadingView, "field 'llLoadingView'", LinearLayout.class);
    target.tvNoDataToShow = Utils.findRequiredViewAsType(source, R.id.tvNoDataToShow, "field 'tvNoDataToShow'", ExtTextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", ExtTextView.class);
    // Reusing the local is harmless because the header reference was already saved in
    // llHeaderView.
    view = Utils.findRequiredView(source, R.id.ivEditCalendar, "method 'onEditCalendarMonth'");
    ivEditCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCalendarMonth();
      }
    });
  }

  @Override
  public void unbind() {
    MyCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared makes a second unbind throw instead of touching
    // the fragment again.
    this.target = null;

    target.llHeader = null;
    target.tvRoomNightSold = null;
    target.tvAvgPrice = null;
    target.ivArrow = null;
    target.hsvDateHorizontalScrollView = null;
    target.tvRoomNight = null;
    target.llChart = null;
    target.svScrollView = null;
    target.llLabel = null;
    target.hsvContentHorizontalScrollView = null;
    target.vDate = null;
    target.llDate = null;
    target.tvToday = null;
    target.llContent = null;
    target.llLoadingView = null;
    target.tvNoDataToShow = null;
    target.tvMonth = null;

    // Detaching both listeners drops the anonymous classes' references to the fragment, which the
    // views would otherwise keep after unbind.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;

    ivEditCalendarView.setOnClickListener(null);
    ivEditCalendarView = null;
  }
}
