/*
 * Shows a list of hotels, one row each, and hands a tapped hotel to the consumer passed at
 * construction. Rows are inflated from the hotel item layout. Binding takes the item at that
 * position from the base adapter's list and sets the name. It shows the check mark only for the
 * hotel whose id, as text, equals the key of the configured hotel pair.
 */
package com.ixdevex.ui.fragments.more.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.adapter.BaseRecycleAdapter
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.responses.HotelResponse
import com.ixdevex.ui.R

class HotelAdapter(var itemConsumer: (hotel: HotelResponse) -> Unit) : BaseRecycleAdapter<HotelResponse, HotelAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.hotel_item, parent, false)
        return ViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val hotelResponse = super.listItems[position]
        // configResponse must already be loaded or !! throws; a null pair or key matches nothing.
        // INVISIBLE keeps the check's space, so names stay aligned.
        holder.imgCheck.visibility =
                if (hotelResponse.hotelID.toString() == AppContext.configResponse!!.hotelKeyPair?.key)
                    View.VISIBLE else View.INVISIBLE
        holder.tvHotel.text = hotelResponse.hotelName
        // Each bind sets a new listener that captures this row's item, so a recycled row reports
        // the hotel it now shows.
        holder.itemView.setOnClickListener {
            itemConsumer(hotelResponse)
        }
    }

    class ViewHolder(view: View) : ExtRecyclerViewHolder(view) {

        @BindView(R.id.imgCheck)
        lateinit var imgCheck: AppCompatImageView

        @BindView(R.id.tvHotel)
        lateinit var tvHotel: ExtTextView

        @BindView(R.id.view)
        lateinit var view: View
    }
}
