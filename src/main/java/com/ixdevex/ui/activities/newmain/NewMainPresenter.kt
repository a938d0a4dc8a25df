/*
 * Presenter for the new main screen that runs calls on a Retrofit IApiService through
 * RxUtility.async, each inside getView, and writes results into the shared AppContext state or
 * AppPreferences. switchHotel and getPickListApp replace the stored config and tell the view.
 * getServerVersion stores a flag for a newer server version. updateDeviceToken ignores its result.
 * Where loading is shown, onStart turns it on and onFinish turns it off.
 */
package com.ixdevex.ui.activities.newmain

import android.content.Context

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseActivityMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.requests.DeviceTokenRequest
import com.ixdevex.models.responses.HotelResponse
import com.ixdevex.models.responses.PickListResponse
import com.ixdevex.models.responses.ServerVersion
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.Constant
import com.ixdevex.utilities.RxUtility

class NewMainPresenter(appComponent: AppComponent) : BaseActivityMvpPresenter<INewMainView>(appComponent),
    INewMainPresenter {

    /**
     * Built once when the presenter is created, so a later change to AppContext.url does not reach
     * this presenter.
     */
    val apiService = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)

    /**
     * A null hotel sends an empty key. On success the new config, token and calendars all follow
     * the chosen hotel.
     */
    override fun switchHotel(context: Context, hotel: ExtKeyPair?, items: ArrayList<HotelResponse>) {
        getView { view ->
            RxUtility.async(view, apiService.switchHotel(hotel?.key?:""),object : ApiCallback<PickListResponse>(){
                override fun onStart() {
                    view.showLoading(true)
                }

                override fun onFinish() {
                    view.showLoading(false)
                }

                override fun onSuccess(data: PickListResponse?) {
                    AppContext.setConfig(data)
                    // The caller's items are written back after setConfig, so configResponse holds
                    // that hotel list afterwards.
                    AppContext.configResponse?.listHotels = items
                    data?.let {
                        // The token from the switch response replaces the one in loginResponse,
                        // and setData then stores that updated login.
                        AppContext.loginResponse?.accessToken = it.accessToken
                        AppContext.loginResponse?.tokenType = it.tokenType

                        AppContext.setData(AppContext.loginResponse)
                        // Ids are matched ignoring case. With no match, an empty string goes to
                        // the date converter.
                        val hotelResponse = items.firstOrNull { (it?.hotelID ?: "").equals(hotel?.key ?: "", true) }
                        AppContext.calendar = (DateTimeUtility.convertStringToCalendar(hotelResponse?.hotelDate
                            ?: "", "yyyy-MM-dd'T'HH:mm:ss"))
                        // Turns the today view back on and clears both cached calendars, so
                        // nothing keeps the previous hotel's dates.
                        AppContext.isShowTodayCalendar = true
                        AppContext.todayCalendar = null
                        AppContext.otherCalendar = null
                    }
                    // Sent even when data is null, with the hotel key or an empty string.
                    rxBus.send(HotelEvent(hotel?.key?:""))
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
                // Loading is turned on here and turned off in onFinish, after setConfigSuccess or
                // the error message, as MainActivityPresenter does.
                override fun onStart() {
                    view.showLoading(true)

                }

                override fun onSuccess(data: PickListResponse?) {
                    // The config is stored in AppContext before the view is told, so the view can
                    // read it from there.
                    AppContext.setConfig(data)
                    view.setConfigSuccess(data)
                }

                override fun onError(error: String?) {
                    view.showMessage(error)
                }

                override fun onFinish() {
                    view.showLoading(false)
                }
            })
        }
    }

    /**
     * Sends the device and player ids. Success and error are both ignored, and the view gets no
     * feedback.
     */
    override fun updateDeviceToken(deviceId: String?, playerId: String?) {
        getView { view ->
            RxUtility.async(view, apiService.updateDeviceToken(DeviceTokenRequest(deviceId, playerId)),
                object : ApiCallback<Any>() {
                    override fun onSuccess(data: Any?) {

                    }

                    override fun onError(error: String?) {

                    }
                })
        }
    }

    override fun getServerVersion() {
        getView { view ->
            RxUtility.async(view, apiService.getServerVersion(), object : ApiCallback<ServerVersion>() {
                override fun onStart() {
                    view.showLoading(true)
                }

                override fun onFinish() {
                    view.showLoading(false)
                }

                override fun onSuccess(data: ServerVersion?) {
                    // Missing parts count as 0. For example "2.5" gives [2, 5, 0] and null gives
                    // [0, 0, 0]. A part that is not a number makes toInt throw
                    // NumberFormatException.
                    val items = (data?.version?:"0.0.0").split(".").toList().let {
                        val v0 = (it.getOrNull(0)?:"0").toInt()
                        val v1 = (it.getOrNull(1)?:"0").toInt()
                        val v2 = (it.getOrNull(2)?:"0").toInt()
                        return@let arrayOf(v0, v1, v2)
                    }

                    // True when the server reports a newer major.minor.patch than VERSION_BE
                    val isUpdate = items[0] > Constant.VERSION_BE[0]
                            || (items[0] == Constant.VERSION_BE[0] && (items[1] > Constant.VERSION_BE[1]
                                || (items[1] == Constant.VERSION_BE[1] && items[2] > Constant.VERSION_BE[2])))

                    // Example: server 2.5.0 against VERSION_BE 2.4.9 stores true, and equal
                    // versions store false. The flag is overwritten on every successful call.
                    AppPreferences.setValue("IS_NEW_SERVER_VERSION", isUpdate)
                }

                // On error the stored IS_NEW_SERVER_VERSION value stays as it was.
                override fun onError(error: String?) {

                }

            })
        }

    }
}
