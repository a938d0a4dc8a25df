/*
 * Callbacks the calendar presenter drives: a result list that may be null, a failure signal, and a
 * loading toggle.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar.dialog

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.RoomResponse

interface IRoomTypeCalendarView : IBaseFragmentMvpView {
    fun onSuccess(responses: ArrayList<RoomResponse>?)
    fun onFail()
    fun setLoading(isLoading: Boolean)
}
