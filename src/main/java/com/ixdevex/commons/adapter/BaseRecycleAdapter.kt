/*
 * Generic RecyclerView adapter base that keeps its rows in one mutable list and redraws everything
 * through notifyDataSetChanged after each change.
 */
package com.ixdevex.commons.adapter

import android.os.Build
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class BaseRecycleAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected var listItems: ArrayList<T> = arrayListOf()

    override fun getItemCount(): Int = listItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        TODO("not implemented")
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
    }

    fun setDataList(items: ArrayList<T>) {
        listItems.clear()
        addDataList(items)
    }

    /**
     * Null input is ignored; on API 23+ duplicates by equals are then dropped, keeping first
     * occurrences, so [a,b] plus [b,c] becomes [a,b,c].
     */
    fun addDataList(items: ArrayList<T>?) {
        items?.let {
            listItems.addAll(items)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Drop duplicates in place so the list reference stays the same
                val uniqueItems = listItems.distinct()
                listItems.clear()
                listItems.addAll(uniqueItems)
            }
            notifyDataSetChanged()
        }
    }

    fun removeItem(item: T) {
        // Removes only the first equal element; a full refresh still runs when nothing matched.
        listItems.remove(item)
        notifyDataSetChanged()
    }

    fun addItem(item: T) {
        listItems.add(item)
        notifyDataSetChanged()
    }

    fun addFirstItem(item: T) {
        listItems.add(0, item)
        notifyDataSetChanged()
    }

    fun clearData() {
        listItems.clear()
        notifyDataSetChanged()
    }

    fun getListItem(): ArrayList<T>? {
        // Returns the live backing list, so caller edits change adapter data without a refresh.
        return listItems
    }
}
