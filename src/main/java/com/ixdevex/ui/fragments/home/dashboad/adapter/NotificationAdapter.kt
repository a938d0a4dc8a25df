/*
 * Binds each notification to a row of the notification_item layout, showing its description and
 * its time formatted with the pattern HH:mm dd/MM/yyyy. The ExtRecyclerViewAdapter base asks
 * getLayoutId for the layout and onCreateHolder for the holder, and the holder's text views are
 * bound through BindView.
 */
package com.ixdevex.ui.fragments.home.dashboad.adapter

import android.content.Context
import android.view.View

import butterknife.BindView

import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewAdapter
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.responses.NotificationResponse
import com.ixdevex.ui.R

class NotificationAdapter(context: Context, items: ArrayList<NotificationResponse>?) :
    ExtRecyclerViewAdapter<NotificationResponse, NotificationAdapter.ViewHolder>(context, items) {
    override fun onCreateHolder(view: View, viewType: Int): ViewHolder {
        return ViewHolder(view)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.notification_item

    override fun onBindViewHolder(holder: ViewHolder, data: NotificationResponse?, position: Int) {
        // A missing description shows as empty text rather than the word null.
        holder.tvContent.text = data?.description ?: ""
        holder.tvTimeStamp.text = DateTimeUtility.formatTime(data!!.time, "HH:mm dd/MM/yyyy")
    }

    class ViewHolder(view: View) : ExtRecyclerViewHolder(view) {
        @BindView(R.id.tvContent)
        lateinit var tvContent: ExtTextView

        @BindView(R.id.tvTimeStamp)
        lateinit var tvTimeStamp: ExtTextView
    }
}
