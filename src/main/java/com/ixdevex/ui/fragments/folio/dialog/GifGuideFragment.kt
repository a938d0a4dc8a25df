/*
 * Shows three guide images in a looping pager inside an MVP dialog fragment, with a page indicator
 * that follows the swipe. onViewCreated binds the views with ButterKnife before initView reads
 * them, so initView must run only after binding.
 */
package com.ixdevex.ui.fragments.folio.dialog

import android.os.Bundle
import android.view.View

import butterknife.BindView

import com.asksira.loopingviewpager.LoopingViewPager
import com.ixdevex.commons.fragments.BaseMvpDialogFragment
import com.ixdevex.customizes.views.imageslider.GifSliderAdapter
import com.ixdevex.ui.R
import com.rd.PageIndicatorView

class GifGuideFragment : BaseMvpDialogFragment<IGifGuideView, IGifGuidePresenter>(), IGifGuideView {


    @BindView(R.id.pager) lateinit var pager: LoopingViewPager
    @BindView(R.id.pager_indicator) lateinit var pager_indicator: PageIndicatorView

    override fun createPresenter(): IGifGuidePresenter {
        return GifGuidePresenter(this.getAppComponent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        initView()
    }

    fun initView() {
        // This throws if the fragment is not attached. Calling it from onViewCreated is what keeps
        // it valid.
        val context = context!!
        val images = arrayListOf<Int>(R.drawable.ic_guide_1,R.drawable.ic_guide_3,R.drawable.ic_guide_4)
        val adapter = GifSliderAdapter(context,images,true)

        pager.adapter = adapter
        // The count is read after the adapter is assigned so that it reflects these images.
        pager_indicator.count = pager.indicatorCount
        pager.setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
            override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
                // Progress moves the indicator smoothly during a swipe, which is why the
                // page-change callback below is left empty.
                pager_indicator.setProgress(selectingPosition, progress)
            }

            override fun onIndicatorPageChange(newIndicatorPosition: Int) {

            }
        })
    }

    override fun getResourceId(): Int {
        return R.layout.gif_guide_fragment
    }

}
