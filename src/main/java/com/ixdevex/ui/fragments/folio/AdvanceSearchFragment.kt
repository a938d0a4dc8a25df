/*
 * Fills a search form from JSON criteria passed in the fragment's arguments, lets the user change
 * the text and four date bounds, and returns the edited criteria as the hosting activity's result.
 * newInstance only builds the arguments Bundle. onViewCreated binds the views first, and initView
 * then reads the arguments and wires the date pickers, the button and the keyboard search key. The
 * button and the search key both end in search.
 */
package com.ixdevex.ui.fragments.folio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf

import butterknife.BindView

import com.google.gson.Gson
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.utilities.KeyboardUtility
import com.ixdevex.libraries.views.buttons.ExtButton
import com.ixdevex.libraries.views.datetimes.ExtDayMonthYearDialogFragment
import com.ixdevex.libraries.views.edittexts.ExtEditText
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.requests.AdvanceSearch
import com.ixdevex.ui.R
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.Constant
import com.ixdevex.utilities.putCustom

/**
 * Edits the All tab's search: text plus from/to bounds of arrival and departure. The criteria
 * come in as JSON and go back to the caller as the activity's result.
 */
class AdvanceSearchFragment : BaseMvpFragment<IAdvanceSearchFragment, IAdvanceSearchPresenter>(), IAdvanceSearchFragment {

    @BindView(R.id.tvFromArriveDate)
    lateinit var tvFromArriveDate: ExtTextView
    @BindView(R.id.tvToArriveDate)
    lateinit var tvToArriveDate: ExtTextView
    @BindView(R.id.tvFromArriveDateDeparture)
    lateinit var tvFromArriveDateDeparture: ExtTextView
    @BindView(R.id.tvToArriveDateDeparture)
    lateinit var tvToArriveDateDeparture: ExtTextView
    @BindView(R.id.btnSearch)
    lateinit var btnSearch: ExtButton
    @BindView(R.id.edtSearch)
    lateinit var edtSearch: ExtEditText

    /**
     * initView replaces this with the criteria from the arguments. search updates this same
     * object, so fields the form does not show keep their incoming values.
     */
    private var advanceSearch = AdvanceSearch()

    override fun createPresenter(): IAdvanceSearchPresenter = AdvanceSearchPresenter(appComponent)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initView, which touches the lateinit views and would fail if they were
        // not bound yet.
        bindButterKnife(view)
        initView()
    }

    override fun initToolbar(supportActionBar: ActionBar) {
        super.initToolbar(supportActionBar)
        supportActionBar.setDisplayHomeAsUpEnabled(true)
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    fun initView() {
        // Opens prefilled with the criteria the list is using; no JSON gives a blank search.
        advanceSearch = Gson().fromJson(arguments?.getString(TAG), AdvanceSearch::class.java) ?: AdvanceSearch()
        edtSearch.setText(advanceSearch.sInfo)
        // A null bound shows as empty text, so it comes back from search as an empty string rather
        // than null.
        tvFromArriveDate.text = advanceSearch.arrivalDateFrom
        tvToArriveDate.text = advanceSearch.arrivalDateTo
        tvFromArriveDateDeparture.text = advanceSearch.departureDateFrom
        tvToArriveDateDeparture.text = advanceSearch.departureDateTo

        // Each date view opens a picker that writes the chosen date back into that same view.
        listOf(tvFromArriveDate, tvToArriveDate, tvFromArriveDateDeparture, tvToArriveDateDeparture).forEach { textView ->
            textView.setOnClickListener { pickDate(textView) }
        }
        btnSearch.setOnClickListener { search() }
        // Only the keyboard's search key submits and is consumed; other actions return false and
        // keep their default handling.
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else false
        }
    }

    private fun pickDate(textView: ExtTextView) {
        // The picker starts from the date now shown, read as day, month and four-digit year, or
        // from the current day when that text yields no calendar. Choices are bounded by the app's
        // min and max calendars, and the condition passed accepts every date.
        ExtDayMonthYearDialogFragment()
                .setValueDate(DateTimeUtility.convertStringToCalendar(textView.text.toString(), DATE_FORMAT) ?: AppContext.getCurrentDay())
                .setMaxDate(AppUtility.getMaxCalendar())
                .setMinDate(AppUtility.getMinCalendar())
                .setCalendarConsumer { calendar ->
                    // A dismissed picker passes null and keeps the date shown.
                    if (calendar != null) textView.text = DateTimeUtility.convertCalendarToString(calendar, DATE_FORMAT)
                }
                .setConditionConsumer { true }
                .show(fragmentManager, null)
    }

    /**
     * Returns the criteria to the list, which is replaced from its first row, so the offset is 0.
     */
    private fun search() {
        // Leading and trailing spaces are dropped, so "  room 12 " is stored as "room 12". The
        // dates are taken as the text shown.
        advanceSearch.sInfo = edtSearch.text.toString().trim()
        advanceSearch.arrivalDateFrom = tvFromArriveDate.text.toString()
        advanceSearch.arrivalDateTo = tvToArriveDate.text.toString()
        advanceSearch.departureDateFrom = tvFromArriveDateDeparture.text.toString()
        advanceSearch.departureDateTo = tvToArriveDateDeparture.text.toString()
        advanceSearch.offset = 0
        KeyboardUtility.hideSoftKeyboard(mActivity)
        // The result is set before finish so that the caller receives it.
        mActivity.setResult(Activity.RESULT_OK, Intent().apply { putCustom(Constant.KEY_ADVANCE_SEARCH, advanceSearch) })
        mActivity.finish()
    }

    override fun getResourceId(): Int = R.layout.advance_search_fragment

    override fun getTitleId(): Int = R.string.advance_search

    companion object {
        private const val TAG = "TAG"
        private const val DATE_FORMAT = "dd/MM/yyyy"

        /**
         * Returns arguments, not a fragment. The caller must attach this Bundle, whose string sits
         * under the key TAG that initView reads.
         */
        fun newInstance(strAdvanceSearch: String): Bundle {
            return bundleOf(TAG to strAdvanceSearch)
        }
    }
}
