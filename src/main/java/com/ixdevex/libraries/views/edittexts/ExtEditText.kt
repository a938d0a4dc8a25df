/*
 * An open AppCompatEditText subclass that adds no behaviour of its own; its three constructors
 * pass the context, XML attributes and default style straight to the parent.
 */
package com.ixdevex.libraries.views.edittexts

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class ExtEditText : AppCompatEditText {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
