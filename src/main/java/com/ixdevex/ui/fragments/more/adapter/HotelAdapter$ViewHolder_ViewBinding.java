/*
 * Binds the three views of a hotel row holder and clears them again. The constructor looks up each
 * id under the given row view and stores the typed view in the holder, with the quoted field name
 * labelling the error when an id is missing. unbind releases them.
 */
package com.ixdevex.ui.fragments.more.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

public final class HotelAdapter$ViewHolder_ViewBinding implements Unbinder {

    private HotelAdapter.ViewHolder target;

    @UiThread
    public HotelAdapter$ViewHolder_ViewBinding(HotelAdapter.ViewHolder target, View view) {
        this.target = target;
        target.imgCheck = Utils.findRequiredViewAsType(view,
                R.id.imgCheck,
                "field 'imgCheck'",
                AppCompatImageView.class);
        target.tvHotel = Utils.findRequiredViewAsType(view,
                R.id.tvHotel,
                "field 'tvHotel'",
                ExtTextView.class);
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        HotelAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw here instead of repeating
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgCheck = null;
        target.tvHotel = null;
        target.view = null;
    }
}
