/*
 * Loads room type calendar data and relays each stage of the request back to the dialog's view. A
 * Retrofit service is built once per presenter from AppContext.url. Each getCalendarRoomType call
 * hands its request to RxUtility.async. The callback passed with it turns loading on and off,
 * forwards the result list, or reports failure.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar.dialog

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.responses.RoomResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

class RoomTypeCalendarPresenter(appComponent: AppComponent) :
    BaseFragmentMvpPresenter<IRoomTypeCalendarView>(appComponent),
    IRoomTypeCalendarPresenter {

    companion object {
        /**
         * Sent unchanged with every request, next to the caller's offset.
         */
        const val NUMBER_LIMIT = 10L
        const val TIME_DELAY_RUN = 2L
    }

    val apiService = AppUtility.getRetrofit(AppContext.url)
            .create(IApiService::class.java)

    /**
     * The month argument is raised by one before sending, so 0 goes out as 1 and 11 as 12.
     */
    override fun getCalendarRoomType(roomType: String, month: Int, year: Int, offset: Int) {
        getView { view ->
            RxUtility.async(view, apiService.getCalendarType(roomType, month + 1, year, NUMBER_LIMIT, offset),
                object : ApiCallback<ArrayList<RoomResponse>>() {
                    override fun onStart() {
                        view.setLoading(true)
                    }

                    override fun onFinish() {
                        view.setLoading(false)
                    }

                    override fun onSuccess(t: ArrayList<RoomResponse>?) {
                        view.onSuccess(t)
                    }

                    // On failure, onFail runs before the error text is shown, and that text may be
                    // null.
                    override fun onError(error: String?) {
                        view.onFail()
                        view.showMessage(error)
                    }
                })
        }
    }
}
