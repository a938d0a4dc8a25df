/*
 * Shows a dialog with a looping slider of guide images and a page indicator. Callers create it
 * through newInstance, which stores the guide type under the GUIDE argument. Once the view exists,
 * the views are bound and initView picks the slide set by guide type and app language. It then
 * attaches the slider adapter and keeps the indicator in step with swiping. The presenter is built
 * from the app component and adds no behaviour of its own.
 */
package com.ixdevex.ui.fragments.more.userguide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import butterknife.BindView
import com.asksira.loopingviewpager.LoopingViewPager
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpDialogFragment
import com.ixdevex.customizes.views.imageslider.ImageSliderAdapter
import com.ixdevex.ui.R
import com.ixdevex.utilities.Constant
import com.rd.PageIndicatorView

class UserGuideDialogFragment : BaseMvpDialogFragment<IUserGuideDialogView, IUserGuideDialogPresenter>(), IUserGuideDialogView {

    @BindView(R.id.pager)
    lateinit var pager: LoopingViewPager

    @BindView(R.id.pager_indicator)
    lateinit var pager_indicator : PageIndicatorView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the window background transparent so only the layout itself is drawn; dialog and
        // window must exist here or !! throws.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come first, since initView uses pager and pager_indicator.
        bindButterKnife(view)
        initView()
    }

    override fun createPresenter(): IUserGuideDialogPresenter {
        return UserGuideDialogPresenter(getAppComponent())
    }

    override fun getResourceId(): Int {
        return R.layout.user_guide_dialog_fragment
    }

    fun initView() {
        val isLangEng = AppContext.getLanguage() == "en"
        // Null when the fragment has no arguments; a missing key reads as 0, and a null type
        // reaches only the else branch.
        val type : Int? = arguments?.getInt("GUIDE")
        // The guide type picks the slide set; English uses its own images where they exist
        val list = when(type) {
            Constant.GUIDE_TODAY -> if(isLangEng) arrayListOf(R.drawable.en_today_guide_1, R.drawable.en_today_guide_2, R.drawable.en_today_guide_3) else arrayListOf(R.drawable.today_guide_1, R.drawable.today_guide_2, R.drawable.today_guide_3)
            Constant.GUIDE_FINANCE -> if(isLangEng) arrayListOf(R.drawable.en_finance_guide_1, R.drawable.en_finance_guide_2, R.drawable.en_finance_guide_3) else arrayListOf(R.drawable.finance_guide_1, R.drawable.finance_guide_2, R.drawable.finance_guide_3)
            // Calendar, folio and information guides all share the calendar slides.
            Constant.GUIDE_CALENDAR, Constant.GUIDE_FOLIO, Constant.GUIDE_FOLIO_1, Constant.GUIDE_INFORMATION, Constant.GUIDE_INFORMATION_1 -> if(isLangEng) arrayListOf(R.drawable.en_calendar_guide_1, R.drawable.en_calendar_guide_2, R.drawable.calendar_guide_3) else arrayListOf(R.drawable.calendar_guide_1, R.drawable.calendar_guide_2, R.drawable.calendar_guide_3)
            else -> arrayListOf()
        }

        pager.adapter = ImageSliderAdapter(context!!, list, true)
        // Read from the pager after the adapter is attached, so the indicator gets its page count
        // from the pager rather than from list.
        pager_indicator.setCount(pager.indicatorCount)

        pager.setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {

            override fun onIndicatorPageChange(newIndicatorPosition: Int) {

            }

            // The indicator follows progress during a swipe rather than waiting for a settled page
            // change.
            override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
                pager_indicator.setProgress(selectingPosition, progress)
            }
        })
    }

    companion object {
        fun newInstance(type :Int) : UserGuideDialogFragment{
            // The key must match the one initView reads.
            val bundle = bundleOf("GUIDE" to type)
            val fragment = UserGuideDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
