package com.ixdevex

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowView
import pl.droidsonroids.gif.GifImageView

/**
 * The GIF decoder is native code that the JVM host can't load, so under Robolectric a GifImageView
 * keeps the GIF it is given instead of decoding it (registered in robolectric.properties).
 */
@Implements(GifImageView::class)
class ShadowGifImageView : ShadowView() {

    /**
     * 0 until setImageResource is called; the id is only kept, never drawn.
     */
    var resourceId = 0

    @Implementation
    fun setImageResource(resId: Int) {
        resourceId = resId
    }
}
