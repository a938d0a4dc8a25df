/*
 * Runs the account actions of the "more" screen: switching language, logging out, switching hotel
 * and checking whether a hotel switch is possible. Each action gets the attached view through
 * getView and runs one IApiService call with RxUtility.async. The view's loading indicator is
 * turned on in onStart and off in onFinish, and the outcome is then reported back to the view. A
 * hotel switch also rewrites shared AppContext state (config, token, calendars) and broadcasts a
 * HotelEvent on rxBus before the view is told.
 */
package com.ixdevex.ui.fragments.newmore

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.requests.LogoutRequest
import com.ixdevex.models.responses.HotelResponse
import com.ixdevex.models.responses.PickListResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

class NewMorePresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<INewMoreView>(appComponent), INewMorePresenter {
    /**
     * Built when the presenter is constructed, so AppContext.url is read only once; a later change
     * to the url does not reach this instance.
     */
    val apiService: IApiService = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)

    override fun switchLanguage(language: String) {
        getView {
            it.run {
                // Only "en" maps to "en-gb"; every other code, such as "vi" or "fr", is sent as
                // "vi-vn". On success the view receives the caller's original code, not the mapped
                // one.
                RxUtility.async(this, this@NewMorePresenter.apiService.switchLanguage(if (language == "en") "en-gb" else "vi-vn"), object : ApiCallback<Any?>() {
                    override fun onStart() {
                        this@run.showLoading(true)
                    }

                    override fun onFinish() {
                        this@run.showLoading(false)
                    }

                    override fun onSuccess(responseDataModel: Any?) {
                        this@run.updateLanguageSuccess(language)
                    }

                    override fun onError(error: String?) {
                        this@run.showMessage(error!!)
                    }
                })
            }
        }
    }

    override fun logout(deviceId: String?) {
        getView {
            it.run {
                // A null deviceId is passed into the request as is.
                RxUtility.async(this, this@NewMorePresenter.apiService.logout(LogoutRequest(deviceId)), object : ApiCallback<Any?>() {
                    override fun onStart() {
                        this@run.showLoading(true)
                    }

                    override fun onFinish() {
                        this@run.showLoading(false)
                    }

                    override fun onSuccess(data: Any?) {
                        this@run.onLogoutSuccess()
                    }

                    // The error text is dropped, so the view only learns that logout failed.
                    override fun onError(error: String?) {
                        this@run.onLogoutFail()
                    }
                })
            }
        }
    }

    override fun switchHotel(hotel: ExtKeyPair?, items: ArrayList<HotelResponse>) {
        getView {
            it.run {
                // A null hotel or a null key sends an empty id to the server.
                val hotelId = hotel?.key ?: ""
                RxUtility.async(this, this@NewMorePresenter.apiService.switchHotel(hotelId), object : ApiCallback<PickListResponse?>() {
                    override fun onStart() {
                        this@run.showLoading(true)
                    }

                    override fun onFinish() {
                        this@run.showLoading(false)
                    }

                    override fun onSuccess(responseDataModel: PickListResponse?) {
                        // The hotel list is assigned after setConfig, so the caller's items
                        // replace any list stored by setConfig. If configResponse is null, the
                        // assignment is skipped.
                        AppContext.setConfig(responseDataModel)
                        AppContext.configResponse?.listHotels = items

                        responseDataModel?.run {
                            // The switch response's token overwrites the stored login's token
                            // before setData stores the login again. These steps are skipped if
                            // loginResponse is null.
                            AppContext.loginResponse?.accessToken = this.accessToken
                            AppContext.loginResponse?.tokenType = this.tokenType
                            AppContext.setData(AppContext.loginResponse)

                            // Falls back to an empty date when the selected hotel is not in the list
                            val hotelItem = items.firstOrNull { item -> (item.hotelID ?: "").equals(hotel?.key ?: "", ignoreCase = true) }
                            val hotelDate = hotelItem?.hotelDate ?: ""
                            // The date is parsed with a pattern that has no zone or fraction part,
                            // in the form yyyy-MM-dd'T'HH:mm:ss.
                            AppContext.calendar = DateTimeUtility.convertStringToCalendar(hotelDate, "yyyy-MM-dd'T'HH:mm:ss")

                            // Resets the calendar selection so screens show today for the new
                            // hotel.
                            AppContext.isShowTodayCalendar = true
                            AppContext.todayCalendar = null
                            AppContext.otherCalendar = null
                        }

                        // Sent even when the response body is null, because it sits outside the
                        // run block. It carries an empty key when hotel is null.
                        this@NewMorePresenter.rxBus.send(HotelEvent(hotel?.key ?: ""))
                        this@run.onSwitchHotelSuccess(hotel)
                    }

                    override fun onError(error: String?) {
                        this@run.showMessage(error)
                    }
                })
            }
        }
    }

    override fun checkSwitchHotel(hotelId: String) {
        getView {
            it.run {
                RxUtility.async(this, this@NewMorePresenter.apiService.checkSwitchHotel(hotelId), object : ApiCallback<Any?>() {
                    override fun onStart() {
                        this@run.showLoading(true)
                    }

                    override fun onFinish() {
                        this@run.showLoading(false)
                    }

                    override fun onSuccess(data: Any?) {
                        this@run.onCheckSwitchHotel(true)
                    }

                    override fun onError(error: String?) {
                        // Any failure, network errors included, is reported as "switch not
                        // allowed".
                        this@run.onCheckSwitchHotel(false)
                    }
                })
            }
        }
    }
}
