/*
 * Calendar presenter contract that adds one request, getCalendar, taking month, year and offset.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IMyCalendarPresenter : IBaseFragmentMvpPresenter<IMyCalendarView> {
	fun getCalendar(month: Int, year: Int, offset: Int)
}
