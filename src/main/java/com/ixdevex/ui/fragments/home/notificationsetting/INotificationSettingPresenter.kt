/*
 * Presenter contract for the notification settings screen, adding one call that submits a changed
 * setting item.
 */
package com.ixdevex.ui.fragments.home.notificationsetting

import com.ixdevex.commons.presenters.IBaseFragmentMvpPresenter
import com.ixdevex.models.responses.NotificationSettingResponse

interface INotificationSettingPresenter : IBaseFragmentMvpPresenter<INotificationSettingView> {

    fun sendNotiSeting(item: NotificationSettingResponse)
}
