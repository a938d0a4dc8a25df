/*
 * For each date it receives from RenderDateObserverFactory, adds one date view at the factory's
 * widthItem to the fragment's llDate, and sets the fragment's isRenderDate flag once the stream
 * completes.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar

import com.ixdevex.models.models.CalendarModel
import com.ixdevex.utilities.AppUtility
import io.reactivex.observers.DisposableObserver

class RenderDateObserver(private val factory: RenderDateObserverFactory)
    : DisposableObserver<CalendarModel>() {

    override fun onComplete() {
        factory.fragment.isRenderDate = true
    }

    override fun onNext(t: CalendarModel) {
        factory.fragment.llDate.addView(
                AppUtility.getCalendarDateView(factory.fragment.mActivity,
                        factory.widthItem, t, factory.fragment::onClickDate))
    }

    override fun onError(e: Throwable) {
    }
}
