/*
 * Connects DashBoardFragment to its layout: three views go into fragment fields, and four views
 * get debounced click listeners that call backToday, onClickNotificationSetting, showRoomAvail and
 * editToday on the fragment. The clicked views are also held in this object's own fields, because
 * three of the four are not stored on the fragment and unbind needs a handle to detach every
 * listener. Calling unbind clears the fragment fields, removes all four listeners and may only
 * happen once.
 */
package com.ixdevex.ui.fragments.home.dashboad;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class DashBoardFragment_ViewBinding implements Unbinder {
  private DashBoardFragment target;

  /**
   * Kept so unbind can remove the listener; the fragment's tvBackToday field refers to the same
   * view.
   */
  private View tvBackTodayClickView;

  private View imgEditNotificationClickView;

  private View llRoomAvailClickView;

  private View ivEditTodayClickView;

  @UiThread
  public DashBoardFragment_ViewBinding(final DashBoardFragment target, View source) {
    this.target = target;

    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rvNotification, "field 'rvNotification'", ExtRecyclerView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tvToday, "field 'tvToday'", ExtTextView.class);
    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an ExtTextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tvBackToday, "field 'tvBackToday' and method 'backToday'");
    target.tvBackToday = Utils.castView(view, R.id.tvBackToday, "field 'tvBackToday'", ExtTextView.class);
    tvBackTodayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToday();
      }
    });
    // Only a listener is set here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.imgEditNotification, "method 'onClickNotificationSetting'");
    imgEditNotificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificationSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.llRoomAvail, "method 'showRoomAvail'");
    llRoomAvailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRoomAvail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEditToday, "method 'editToday'");
    ivEditTodayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editToday();
      }
    });
  }

  @Override
  public void unbind() {
    DashBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotification = null;
    target.tvToday = null;
    target.tvBackToday = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from its views.
    tvBackTodayClickView.setOnClickListener(null);
    tvBackTodayClickView = null;
    imgEditNotificationClickView.setOnClickListener(null);
    imgEditNotificationClickView = null;
    llRoomAvailClickView.setOnClickListener(null);
    llRoomAvailClickView = null;
    ivEditTodayClickView.setOnClickListener(null);
    ivEditTodayClickView = null;
  }
}
