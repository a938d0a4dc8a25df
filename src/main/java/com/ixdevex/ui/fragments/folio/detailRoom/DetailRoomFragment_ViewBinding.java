/*
 * Wires a DetailRoomFragment to its inflated layout by locating every required view, assigning it
 * to the fragment, and attaching debounced click listeners to the add-guest row and the
 * registration-card button. unbind clears the fragment's fields and removes those two listeners,
 * and must follow the constructor only once. Every lookup throws if its id is absent or the view
 * has another type, so the layout must contain all of them.
 */
package com.ixdevex.ui.fragments.folio.detailRoom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.buttons.ExtButton;
import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class DetailRoomFragment_ViewBinding implements Unbinder {
  private DetailRoomFragment target;

  /**
   * This reference is kept for unbind, which removes the listener after the fragment's llAddGuest
   * field has been nulled.
   */
  private View llAddGuestView;

  private View btnRegCardView;

  @UiThread
  public DetailRoomFragment_ViewBinding(final DetailRoomFragment target, View source) {
    this.target = target;

    View view;
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", ExtTextView.class);
    target.tvRes = Utils.findRequiredViewAsType(source, R.id.tvRes, "field 'tvRes'", ExtTextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", ExtTextView.class);
    target.tvBooker = Utils.findRequiredViewAsType(source, R.id.tvBooker, "field 'tvBooker'", ExtTextView.class);
    target.tvArrival = Utils.findRequiredViewAsType(source, R.id.tvArrival, "field 'tvArrival'", ExtTextView.class);
    // This id comes from vn.ezcloud.ixdevex.R, unlike the others, which use com.ixdevex.ui.R.
    target.tvDeparture = Utils.findRequiredViewAsType(source, vn.ezcloud.ixdevex.R.id.tvDeparture, "field 'tvDeparture'", ExtTextView.class);
    target.tvGuest = Utils.findRequiredViewAsType(source, R.id.tvGuest, "field 'tvGuest'", ExtTextView.class);
    target.rvGuest = Utils.findRequiredViewAsType(source, R.id.rvGuest, "field 'rvGuest'", RecyclerView.class);
    // The string is used in the failure message and lists both the field and the handler that need
    // this view.
    view = Utils.findRequiredView(source, R.id.llAddGuest, "field 'llAddGuest' and method 'openAddGuestBottomsheet'");
    target.llAddGuest = Utils.castView(view, R.id.llAddGuest, "field 'llAddGuest'", LinearLayout.class);
    llAddGuestView = view;
    // The listener is debounced, so a quick double tap on the row normally calls
    // openAddGuestBottomsheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddGuestBottomsheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegCard, "field 'btnRegCard' and method 'onClickRegCard'");
    target.btnRegCard = Utils.castView(view, R.id.btnRegCard, "field 'btnRegCard'", ExtButton.class);
    btnRegCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegCard();
      }
    });
    // llConfirm and tvConfirm are stored without listeners, so unbind only nulls them.
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.llConfirm, "field 'llConfirm'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", ExtTextView.class);
  }

  @Override
  public void unbind() {
    DetailRoomFragment target = this.target;
    // Calling unbind twice throws here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.tvRes = null;
    target.tvRoom = null;
    target.tvBooker = null;
    target.tvArrival = null;
    target.tvDeparture = null;
    target.tvGuest = null;
    target.rvGuest = null;
    target.llAddGuest = null;
    target.btnRegCard = null;
    target.llConfirm = null;
    target.tvConfirm = null;

    // Removing the listeners drops their hold on the fragment captured by the anonymous classes.
    llAddGuestView.setOnClickListener(null);
    llAddGuestView = null;
    btnRegCardView.setOnClickListener(null);
    btnRegCardView = null;
  }
}
