/*
 * Notification settings view contract; it adds nothing to the base view.
 */
package com.ixdevex.ui.fragments.home.notificationsetting

import com.ixdevex.commons.views.IBaseFragmentMvpView

interface INotificationSettingView : IBaseFragmentMvpView
