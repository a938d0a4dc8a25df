package com.ixdevex.libraries.views.scrollviews

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A HorizontalScrollView that reports each scroll change (x, y, oldX, oldY) to a consumer, so two
 * views can be kept scrolling together.
 */
open class ExtHorizontalScrollView : HorizontalScrollView {
    private var consumer: ((Int, Int, Int, Int) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setScrollChangedConsumer(consumer: (Int, Int, Int, Int) -> Unit) {
        this.consumer = consumer
    }

    /**
     * super runs first, so the view's own handling is done before the consumer hears of it. A
     * scrollTo to the current position reports no change, so two views that mirror each other
     * settle instead of looping.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        consumer?.invoke(l, t, oldl, oldt)
    }
}
