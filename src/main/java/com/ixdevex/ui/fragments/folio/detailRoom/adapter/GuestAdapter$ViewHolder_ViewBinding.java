/*
 * Connects a GuestAdapter.ViewHolder's view fields to the views of one inflated row and later
 * releases them. The constructor looks up each id in the given source view, checks its type and
 * stores it in the holder. unbind sets every one of those fields back to null and may run only
 * once per binding.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.buttons.ExtButton;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class GuestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  private GuestAdapter.ViewHolder target;

  /**
   * Must run on the main thread, since it reads the view tree under source.
   */
  @UiThread
  public GuestAdapter$ViewHolder_ViewBinding(GuestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a row layout that lacks one of these ids, or holds it as another
    // view type, makes construction throw instead of leaving a null field.
    target.tvNameGuest = Utils.findRequiredViewAsType(source, R.id.tvNameGuest, "field 'tvNameGuest'", ExtTextView.class);
    target.tvMainGuest = Utils.findRequiredViewAsType(source, R.id.tvMainGuest, "field 'tvMainGuest'", ExtTextView.class);
    // The two image views are checked as AppCompatImageView, the rest as ExtTextView, LinearLayout
    // or ExtButton, matching the holder's field types.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", AppCompatImageView.class);
    target.ivGuestType = Utils.findRequiredViewAsType(source, R.id.ivGuestType, "field 'ivGuestType'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", ExtTextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", ExtTextView.class);
    target.llSubName = Utils.findRequiredViewAsType(source, R.id.llSubName, "field 'llSubName'", LinearLayout.class);
    target.llPassport = Utils.findRequiredViewAsType(source, R.id.llPassport, "field 'llPassport'", LinearLayout.class);
    target.llInfomation = Utils.findRequiredViewAsType(source, R.id.llInfomation, "field 'llInfomation'", LinearLayout.class);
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
    // The button is bound as a field only; no click listener is attached here.
    target.btnAssignInfo = Utils.findRequiredViewAsType(source, R.id.btnAssignInfo, "field 'btnAssignInfo'", ExtButton.class);
  }

  @Override
  public void unbind() {
    GuestAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the holder no longer references the row's views once unbind
    // returns.
    target.tvNameGuest = null;
    target.tvMainGuest = null;
    target.ivDelete = null;
    target.ivGuestType = null;
    target.tvName = null;
    target.llName = null;
    target.tvSubName = null;
    target.llSubName = null;
    target.llPassport = null;
    target.llInfomation = null;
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
    target.btnAssignInfo = null;
  }
}
