/*
 * Sends one notification setting change to the server and reports the outcome through the view and
 * the event bus. The API service is created once, when the presenter is built, from a Retrofit
 * instance for AppContext.url.
 */
package com.ixdevex.ui.fragments.home.notificationsetting

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.events.NotificationSettingChangeEvent
import com.ixdevex.models.responses.NotificationSettingResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

class NotificationSettingPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<INotificationSettingView>(appComponent), INotificationSettingPresenter {
    val apiService: IApiService

    init {
        val retrofit = AppUtility.getRetrofit(AppContext.url)
        apiService = retrofit.create(IApiService::class.java)
    }

    override fun sendNotiSeting(item: NotificationSettingResponse) {
        // Items without an id are dropped with no request and no message.
        if(item.id==null){
            return
        }
        getView { notificationView ->
            RxUtility.async(notificationView, apiService.sendNotificationSetting(item.id!!, item.isActive!!), object : ApiCallback<Any>() {
                override fun onSuccess(result: Any?) {
                    rxBus.send(NotificationSettingChangeEvent())
                }

                override fun onError(message: String?) {
                    notificationView.showMessage(message)
                }

                override fun onStart() {
                    notificationView.showLoading(true)
                }

                override fun onFinish() {
                    notificationView.showLoading(false)
                }
            })
        }
    }

}
