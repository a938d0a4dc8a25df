/*
 * Shows available rooms as a RecyclerView list, with one row per RoomAvailResponse taken from the
 * base adapter's listItems.
 */
package com.ixdevex.ui.fragments.home.dashboad.dialog.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.ixdevex.commons.adapter.BaseRecycleAdapter
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.responses.RoomAvailResponse
import com.ixdevex.ui.R

class ListRoomAdapter : BaseRecycleAdapter<RoomAvailResponse, ListRoomAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself when it lays out
        // the holder.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_room_item, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        listItems[position].run {
            // Joins the type code and the room code with a spaced dash, so type DLX and room 101
            // display as DLX - 101.
            holder.tvRoom.text = "$roomTypeCode - $roomCode"

        }
    }

    class ViewHolder(view: View) : ExtRecyclerViewHolder(view) {

        @BindView(R.id.tvRoom)
        lateinit var tvRoom: ExtTextView

    }

}
