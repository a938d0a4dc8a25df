package com.ixdevex.libraries.views.recyclerviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife

/**
 * Binds the subclass's ButterKnife fields to [view] on construction.
 */
open class ExtRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Runs before subclass initializers, so a bound field given an initial value gets overwritten.
     */
    init {
        ButterKnife.bind(this, view)
    }
}
