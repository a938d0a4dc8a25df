/*
 * Works the same way as RenderDateObserverFactory but for labels: each call subscribes a new
 * RenderLabelObserver to the labels and returns it as a handle that can be disposed.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar

import com.ixdevex.models.models.CalendarModel
import com.ixdevex.utilities.delayEach
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RenderLabelObserverFactory(val fragment: MyCalendarFragment,
                                 private val labels: ArrayList<CalendarModel>)
    : () -> RenderLabelObserver {
    override fun invoke(): RenderLabelObserver {
        // Spaces out the labels so the views are added one by one
        return Observable.fromIterable(labels)
                .delayEach(MyCalendarFragment.TIME_DELAY_ITEM, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RenderLabelObserver(this))

    }
}
