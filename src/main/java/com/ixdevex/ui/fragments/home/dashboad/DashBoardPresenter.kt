/*
 * Loads dashboard data for the view: a page of notifications and a summary for a given date, both
 * fetched through an API service built from AppContext.url. Each request runs through
 * RxUtility.async with an ApiCallback. Its onStart and onFinish switch a loading indicator on and
 * off, onSuccess passes a non-null result to the view, and onError shows the message. Nothing is
 * requested unless getView supplies a view.
 */
package com.ixdevex.ui.fragments.home.dashboad

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.responses.NotificationResponse
import com.ixdevex.models.responses.ToDayResponse
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.Constant
import com.ixdevex.utilities.RxUtility

class DashBoardPresenter(appComponent: AppComponent) :
    BaseFragmentMvpPresenter<IDashBoardView>(appComponent), IDashBoardPresenter {
    /**
     * The service is created once, when the presenter is built, from the base URL held at that
     * moment.
     */
    val apiService = AppUtility.getRetrofit(AppContext.url)
        .create(IApiService::class.java)

    /**
     * Asks for Constant.LIMIT items starting at offset, and hands that same offset back to
     * setNotifications along with the results.
     */
    override fun getNotifications(offset: Int) {
        getView { view ->
            RxUtility.async(
                view,
                apiService.getNotifications(offset, Constant.LIMIT),
                object : ApiCallback<ArrayList<NotificationResponse>>() {
                    override fun onStart() {
                        view.showLoadingPagingView(true)
                    }

                    override fun onFinish() {
                        view.showLoadingPagingView(false)
                    }

                    // A null body is ignored, so setNotifications is not called.
                    override fun onSuccess(t: ArrayList<NotificationResponse>?) {
                        t?.let {
                            view.setNotifications(t, offset)
                        }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error)
                    }

                }
            )
        }
    }

    override fun getToday(date: String) {
        getView { view ->
            RxUtility.async(
                view,
                apiService.getToday(date),
                object : ApiCallback<ToDayResponse>() {
                    // This request toggles showLoadingView, not the paging indicator that
                    // getNotifications uses.
                    override fun onStart() {
                        view.showLoadingView(true)
                    }

                    override fun onFinish() {
                        view.showLoadingView(false)
                    }

                    override fun onSuccess(t: ToDayResponse?) {
                        t?.let {
                            view.setTodaySuccess(it)
                        }
                    }

                    override fun onError(error: String?) {
                        view.showMessage(error)
                    }

                }
            )
        }
    }
}
