/*
 * An open ScrollView subclass that adds no behaviour of its own; its three constructors pass the
 * context, XML attributes and default style on unchanged.
 */
package com.ixdevex.libraries.views.scrollviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

open class ExtScrollView : ScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
