/*
 * Looping pager adapter for animated pages: the base adapter asks inflateView for a page view,
 * then bindView fills it with the GIF drawable id at that list position.
 */
package com.ixdevex.customizes.views.imageslider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.asksira.loopingviewpager.LoopingPagerAdapter

import pl.droidsonroids.gif.GifImageView

/**
 * One animated guide per page: each item is a GIF drawable id, played in its page.
 */
class GifSliderAdapter(context: Context, items: ArrayList<Int>, isInfinite: Boolean) :
    LoopingPagerAdapter<Int>(context, items, isInfinite) {

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return GifImageView(context).apply {
            // The view fills the page, and FIT_CENTER keeps the whole frame visible at its own
            // proportions.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * The cast holds because every page view comes from inflateView above.
     */
    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        (convertView as GifImageView).setImageResource(itemList[listPosition])
    }
}
