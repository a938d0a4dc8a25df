package com.ixdevex.ui.fragments.more

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.listeners.ApiCallback
import com.ixdevex.models.requests.LogoutRequest
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.RxUtility

/**
 * Sends language and logout requests to the API and turns the outcome into view callbacks. The
 * Retrofit service is built once when the presenter is created, from AppContext.url as it stands
 * then. Each request goes through RxUtility.async with an ApiCallback that shows loading in
 * onStart, hides it in onFinish and routes success or error to the view received inside getView's
 * block. A language error only shows a message, while a logout error goes to onLogoutFail.
 */
class MorePresenter(appComponent: AppComponent) :
        BaseFragmentMvpPresenter<IMoreView>(appComponent),
        IMorePresenter {

    /**
     * AppContext.url is read only here, so a URL changed later is not used by this instance.
     */
    val apiService = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)

    override fun updateSetting(language:String) {
    }

    override fun switchLanguage(language: String) {
        getView {
            // Only "en" maps to "en-gb"; any other code, such as "vi", is sent as "vi-vn", while
            // the view is given back the original short code.
            RxUtility.async(it, apiService.switchLanguage(if (language == "en") "en-gb" else "vi-vn"),
                    object : ApiCallback<Any?>() {
                        override fun onStart() {
                            it.showLoading(true)
                        }

                        override fun onFinish() {
                            it.showLoading(false)
                        }

                        override fun onSuccess(t: Any?) {
                            it.updateLanguageSuccess(language)
                        }

                        // On error the stored language and locale stay unchanged; only the message
                        // is shown.
                        override fun onError(error: String?) {
                            it.showMessage(error!!)
                        }
                    })
        }
    }

    override fun logout(deviceId: String?) {
        getView {
            // The device id goes into LogoutRequest as given, including null.
            RxUtility.async(it, apiService.logout(LogoutRequest(deviceId)),
                    object : ApiCallback<Any?>() {
                        override fun onStart() {
                            it.showLoading(true)
                        }

                        override fun onFinish() {
                            it.showLoading(false)
                        }

                        override fun onSuccess(t: Any?) {
                            it.onLogoutSuccess()
                        }

                        override fun onError(error: String?) {
                            // MoreFragment treats this the same as success and clears the local
                            // session.
                            it.onLogoutFail()
                        }
                    })
        }
    }
}
