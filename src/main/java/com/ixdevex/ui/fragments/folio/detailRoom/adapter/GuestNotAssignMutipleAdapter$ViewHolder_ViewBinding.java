/*
 * Finds each view that the adapter's ViewHolder declares with @BindView inside one row's view and
 * stores it in the matching holder field, then clears those fields again in unbind. The
 * constructor does every lookup through Butterknife's Utils.findRequiredViewAsType, which needs
 * the id to be present and the view to have the requested class; the quoted field text is used to
 * name the field when that check fails. The holder is kept in target so that unbind can null the
 * same fields later. unbind can run only once after construction, because a second call finds
 * target already null and throws.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class GuestNotAssignMutipleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Points at the holder whose fields the constructor filled; unbind sets it to null, which is how
   * a repeated unbind is detected.
   */
  private GuestNotAssignMutipleAdapter.ViewHolder target;

  /**
   * Must run on the UI thread, since it walks the view tree of source. Every holder field is set
   * here, so a row layout that lacks any of these ids fails at construction rather than when the
   * adapter first touches that view.
   */
  @UiThread
  public GuestNotAssignMutipleAdapter$ViewHolder_ViewBinding(GuestNotAssignMutipleAdapter.ViewHolder target, View source) {
    this.target = target;

    // The class argument must match the field's declared type: swipeLayout needs a SwipeLayout,
    // and the image fields need AppCompatImageView except ivInfo, which is a plain ImageView.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.rightWrapper = Utils.findRequiredViewAsType(source, R.id.right_wrapper, "field 'rightWrapper'", LinearLayout.class);
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.llUpload, "field 'llUpload'", LinearLayout.class);
    target.ivGuestType = Utils.findRequiredViewAsType(source, R.id.ivGuestType, "field 'ivGuestType'", AppCompatImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", AppCompatImageView.class);
    target.tvNameGuest = Utils.findRequiredViewAsType(source, R.id.tvNameGuest, "field 'tvNameGuest'", ExtTextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.ivFile, "field 'ivFile'", AppCompatImageView.class);
    target.llInfomation = Utils.findRequiredViewAsType(source, R.id.llInfomation, "field 'llInfomation'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", ExtTextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", ExtTextView.class);
    target.llPassport = Utils.findRequiredViewAsType(source, R.id.llPassport, "field 'llPassport'", LinearLayout.class);
    target.tvPassportNum = Utils.findRequiredViewAsType(source, R.id.tvPassportNum, "field 'tvPassportNum'", ExtTextView.class);
    target.tvPassportEndDate = Utils.findRequiredViewAsType(source, R.id.tvPassportEndDate, "field 'tvPassportEndDate'", ExtTextView.class);
    target.tvPassportBirthday = Utils.findRequiredViewAsType(source, R.id.tvPassportBirthday, "field 'tvPassportBirthday'", ExtTextView.class);
    target.tvPassportCountry = Utils.findRequiredViewAsType(source, R.id.tvPassportCountry, "field 'tvPassportCountry'", ExtTextView.class);
    target.llCmnd = Utils.findRequiredViewAsType(source, R.id.llCmnd, "field 'llCmnd'", LinearLayout.class);
    target.tvCMND = Utils.findRequiredViewAsType(source, R.id.tvCMND, "field 'tvCMND'", ExtTextView.class);
    target.tvExportDate = Utils.findRequiredViewAsType(source, R.id.tvExportDate, "field 'tvExportDate'", ExtTextView.class);
    target.tvCMNDBirthday = Utils.findRequiredViewAsType(source, R.id.tvCMNDBirthday, "field 'tvCMNDBirthday'", ExtTextView.class);
    target.tvCMNDCountry = Utils.findRequiredViewAsType(source, R.id.tvCMNDCountry, "field 'tvCMNDCountry'", ExtTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", ExtTextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", AppCompatImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", ExtTextView.class);
    // The field name spin_kit is kept as it stands, since the field text and the holder property
    // must both name it exactly.
    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    target.tvPassportNumbAssign = Utils.findRequiredViewAsType(source, R.id.tvPassportNumbAssign, "field 'tvPassportNumbAssign'", ExtTextView.class);
    target.tvMainGuest = Utils.findRequiredViewAsType(source, R.id.tvMainGuest, "field 'tvMainGuest'", ExtTextView.class);
  }

  @Override
  public void unbind() {
    GuestNotAssignMutipleAdapter.ViewHolder target = this.target;
    // Reading target into a local first lets the fields below still be cleared after this.target
    // is set to null, which blocks any later unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the holder's references into the row's view tree. After
    // this, reading a field from Kotlin fails, because the properties are lateinit.
    target.swipeLayout = null;
    target.rightWrapper = null;
    target.llUpload = null;
    target.ivGuestType = null;
    target.ivCheck = null;
    target.tvNameGuest = null;
    target.ivInfo = null;
    target.ivFile = null;
    target.llInfomation = null;
    target.tvName = null;
    target.tvSubName = null;
    target.llPassport = null;
    target.tvPassportNum = null;
    target.tvPassportEndDate = null;
    target.tvPassportBirthday = null;
    target.tvPassportCountry = null;
    target.llCmnd = null;
    target.tvCMND = null;
    target.tvExportDate = null;
    target.tvCMNDBirthday = null;
    target.tvCMNDCountry = null;
    target.tvAddress = null;
    target.llRoot = null;
    target.ivError = null;
    target.tvProgress = null;
    target.spin_kit = null;
    target.tvPassportNumbAssign = null;
    target.tvMainGuest = null;
  }
}
