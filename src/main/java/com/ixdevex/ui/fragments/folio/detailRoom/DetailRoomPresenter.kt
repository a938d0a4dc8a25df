/*
 * Loads a room folio's detail and deletes an additional guest through the REST service, passing
 * the results to the IDetailRoomView. Each request starts through RxUtility.async with the view
 * obtained from getView and an ApiCallback. That callback turns the loading indicator on at start
 * and off at finish, and shows the error text on failure.
 */
package com.ixdevex.ui.fragments.folio.detailRoom

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.responses.DetailRoomFolio
import com.ixdevex.models.responses.Guest
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

class DetailRoomPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IDetailRoomView>(appComponent), IDetailRoomPresenter {

    /**
     * The service is built once per presenter, from the URL that AppContext holds at construction,
     * so a later URL change is not picked up.
     */
    val apiService = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)
    override fun getDetailRoom(roomID: Int) {
        getView {
            RxUtility.async(it, apiService.getDetailRoom(roomID), object : ApiCallback<DetailRoomFolio>() {
                override fun onSuccess(result: DetailRoomFolio?) {
                    // A null body is dropped: loading stops, but the view gets neither the detail
                    // nor a message.
                    result?.let { detail ->
                        it.getDetailRoomSuccess(detail)
                    }
                }

                override fun onError(messages: String?) {
                    it.showMessage(messages)
                }

                override fun onStart() {
                    it.showLoading(true)
                }

                override fun onFinish() {
                    it.showLoading(false)
                }

            })
        }
    }

    override fun deleteGuest(guest: Guest) {
        getView {
            // idAddition must be set, because a null id throws before any request starts.
            RxUtility.async(it, apiService.deleteGuest(guest.idAddition!!),object :ApiCallback<Any>(){
                // The response body is ignored, and the view gets back the same guest it asked to
                // delete so it can remove it locally.
                override fun onSuccess(result: Any?) {
                    it.deleteGuestSuccess(guest)
                }

                override fun onError(messages: String?) {
                    it.showMessage(messages)
                }

                override fun onStart() {
                    it.showLoading(true)
                }

                override fun onFinish() {
                    it.showLoading(false)
                }

            })
        }
    }
}
