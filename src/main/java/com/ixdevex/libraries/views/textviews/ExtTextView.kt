/*
 * An open AppCompatTextView subclass that adds no behaviour of its own; each of its three
 * constructors forwards its arguments to the matching parent constructor.
 */
package com.ixdevex.libraries.views.textviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ExtTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
