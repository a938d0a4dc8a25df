package com.ixdevex.ui.fragments.calendar.mycalendar

import android.widget.LinearLayout
import com.ixdevex.applications.AppContext
import com.ixdevex.models.models.CalendarModel
import com.ixdevex.models.responses.CalendarResponse
import com.ixdevex.ui.R
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.delayEach
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class MyCalendarFragment : BaseFragment() {

    /* ---------------------- VIEWS ---------------------- */

    inner class ChartSubscriptionFactory(private val charts: ArrayList<CalendarModel>,
                                         private val widthItem: Int,
                                         private val maxValue: Ref.IntRef) : () -> DisposableObserver<CalendarModel> {
        /* ---------------------- OVERRIDE FUNCTIONS ---------------------- */

        override fun invoke(): DisposableObserver<CalendarModel> {
            // Bars are added one every 40 ms on the main thread, so the chart fills in gradually
            // and views are only touched on the UI thread.
            return Observable.fromIterable(charts).delayEach(40L, java.util.concurrent.TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<CalendarModel>() {

                override fun onNext(t: CalendarModel) {
                    // maxValue is read when each bar is added, not when the factory is built, so a
                    // later change to it affects the remaining bars.
                    llChart.addView(AppUtility.getCalendarChartView(mActivity, widthItem, isDisplayText, maxValue.element, t, this@MyCalendarFragment::onClickNothing))
                }

                // Errors are dropped; bars already added stay and no more are added.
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
            return Observable.fromIterable(contents).delayEach(40L, java.util.concurrent.TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<CalendarModel>() {

                override fun onNext(t: CalendarModel) {
                    container.addView(AppUtility.getCalendarContentView(mActivity, widthItem, isDisplayText, t, false, onClickConsumer, onLongClickConsumer))
                }

                override fun onError(e: Throwable) {
                }

                // completeConsumer runs only on completion, so a failed row is never counted
                // toward the total in RenderCalendarViewsTask.
                override fun onComplete() {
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
            return Observable.fromIterable(labels).delayEach(40L, java.util.concurrent.TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<CalendarModel>() {

                override fun onNext(t: CalendarModel) {
                    // A new row container and a divider line are added for each label before its
                    // items render, so rows keep label order.
                    val containerRow = AppUtility.getCalendarContainerView(mActivity, 0)
                    llContent.addView(containerRow)
                    llContent.addView(AppUtility.getCalendarLineHorizontalView(mActivity))
                    // Each row renders its own items in a separate stream, so several rows can
                    // fill in at the same time.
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
            // The current day is cloned so row building never changes the shared calendar in
            // AppContext.
            val dateInitialize = AppContext.getCurrentDay().clone() as Calendar
            val minDay = dateInitialize.getActualMinimum(Calendar.DATE)
            val maxDay = dateInitialize.getActualMaximum(Calendar.DATE)
            // With text shown, each day column has a fixed dimension width; otherwise the scroll
            // view width is split across the days of the month and rounded up, so 1000 px over 31
            // days gives 33 px and the columns fill the view.
            val widthItem: Int = if (isDisplayText) resources.getDimensionPixelOffset(R.dimen.calendar_column_chart_item) else Math.ceil(hsvDateHorizontalScrollView.width.toDouble() / maxDay).toInt()
            val labels = getLabelModels(minDay, calendarResponse?.listRoomTypes)
            var number = 0
            loading = true
            // The callback runs once per row, when that row's items finish rendering; rows finish
            // in any order, so only the count matters.
            renderContentRowAsync(minDay, maxDay, dateInitialize, widthItem, labels, {
                number++
                if (number == labels.size) {
                    loading = false
                    scrollToDx(maxDay)
                    // The reload waits two seconds after rendering, off the main thread, and then
                    // calls loadData on the main thread.
                    subscribeWith {
                        Observable.fromCallable {
                            return@fromCallable
                        }.delayEach(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                            loadData()
                        })
                    }
                }
            })
        }
    }

    /* ---------------------- CONSUMERS ---------------------- */

    internal object AllDatesFilter : ((Calendar) -> Boolean) {
        /**
         * This filter accepts every date.
         */
        override fun invoke(it: Calendar): Boolean {
            return true
        }
    }

}
