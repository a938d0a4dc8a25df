/*
 * A vertical row view that inflates its own layout into itself and then binds the title,
 * description, switch and divider fields to those children, so callers set text and switch state
 * through the fields after construction.
 */
package com.ixdevex.customizes.notificationsetting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.ui.R

/**
 * One notification setting row: title, description, an on/off switch and a divider line.
 */
class NotificationSettingItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: ExtTextView
    @BindView(R.id.tvDescribe)
    lateinit var tvDescribe: ExtTextView
    @BindView(R.id.switchCompat)
    lateinit var switchCompat: SwitchCompat
    @BindView(R.id.line)
    lateinit var line: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_notification_setting_item, this, true)
        // Binding must follow inflation, since it looks the ids up among this view's children;
        // until it runs, the lateinit fields are unset.
        ButterKnife.bind(this)
    }
}
