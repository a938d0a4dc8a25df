/*
 * Looks up each view that MyFinanceFragment needs inside the given root view, stores it in the
 * fragment's fields, and wires three views to click handlers on the fragment; unbind later
 * reverses all of this. Every lookup is required, so the constructor can only succeed once a
 * layout containing all these ids has been inflated. The three clickable views are also kept in
 * this object so unbind can remove their listeners.
 */
package com.ixdevex.ui.fragments.finance.myfinance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;

public final class MyFinanceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyFinanceFragment target;

  private View llTypeView;

  private View llSourceView;

  /**
   * ivEditFinance has no field on the fragment, so this is the only reference unbind can use to
   * clear its listener.
   */
  private View ivEditFinanceView;

  @UiThread
  public MyFinanceFragment_ViewBinding(final MyFinanceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the given class.
    target.rvBottomChart = Utils.findRequiredViewAsType(source, R.id.rvBottomChart, "field 'rvBottomChart'", RecyclerView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", HorizontalBarChart.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", ExtTextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // The view is looked up once as a plain View so the same instance can be cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.llType, "field 'llType' and method 'onClickType'");
    target.llType = Utils.castView(view, R.id.llType, "field 'llType'", LinearLayout.class);
    llTypeView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap normally reaches onClickType only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickType();
      }
    });
    view = Utils.findRequiredView(source, R.id.llSource, "field 'llSource' and method 'onClickSource'");
    target.llSource = Utils.castView(view, R.id.llSource, "field 'llSource'", LinearLayout.class);
    llSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSource();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", ExtTextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", ExtTextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbRevenue = Utils.findRequiredViewAsType(source, R.id.rbRevenue, "field 'rbRevenue'", RadioButton.class);
    target.rbCashInHand = Utils.findRequiredViewAsType(source, R.id.rbCashInHand, "field 'rbCashInHand'", RadioButton.class);
    // This id comes from vn.ezcloud.ixdevex.R, not the imported com.ixdevex.ui.R. The id has to
    // exist in that resource class.
    target.tvAvgPrice = Utils.findRequiredViewAsType(source, vn.ezcloud.ixdevex.R.id.tvAvgPrice, "field 'tvAvgPrice'", ExtTextView.class);
    target.tvRoomNight = Utils.findRequiredViewAsType(source, R.id.tvRoomNight, "field 'tvRoomNight'", ExtTextView.class);
    target.tvRoomNightTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomNightTitle, "field 'tvRoomNightTitle'", ExtTextView.class);
    target.tvTotalCash = Utils.findRequiredViewAsType(source, R.id.tvTotalCash, "field 'tvTotalCash'", ExtTextView.class);
    target.tvMTDCash = Utils.findRequiredViewAsType(source, R.id.tvMTDCash, "field 'tvMTDCash'", ExtTextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", ExtTextView.class);
    // Only the click handler is bound here; the view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ivEditFinance, "method 'onEditFinanceDate'");
    ivEditFinanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditFinanceDate();
      }
    });
  }

  @Override
  public void unbind() {
    MyFinanceFragment target = this.target;
    // A second call finds target already null and throws, so unbind must not be called twice on
    // one binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBottomChart = null;
    target.barChart = null;
    target.tvDate = null;
    target.lineChart = null;
    target.llType = null;
    target.llSource = null;
    target.tvType = null;
    target.tvSource = null;
    target.radioGroup = null;
    target.rbRevenue = null;
    target.rbCashInHand = null;
    target.tvAvgPrice = null;
    target.tvRoomNight = null;
    target.tvRoomNightTitle = null;
    target.tvTotalCash = null;
    target.tvMTDCash = null;
    target.tvMonth = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llSourceView.setOnClickListener(null);
    llSourceView = null;
    ivEditFinanceView.setOnClickListener(null);
    ivEditFinanceView = null;
  }
}
