/*
 * Shows a dialog with one month of room bookings for one room type, laid out as a row of day
 * headers, a column of room labels and a grid with one cell per room and day. The presenter's
 * getCalendarRoomType loads rooms in pages, using the number of rooms already loaded as the
 * offset. onSuccess appends each page and posts three delayed render passes that add views one
 * item at a time through RxJava, delivering on the main thread. The header and grid scroll views
 * copy each other's scrollX so they move together. After every row of a page has rendered, the
 * loading view is hidden, the grid scrolls once toward the selected day, and the next page is
 * requested TIME_DELAY_RUN seconds later; this repeats until an empty or short page clears
 * isHasMore.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import butterknife.BindView
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.fragments.BaseMvpDialogFragment
import com.ixdevex.libraries.utilities.CollectionUtility
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.utilities.StringUtility
import com.ixdevex.libraries.views.scrollviews.ExtHorizontalScrollView
import com.ixdevex.libraries.views.scrollviews.ExtScrollView
import com.ixdevex.libraries.views.textviews.ExtTextView
import com.ixdevex.models.models.CalendarModel
import com.ixdevex.models.responses.BookingResponse
import com.ixdevex.models.responses.RoomResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.calendar.mycalendar.MyCalendarFragment
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.Constant
import com.ixdevex.utilities.delayEach
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Acts as the MVP view for its own presenter, which reports back through onSuccess, onFail and
 * setLoading.
 */
class RoomTypeCalendarDialogFragment : BaseMvpDialogFragment<IRoomTypeCalendarView, IRoomTypeCalendarPresenter>(), IRoomTypeCalendarView {

    companion object {
        const val TAG = "ROOM_TYPE"
        /**
         * Stores the model under the TAG key, which handleArgument reads back in onCreate; a null
         * model leads to a request with an empty room type.
         */
        fun newInstance(calendarModel: CalendarModel?): RoomTypeCalendarDialogFragment {
            val fragment = RoomTypeCalendarDialogFragment()
            fragment.arguments = bundleOf(TAG to calendarModel)
            return fragment
        }
    }

    @BindView(R.id.llLoadingView)
    lateinit var llLoadingView: LinearLayout

    @BindView(R.id.tvNoDataToShow)
    lateinit var tvNoDataToShow: ExtTextView

    @BindView(R.id.hsvDateHorizontalScrollView)
    lateinit var hsvDateHorizontalScrollView: ExtHorizontalScrollView

    @BindView(R.id.vLineDate)
    lateinit var vLineDate: View

    @BindView(R.id.llDate)
    lateinit var llDate: LinearLayout

    @BindView(R.id.svScrollView)
    lateinit var svScrollView: ExtScrollView

    @BindView(R.id.llLabel)
    lateinit var llLabel: LinearLayout

    @BindView(R.id.hsvContentHorizontalScrollView)
    lateinit var hsvContentHorizontalScrollView: ExtHorizontalScrollView

    @BindView(R.id.llContent)
    lateinit var llContent: LinearLayout

    /**
     * Makes scrollToDx run only once per refresh, even though every rendered page ends by calling
     * it.
     */
    var isScroll: Boolean = false
    /**
     * Set when the date header finishes, so later pages do not add a second header.
     */
    var isRenderDate: Boolean = false
    /**
     * Paging flag: loadData does nothing once an empty, short or failed page has cleared it.
     */
    var isHasMore: Boolean = true
    /**
     * Every room loaded since the last refresh; its size is the offset sent with the next page
     * request.
     */
    var listRoomResponses: ArrayList<RoomResponse> = arrayListOf()
    var calendarModel: CalendarModel? = null

    override fun getResourceId(): Int = R.layout.room_type_calendar_dialog_fragment

    override fun createPresenter(): IRoomTypeCalendarPresenter = RoomTypeCalendarPresenter(appComponent)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Runs in onCreate so calendarModel is already set when onViewCreated calls onRefresh and
        // loadData reads its typeRoom.
        handleArgument()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButterKnife(view)
        setBackground()
        initViews()
        // Runs after initViews so the scroll listeners are in place before any content is added.
        onRefresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mActivity, R.color.color_gray_shadow)))
            // Starts from 8 rows and removes one at a time until the window fits half the screen:
            // with a 120 px item height and a 1600 px screen the limit is 800, so 960 and 840 are
            // too tall and 6 rows give 720 px.
            var numberRow = 8
            val dimen = context.resources.getDimensionPixelSize(R.dimen.calendar_item_height)
            var heightWindow = dimen * numberRow
            val heightScreen = resources.displayMetrics.heightPixels / 2
            // Drop rows until the dialog fits into half of the screen height
            while (heightWindow > heightScreen) {
                numberRow -= 1
                heightWindow = numberRow * dimen
            }
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightWindow)
        }
    }

    fun handleArgument() {
        val serializable = arguments?.getSerializable(TAG)
        // The safe cast leaves calendarModel null when the argument is missing or has another
        // type.
        calendarModel = serializable as? CalendarModel
    }

    fun setBackground() {
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.DialogAnimation)
        }
    }

    fun showNoData() {
        // The empty-state text and the date divider line are switched oppositely, based on all
        // rooms loaded so far rather than only the last page.
        tvNoDataToShow.visibility = if (CollectionUtility.with(listRoomResponses).size <= 0) View.VISIBLE else View.GONE
        vLineDate.visibility = if (CollectionUtility.with(listRoomResponses).size <= 0) View.GONE else View.VISIBLE
    }

    override fun onSuccess(responses: ArrayList<RoomResponse>?) {
        // An empty page ends paging without rendering. A page smaller than NUMBER_LIMIT is still
        // rendered but marks the end, so the delayed loadData after it returns at once.
        if (CollectionUtility.isNullOrEmpty(responses)) {
            this.isHasMore = false
        } else {
            this.listRoomResponses.addAll(responses!!)
            if (responses.size < RoomTypeCalendarPresenter.NUMBER_LIMIT) {
                this.isHasMore = false
            }
            // Called for every page; renderDateAsync skips the work once isRenderDate is set.
            this.renderDateViews()
            this.renderLabelViews(responses)
            this.renderCalendarViews(responses)
        }
        this.showNoData()
    }

    override fun onFail() {
        // A failed request stops paging, so nothing retries it automatically.
        isHasMore = false
        this.showNoData()
    }

    override fun setLoading(isLoading: Boolean) {
        // INVISIBLE keeps the view's space in the layout; the click handlers ignore taps while
        // this view is VISIBLE.
        llLoadingView.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
    }

    fun initViews() {
        // Each scroll view passes its new x offset to the other so the date header and the grid
        // stay lined up.
        hsvDateHorizontalScrollView.setScrollChangedConsumer { scrollX, scrollY, oldX, oldY ->
            this.onScrollChangedDate(scrollX, scrollY, oldX, oldY)
        }
        hsvContentHorizontalScrollView.setScrollChangedConsumer { scrollX, scrollY, oldX, oldY ->
            this.onScrollChangedContent(scrollX, scrollY, oldX, oldY)
        }
    }

    fun onScrollChangedDate(x: Int, y: Int, oldX: Int, oldY: Int) {
        hsvContentHorizontalScrollView.scrollX = x
    }

    fun onScrollChangedContent(x: Int, y: Int, oldX: Int, oldY: Int) {
        hsvDateHorizontalScrollView.scrollX = x
    }


    fun onClickDate(date: CalendarModel?) {
        // Taps are ignored while rows are being rendered, because renderCalendarViews shows the
        // loading view until the last row completes.
        if (this.llLoadingView.visibility == View.VISIBLE) {
            return
        }
        Log.e("onClickItem", "onClickItem:: $date")
    }

    fun onClickItem(item: CalendarModel?) {
        if (this.llLoadingView.visibility == View.VISIBLE) {
            return
        }
        Log.e("onClickItem", "onClickItem:: $item")
    }

    fun onLongClickItem(item: CalendarModel?) {
        if (this.llLoadingView.visibility == View.VISIBLE) {
            return
        }
        Log.e("onLongClickItem", "onLongClickItem:: $item")
    }

    /**
     * Adds a date cell and a vertical divider for each day, one item per delayed emission. Errors
     * are ignored, and isRenderDate is set only when the stream completes.
     */
    fun renderDateAsync(
        widthItem: Int,
        dates: ArrayList<CalendarModel>
    ) {
        if (this.isRenderDate) {
            return
        }
        subscribeWith {
            Observable.fromIterable(dates)
                .delayEach(
                MyCalendarFragment.TIME_DELAY_ITEM,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CalendarModel>() {
                    override fun onComplete() {
                        isRenderDate = true
                    }

                    override fun onNext(t: CalendarModel) {
                        llDate.addView(
                            AppUtility.getCalendarDateView(
                                mActivity,
                                widthItem,
                                t,
                                consumerOnClick = {
                                    onClickDate(it)
                                })
                        )
                        llDate.addView(AppUtility.getCalendarLineVerticalView(mActivity))
                    }

                    override fun onError(e: Throwable) {
                    }

                })
        }
    }

    /**
     * Adds one label cell and one horizontal divider per room. Tap and long-press go to
     * onClickItem and onLongClickItem.
     */
    fun renderLabelAsync(labels: ArrayList<CalendarModel>) {
        subscribeWith {
            Observable.fromIterable(labels)
                .delayEach(
                MyCalendarFragment.TIME_DELAY_ITEM,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CalendarModel>() {
                    override fun onComplete() {
                    }

                    override fun onNext(t: CalendarModel) {
                        llLabel.addView(
                            AppUtility.getCalendarLabelView(
                                mActivity,
                                t,
                                consumerOnClick = { label ->
                                    this@RoomTypeCalendarDialogFragment.onClickItem(label)
                                },
                                consumerOnLongClick = { label ->
                                    onLongClickItem(label)
                                },
                                false
                            )
                        )
                        llLabel.addView(AppUtility.getCalendarLineHorizontalView(mActivity))

                    }

                    override fun onError(e: Throwable) {
                    }

                })
        }
    }

    /**
     * For each room label, adds an empty row container and a divider right away, then fills the
     * container with day cells through renderContentItemAsync. completeConsumer is called once for
     * each row when that row finishes, so the caller can count finished rows.
     */
    fun renderContentRowAsync(
        minDay: Int,
        maxDay: Int,
        dateInitialize: Calendar,
        widthItem: Int,
        labels: ArrayList<CalendarModel>,
        completeConsumer: () -> Unit
    ) {
        subscribeWith {
            Observable.fromIterable(labels)
                .delayEach(
                MyCalendarFragment.TIME_DELAY_ITEM,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CalendarModel>() {
                    override fun onComplete() {
                    }

                    override fun onNext(t: CalendarModel) {
                        val container = AppUtility.getCalendarContainerView(mActivity, 0)
                        llContent.addView(container)
                        llContent.addView(AppUtility.getCalendarLineHorizontalView(mActivity))
                        // getContentModels runs here on the main thread, one row after another,
                        // because each call changes the DAY_OF_MONTH of the shared dateInitialize
                        // calendar.
                        renderContentItemAsync(
                            container,
                            widthItem,
                            getContentModels(minDay, maxDay, dateInitialize, t),
                            completeConsumer,
                            onClickConsumer = { item ->
                                onClickItem(item)
                            },
                            onLongClickConsumer = { item ->
                                onLongClickItem(item)
                            })
                    }

                    override fun onError(e: Throwable) {
                    }

                })
        }
    }


    /**
     * Adds one content cell and one vertical divider per day to the given row container, then
     * redraws it and reports the row as done.
     */
    fun renderContentItemAsync(
        container: LinearLayout,
        widthItem: Int,
        contents: ArrayList<CalendarModel>,
        completeConsumer: () -> Unit,
        onClickConsumer: ((CalendarModel?) -> Unit),
        onLongClickConsumer: ((CalendarModel?) -> Unit)
    ) {
        subscribeWith {
            Observable.fromIterable(contents)
                .delayEach(
                MyCalendarFragment.TIME_DELAY_ITEM,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<CalendarModel>() {
                    override fun onComplete() {
                        container.invalidate()
                        completeConsumer.invoke()
                    }

                    override fun onNext(t: CalendarModel) {
                        container.addView(
                            AppUtility.getCalendarContentView(
                                mActivity,
                                widthItem,
                                displaySource = false,
                                t,
                                displayCase = true,
                                consumerOnClick = onClickConsumer,
                                consumerOnLongClick = onLongClickConsumer
                            )
                        )
                        container.addView(AppUtility.getCalendarLineVerticalView(mActivity))
                    }

                    override fun onError(e: Throwable) {
                    }

                })
        }
    }

    fun onRefresh() {
        // Clearing first resets the paging offset to 0 and sets isHasMore back to true, without
        // which loadData might return early.
        this.clearData()
        loadData()
    }

    fun loadData() {
        if (!this.isHasMore) {
            return
        }
        // Calendar.MONTH is zero-based, so January is sent as 0. The offset is the number of rooms
        // already held.
        presenter.getCalendarRoomType(
            calendarModel?.typeRoom ?: "",
            AppContext.getCurrentDay().get(Calendar.MONTH),
            AppContext.getCurrentDay().get(Calendar.YEAR),
            this.listRoomResponses.size
        )
    }

    fun renderDateViews() {
        // All three render methods post to the same view with the same delay, so they run in
        // order: dates, labels, then content.
        hsvDateHorizontalScrollView.postDelayed(
            {
                // Works on a clone because getDateModels changes DAY_OF_MONTH on the calendar it
                // gets, and the app-wide current day must stay as it is.
                val currentDay = AppContext.getCurrentDay().clone() as Calendar
                val minDay = currentDay.getActualMinimum(
                    Calendar.DAY_OF_MONTH
                )
                val maxDay = currentDay.getActualMaximum(
                    Calendar.DAY_OF_MONTH
                )
                val dates = getDateModels(minDay, maxDay, currentDay)
                val widthItem = resources.getDimensionPixelOffset(R.dimen.calendar_column_chart_item)
                this.renderDateAsync(widthItem, dates)
            }, MyCalendarFragment.TIME_DELAY_ITEM
        )
    }

    /**
     * Builds one label model per room in this page only, so labels from earlier pages are kept and
     * this page's labels are added after them.
     */
    fun renderLabelViews(responses: ArrayList<RoomResponse>?) {
        hsvDateHorizontalScrollView.postDelayed(
            {
                val currentDay = AppContext.getCurrentDay().clone() as Calendar
                val minDay = currentDay.getActualMinimum(
                    Calendar.DAY_OF_MONTH
                )
                val models = getLabelModels(minDay, responses)
                this.renderLabelAsync(models)
            }, MyCalendarFragment.TIME_DELAY_ITEM
        )
    }


    fun renderCalendarViews(responses: ArrayList<RoomResponse>?) {
        hsvDateHorizontalScrollView.postDelayed(
            {
                val currentDay = AppContext.getCurrentDay().clone() as Calendar
                val minDay = currentDay.getActualMinimum(
                    Calendar.DAY_OF_MONTH
                )
                val maxDay = currentDay.getActualMaximum(
                    Calendar.DAY_OF_MONTH
                )
                val models = getLabelModels(minDay, responses)
                val widthItem = resources.getDimensionPixelOffset(R.dimen.calendar_column_chart_item)
                // Counts finished rows. The lambda captures this counter, and it is compared with
                // the row count to detect the last row.
                var size = 0
                // Shown while rows render, which also blocks taps on dates and items.
                setLoading(true)
                this.renderContentRowAsync(minDay, maxDay, currentDay, widthItem, models) {
                    size += 1
                    // All rows are rendered: scroll to the selected day and load the next page later
                    if (size == models.size) {
                        setLoading(false)
                        scrollToDx(maxDay)
                        // Sends a one-shot empty item through delayEach with TIME_DELAY_RUN
                        // seconds, then calls loadData on the main thread; loadData asks for the
                        // next page or returns if paging has ended.
                        subscribeWith {
                            (
                                Observable.fromCallable {
                                }).delayEach(
                                RoomTypeCalendarPresenter.TIME_DELAY_RUN,
                                TimeUnit.SECONDS
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    this.loadData()
                                }
                        }
                    }
                }
            }, MyCalendarFragment.TIME_DELAY_ITEM
        )
    }


    /**
     * Resets paging and scroll flags and removes every label, date and content view, so the next
     * load starts with an empty grid at offset 0.
     */
    fun clearData() {
        listRoomResponses.clear()
        isHasMore = true
        isScroll = false
        isRenderDate = false
        llLabel.removeAllViews()
        llDate.removeAllViews()
        llContent.removeAllViews()
    }

    fun scrollToDx(maxDay: Int) {
        if (isScroll) {
            return
        }
        // A null model counts as day 0.
        val dateSelectedNumber = calendarModel?.day ?: 0
        Log.e("dateSelectedNumber", "dateSelectedNumber:: $dateSelectedNumber")
        // Gives the width of one day column, divider included; for example 3100 px of content over
        // 31 days gives 100 px.
        val widthItem = llContent.width / maxDay
        // Subtracts half the visible width, counted in units from getNumberDivision and rounded
        // up, from the selected day. The result is a column index, which times widthItem becomes
        // the pixel offset given to both scroll views.
        val scrollX = dateSelectedNumber -
                ceil(hsvContentHorizontalScrollView.width / AppUtility.getNumberDivision(widthItem).toInt() / 2.0).toInt()
        hsvDateHorizontalScrollView.scrollX = scrollX * widthItem
        hsvContentHorizontalScrollView.scrollX = scrollX * widthItem
        isScroll = true
    }

    /**
     * Builds one label model per room, using its roomCode as typeRoom and passing its booking list
     * along so getContentModels can fill that room's row.
     */
    fun getLabelModels(minDay: Int, responses: ArrayList<RoomResponse>?): ArrayList<CalendarModel> {
        val models = arrayListOf<CalendarModel>()
        responses?.forEach {
            models.add(
                CalendarModel(
                    typeRoom = it?.roomCode,
                    day = minDay,
                    listBookings = it?.listBookings
                )
            )
        }
        return models
    }

    /**
     * Builds one header model per day from minDay through maxDay, for example 28 models for
     * February in a non-leap year. It leaves the given calendar set to maxDay.
     */
    fun getDateModels(minDay: Int, maxDay: Int, dateInitialize: Calendar): ArrayList<CalendarModel> {
        val models = arrayListOf<CalendarModel>()
        for (i in minDay..maxDay) {
            dateInitialize[Calendar.DAY_OF_MONTH] = i
            models.add(
                CalendarModel(
                    typeRow = Constant.TYPE_DATE,
                    date = getDateText(dateInitialize),
                    dateSelected = getDateSelectedText(),
                    day = i
                )
            )
        }
        return models
    }

    /**
     * For each day of the month, finds the first booking of the label whose arrival-to-departure
     * range, both ends included in milliseconds, holds the calendar's instant on that day. A
     * booking date that cannot be read counts as 0 ms.
     */
    fun getContentModels(
        minDay: Int,
        maxDay: Int,
        dateInitialize: Calendar,
        label: CalendarModel?
    ): ArrayList<CalendarModel> {
        val models = arrayListOf<CalendarModel>()
        val dateTextSelected = getDateSelectedText()
        for (i in minDay..maxDay) {
            dateInitialize[Calendar.DAY_OF_MONTH] = i
            val dateText = getDateText(dateInitialize)
            val bookingResponse: BookingResponse? = label?.listBookings?.find {
                val arrivalDate = it.getArrivalDateCalendar()?.timeInMillis ?: 0L
                val departureDate = it.getDepartureDateCalendar()?.timeInMillis ?: 0L
                dateInitialize.timeInMillis >= arrivalDate &&
                        dateInitialize.timeInMillis <= departureDate
            }

            // Only the first day of a booking carries its folio number
            val folioNumber = if (bookingResponse == null) {
                -1
            } else if (models.find {
                    !StringUtility.isNullOrEmpty(it.arrivalDate) &&
                            !StringUtility.isNullOrEmpty(it.departureDate) &&
                            it.arrivalDate.equals(bookingResponse.arrivalDate, true) &&
                            it.departureDate.equals(bookingResponse.departureDate, true) &&
                            it.folioNum > 0
                } != null) {
                -1
            } else {
                bookingResponse.folioNum ?: 0
            }

            // dateSelected is the same current-day text for every cell, while date is the text for
            // that cell's own day.
            models.add(
                CalendarModel(
                    typeRoom = label?.typeRoom,
                    typeRow = Constant.TYPE_ITEM,
                    dateType = 1,
                    isHasData = bookingResponse != null,
                    date = dateText,
                    dateSelected = dateTextSelected,
                    day = i,
                    color = bookingResponse?.color,
                    folioNum = folioNumber,
                    arrivalDate = bookingResponse?.arrivalDate ?: "",
                    departureDate = bookingResponse?.departureDate ?: ""
                )
            )
        }
        return models
    }

    /**
     * Formats to a full date-time string, so the time of day from the calendar is kept in the
     * text.
     */
    fun getDateText(dateInitialize: Calendar): String? {
        return DateTimeUtility.convertCalendarToString(
            dateInitialize,
            "yyyy-MM-dd'T'HH:mm:ss"
        )
    }

    /**
     * Formats the app-wide current day in the same pattern as getDateText, so the two strings are
     * directly comparable.
     */
    fun getDateSelectedText(): String? {
        return DateTimeUtility.convertCalendarToString(
            AppContext.getCurrentDay(),
            "yyyy-MM-dd'T'HH:mm:ss"
        )
    }
}
