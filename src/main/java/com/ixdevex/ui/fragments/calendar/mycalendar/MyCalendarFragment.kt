/*
 * Shows a month of room occupancy as a scrollable grid: a chart with one column per day, a row of
 * day headers, one label per room type and one row of day cells per room type, with a month title
 * and a sold/average-price summary. onRefresh clears all state and asks the presenter for the
 * first page of room types. Each onSuccess appends that page, renders the chart, dates and labels,
 * then posts RenderCalendarViewsTask to build the page's rows. When every row of a page is
 * finished, the task hides the loading view, scrolls to today once and, after a delay, calls
 * loadData for the next page, so pages chain until a short or empty page or onFail clears
 * isHasMore. Every render stream is kept in mCompositeDisposable, which clearData disposes and
 * replaces so that a refresh cancels rendering still in flight.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpFragment
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.CollectionUtility
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.utilities.PhoneUtility
import com.ixdevex.libraries.views.datetimes.ExtMonthYearDialogFragment
import com.ixdevex.libraries.views.scrollviews.ExtHorizontalScrollView
import com.ixdevex.libraries.views.scrollviews.ExtScrollView
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.models.CalendarModel
import com.ixdevex.models.responses.CalendarResponse
import com.ixdevex.models.responses.RoomTypeResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.calendar.mycalendar.dialog.RoomTypeCalendarDialogFragment
import com.ixdevex.ui.fragments.more.userguide.UserGuideDialogFragment
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.Constant
import com.ixdevex.utilities.RxUtility
import com.ixdevex.utilities.delayEach
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The presenter from createPresenter reports each requested page back through onSuccess or onFail.
 */
class MyCalendarFragment : BaseMvpFragment<IMyCalendarView, IMyCalendarPresenter>(), IMyCalendarView {

    //region VARIABLES
    @BindView(R.id.tvMonth)
    lateinit var tvMonth: ExtTextView

    @BindView(R.id.llContent)
    lateinit var llContent: LinearLayout

    @BindView(R.id.svScrollView)
    lateinit var svScrollView: ExtScrollView

    @BindView(R.id.llHeader)
    lateinit var llHeader: LinearLayout

    @BindView(R.id.llChart)
    lateinit var llChart: LinearLayout

    @BindView(R.id.llLabel)
    lateinit var llLabel: LinearLayout

    @BindView(R.id.hsvContentHorizontalScrollView)
    lateinit var hsvContentHorizontalScrollView: ExtHorizontalScrollView

    @BindView(R.id.hsvDateHorizontalScrollView)
    lateinit var hsvDateHorizontalScrollView: ExtHorizontalScrollView

    @BindView(R.id.tvNoDataToShow)
    lateinit var tvNoDataToShow: ExtTextView

    @BindView(R.id.tvToday)
    lateinit var tvToday: ExtTextView

    @BindView(R.id.ivArrow)
    lateinit var ivArrow: ImageView

    @BindView(R.id.tvRoomNightSold)
    lateinit var tvRoomNightSold: ExtTextView

    @BindView(vn.ezcloud.ixdevex.R.id.tvAvgPrice)
    lateinit var tvAvgPrice: ExtTextView

    @BindView(R.id.tvRoomNight)
    lateinit var tvRoomNight: ExtTextView

    @BindView(R.id.llDate)
    lateinit var llDate: LinearLayout

    @BindView(R.id.vDate)
    lateinit var vDate: View

    @BindView(R.id.llLoadingView)
    lateinit var llLoadingView: LinearLayout

    /**
     * Holds the latest page; the model builders read totalRoomNight and maxColor from it, and
     * clearData resets it to null.
     */
    var calendarResponse: CalendarResponse? = null
    /**
     * Set to false by an empty or short page or by onFail; loadData does nothing while it is
     * false, which ends the page chain until clearData sets it back to true.
     */
    var isHasMore = true
    /**
     * Collects room types from every page loaded since the last refresh; its size is the offset
     * sent with the next request, and the chart sums usage over all of it, while labels and rows
     * come from each page alone.
     */
    var listRoomTypes = ArrayList<RoomTypeResponse>()
    /**
     * Makes scrollToDx act once per refresh, so pages after the first do not reposition the scroll
     * views again.
     */
    var isScroll = false
    /**
     * Checked by renderDateAsync to skip the header render; clearData resets it to false.
     */
    var isRenderDate = false

    //endregion

    //region FUNCTIONS
    override fun createPresenter(): IMyCalendarPresenter {
        return MyCalendarPresenter(getAppComponent())
    }

    @SuppressLint("SetTextI18n")
    override fun onSuccess(response: CalendarResponse?) {
        calendarResponse = response
        val roomTypes = calendarResponse?.listRoomTypes
        // An empty or missing page ends paging and renders nothing; showNoData below then decides
        // from the room types gathered on earlier pages.
        if (CollectionUtility.isNullOrEmpty(roomTypes)) {
            isHasMore = false
        } else {
            listRoomTypes.addAll(roomTypes!!)
            // A page with fewer than 50 room types is the last one
            if (roomTypes.size < MyCalendarPresenter.NUMBER_LIMIT) {
                isHasMore = false
            }
            // The summary comes from the latest page only, e.g. roomOcc 120 and totalRoomNight 300
            // show "120/300".
            tvRoomNightSold.text = "${calendarResponse?.roomOcc}/${calendarResponse?.totalRoomNight}"
            tvAvgPrice.text = AppUtility.formatPrice(calendarResponse?.avgPrice)
            // Each render step defers its work by TIME_DELAY_ITEM ms through postDelayed on
            // hsvDateHorizontalScrollView; the chart uses all gathered room types, while the
            // labels and the row task get only this response.
            renderChartViews()
            renderDateViews()
            renderLabelViews(response)
            hsvDateHorizontalScrollView.postDelayed(RenderCalendarViewsTask(response), TIME_DELAY_ITEM)
        }
        // Runs on both branches, so the empty-state text reflects listRoomTypes across all pages,
        // not just this one.
        showNoData()
    }

    override fun onFail() {
        // Stops the page chain; rows already drawn stay, and the empty text shows only if no
        // earlier page brought room types.
        isHasMore = false
        showNoData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        showHeaderHotel(true)

        // Shows the guide only once: the flag defaults to true and is set to false before the
        // dialog is shown, so later visits skip it.
        val isShownDialog = AppPreferences.getValue("FIRST_GUIDE_CALENDAR", Boolean::class, true)!!
        if (isShownDialog) {
            AppPreferences.setValue("FIRST_GUIDE_CALENDAR", false)
            UserGuideDialogFragment.newInstance(Constant.GUIDE_CALENDAR).show(fragmentManager, null)
        }

        // Scroll syncing is wired before onRefresh starts the first load; onRefresh goes through
        // clearData, which registers the bus once more.
        initViews()
        registerBus()
        onRefresh()
    }

    override fun getResourceId(): Int = R.layout.calendar_fragment

    override fun getTitleId(): Int = R.string.calendar

    override fun setLoading(isLoading: Boolean) {
        // INVISIBLE rather than GONE keeps the loading row's space; the click handlers read this
        // visibility to ignore taps while a page's rows are still being built.
        llLoadingView.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    @OnClick(R.id.llHeader)
    fun onClickHeader() {
        // Uses the chart's current visibility as the toggle state, switching the chart and the
        // room-night line together; the arrow points up while they are shown.
        val isShown = llChart.visibility == View.VISIBLE
        tvRoomNight.visibility = if (isShown) View.GONE else View.VISIBLE
        llChart.visibility = if (isShown) View.GONE else View.VISIBLE
        ivArrow.setImageResource(if (isShown) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)
    }

    fun initViews() {
        // Each horizontal scroll view copies its x offset to the other, keeping the day headers
        // and grid columns aligned.
        hsvDateHorizontalScrollView.setScrollChangedConsumer(this::onScrollChangedDate)
        hsvContentHorizontalScrollView.setScrollChangedConsumer(this::onScrollChangedContent)
    }

    fun getTitle(): String {
        // Calendar.MONTH is zero-based, so 1 is added before asking for the name, e.g. January's 0
        // becomes 1.
        return AppUtility.getMonthName(AppContext.getCurrentDay().get(Calendar.MONTH) + 1)
    }

    fun registerBus() {
        // Any HotelEvent reloads the calendar from scratch; the subscription is bound to the
        // DESTROY_VIEW event.
        registerRxBus(HotelEvent::class.java, bindUntilEvent(FragmentEvent.DESTROY_VIEW)) { hotelEvent ->
            Log.e("HotelEvent", "MyCalendarFragment::HotelEvent: $hotelEvent")
            onRefresh()
        }
    }

    fun showNoData() {
        // Depends only on listRoomTypes, so the text stays hidden once any page has brought room
        // types.
        tvNoDataToShow.visibility = if (CollectionUtility.with(listRoomTypes).size <= 0) View.VISIBLE else View.GONE
    }

    fun onScrollChangedDate(x: Int, y: Int, oldX: Int, oldY: Int) {
        hsvContentHorizontalScrollView.scrollX = x
    }

    fun onScrollChangedContent(x: Int, y: Int, oldX: Int, oldY: Int) {
        hsvDateHorizontalScrollView.scrollX = x
    }

    fun onClickDate(date: CalendarModel?) {
        // Ignores taps while llLoadingView is visible; otherwise it only logs.
        if (llLoadingView.visibility == View.VISIBLE) return

        Log.e("onClickItem", "onClickItem:: $date")
    }

    fun onClickItem(item: CalendarModel?) {
        if (llLoadingView.visibility == View.VISIBLE) return

        Log.e("onClickItem", "onClickItem:: $item")
        // Opens the room-type detail dialog with the tapped cell's model.
        RoomTypeCalendarDialogFragment.newInstance(item).show(fragmentManager, null)
    }

    /**
     * Given to chart columns as their click handler; it only logs the model.
     */
    fun onClickNothing(item: CalendarModel?) {
        Log.e("onClickNothing", "onClickNothing:: $item")
    }

    fun onLongClickItem(item: CalendarModel?) {
        if (llLoadingView.visibility == View.VISIBLE) return

        Log.e("onLongClickItem", "onLongClickItem:: $item")
        // isDisplayText lives in the companion object, so this toggle carries over to other
        // instances; onRefresh then rebuilds every row with the new column width.
        isDisplayText = !isDisplayText
        llDate.visibility = if (isDisplayText) View.VISIBLE else View.GONE
        // The today marker is shown only in fitted mode and only when the displayed month is the
        // current one.
        tvToday.visibility = if (isDisplayText || !AppContext.isShowTodayCalendar) View.GONE else View.VISIBLE
        onRefresh()
    }

    @SuppressLint("SetTextI18n")
    fun onRefresh() {
        // clearData must run before loadData so that the offset restarts at 0 and isHasMore is
        // true again.
        tvMonth.text = "${getTitle()}, ${AppContext.getCurrentDay().get(Calendar.YEAR)}"
        clearData()
        loadData()
    }

    fun loadData() {
        if (!isHasMore) return
        // Passes the month zero-based, with the count of room types already loaded as the offset,
        // e.g. after one full page of NUMBER_LIMIT types the next request starts at that count.
        getPresenter().getCalendar(AppContext.getCurrentDay().get(Calendar.MONTH), AppContext.getCurrentDay().get(Calendar.YEAR), listRoomTypes.size)
    }

    fun renderChartViews() {
        hsvDateHorizontalScrollView.postDelayed( Runnable {
            // Works on a clone because getChartsModels moves the day field through the whole
            // month.
            val currentDay = AppContext.getCurrentDay().clone() as Calendar
            val minDay = currentDay.getActualMinimum(Calendar.DAY_OF_MONTH)
            val maxDay = currentDay.getActualMaximum(Calendar.DAY_OF_MONTH)
            val charts = getChartsModels(minDay, maxDay, currentDay)
            // Uses a fixed column width in text mode; otherwise the visible width is split over
            // the month and rounded up, e.g. 1080 px over 31 days is 34.84, giving 35 px, so the
            // columns cover at least the whole view.
            val width = if (isDisplayText) {
                resources.getDimensionPixelOffset(R.dimen.calendar_column_chart_item)
            } else {
                Math.ceil(hsvDateHorizontalScrollView.width.toDouble() / maxDay).toInt()
            }

            renderChartAsync(width, charts)
        }, TIME_DELAY_ITEM)
    }

    fun renderDateViews() {
        // Uses the same deferred setup and width rule as the chart, producing one header cell per
        // day.
        hsvDateHorizontalScrollView.postDelayed( Runnable {

            val currentDay = AppContext.getCurrentDay().clone() as Calendar
            val minDay = currentDay.getActualMinimum(Calendar.DAY_OF_MONTH)
            val maxDay = currentDay.getActualMaximum(Calendar.DAY_OF_MONTH)
            val dates = getDateModels(minDay, maxDay, currentDay)
            val width = if (isDisplayText) {
                resources.getDimensionPixelOffset(R.dimen.calendar_column_chart_item)
            } else Math.ceil(hsvDateHorizontalScrollView.width.toDouble() / maxDay).toInt()

            renderDateAsync(width, dates)
        }, TIME_DELAY_ITEM)
    }

    fun renderLabelViews(calendarResponse: CalendarResponse?) {
        // Builds the labels from the page passed in, not from listRoomTypes, and llLabel is not
        // cleared here, so each page appends its own labels below the earlier ones.
        hsvDateHorizontalScrollView.postDelayed( Runnable {
            val currentDay = AppContext.getCurrentDay().clone() as Calendar
            val minDay = currentDay.getActualMinimum(Calendar.DAY_OF_MONTH)
            val labels = getLabelModels(minDay, calendarResponse?.listRoomTypes)
            renderLabelAsync(labels)
        }, TIME_DELAY_ITEM)
    }

    fun renderCalendarViews(calendarResponse: CalendarResponse?) {
        hsvDateHorizontalScrollView.postDelayed( Runnable {
            val currentDay = AppContext.getCurrentDay().clone() as Calendar
            val minDay = currentDay.getActualMinimum(Calendar.DAY_OF_MONTH)
            val maxDay = currentDay.getActualMaximum(Calendar.DAY_OF_MONTH)
            val width = if (isDisplayText) {
                resources.getDimensionPixelOffset(R.dimen.calendar_column_chart_item)
            } else Math.ceil(hsvDateHorizontalScrollView.width.toDouble() / maxDay).toInt()
            val labels = getLabelModels(minDay, calendarResponse?.listRoomTypes)
            renderContentRowAsync(minDay, maxDay, currentDay, width, labels) {
                scrollToDx(maxDay)
            }
        }, TIME_DELAY_ITEM)
    }

    fun clearData() {
        calendarResponse = null
        listRoomTypes.clear()
        isHasMore = true
        isScroll = false
        isRenderDate = false

        llChart.removeAllViews()
        llLabel.removeAllViews()
        llDate.removeAllViews()
        llContent.removeAllViews()
        // Disposing the composite cancels every render stream and pending next-page delay started
        // since the last refresh; a fresh one is needed because a disposed CompositeDisposable
        // disposes anything added to it later.
        RxUtility.disposeComposite(mCompositeDisposable)
        mCompositeDisposable = CompositeDisposable()
        registerBus()
    }

    fun scrollToDx(maxDay: Int) {
        // Only the first page to finish all its rows positions the view; isScroll is set at the
        // end.
        if (isScroll) return
        val today = AppContext.getCurrentDay().get(Calendar.DAY_OF_MONTH)
        // oneWidth is the width of one day column in the rendered grid, e.g. 3100 px over 31 days
        // gives 100.
        val oneWidth = llContent.width / maxDay
        val screenWidth = hsvContentHorizontalScrollView.width
        val numDx = AppUtility.getNumberDivision(oneWidth).toInt()
        // screenWidth / numDx is integer division before the conversion; e.g. if getNumberDivision
        // gave 60 for a 1080 px view, this is 18.0, difLeftWidth is 9, and on day 15 with 100 px
        // columns both scroll views move to (15 - 9) * 100 = 600.
        val oneWidthSVWidth = (screenWidth / numDx).toDouble()
        val difLeftWidth = Math.ceil(oneWidthSVWidth / 2).toInt()
        val positionScroll = (today - difLeftWidth) * oneWidth
        hsvDateHorizontalScrollView.scrollX = positionScroll
        hsvContentHorizontalScrollView.scrollX = positionScroll
        tvToday.visibility = if (!isDisplayText && AppContext.isShowTodayCalendar) View.VISIBLE else View.GONE
        // dx counts the columns before today; the marker's left margin is dx columns, pulled back
        // by 20 on tablets or 30 on phones except in the first column, e.g. day 15 with 100 px
        // columns on a phone gives 1400 - 30 = 1370.
        val dx = if (today == 1) 0 else today - 1
        val scale = if (PhoneUtility.isTablet(mActivity)) 20 else 30
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = (oneWidth * dx) - (if (dx <= 0) 0 else scale)
        params.topMargin = resources.getDimensionPixelOffset(R.dimen.padding_layout)
        params.bottomMargin = resources.getDimensionPixelOffset(R.dimen.padding_layout)
        tvToday.layoutParams = params

        isScroll = true
    }

    /**
     * Builds one chart model per day from minDay to maxDay and moves the given Calendar's day
     * field in place. numberUse sums numRoom over every gathered room type on that date, treating
     * a null count as 0, e.g. two types with 3 and 2 rooms on the 5th give 5.
     */
    fun getChartsModels(minDay: Int, maxDay: Int, dateInitialize: Calendar): ArrayList<CalendarModel> {
        val charts = ArrayList<CalendarModel>()
        for (i in minDay..maxDay) {
            dateInitialize.set(Calendar.DAY_OF_MONTH, i)
            var numberUse = 0
            val dateSelectedText = getDateSelectedText()
            val date = getDateText(dateInitialize)

            listRoomTypes.forEach { roomType ->
                numberUse += roomType.listDates
                        .filter { it.date.equals(date, true) }
                        .sumBy { it.numRoom ?: 0 }
            }
            // numberRoom is the latest page's totalRoomNight, or 0 when there is no response.
            val chart = CalendarModel(
                    numberRoom = calendarResponse?.totalRoomNight ?: 0,
                    numberUse = numberUse,
                    date = date,
                    dateSelected = dateSelectedText,
                    day = i,
                    typeRow = Constant.TYPE_CHART,
                    maxColor = calendarResponse?.maxColor)
            charts.add(chart)
        }

        return charts
    }

    /**
     * Builds one label per room type, or an empty list for null input; each label carries its
     * type's date entries so getContentModels can look up its cells later.
     */
    fun getLabelModels(minDay: Int, listRoomTypes: ArrayList<RoomTypeResponse>?): ArrayList<CalendarModel> {
        val labels = ArrayList<CalendarModel>()
        listRoomTypes?.forEach {
            val label = CalendarModel(
                    typeRoom = it.roomTypeCode,
                    numberRoom = it.totalRoom ?: 0,
                    day = minDay,
                    maxColor = calendarResponse?.maxColor,
                    listDates = it.listDates
            )
            labels.add(label)
        }

        return labels
    }

    /**
     * Builds one header model per day and, like getChartsModels, moves the given Calendar's day
     * field in place.
     */
    fun getDateModels(minDay: Int, maxDay: Int, dateInitialize: Calendar): ArrayList<CalendarModel> {
        val listDates = ArrayList<CalendarModel>()
        for (i in minDay..maxDay) {
            dateInitialize.set(Calendar.DAY_OF_MONTH, i)
            val date = getDateText(dateInitialize)
            val dateSelectedText = getDateSelectedText()
            val itemDate = CalendarModel(
                    date = date,
                    dateSelected = dateSelectedText,
                    day = i,
                    typeRow = Constant.TYPE_DATE)
            listDates.add(itemDate)
        }

        return listDates
    }

    /**
     * Builds one cell per day for a single label; the first date entry whose text matches that day
     * supplies numberUse and percentColor, and a day with no entry gets 0 for both.
     */
    fun getContentModels(minDay: Int, maxDay: Int, dateInitialize: Calendar, label: CalendarModel?): ArrayList<CalendarModel> {
        val contents = ArrayList<CalendarModel>()
        val dateSelectedText = getDateSelectedText()
        for (i in minDay..maxDay) {
            dateInitialize.set(Calendar.DAY_OF_MONTH, i)
            val date = getDateText(dateInitialize)

            // The whole formatted string must match, ignoring case, so the time part of a response
            // date has to equal the time part carried by dateInitialize as well.
            val dateResponse = label?.listDates?.find { (it.date ?: "").equals(date, true) }
            val type = label?.typeRoom
            val numberRoom = label?.numberRoom ?: 0
            val numberUse = dateResponse?.numRoom ?: 0
            val maxColor = calendarResponse?.maxColor
            val percentColor = dateResponse?.percentColor ?: 0
            val content = CalendarModel(
                    typeRoom = type,
                    numberRoom = numberRoom,
                    numberUse = numberUse,
                    maxColor = maxColor,
                    date = date,
                    dateSelected = dateSelectedText,
                    day = i,
                    typeRow = Constant.TYPE_ITEM,
                    percentColor = percentColor)

            contents.add(content)
        }

        return contents
    }

    /**
     * Both use the same pattern with a time part; getDateText follows the Calendar it is given,
     * while getDateSelectedText always formats the current day, so it is the same for every model.
     */
    fun getDateText(dateInitialize: Calendar): String? = DateTimeUtility.convertCalendarToString(dateInitialize, "yyyy-MM-dd'T'HH:mm:ss")
    fun getDateSelectedText(): String? = DateTimeUtility.convertCalendarToString(AppContext.getCurrentDay(), "yyyy-MM-dd'T'HH:mm:ss")

    @OnClick(R.id.tvMonth)
    @SuppressLint("SetTextI18n")
    fun onEditCalendarMonth() {
        // The picker starts on otherCalendar when it is set, stays within AppUtility's min and max
        // calendars, and the condition consumer accepts every choice.
        ExtMonthYearDialogFragment()
                .setValueDate(AppContext.otherCalendar ?: AppContext.getCurrentDay())
                .setMaxDate(AppUtility.getMaxCalendar())
                .setMinDate(AppUtility.getMinCalendar())
                .setCalendarConsumer(fun (calendar: Calendar?) {
                    calendar?.let {
                        // The today marker is allowed only when the chosen month and year equal
                        // those of AppContext.calendar; a null AppContext.calendar makes the
                        // comparison false.
                        AppContext.isShowTodayCalendar = AppContext.calendar?.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) && AppContext.calendar?.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        AppContext.otherCalendar = calendar
                        onRefresh()
                    }
                }).setConditionConsumer { true }
                .show(fragmentManager, null)
    }

    fun renderChartAsync(widthItem: Int, charts: ArrayList<CalendarModel>) {
        // Removes the old columns first because every page rebuilds the chart; the largest
        // numberUse is passed to every column as maxValue, and an empty list gives 0.
        llChart.removeAllViews()
        val maxNumberUse = charts.maxBy { it.numberUse }?.numberUse ?: 0
        subscribeWith {
            renderChartAsync(mCompositeDisposable, charts, widthItem, maxNumberUse)
        }
    }

    fun renderDateAsync(widthItem: Int, dates: ArrayList<CalendarModel>) {
        // Returns at once while isRenderDate is true; the header row and its divider are visible
        // only in text mode.
        if(isRenderDate) return
        llDate.visibility = if (isDisplayText) View.VISIBLE else View.GONE
        vDate.visibility = if (isDisplayText) View.VISIBLE else View.GONE
        subscribeWith {
            renderDateAsync(mCompositeDisposable, dates, widthItem)
        }
    }

    fun renderLabelAsync(labels: ArrayList<CalendarModel>) {
        subscribeWith {
            renderLabelAsync(mCompositeDisposable, labels)
        }
    }

    /**
     * completeConsumer is handed to every row's cell stream, so it runs once per finished row, not
     * once overall.
     */
    fun renderContentRowAsync(minDay: Int, maxDay: Int,
                              dateInitialize: Calendar, widthItem: Int,
                              labels: ArrayList<CalendarModel>, completeConsumer: ()->Unit) {

        subscribeWith {
            renderContentRowAsync(mCompositeDisposable, labels, widthItem,
                    minDay, maxDay, dateInitialize, completeConsumer)
        }
    }

    fun renderContentItemAsync(container: LinearLayout, widthItem: Int, isDisplayText: Boolean,
                               contents: ArrayList<CalendarModel>, completeConsumer: () -> Unit,
                               onClickConsumer: (item: CalendarModel?) -> Unit, onLongClickConsumer: (item: CalendarModel?) -> Unit) {
        subscribeWith {
            renderContentItemAsync(mCompositeDisposable, contents, container, completeConsumer,
                    widthItem, isDisplayText, onClickConsumer, onLongClickConsumer)
        }
    }

    /* ---------------------- RENDER STREAMS ---------------------- */

    // Each overload runs its factory's stream and also keeps it in the composite it is given.
    fun renderChartAsync(compositeDisposable: CompositeDisposable, charts: ArrayList<CalendarModel>, widthItem: Int, maxNumberUse: Int): Disposable =
            ChartSubscriptionFactory(charts, widthItem, maxNumberUse)().also { compositeDisposable.add(it) }

    fun renderDateAsync(compositeDisposable: CompositeDisposable, dates: ArrayList<CalendarModel>, widthItem: Int): Disposable =
            RenderDateObserverFactory(this, dates, widthItem)().also { compositeDisposable.add(it) }

    fun renderLabelAsync(compositeDisposable: CompositeDisposable, labels: ArrayList<CalendarModel>): Disposable =
            RenderLabelObserverFactory(this, labels)().also { compositeDisposable.add(it) }

    fun renderContentRowAsync(compositeDisposable: CompositeDisposable, labels: ArrayList<CalendarModel>, widthItem: Int, minDay: Int, maxDay: Int,
                              dateInitialize: Calendar, completeConsumer: () -> Unit): Disposable =
            ContentRowSubscriptionFactory(labels, widthItem, minDay, maxDay, dateInitialize, completeConsumer)().also { compositeDisposable.add(it) }

    fun renderContentItemAsync(compositeDisposable: CompositeDisposable, contents: ArrayList<CalendarModel>, container: LinearLayout,
                               completeConsumer: () -> Unit, widthItem: Int, isDisplayText: Boolean,
                               onClickConsumer: (CalendarModel?) -> Unit, onLongClickConsumer: (CalendarModel?) -> Unit): Disposable =
            ContentItemSubscriptionFactory(contents, container, completeConsumer, widthItem, isDisplayText, onClickConsumer, onLongClickConsumer)().also { compositeDisposable.add(it) }

    /* ---------------------- VIEWS ---------------------- */

    inner class ChartSubscriptionFactory(private val charts: ArrayList<CalendarModel>,
                                         private val widthItem: Int,
                                         private val maxValue: Int) : () -> DisposableObserver<CalendarModel> {
        /* ---------------------- OVERRIDE FUNCTIONS ---------------------- */

        override fun invoke(): DisposableObserver<CalendarModel> {
            // Emits the chart models paced by delayEach at TIME_DELAY_ITEM ms, working on the
            // computation scheduler and adding each column to llChart on the main thread; errors
            // and completion have no handling here.
            return Observable.fromIterable(charts).delayEach(TIME_DELAY_ITEM, java.util.concurrent.TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<CalendarModel>() {

                override fun onNext(t: CalendarModel) {
                    llChart.addView(AppUtility.getCalendarChartView(mActivity, widthItem, isDisplayText, maxValue, t, this@MyCalendarFragment::onClickNothing))
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
        }
    }

    inner class ContentItemSubscriptionFactory(private val contents: ArrayList<CalendarModel>,
                                               private val container: LinearLayout,
                                               private val completeConsumer: (() -> Unit),
                                               private val widthItem: Int,
                                               private val isDisplayText: Boolean,
                                               private val onClickConsumer: ((CalendarModel?) -> Unit),
                                               private val onLongClickConsumer: ((CalendarModel?) -> Unit)) : () -> DisposableObserver<CalendarModel> {
        /* ---------------------- OVERRIDE FUNCTIONS ---------------------- */

        override fun invoke(): DisposableObserver<CalendarModel> {
            // Uses the same pacing as the chart stream, adding one cell view per model to its own
            // row container.
            return Observable.fromIterable(contents).delayEach(TIME_DELAY_ITEM, java.util.concurrent.TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<CalendarModel>() {

                override fun onNext(t: CalendarModel) {
                    container.addView(AppUtility.getCalendarContentView(mActivity, widthItem, isDisplayText, t, false, onClickConsumer, onLongClickConsumer))
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    // A finished row is invalidated and reported to completeConsumer, which
                    // RenderCalendarViewsTask uses to count finished rows.
                    container.invalidate()
                    completeConsumer()
                }
            })
        }
    }

    inner class ContentRowSubscriptionFactory(private val labels: ArrayList<CalendarModel>,
                                              private val widthItem: Int,
                                              private val minDay: Int,
                                              private val maxDay: Int,
                                              private val dateInitialize: Calendar,
                                              private val completeConsumer: (() -> Unit)) : () -> DisposableObserver<CalendarModel> {
        /* ---------------------- OVERRIDE FUNCTIONS ---------------------- */

        override fun invoke(): DisposableObserver<CalendarModel> {
            // Each label emission adds an empty row and a divider line to llContent and then
            // starts a separate cell stream for that row, so several rows fill at the same time.
            return Observable.fromIterable(labels).delayEach(TIME_DELAY_ITEM, java.util.concurrent.TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<CalendarModel>() {

                override fun onNext(t: CalendarModel) {
                    val containerRow = AppUtility.getCalendarContainerView(mActivity, 0)
                    llContent.addView(containerRow)
                    llContent.addView(AppUtility.getCalendarLineHorizontalView(mActivity))
                    // Calls getContentModels on the main thread with the same dateInitialize for
                    // every row, moving its day field each time.
                    renderContentItemAsync(containerRow, widthItem, isDisplayText, getContentModels(minDay, maxDay, dateInitialize, t), completeConsumer, this@MyCalendarFragment::onClickItem, this@MyCalendarFragment::onLongClickItem)
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
        }
    }

    inner class RenderCalendarViewsTask(private val calendarResponse: CalendarResponse?) : Runnable {

        override fun run() {
            val dateInitialize = AppContext.getCurrentDay().clone() as Calendar
            val minDay = dateInitialize.getActualMinimum(Calendar.DATE)
            val maxDay = dateInitialize.getActualMaximum(Calendar.DATE)
            val widthItem: Int = if (isDisplayText) resources.getDimensionPixelOffset(R.dimen.calendar_column_chart_item) else Math.ceil(hsvDateHorizontalScrollView.width.toDouble() / maxDay).toInt()
            val labels = getLabelModels(minDay, calendarResponse?.listRoomTypes)
            var number = 0
            // onSuccess posts this task only for a non-empty page, so labels.size is at least 1
            // and the count below can reach it; the loading view stays up until then.
            setLoading(true)
            renderContentRowAsync(minDay, maxDay, dateInitialize, widthItem, labels, {
                // Counts finished rows. When the last one reports, the loading view is hidden,
                // scrollToDx runs, and a one-shot Observable delayed by TIME_DELAY_RUN seconds
                // calls loadData.
                number++
                if (number == labels.size) {
                    setLoading(false)
                    scrollToDx(maxDay)
                    subscribeWith {
                        Observable.fromCallable {
                            return@fromCallable
                        }.delayEach(MyCalendarPresenter.TIME_DELAY_RUN, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                            // loadData returns at once if this page was short or empty, so the
                            // chain ends here.
                            loadData()
                        })
                    }
                }
            })
        }
    }

    /* ---------------------- CONSUMERS ---------------------- */

    internal object AllDatesFilter : ((Calendar) -> Boolean) {
        override fun invoke(it: Calendar): Boolean {
            return true
        }
    }

    companion object {
        /**
         * Serves both as the postDelayed delay before each render step and as the per-item pacing
         * of every render stream.
         */
        const val TIME_DELAY_ITEM = 40L
        /**
         * Shared by all instances: true gives fixed-width columns with text and the day header
         * row, false fits the month into the visible width.
         */
        var isDisplayText = false
    }
    //endregion

}
