/*
 * Keeps its own list of items and inflates each row from the subclass's layout id. It hands
 * binding to the subclass together with the item at that position, and addItems and clear change
 * the list and notify the view.
 */
package com.ixdevex.libraries.views.recyclerviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter of an [ExtRecyclerView]: inflates [getLayoutId], lets the subclass make the holder and
 * bind each item. Starts with a copy of the given items.
 */
abstract class ExtRecyclerViewAdapter<T, VH : ExtRecyclerViewHolder>(val context: Context, items: ArrayList<T>?)
    : RecyclerView.Adapter<VH>() {

    /**
     * A null list passed to the constructor starts the adapter empty.
     */
    private val items: ArrayList<T> = ArrayList(items ?: emptyList())

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun onCreateHolder(view: View, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, data: T?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false)
        return onCreateHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, items[position], position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * New rows are reported from the old size: with 3 items and 2 new ones, positions 3 and 4 are
     * announced as inserted.
     */
    fun addItems(newItems: List<T>) {
        val start = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }
}
