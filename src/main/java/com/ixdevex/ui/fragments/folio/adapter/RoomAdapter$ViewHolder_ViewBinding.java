/*
 * Binds the four views of a room row to a RoomAdapter.ViewHolder by id, and clears them again on
 * unbind. The constructor looks up each view inside the given item view and casts it to its
 * expected type. unbind drops both the holder reference and the view fields, and can succeed only
 * once.
 */
package com.ixdevex.ui.fragments.folio.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class RoomAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RoomAdapter.ViewHolder target;

    @UiThread
    public RoomAdapter$ViewHolder_ViewBinding(RoomAdapter.ViewHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing from the layout or refers to a
        // different view type; the quoted field name goes into that error message.
        target.tvRoom = Utils.findRequiredViewAsType(view, R.id.tvRoom, "field 'tvRoom'", ExtTextView.class);
        target.tvRes = Utils.findRequiredViewAsType(view, R.id.tvRes, "field 'tvRes'", ExtTextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(view, R.id.ivArrow, "field 'ivArrow'", AppCompatImageView.class);
        target.tvArrDep = Utils.findRequiredViewAsType(view, R.id.tvArrDep, "field 'tvArrDep'", ExtTextView.class);
    }

    @Override
    public void unbind() {
        RoomAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvRoom = null;
        target.tvRes = null;
        target.ivArrow = null;
        target.tvArrDep = null;
    }
}
