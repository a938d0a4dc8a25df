/*
 * Connects a ListRoomAdapter.ViewHolder to its row layout: the constructor looks up the tvRoom
 * view and assigns it into the holder, and unbind clears both that field and the stored holder
 * reference.
 */
package com.ixdevex.ui.fragments.home.dashboad.dialog.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class ListRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ListRoomAdapter.ViewHolder target;

    @UiThread
    public ListRoomAdapter$ViewHolder_ViewBinding(ListRoomAdapter.ViewHolder target, View view) {
        this.target = target;
        target.tvRoom = Utils.findRequiredViewAsType(view, R.id.tvRoom, "field 'tvRoom'", ExtTextView.class);
    }

    @Override
    public void unbind() {
        ListRoomAdapter.ViewHolder target = this.target;
        // A second unbind call finds the holder already null and throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvRoom = null;
    }

}
