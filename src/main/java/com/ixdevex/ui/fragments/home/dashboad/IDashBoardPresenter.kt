/*
 * Requests the dashboard presenter handles: a notification page by offset and a summary for a
 * date.
 */
package com.ixdevex.ui.fragments.home.dashboad

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter

interface IDashBoardPresenter : IBaseFragmentMvpPresenter<IDashBoardView> {
    fun getNotifications(offset: Int)
    fun getToday(date: String)
}
