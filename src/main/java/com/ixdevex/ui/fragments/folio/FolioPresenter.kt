/*
 * Loads room folio lists from the API for an IFolioView in one of two ways: a paged list filtered
 * by mode and query for the date in AppContext.calendar, or the result of an AdvanceSearch
 * request. Both calls go through RxUtility.async with a callback that switches the view's loading
 * indicator on and off and passes error text to showMessage. On a non-null result the callback
 * hands the rows to getListRoomFolioSuccess together with the offset they were requested at. The
 * Retrofit service is built once for each presenter, from AppContext.url.
 */
package com.ixdevex.ui.fragments.folio

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.requests.AdvanceSearch
import com.ixdevex.models.responses.RoomFolioResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.Constant
import com.ixdevex.utilities.RxUtility

class FolioPresenter(appComponent: AppComponent) :
    BaseFragmentMvpPresenter<IFolioView>(appComponent), IFolioPresenter {

    /**
     * Built when the presenter is constructed, so a later change to AppContext.url does not reach
     * this presenter.
     */
    val apiService: IApiService =
        AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)

    /**
     * Pages of 20 rooms are requested starting at offset, for the hotel's current day.
     */
    override fun getListRoom(mode: Int, offset: Int, query: String) {
        // If the calendar cannot be formatted as MM/dd/yyyy, an empty date string is sent.
        getView { view ->
            RxUtility.async(view,
                apiService.getListFolio(
                    DateTimeUtility.convertCalendarToString(AppContext.calendar, "MM/dd/yyyy") ?: "",
                    query,
                    mode,
                    offset,
                    Constant.NUMBER_PER_PAGE
                ),
                object : ApiCallback<ArrayList<RoomFolioResponse>>() {

                    override fun onSuccess(t: ArrayList<RoomFolioResponse>?) {
                        // A null body skips the view update entirely and leaves the current list
                        // as it was.
                        t?.let {
                            view.getListRoomFolioSuccess(it, offset)
                        }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error)
                    }

                    override fun onStart() {
                        view.showLoading(true)
                    }

                    override fun onFinish() {
                        view.showLoading(false)
                    }
                })
        }

    }

    override fun getAdvanceSearch(advanceSearch: AdvanceSearch) {
        getView { view ->
            RxUtility.async(view,
                apiService.getAdvanceSearch(
                    advanceSearch
                ),
                object : ApiCallback<ArrayList<RoomFolioResponse>>() {
                    override fun onSuccess(t: ArrayList<RoomFolioResponse>?) {
                        t?.let {
                            // A request without an offset is reported as offset 0.
                            view.getListRoomFolioSuccess(it, advanceSearch.offset ?: 0)
                        }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error)
                    }

                    override fun onStart() {
                        view.showLoading(true)
                    }

                    override fun onFinish() {
                        view.showLoading(false)
                    }
                })
        }
    }
}
