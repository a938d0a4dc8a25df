/*
 * Shows a paged list of room folios under three tabs (all, income, stay) and loads it through one
 * of two presenter paths chosen by a stored server-version flag. The old path calls getListRoom
 * with mode, offset and query; the new path calls getAdvanceSearch with advanceSearch for the All
 * tab or advanceSearchOld for the other tabs and typed searches. Pages come back through
 * getListRoomFolioSuccess, which replaces the list at offset 0 and appends otherwise. Views must
 * be bound in onViewCreated before initView and initData touch them, and a HotelEvent on the bus
 * rebuilds the adapter and reloads the first page.
 */
package com.ixdevex.ui.fragments.folio

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnClick

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.KeyboardUtility
import com.ixdevex.libraries.views.edittexts.ExtEditText
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.requests.AdvanceSearch
import com.ixdevex.models.responses.RoomFolioResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.adapter.RoomAdapter
import com.ixdevex.ui.fragments.folio.detailRoom.DetailRoomFragment
import com.ixdevex.ui.fragments.folio.dialog.GifGuideFragment
import com.ixdevex.utilities.getCustom
import com.google.gson.Gson
import com.trello.rxlifecycle3.android.FragmentEvent

class FolioFragment : BaseMvpFragment<IFolioView, IFolioPresenter>(), IFolioView {

    @BindView(R.id.rvRoom)
    lateinit var rvRoom: ExtRecyclerView<RoomFolioResponse, RoomAdapter.ViewHolder>

    @BindView(R.id.llAll)
    lateinit var llAll: LinearLayout

    @BindView(R.id.tvAll)
    lateinit var tvAll: ExtTextView

    @BindView(R.id.llStay)
    lateinit var llStay: LinearLayout

    @BindView(R.id.tvStay)
    lateinit var tvStay: ExtTextView

    @BindView(R.id.llIncome)
    lateinit var llIncome: LinearLayout

    @BindView(R.id.tvInCome)
    lateinit var tvInCome: ExtTextView

    @BindView(R.id.edtSearch)
    lateinit var edtSearch: ExtEditText

    @BindView(R.id.llSearch)
    lateinit var llSearch: LinearLayout

    @BindView(R.id.tvAdvanceSearch)
    lateinit var tvAdvanceSearch: ExtTextView

    /**
     * Tab identifiers compared against mode and passed as mode to the presenter or stored in
     * AdvanceSearch.mode.
     */
    var MODE_ALL: Int = 0

    var MODE_INCOME: Int = 1

    var MODE_STAY: Int = 2

    /**
     * Created only when an advance search result arrives; onDestroyView clears its pending
     * callbacks.
     */
    private var handle: Handler? = null

    /**
     * Starts on the All tab, so onViewCreated takes its first branch whenever isNewVersion is
     * true.
     */
    var mode: Int = MODE_ALL

    /**
     * Trimmed, lowercased text from the last keyboard search, reused by the old path on paging,
     * refresh and tab switches.
     */
    var query: String = ""

    /**
     * Read once when the fragment is constructed, with false when the preference is absent.
     */
    private var isNewVersion: Boolean = AppPreferences.getValue("IS_NEW_SERVER_VERSION", Boolean::class, false)
        ?: false

    /**
     * All-tab criteria for the new path, replaced whole by the advance search screen's result.
     */
    private var advanceSearch: AdvanceSearch = AdvanceSearch()

    /**
     * Criteria for the Income and Stay tabs and for typed searches on the new path; tab switches
     * clear its date range.
     */
    private var advanceSearchOld: AdvanceSearch = AdvanceSearch()

    override fun createPresenter(): IFolioPresenter {
        return FolioPresenter(appComponent)
    }

    override fun getResourceId(): Int {
        return R.layout.folio_fragment
    }

    override fun getTitleId(): Int {
        return R.string.folio
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        // On the new path the All tab hides the text box, shows the advance search link and
        // relabels itself.
        if (isNewVersion && mode == MODE_ALL) {
            llSearch.visibility = View.GONE
            tvAdvanceSearch.visibility = View.VISIBLE
            tvAll.text = getString(R.string.flow_day)
        } else {
            llSearch.visibility = View.VISIBLE
            tvAdvanceSearch.visibility = View.GONE
            tvAll.text = getString(R.string.all)
        }
        registerBus()
        // When the config is still null, the HotelEvent handler registered above is the other path
        // here that runs initView and initData.
        if (AppContext.configResponse != null) {
            initView()
            initData()
        }
        // The flag defaults to true and is set to false before the dialog opens, so the guide
        // appears only on the first visit.
        val isShow = AppPreferences.getValue("FIRST_GUIDE_SCAN", Boolean::class, true)!!
        if (isShow) {
            AppPreferences.setValue("FIRST_GUIDE_SCAN", false)
            GifGuideFragment().show(fragmentManager, null)
        }
    }

    fun registerBus() {
        // The subscription ends at DESTROY_VIEW, so events never reach views that no longer exist.
        registerRxBus(HotelEvent::class.java, bindUntilEvent(FragmentEvent.DESTROY_VIEW)) {
            initView()
            initData()
        }
    }

    fun goDetailRoom(item: RoomFolioResponse?) {
        // item must be non-null; only its folioNum is passed to the detail screen.
        AloneFragmentActivity.with(context!!)
                .parameters(DetailRoomFragment.newInstance(item!!.folioNum))
                .start(DetailRoomFragment::class.java)
    }

    fun initView() {
        showHeaderDate(true)
        // Each call installs a fresh empty adapter, so a rebuild from the bus drops the rows shown
        // before.
        rvRoom.setAdapter(RoomAdapter(mActivity, arrayListOf()) { item ->
            goDetailRoom(item)
        }).setLoadMoreListener {
            if (isNewVersion) {
                // The next page uses the active tab's criteria, and its offset equals the rows
                // already loaded. For example, with 20 rows shown the request asks for offset 20.
                val search = if (mode == MODE_ALL) advanceSearch else advanceSearchOld
                search.offset = rvRoom.itemCount
                presenter.getAdvanceSearch(search)
            } else {
                // The old path pages by row count too, for example offset 20 after 20 rows,
                // reusing the last query.
                presenter.getListRoom(mode, rvRoom.itemCount, query)
            }
        }.setRefreshListener {
            // Pull-to-refresh reloads the first page for the active tab.
            initData()
        }.build()
        edtSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // For example, "  Room 12 " becomes "room 12".
                query = v.text.toString().trim().toLowerCase()
                if (isNewVersion) {
                    // The new path sends the typed text through advanceSearchOld with offset 0 and
                    // the current mode.
                    advanceSearchOld.sInfo = query
                    advanceSearchOld.offset = 0
                    advanceSearchOld.mode = mode
                    presenter.getAdvanceSearch(advanceSearchOld)
                } else {
                    presenter.getListRoom(mode, 0, query)
                }
                KeyboardUtility.hideSoftKeyboard(mActivity)
            }
            // Returning false leaves the editor action unconsumed.
            false
        }
    }

    fun initData() {
        if (isNewVersion) {
            if (mode == MODE_ALL) {
                // The All tab drops any text filter but keeps the other criteria set on
                // advanceSearch.
                advanceSearch.sInfo = ""
                advanceSearch.offset = 0
                presenter.getAdvanceSearch(advanceSearch)
            } else {
                // Unlike query, this text is taken from the box without trimming or lowercasing.
                advanceSearchOld.sInfo = edtSearch.text.toString()
                advanceSearchOld.offset = 0
                presenter.getAdvanceSearch(advanceSearchOld)
            }
        } else {
            presenter.getListRoom(mode, 0, query)
        }
    }

    override fun getListRoomFolioSuccess(result: ArrayList<RoomFolioResponse>, offset: Int) {
        // Offset 0 marks a fresh first page, so old rows are cleared before the new ones are
        // added; any other offset appends.
        if (offset == 0) {
            rvRoom.clear()
        }
        rvRoom.addItems(ArrayList(result))
    }

    /**
     * Paints all three tabs as unselected; each click handler then highlights its own tab.
     */
    fun resetView() {
        llAll.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_white)
        tvAll.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        llStay.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_white)
        tvStay.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        llIncome.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_center_white)
        tvInCome.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
    }

    @OnClick(R.id.llAll)
    fun onClickAll() {
        // Tapping the active tab does nothing, so it never triggers a reload.
        if (mode == MODE_ALL) return
        mode = MODE_ALL
        resetView()
        llAll.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_left_blue)
        tvAll.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        if (isNewVersion) {
            llSearch.visibility = View.GONE
            tvAdvanceSearch.visibility = View.VISIBLE
            // Returning to All reuses the stored advance criteria from the first page, stamped
            // with the All mode.
            advanceSearch.offset = 0
            advanceSearch.mode = mode
            presenter.getAdvanceSearch(advanceSearch)
        } else {
            llSearch.visibility = View.VISIBLE
            tvAdvanceSearch.visibility = View.GONE
            presenter.getListRoom(mode, 0, query)
        }
    }

    @OnClick(R.id.llIncome)
    fun onClickInCome() {
        if (mode == MODE_INCOME) return
        mode = MODE_INCOME
        resetView()
        llIncome.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_center_blue)
        tvInCome.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        llSearch.visibility = View.VISIBLE
        tvAdvanceSearch.visibility = View.GONE
        if (isNewVersion) {
            // Income ignores the arrival and departure ranges and filters only by the text box
            // content.
            advanceSearchOld.arrivalDateFrom = ""
            advanceSearchOld.arrivalDateTo = ""
            advanceSearchOld.departureDateFrom = ""
            advanceSearchOld.departureDateTo = ""
            advanceSearchOld.offset = 0
            advanceSearchOld.sInfo = edtSearch.text.toString()
            advanceSearchOld.mode = mode
            presenter.getAdvanceSearch(advanceSearchOld)
        } else {
            presenter.getListRoom(mode, 0, query)
        }
    }

    @OnClick(R.id.llStay)
    fun onClickStay() {
        // Same flow as onClickInCome, but for the Stay tab and its right-hand button.
        if (mode == MODE_STAY) return
        mode = MODE_STAY
        resetView()
        llStay.background = ContextCompat.getDrawable(context!!, R.drawable.bg_button_right_blue)
        tvStay.setTextColor(ContextCompat.getColor(context!!, R.color.colorWhite))
        llSearch.visibility = View.VISIBLE
        tvAdvanceSearch.visibility = View.GONE
        if (isNewVersion) {
            advanceSearchOld.arrivalDateFrom = ""
            advanceSearchOld.arrivalDateTo = ""
            advanceSearchOld.departureDateFrom = ""
            advanceSearchOld.departureDateTo = ""
            advanceSearchOld.offset = 0
            advanceSearchOld.sInfo = edtSearch.text.toString()
            advanceSearchOld.mode = mode
            presenter.getAdvanceSearch(advanceSearchOld)
        } else {
            presenter.getListRoom(mode, 0, query)
        }
    }

    @OnClick(R.id.tvAdvanceSearch)
    fun onClickAdvanceSearch() {
        // The current All-tab criteria travel to the advance search screen as JSON; request code
        // 101 is the one onActivityResult checks.
        val strAdvanceSearch: String = Gson().toJson(advanceSearch) ?: ""
        AloneFragmentActivity.with(context!!)
                .parameters(AdvanceSearchFragment.newInstance(strAdvanceSearch))
                .forResult(101)
                .start(AdvanceSearchFragment::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a delayed search still pending from onActivityResult, so it cannot run against a
        // destroyed view.
        handle?.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // A missing or null result leaves the existing criteria and list unchanged.
            val result = data.getCustom<AdvanceSearch>("KEY_ADVANCE_SEARCH")
            if (result != null) {
                advanceSearch = result
                // Run the search shortly after returning from the advance search screen
                handle = Handler()
                handle?.postDelayed({
                    // The request uses advanceSearch whatever tab is active, and its mode is
                    // whatever the returned object carries.
                    presenter.getAdvanceSearch(advanceSearch)
                }, 300)
            }
        }
    }
}
