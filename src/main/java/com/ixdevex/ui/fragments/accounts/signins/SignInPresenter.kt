/*
 * Performs the sign-in request and maps its outcome onto the view. login checks connectivity,
 * builds an IApiService for the current AppContext.url, runs the call on the IO scheduler and
 * delivers results on the main thread. A response carrying an error shows that error's message.
 * Otherwise the language preference and the default-app code are normalized, AppContext is filled
 * and the view's onSuccess is called. Any stream error is shown as an incorrect-credentials
 * message.
 */
package com.ixdevex.ui.fragments.accounts.signins

import android.content.Context

import com.ixdevex.applications.AppContext
import com.ixdevex.commons.presenters.BaseFragmentMvpPresenter
import com.ixdevex.di.AppComponent
import com.ixdevex.interactors.services.IApiService
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.utilities.StringUtility
import com.ixdevex.models.events.NetworkEvent
import com.ixdevex.models.responses.LoginResponse
import com.ixdevex.ui.R
import com.ixdevex.utilities.AppUtility

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SignInPresenter(appComponent: AppComponent) : BaseFragmentMvpPresenter<ISignInView>(appComponent), ISignInPresenter {

    /** The login in flight, disposed when the view goes so it calls back into no destroyed view. */
    private var login: Disposable? = null

    override fun detachView() {
        login?.dispose()
        super.detachView()
    }

    /**
     * Perform the login to the server
     * @param userName - The user name
     * @param password - The password
     */
    override fun login(userName: String, password: String, context: Context) {
        getView {
            // With no network, a NetworkEvent(1) is sent on the view's bus, and no request or
            // loading indicator starts.
            if (!it.isNetworkAvailable) {
                it.rxBus.send(NetworkEvent(1))
                return@getView
            }
            // A new client is built on every call from AppContext.url, which SignInFragment sets
            // just before calling login.
            val service = AppUtility.getRetrofit(AppContext.url).create(IApiService::class.java)
            it.showLoading(true)
            // Loading is switched on before subscribing and switched off in onComplete or onError;
            // onNext itself does not clear it.
            login = service.login(userName, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<LoginResponse>() {
                override fun onComplete() {
                    it.showLoading(false)
                }

                override fun onNext(loginResponse: LoginResponse) {
                    // When the error field holds a value, the message is errorDescription, or the
                    // generic unknown-error string if that is null. The success handling below
                    // runs only when error is empty.
                    StringUtility.with(loginResponse.error).doIfPresent { _ ->
                        it.showMessage(loginResponse.errorDescription ?: it.appContext.getString(R.string.unknown_error))
                    }.doIfEmpty {
                        if (loginResponse.languageDefault != null) {
                            // Any language value containing "vi" is stored as "vi" and every other
                            // value as "en", e.g. "vi-VN" gives "vi" and "fr" gives "en". A null
                            // value leaves the stored preference as it was.
                            AppPreferences.setValue("DEFAULT_LANGUAGE", if (!loginResponse.languageDefault!!.contains("vi")) "en" else "vi")
                        }
                        // A missing or empty default-app code falls back to "1", so the view then
                        // opens MainActivity.
                        if (loginResponse.defaultApp.isNullOrEmpty()) {
                            loginResponse.defaultApp = "1"
                        }
                        // Only codes "1" and "2" go on. Any other code shows a no-permission
                        // message and leaves AppContext untouched.
                        if (loginResponse.defaultApp != "2" && loginResponse.defaultApp != "1") {
                            it.showMessage(it.appContext.getString(R.string.not_have_permission))
                        } else {
                            AppContext.setData(loginResponse)
                            it.onSuccess(loginResponse.defaultApp)
                        }
                    }
                }

                // Every stream error, a failed connection included, is reported as wrong
                // credentials, with the string taken from the context passed into login.
                override fun onError(e: Throwable) {
                    it.showLoading(false)
                    it.showMessage(context.getString(R.string.the_user_name_or_password_is_incorrect))
                }
            })
        }
    }
}
