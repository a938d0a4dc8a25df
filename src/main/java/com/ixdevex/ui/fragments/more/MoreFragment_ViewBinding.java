/*
 * Binds a MoreFragment to two language checkmarks and six tappable rows. The English, Vietnamese
 * and logout rows are stored as fields and call onClickEnglish, onClickVi and onClickLogout. The
 * llToday, llFinance and llCalender rows only call guideToday, guideFinance and guideCalendar and
 * never become fragment fields. unbind clears the five fields and removes all six listeners.
 */
package com.ixdevex.ui.fragments.more;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.ui.R;

public final class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  /**
   * These six views are kept so unbind can detach every listener, including those on the three
   * rows that have no field on the fragment.
   */
  private View llEnglishView;

  private View llVietnamView;

  private View llLogoutView;

  private View llTodayView;

  private View llFinanceView;

  private View llCalenderView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // The two checkmark images are bound as fields only, with no listener.
    target.imgCheckEn = Utils.findRequiredViewAsType(source, R.id.imgCheckEn, "field 'imgCheckEn'", AppCompatImageView.class);
    target.imgCheckVi = Utils.findRequiredViewAsType(source, R.id.imgCheckVi, "field 'imgCheckVi'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.llEnglish, "field 'llEnglish' and method 'onClickEnglish'");
    target.llEnglish = Utils.castView(view, R.id.llEnglish, "field 'llEnglish'", LinearLayout.class);
    llEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnglish();
      }
    });
    view = Utils.findRequiredView(source, R.id.llVietnam, "field 'llVietnam' and method 'onClickVi'");
    target.llVietnam = Utils.castView(view, R.id.llVietnam, "field 'llVietnam'", LinearLayout.class);
    llVietnamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVi();
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogout, "field 'llLogout' and method 'onClickLogout'");
    target.llLogout = Utils.castView(view, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    // This is described only as a method binding, so the view is found but not cast or stored on
    // the fragment; llFinance and llCalender below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.llToday, "method 'guideToday'");
    llTodayView = view;
    // Debounced like the other rows, so a quick double tap calls guideToday once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideToday();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFinance, "method 'guideFinance'");
    llFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideFinance();
      }
    });
    view = Utils.findRequiredView(source, R.id.llCalender, "method 'guideCalendar'");
    llCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws.
    MoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment has only five view fields; the three guide rows are released solely through
    // their kept views below.
    target.imgCheckEn = null;
    target.imgCheckVi = null;
    target.llEnglish = null;
    target.llVietnam = null;
    target.llLogout = null;

    llEnglishView.setOnClickListener(null);
    llEnglishView = null;
    llVietnamView.setOnClickListener(null);
    llVietnamView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llFinanceView.setOnClickListener(null);
    llFinanceView = null;
    llCalenderView.setOnClickListener(null);
    llCalenderView = null;
  }
}
