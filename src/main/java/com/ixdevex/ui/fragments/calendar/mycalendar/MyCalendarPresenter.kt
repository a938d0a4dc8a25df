/*
 * Loads one page of calendar entries for the calendar screen. getCalendar sends the month, year, a
 * fixed page size and an offset through apiService. The ApiCallback then reports the loading
 * state, the response or the error message back to the IMyCalendarView.
 */
package com.ixdevex.ui.fragments.calendar.mycalendar

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.responses.CalendarResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

class MyCalendarPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IMyCalendarView>(appComponent),
        IMyCalendarPresenter {

    companion object {
        const val NUMBER_LIMIT: Long = 50
        const val TIME_DELAY_RUN: Long = 2
    }

    /**
     * Created once, when the presenter is constructed, from the AppContext.url value at that
     * moment; every later request from this presenter uses that base URL.
     */
    val apiService: IApiService = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)

    override fun getCalendar(month: Int, year: Int, offset: Int) {
        getView {
            // The month is sent one-based, so a month of 0 is requested as 1 and callers pass
            // zero-based months. NUMBER_LIMIT (50) is passed as the page size alongside offset.
            RxUtility.async(it,
                    apiService.getCalendar(month + 1, year, NUMBER_LIMIT, offset),
                    object : ApiCallback<CalendarResponse>() {
                        override fun onStart() {
                            it.setLoading(true)
                        }

                        override fun onFinish() {
                            it.setLoading(false)
                        }

                        override fun onSuccess(t: CalendarResponse?) {
                            it.onSuccess(t)
                        }

                        override fun onError(error: String?) {
                            it.onFail()
                            it.showMessage(error)
                        }
                    })
        }
    }
}
