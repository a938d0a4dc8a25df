/*
 * Fetches finance data and passes it to the finance screen's view. A Retrofit service is created
 * once per presenter from AppContext.url. getFinance hands the request to RxUtility.async. Its
 * callback shows the loading view on start, hides it on finish and shows any error as a message.
 */
package com.ixdevex.ui.fragments.finance.myfinance

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.responses.FinanceResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

class MyFinancePresenter(appComponent: AppComponent) :
    BaseFragmentMvpPresenter<IMyFinanceView>(appComponent),
    IMyFinancePresenter {
    val apiService = AppUtility.getRetrofit(AppContext.url)
            .create(IApiService::class.java)
    /**
     * The month is sent as given, while the calendar presenter adds one to its month before
     * sending.
     */
    override fun getFinance(month: Int, year: Int, type: String) {
        getView { view ->
            RxUtility.async(view, apiService.getFinance(month, year, type),
                object : ApiCallback<FinanceResponse>() {
                    override fun onSuccess(t: FinanceResponse?) {
                        // A null response is dropped with no view call, so setFinanceSuccess never
                        // receives null.
                        t?.let {
                            view.setFinanceSuccess(it)
                        }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error)
                    }

                    override fun onStart() {
                        view.showLoadingView(true)
                    }

                    override fun onFinish() {
                        view.showLoadingView(false)
                    }
                })
        }
    }
}
