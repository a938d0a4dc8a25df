/*
 * Looping pager adapter for still pages: inflateView makes each page's ImageView and bindView
 * fills it with the drawable id at its list position.
 */
package com.ixdevex.customizes.views.imageslider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.asksira.loopingviewpager.LoopingPagerAdapter

/**
 * One guide slide per page: each item is a drawable id shown whole in its page.
 */
class ImageSliderAdapter(context: Context, items: ArrayList<Int>, isInfinite: Boolean) :
    LoopingPagerAdapter<Int>(context, items, isInfinite) {

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): View {
        return ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // FIT_CENTER scales the image to fit the page without cropping it.
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    /**
     * Every page view comes from inflateView, so it is an ImageView here.
     */
    override fun bindView(convertView: View, listPosition: Int, viewType: Int) {
        (convertView as ImageView).setImageResource(itemList[listPosition])
    }
}
