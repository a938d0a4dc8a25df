/*
 * Presenter for the main screen that runs three server calls through RxUtility.async, each tied to
 * the view obtained from getView. A hotel switch stores the returned config and token in
 * AppContext, looks up the chosen hotel's date in the caller's list to reset the shared calendars,
 * then broadcasts a HotelEvent and notifies the view. The config fetch stores and forwards the
 * response, and the device-token update runs without feedback.
 */
package com.ixdevex.ui.activities.main

import android.content.Context
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseActivityMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.requests.DeviceTokenRequest
import com.ixdevex.models.responses.HotelResponse
import com.ixdevex.models.responses.PickListResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility
import java.util.ArrayList

class MainActivityPresenter(appComponent: AppComponent) : BaseActivityMvpPresenter<IMainActivityView>(appComponent), IMainActivityPresenter {

    /**
     * Created once with the presenter, using the AppContext.url value at that moment.
     */
    val apiService: IApiService = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)

    override fun switchHotel(context: Context, hotel: ExtKeyPair?, items: ArrayList<HotelResponse>) {
        getView { view ->
            RxUtility.async(view, apiService.switchHotel(hotel?.key ?: ""), object : ApiCallback<PickListResponse>() {
                override fun onStart() {
                    view.showLoading(true)
                }

                override fun onFinish() {
                    view.showLoading(false)
                }

                override fun onSuccess(t: PickListResponse?) {
                    // Runs before the null check, so a null response is also passed to setConfig.
                    AppContext.setConfig(t)
                    if (t != null) {
                        // If loginResponse is null, these assignments are skipped and setData
                        // receives null.
                        AppContext.loginResponse?.accessToken = t.accessToken
                        AppContext.loginResponse?.tokenType = t.tokenType
                        AppContext.setData(AppContext.loginResponse)
                        // Find the hotel whose id matches the selected key
                        var response: HotelResponse? = null
                        // The comparison ignores case, and the first match wins; a null item or id
                        // counts as an empty string. With no match, hotelDate stays empty.
                        for (item in items) {
                            if ((item?.hotelID ?: "").equals(hotel?.key ?: "", ignoreCase = true)) {
                                response = item
                                break
                            }
                        }
                        val hotelDate = response?.hotelDate ?: ""
                        AppContext.calendar = DateTimeUtility.convertStringToCalendar(hotelDate, "yyyy-MM-dd'T'HH:mm:ss")
                        AppContext.isShowTodayCalendar = true
                        // Clearing both calendars while setting isShowTodayCalendar makes the new
                        // hotel's date the shared starting point.
                        AppContext.todayCalendar = null
                        AppContext.otherCalendar = null
                    }
                    // Both the event and the view callback run even when the response was null.
                    rxBus.send(HotelEvent(hotel?.key ?: ""))
                    view.onSwitchHotelSuccess(hotel)
                }

                override fun onError(error: String?) {
                    view.showMessage(error)
                }
            })
        }
    }

    override fun getPickListApp() {
        getView { view ->
            RxUtility.async(view, apiService.getConfig(), object : ApiCallback<PickListResponse>() {
                override fun onStart() {
                    // Uses showLoadingView rather than the showLoading used by switchHotel.
                    view.showLoadingView(true)
                }

                override fun onFinish() {
                    view.showLoadingView(false)
                }

                override fun onSuccess(t: PickListResponse?) {
                    AppContext.setConfig(t)
                    view.setConfigSuccess(t)
                }

                override fun onError(error: String?) {
                    view.showMessage(error)
                }
            })
        }
    }

    override fun updateDeviceToken(deviceId: String?, playerId: String?) {
        getView { view ->
            RxUtility.async(view, apiService.updateDeviceToken(DeviceTokenRequest(deviceId, playerId)), object : ApiCallback<Any?>() {
                override fun onSuccess(t: Any?) {

                }

                override fun onError(error: String?) {

                }
            })
        }
    }

}
