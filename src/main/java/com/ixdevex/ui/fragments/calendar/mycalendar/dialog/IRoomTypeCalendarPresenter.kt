/*
 * Presenter contract for the room type calendar dialog: one request taking roomType, month, year
 * and offset.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar.dialog

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IRoomTypeCalendarPresenter : IBaseFragmentMvpPresenter<IRoomTypeCalendarView> {
    fun getCalendarRoomType(roomType: String, month: Int, year: Int, offset: Int)
}
