/*
 * Shows a hotel's summary for one day (occupancy, revenue, room status, arrivals and departures)
 * and a paged list of notifications. On view creation it binds views, may show a guide dialog,
 * sets up the list, and loads data only when AppContext.configResponse is present. A HotelEvent on
 * the bus reloads everything until the view is destroyed. The presenter does the fetching and
 * answers through setTodaySuccess and setNotifications. The day shown comes from the shared
 * AppContext.todayCalendar: null means the current day, and the date picker and the back-to-today
 * control change it before refetching.
 */
package com.ixdevex.ui.fragments.home.dashboad

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View

import butterknife.BindView
import butterknife.OnClick

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.models.IModel
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.views.datetimes.ExtDayMonthYearDialogFragment
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerViewHolder
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.responses.NotificationResponse
import com.ixdevex.models.responses.ToDayResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.home.dashboad.adapter.NotificationAdapter
import com.ixdevex.ui.fragments.home.dashboad.dialog.ListRoomDialogFragment
import com.ixdevex.ui.fragments.home.notificationsetting.NotificationSettingFragment
import com.ixdevex.ui.fragments.more.userguide.UserGuideDialogFragment
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.Constant
import com.trello.rxlifecycle3.android.FragmentEvent

import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class DashBoardFragment : BaseMvpFragment<IDashBoardView, IDashBoardPresenter>(), IDashBoardView {

    @BindView(R.id.tvToday)
    lateinit var tvToday: ExtTextView

    @BindView(R.id.tvBackToday)
    lateinit var tvBackToday: ExtTextView

    @BindView(R.id.rvNotification)
    lateinit var rvNotification: ExtRecyclerView<NotificationResponse, NotificationAdapter.ViewHolder>

    /**
     * Keeps the last summary from setTodaySuccess so showRoomAvail can read its room list; before
     * the first response arrives, that click does nothing.
     */
    var toDayResponse: ToDayResponse? = null

    override fun createPresenter(): IDashBoardPresenter {
        return DashBoardPresenter(appComponent)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        showHeaderHotel(true)
        // The flag defaults to true and is cleared before the dialog opens, so the guide shows
        // only on the first visit.
        if (AppPreferences.getValue("FIRST_GUIDE_TODAY", Boolean::class, true)!!) {
            AppPreferences.setValue("FIRST_GUIDE_TODAY", false)
            val dialog = UserGuideDialogFragment.newInstance(Constant.GUIDE_TODAY)
            dialog.show(fragmentManager, null)
        }
        initView()
        if (AppContext.configResponse != null) {
            initData()
        }
        registerBus()
    }

    fun registerBus() {
        // Bound to DESTROY_VIEW so events stop reaching this fragment once its views are gone.
        registerRxBus(HotelEvent::class.java, bindUntilEvent(FragmentEvent.DESTROY_VIEW), { event: HotelEvent ->
            Log.e("HotelEvent", "DashboardFragment::HotelEvent: $event")
            this.initData()
        })
    }

    fun initView() {
        // Load-more uses the current item count as the offset: with 20 items loaded, the next
        // request asks for offset 20, and setNotifications appends it because the offset is not 0.
        rvNotification.setAdapter(NotificationAdapter(mActivity, ArrayList()))
                .setLoadMoreListener { presenter.getNotifications(rvNotification.getItemCount()) }
                .build()
    }

    fun initData() {
        // Clears the list before the offset-0 fetch so a reload does not show old items next to
        // new ones.
        rvNotification.clear()
        // The day is sent as yyyy-MM-dd, or as an empty string when conversion returns null.
        presenter.getToday(DateTimeUtility.convertCalendarToString(AppContext.getCurrentDay("TODAY"), "yyyy-MM-dd") ?: "")
        presenter.getNotifications(0)
    }

    /**
     * Refetches only the summary after a date change; the notification list is left as it is.
     */
    fun getToday() {
        presenter.getToday(DateTimeUtility.convertCalendarToString(AppContext.getCurrentDay("TODAY"), "yyyy-MM-dd") ?: "")
    }

    @SuppressLint("SetTextI18n")
    override fun setTodaySuccess(todayResponse: ToDayResponse) {
        // A set override date is shown as dd/MM/yyyy with the back-to-today control visible;
        // otherwise the label reads today and the control is hidden.
        if (AppContext.todayCalendar != null) {
            tvToday.text = DateTimeUtility.convertCalendarToString(AppContext.todayCalendar, "dd/MM/yyyy")
            tvBackToday.visibility = View.VISIBLE
        } else {
            tvToday.text = getString(R.string.today)
            tvBackToday.visibility = View.GONE
        }
        this.toDayResponse = todayResponse
        // Occupancy percent is roomOcc * 100 divided by what AppUtility.getNumberDivision returns
        // for totalRoom; for 45 of 60 rooms with a divisor of 60, that is 75.0.
        val occ = todayResponse.roomOcc.toDouble() * 100 / AppUtility.getNumberDivision(todayResponse.totalRoom).toDouble()
        // Locale.US keeps a dot as the decimal point, giving text like 45/60 (75.00%); view!!
        // expects the response to arrive while the view exists.
        view!!.findViewById<ExtTextView>(R.id.tvRoomSold).text = todayResponse.roomOcc.toString() + "/" + todayResponse.totalRoom + " (" + String.format(Locale.US, "%.2f", occ) + "%)"
        view!!.findViewById<ExtTextView>(R.id.tvRevenue).text = AppUtility.formatPrice(todayResponse.revenue)
        view!!.findViewById<ExtTextView>(R.id.tvAvgPrice).text = AppUtility.formatPrice(todayResponse.avgPrice)
        view!!.findViewById<ExtTextView>(R.id.tvRoomDirty).text = todayResponse.roomDirty.toString()
        view!!.findViewById<ExtTextView>(R.id.tvRoomRepair).text = todayResponse.roomOOO.toString()
        view!!.findViewById<ExtTextView>(R.id.tvDeparture).text = todayResponse.departuresExpected.toString() + "/" + todayResponse.depacturesActual
        view!!.findViewById<ExtTextView>(R.id.tvArrivals).text = todayResponse.arrivalsExpected.toString() + "/" + todayResponse.arrivalsActual
        view!!.findViewById<ExtTextView>(R.id.tvInHouse).text = todayResponse.stay.toString()
        // Shows available rooms over occupied rooms.
        view!!.findViewById<ExtTextView>(R.id.tvRoomAvaible).text = todayResponse.roomAvail.toString() + "/" + todayResponse.roomOcc
    }

    override fun getExtPagingListView(): ExtRecyclerView<IModel, ExtRecyclerViewHolder>? {
        // Unchecked cast that hands the notification list to the base class for paging.
        return rvNotification as ExtRecyclerView<IModel, ExtRecyclerViewHolder>
    }

    @SuppressLint("SetTextI18n")
    override fun setNotifications(responses: List<NotificationResponse>, offset: Int) {
        // Offset 0 marks a first page that replaces the list; any other offset adds to it.
        if (offset == 0) {
            rvNotification.clear()
        }
        rvNotification.addItems(ArrayList(responses))
        // The count in the header is the number of items loaded so far, and it is left out when
        // the list is empty.
        view!!.findViewById<ExtTextView>(R.id.tvNotification).text = getString(R.string.notification) + " " + (if (rvNotification.getItemCount() != 0) ("(" + rvNotification.getItemCount() + ")") else "")
    }

    @OnClick(R.id.ivSetting)
    fun onClickNotificationSetting() {
        AloneFragmentActivity.with(mActivity).start(NotificationSettingFragment::class.java)
    }

    @OnClick(R.id.tvRoomAvaible)
    fun showRoomAvail() {
        // Opens the room dialog only when a summary and its room list are both present.
        if (toDayResponse != null && toDayResponse?.listRoomAvail != null) {
            val dialog = ListRoomDialogFragment
                    .newInstance(toDayResponse!!.listRoomAvail)
            dialog.show(fragmentManager, null)
        }
    }

    @OnClick(R.id.tvBackToday)
    fun backToday() {
        // Clearing the override makes AppContext.getCurrentDay drive the next fetch.
        AppContext.todayCalendar = null
        tvBackToday.visibility = View.GONE
        getToday()
    }

    @OnClick(R.id.tvToday)
    fun editToday() {
        // The picker starts on the override date, or on the current day when there is none, and is
        // bounded by AppUtility's min and max calendars.
        val fragment = ExtDayMonthYearDialogFragment()
        // A null calendar from the picker leaves everything unchanged; setConditionConsumer
        // returning true accepts every picked date.
        fragment
                .setValueDate(AppContext.todayCalendar ?: AppContext.getCurrentDay("TODAY"))
                .setMaxDate(AppUtility.getMaxCalendar())
                .setMinDate(AppUtility.getMinCalendar())
                .setCalendarConsumer { calendar ->
                    if (calendar != null) {
                        // Picking the actual current day clears the overridden date
                        AppContext.todayCalendar = if (
                                AppContext.calendar?.get(Calendar.DAY_OF_MONTH) == calendar[Calendar.DAY_OF_MONTH] &&
                                AppContext.calendar?.get(Calendar.MONTH) == calendar[Calendar.MONTH] &&
                                AppContext.calendar?.get(Calendar.YEAR) == calendar[Calendar.YEAR]) null else calendar
                        getToday()
                    }
                }
                .setConditionConsumer { true }
                .show(fragmentManager, null)
    }

    /**
     * The title reuses the same string as the header label shown when no date override is set.
     */
    override fun getTitleId(): Int {
        return R.string.today
    }

    override fun getResourceId(): Int {
        return R.layout.dashboard_fragment
    }

}
