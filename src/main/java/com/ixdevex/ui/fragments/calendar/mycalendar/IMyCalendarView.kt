/*
 * Calendar view callbacks: a loading toggle, success with a CalendarResponse that may be null, and
 * failure with no details.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.CalendarResponse

interface IMyCalendarView : IBaseFragmentMvpView {
	fun setLoading(isLoading: Boolean)

	fun onSuccess(response: CalendarResponse?)

	fun onFail()
}
