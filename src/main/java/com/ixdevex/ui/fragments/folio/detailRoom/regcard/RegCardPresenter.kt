/*
 * Sends the registration card request through the API service and reports the outcome to the
 * attached view. RxUtility.async gets the view, the request and four callbacks. onStart and
 * onFinish turn the loading indicator on and off, onError shows the message, and onSuccess passes
 * a non-null reply to getRpRegCard.
 */
package com.ixdevex.ui.fragments.folio.detailRoom.regcard

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.requests.RegCard
import com.ixdevex.models.responses.RpRegCard
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

class RegCardPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<IRegCardView>(appComponent), IRegCardPresenter {
    override fun getRegCard(regCard: RegCard) {
        getView { view ->
            RxUtility.async(view, apiService.registerCard(regCard),
                object : ApiCallback<RpRegCard?>() {
                    override fun onSuccess(t: RpRegCard?) {
                        // A null reply is dropped without any message, so the PDF already on
                        // screen stays as it was.
                        t?.let {
                            view.getRpRegCard(it)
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

    /**
     * Built when the presenter is constructed, using the value of AppContext.url at that moment.
     */
    val apiService: IApiService = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)
}
