/*
 * Calling the factory like a function subscribes a new RenderDateObserver to the dates and returns
 * it, so the caller can dispose it to stop adding views.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar

import com.ixdevex.models.models.CalendarModel
import com.ixdevex.utilities.delayEach
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RenderDateObserverFactory(val fragment: MyCalendarFragment,
                                private val dates: ArrayList<CalendarModel>,
                                val widthItem: Int)
    : () -> RenderDateObserver {
    override fun invoke(): RenderDateObserver {
        // Spaces out the dates so the views are added one by one
        return Observable.fromIterable(dates)
                .delayEach(MyCalendarFragment.TIME_DELAY_ITEM, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RenderDateObserver(this))

    }
}
