/*
 * Binds a DetailGuestFragment to its detail layout: one delete icon wired to deleteGuest, plus
 * eighteen display-only views. These cover the guest type icon, five LinearLayout groups, and
 * twelve text views for names, CMND, passport and address values. The constructor fills the
 * fragment's fields and sets the one listener. unbind nulls those fields, detaches the listener
 * and marks the binding as released.
 */
package com.ixdevex.ui.fragments.information.detailguest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class DetailGuestFragment_ViewBinding implements Unbinder {
  private DetailGuestFragment target;

  /**
   * Kept only so unbind can remove the delete listener after the fragment's ivDelete field has
   * been nulled.
   */
  private View ivDeleteView;

  /**
   * Runs on the main thread against an inflated layout; the first missing id or mistyped view
   * throws and leaves the remaining fields unset. target is final because the delete listener
   * captures it.
   */
  @UiThread
  public DetailGuestFragment_ViewBinding(final DetailGuestFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing ivDelete
    // reports both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'deleteGuest'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", AppCompatImageView.class);
    ivDeleteView = view;
    // Debounced, so a fast double tap on the delete icon calls deleteGuest once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteGuest();
      }
    });
    // From here on, views are bound as fields only, with no listeners; the five LinearLayouts and
    // twelve text views are each checked against their class.
    target.ivGuestType = Utils.findRequiredViewAsType(source, R.id.ivGuestType, "field 'ivGuestType'", AppCompatImageView.class);
    target.llCmnd = Utils.findRequiredViewAsType(source, R.id.llCmnd, "field 'llCmnd'", LinearLayout.class);
    target.llInfomation = Utils.findRequiredViewAsType(source, R.id.llInfomation, "field 'llInfomation'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.llPassport = Utils.findRequiredViewAsType(source, R.id.llPassport, "field 'llPassport'", LinearLayout.class);
    target.llSubName = Utils.findRequiredViewAsType(source, R.id.llSubName, "field 'llSubName'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", ExtTextView.class);
    target.tvCMND = Utils.findRequiredViewAsType(source, R.id.tvCMND, "field 'tvCMND'", ExtTextView.class);
    target.tvCMNDBirthday = Utils.findRequiredViewAsType(source, R.id.tvCMNDBirthday, "field 'tvCMNDBirthday'", ExtTextView.class);
    target.tvCMNDCountry = Utils.findRequiredViewAsType(source, R.id.tvCMNDCountry, "field 'tvCMNDCountry'", ExtTextView.class);
    target.tvExportDate = Utils.findRequiredViewAsType(source, R.id.tvExportDate, "field 'tvExportDate'", ExtTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", ExtTextView.class);
    target.tvNameGuest = Utils.findRequiredViewAsType(source, R.id.tvNameGuest, "field 'tvNameGuest'", ExtTextView.class);
    target.tvPassportBirthday = Utils.findRequiredViewAsType(source, R.id.tvPassportBirthday, "field 'tvPassportBirthday'", ExtTextView.class);
    target.tvPassportCountry = Utils.findRequiredViewAsType(source, R.id.tvPassportCountry, "field 'tvPassportCountry'", ExtTextView.class);
    target.tvPassportEndDate = Utils.findRequiredViewAsType(source, R.id.tvPassportEndDate, "field 'tvPassportEndDate'", ExtTextView.class);
    target.tvPassportNum = Utils.findRequiredViewAsType(source, R.id.tvPassportNum, "field 'tvPassportNum'", ExtTextView.class);
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", ExtTextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing this.target first makes a second unbind throw
    // IllegalStateException.
    DetailGuestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.ivGuestType = null;
    target.llCmnd = null;
    target.llInfomation = null;
    target.llName = null;
    target.llPassport = null;
    target.llSubName = null;
    target.tvAddress = null;
    target.tvCMND = null;
    target.tvCMNDBirthday = null;
    target.tvCMNDCountry = null;
    target.tvExportDate = null;
    target.tvName = null;
    target.tvNameGuest = null;
    target.tvPassportBirthday = null;
    target.tvPassportCountry = null;
    target.tvPassportEndDate = null;
    target.tvPassportNum = null;
    target.tvSubName = null;

    // This runs after the fields are cleared and goes through the kept view, so the listener no
    // longer holds a reference to the fragment.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
