/*
 * Callbacks the dashboard presenter uses to deliver a page of notifications with its offset, and
 * the summary for a date.
 */
package com.ixdevex.ui.fragments.home.dashboad

import com.ixdevex.commons.views.IBaseFragmentMvpView
import com.ixdevex.models.responses.NotificationResponse
import com.ixdevex.models.responses.ToDayResponse

interface IDashBoardView : IBaseFragmentMvpView {
    fun setNotifications(responses: List<NotificationResponse>, offset: Int)
    fun setTodaySuccess(todayResponse: ToDayResponse)
}
