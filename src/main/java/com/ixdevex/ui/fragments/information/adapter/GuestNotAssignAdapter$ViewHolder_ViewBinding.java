/*
 * Binds a GuestNotAssignAdapter.ViewHolder to the twelve views of one row. These are a SwipeLayout
 * and its right wrapper, a root layout, type and info icons, name and passport text, and an upload
 * group with a file icon, progress text, spinner and error icon. Only fields are set and no taps
 * are wired here. unbind nulls all twelve fields and throws if it is called twice.
 */
package com.ixdevex.ui.fragments.information.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;
import com.daimajia.swipe.SwipeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class GuestNotAssignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuestNotAssignAdapter.ViewHolder target;

  @UiThread
  public GuestNotAssignAdapter$ViewHolder_ViewBinding(GuestNotAssignAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or its view is not of the named class, so
    // this holder works only with a layout that contains all twelve ids.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.rightWrapper = Utils.findRequiredViewAsType(source, R.id.right_wrapper, "field 'rightWrapper'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.ivGuestType = Utils.findRequiredViewAsType(source, R.id.ivGuestType, "field 'ivGuestType'", AppCompatImageView.class);
    target.tvNameGuest = Utils.findRequiredViewAsType(source, R.id.tvNameGuest, "field 'tvNameGuest'", ExtTextView.class);
    target.tvPassportNumbAssign = Utils.findRequiredViewAsType(source, R.id.tvPassportNumbAssign, "field 'tvPassportNumbAssign'", ExtTextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", AppCompatImageView.class);
    // The views from llUpload to ivError are bound as independent fields; nothing here sets their
    // visibility, so each keeps its layout value until the holder changes it.
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.llUpload, "field 'llUpload'", LinearLayout.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.ivFile, "field 'ivFile'", AppCompatImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", ExtTextView.class);
    target.spinKit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spinKit'", SpinKitView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a repeated call throws instead of
    // nulling the fields again.
    GuestNotAssignAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.rightWrapper = null;
    target.llRoot = null;
    target.ivGuestType = null;
    target.tvNameGuest = null;
    target.tvPassportNumbAssign = null;
    target.ivInfo = null;
    target.llUpload = null;
    target.ivFile = null;
    target.tvProgress = null;
    target.spinKit = null;
    target.ivError = null;
  }
}
