/*
 * For each label it receives, adds a label view to the fragment's llLabel, with click and
 * long-click wired to the fragment's onClickItem and onLongClickItem handlers.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar

import com.ixdevex.models.models.CalendarModel
import com.ixdevex.utilities.AppUtility
import io.reactivex.observers.DisposableObserver

class RenderLabelObserver(private val factory: RenderLabelObserverFactory)
    : DisposableObserver<CalendarModel>() {

    override fun onComplete() {
    }

    override fun onNext(t: CalendarModel) {

        factory.fragment.llLabel.addView(
                AppUtility.getCalendarLabelView(factory.fragment.mActivity, t,
                        factory.fragment::onClickItem, factory.fragment::onLongClickItem, true))
        // A horizontal line follows every label, including the last one, so that rows are
        // separated.
        factory.fragment.llLabel.addView(AppUtility.getCalendarLineHorizontalView(factory.fragment.mActivity))
    }

    override fun onError(e: Throwable) {
    }
}
