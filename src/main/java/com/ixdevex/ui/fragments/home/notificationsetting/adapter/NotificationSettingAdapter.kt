/*
 * Binds notification-setting items to list rows that show a name, a description and an on/off
 * switch. A caller registers a callback through onChange. When a switch is toggled, that item's
 * isActive is set in place and the item is passed to the callback. The callback is read only while
 * a row is being bound, so rows bound before it is set never report toggles.
 */
package com.ixdevex.ui.fragments.home.notificationsetting.adapter

import android.content.Context
import android.view.View

import androidx.appcompat.widget.SwitchCompat

import butterknife.BindView

import com.ixdevex.libraries.utilities.OptionalUtility
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewAdapter
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.responses.NotificationSettingResponse
import com.ixdevex.ui.R

class NotificationSettingAdapter(context: Context, items: ArrayList<NotificationSettingResponse>?)
    : ExtRecyclerViewAdapter<NotificationSettingResponse, NotificationSettingAdapter.ViewHolder>(context, items) {

    /**
     * Replacing this affects only rows bound after the change, because each listener captures the
     * consumer current at bind time.
     */
    var switchChangeConsumer: ((NotificationSettingResponse) -> Unit)? = null

    override fun onCreateHolder(view: View, viewType: Int): ViewHolder {
        return NotificationSettingAdapter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, data: NotificationSettingResponse?, position: Int) {
        holder.tvTitle.text = data?.name ?: ""
        holder.tvDescribe.text = data?.description ?: ""
        // A null item shows as unchecked. The listener left from this holder's previous item is
        // removed first, so setting the state cannot fire it.
        holder.switchCompat.setOnCheckedChangeListener(null)
        holder.switchCompat.isChecked = data?.isActive ?: false
        // With no consumer set, the row gets no listener.
        OptionalUtility.with(switchChangeConsumer).doIfPresent { consumer ->
            holder.switchCompat.setOnCheckedChangeListener { _, isChecked ->
                data!!.isActive = isChecked
                consumer(data)
            }
        }
    }

    /**
     * Returns this same adapter so the call can be chained after construction.
     */
    fun onChange(switchChangeConsumer: (NotificationSettingResponse) -> Unit): NotificationSettingAdapter {
        this.switchChangeConsumer = switchChangeConsumer
        return this
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.notification_setting_item
    }

    class ViewHolder(view: View) : ExtRecyclerViewHolder(view) {
        @BindView(R.id.line)
        lateinit var line: View
        @BindView(R.id.switchCompat)
        lateinit var switchCompat: SwitchCompat
        @BindView(R.id.tvDescribe)
        lateinit var tvDescribe: ExtTextView
        @BindView(R.id.tvTitle)
        lateinit var tvTitle: ExtTextView
    }
}
