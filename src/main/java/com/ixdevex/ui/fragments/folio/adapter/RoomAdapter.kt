/*
 * Shows one row per room folio in a recycler list and passes the tapped row's item to a callback
 * supplied by the caller. The base adapter inflates item_room_folio whatever the view type, and
 * onCreateHolder wraps that view in a ViewHolder whose fields ButterKnife fills. onBindViewHolder
 * then writes the reservation number, room text and arrival/departure date into those fields.
 */
package com.ixdevex.ui.fragments.folio.adapter

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import butterknife.BindView

import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewAdapter
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.responses.RoomFolioResponse
import com.ixdevex.ui.R

class RoomAdapter constructor(context: Context, items: ArrayList<RoomFolioResponse>?,
                              var consumer: (RoomFolioResponse?) -> Unit)
    : ExtRecyclerViewAdapter<RoomFolioResponse, RoomAdapter.ViewHolder>(context, items) {


    override fun onCreateHolder(view: View, viewType: Int) = RoomAdapter.ViewHolder(view)

    override fun getLayoutId(viewType: Int) = R.layout.item_room_folio

    override fun onBindViewHolder(holder: ViewHolder, item: RoomFolioResponse?, position: Int) {
        holder.tvRes?.text = String.format(context.getString(R.string.room_res), item?.folioNum)
        // An empty or missing room code shows room_not_assign instead of a formatted code, and a
        // null item also lands in that branch.
        holder.tvRoom?.text = when {
            item?.roomCode.isNullOrEmpty() -> context.getString(R.string.room_not_assign)
            else -> String.format(context.getString(R.string.room_code), item?.roomCode)
        }
        // The date view is hidden when there is no date, and its text is still reset to empty so a
        // recycled holder doesn't keep the previous row's date.
        holder.tvArrDep?.visibility = if (item?.arrDepDate == null) View.GONE else View.VISIBLE
        holder.tvArrDep?.text = item?.arrDepDate ?: ""

        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener {
            consumer(item)
        }
    }

    class ViewHolder(view: View) : ExtRecyclerViewHolder(view){
        @BindView(R.id.tvRoom) lateinit var tvRoom: ExtTextView
        @BindView(R.id.tvRes) lateinit var tvRes: ExtTextView
        @BindView(R.id.ivArrow) lateinit var ivArrow: AppCompatImageView
        @BindView(R.id.tvArrDep) lateinit var tvArrDep: ExtTextView
    }
}
