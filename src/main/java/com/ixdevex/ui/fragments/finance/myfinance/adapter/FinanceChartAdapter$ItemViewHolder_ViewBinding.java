/*
 * Wires the three views of a finance chart row into the fields of
 * FinanceChartAdapter.ItemViewHolder and clears them again. The constructor looks each view up by
 * id under the row's root view and casts it, and unbind drops both the holder reference and the
 * fields, so unbind can run only once per binding.
 */
package com.ixdevex.ui.fragments.finance.myfinance.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdevex.libraries.views.textviews.ExtTextView;
import com.ixdevex.ui.R;

// Named so that ButterKnife can find it for ItemViewHolder.
public final class FinanceChartAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here marks a binding that has already
     * been cleared.
     */
    private FinanceChartAdapter.ItemViewHolder target;

    @UiThread
    public FinanceChartAdapter$ItemViewHolder_ViewBinding(FinanceChartAdapter.ItemViewHolder target, View view) {
        this.target = target;

        // Throws if the id is missing or the view is not an ExtTextView, and the quoted field name
        // goes into that error message.
        target.tvServiceName = Utils.findRequiredViewAsType(view, R.id.tvServiceName, "field 'tvServiceName'", ExtTextView.class);
        target.llMain = Utils.findRequiredViewAsType(view, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.llService = Utils.findRequiredViewAsType(view, R.id.llService, "field 'llService'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FinanceChartAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind call fails at the null check above.
        this.target = null;

        target.tvServiceName = null;
        target.llMain = null;
        target.llService = null;
    }
}
