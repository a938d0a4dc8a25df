/*
 * Assigns ListRoomDialogFragment's room list RecyclerView and total-room text view from the
 * dialog's root view, and clears them in unbind; no click handling is bound here.
 */
package com.ixdevex.ui.fragments.home.dashboad.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class ListRoomDialogFragment_ViewBinding implements Unbinder {
  private ListRoomDialogFragment target;

  @UiThread
  public ListRoomDialogFragment_ViewBinding(ListRoomDialogFragment target, View source) {
    this.target = target;

    target.rvListRoom = Utils.findRequiredViewAsType(source, R.id.rvListRoom, "field 'rvListRoom'", RecyclerView.class);
    target.tvTotalRoom = Utils.findRequiredViewAsType(source, R.id.tvTotalRoom, "field 'tvTotalRoom'", ExtTextView.class);
  }

  @Override
  public void unbind() {
    ListRoomDialogFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListRoom = null;
    target.tvTotalRoom = null;
  }
}
