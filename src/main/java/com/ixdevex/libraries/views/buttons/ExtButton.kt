/*
 * Open AppCompatButton base that adds no behaviour of its own.
 */
package com.ixdevex.libraries.views.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class ExtButton : AppCompatButton {
    /**
     * The three constructors match the parent's, so the button can be made in code or inflated
     * from XML with attributes and a style.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
