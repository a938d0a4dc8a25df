/*
 * Binds a NewMoreFragment to its layout: two language checkmarks, English, Vietnamese and logout
 * rows wired to handlers, a hotel RecyclerView, and three guide views that only carry click
 * handlers. Six views get debounced listeners and are kept here, so unbind can detach them after
 * nulling the six fragment fields. The layout must contain every id, since each lookup throws when
 * one is missing.
 */
package com.ixdevex.ui.fragments.newmore;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.ui.R;

public final class NewMoreFragment_ViewBinding implements Unbinder {
  private NewMoreFragment target;

  private View llEnglishView;

  private View llVietnamView;

  private View llLogoutView;

  /**
   * Kept only for unbind; the three guide views have no fragment field, so these are the only
   * references this binding holds to them.
   */
  private View clickGuide1View;

  private View clickGuide3View;

  private View clickGuide4View;

  /**
   * target is final because each of the six listeners captures it; the first missing or mistyped
   * view throws and stops the rest of the binding.
   */
  @UiThread
  public NewMoreFragment_ViewBinding(final NewMoreFragment target, View source) {
    this.target = target;

    View view;
    target.imgCheckEn = Utils.findRequiredViewAsType(source, R.id.imgCheckEn, "field 'imgCheckEn'", AppCompatImageView.class);
    target.imgCheckVi = Utils.findRequiredViewAsType(source, R.id.imgCheckVi, "field 'imgCheckVi'", AppCompatImageView.class);
    // The view is found as a plain View first, so one object serves both the cast field and the
    // listener; llVietnam and llLogout repeat the same three steps.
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
    // Bound as a field with no listener; no adapter is set here.
    target.rvHotel = Utils.findRequiredViewAsType(source, R.id.rvHotel, "field 'rvHotel'", RecyclerView.class);
    // The description names only the method, so the view is neither cast nor stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.clickGuide1, "method 'clickGuide1'");
    clickGuide1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide1();
      }
    });
    view = Utils.findRequiredView(source, R.id.clickGuide3, "method 'clickGuide3'");
    clickGuide3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide3();
      }
    });
    view = Utils.findRequiredView(source, R.id.clickGuide4, "method 'clickGuide4'");
    clickGuide4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGuide4();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields means a second unbind throws instead of repeating the
    // work.
    NewMoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheckEn = null;
    target.imgCheckVi = null;
    target.llEnglish = null;
    target.llVietnam = null;
    target.llLogout = null;
    target.rvHotel = null;

    // Uses the kept views, because the fragment's fields for the first three rows are already null
    // and clickGuide1, clickGuide3 and clickGuide4 never had fields.
    llEnglishView.setOnClickListener(null);
    llEnglishView = null;
    llVietnamView.setOnClickListener(null);
    llVietnamView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    clickGuide1View.setOnClickListener(null);
    clickGuide1View = null;
    clickGuide3View.setOnClickListener(null);
    clickGuide3View = null;
    clickGuide4View.setOnClickListener(null);
    clickGuide4View = null;
  }
}
