/*
 * Shows a list of FinanceChartModel entries in a RecyclerView, with a header row at the top and a
 * tappable row for each chart after it. getItemViewType marks position 0 as the header and every
 * other position as content. onCreateViewHolder inflates the matching layout and stores the
 * parent's context, which the click handler set in onBindViewHolder later uses to toast the chart
 * name. Item rows get their views through ButterKnife bindings on ItemViewHolder.
 */
package com.ixdevex.ui.fragments.finance.myfinance.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ixdevex.commons.adapter.BaseRecycleAdapter
import com.ixdevex.libraries.utilities.ToastUtility
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.models.FinanceChartModel
import com.ixdevex.ui.R

class FinanceChartAdapter : BaseRecycleAdapter<FinanceChartModel, RecyclerView.ViewHolder>() {
    /**
     * Filled on the first onCreateViewHolder call, which always runs before any row can be bound
     * or tapped.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Any view type other than TYPE_HEADER falls through to the item layout below.
        when (viewType) {
            TYPE_HEADER ->
                return HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.finance_chart_header,
                        parent,
                        false
                    )
                )
        }
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.finance_chart_item,
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (holder) {

            is ItemViewHolder -> {
                // The row at position n reads listItems[n], and position 0 always renders the
                // header, so listItems[0] is never shown as an item row.
                val service = listItems[position]
                holder.apply {
                    tvServiceName.text = service.chartName
                    llService.setOnClickListener {
                        // The !! relies on context having been set when this row's holder was
                        // created; a null chartName falls back to an empty string.
                        ToastUtility.show(this@FinanceChartAdapter.context!!, service.chartName ?: "")
                    }

                }
            }
        }
    }

    /**
     * Binds nothing, so the header shows the finance_chart_header layout unchanged.
     */
    class HeaderViewHolder(view: View) : ExtRecyclerViewHolder(view) {


    }

    class ItemViewHolder(view: View) : ExtRecyclerViewHolder(view) {
        @BindView(R.id.llMain)
        lateinit var llMain: LinearLayout

        @BindView(R.id.llService)
        lateinit var llService: LinearLayout

        @BindView(R.id.tvServiceName)
        lateinit var tvServiceName: ExtTextView

    }

    companion object {

        const val TYPE_HEADER = 0
        const val TYPE_CONTENT = 1
    }

    /**
     * With three list items, positions come out as header, content, content.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_HEADER else TYPE_CONTENT
    }
}
