/*
 * Boots app-wide services when the process starts and keeps session state in static companion
 * fields. onCreate restores the base URL and the saved login from preferences and builds the
 * Dagger component that injects the event bus. It then installs crash and RxJava error handlers
 * and sets up push, crash reporting and a font override. The companion holds the login and
 * pick-list config read by the token, currency and notification getters. setData keeps the
 * in-memory login, its saved JSON and the push subscription in step.
 */
package com.ixdevex.applications

import com.crashlytics.android.Crashlytics
import com.ixdevex.di.AppComponent
import com.ixdevex.di.AppModule
import com.ixdevex.di.DaggerAppComponent
import com.ixdevex.libraries.applications.ExtApplication
import com.ixdevex.libraries.loggers.Logger
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.rxbus.IEvent
import com.ixdevex.libraries.rxbus.RxBus
import com.ixdevex.libraries.utilities.GsonUtility
import com.ixdevex.libraries.utilities.OptionalUtility
import com.ixdevex.libraries.utilities.TypefaceUtility
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView
import com.ixdevex.models.responses.Guest
import com.ixdevex.models.responses.LoginResponse
import com.ixdevex.models.responses.MasterCurrencyResponse
import com.ixdevex.models.responses.NotificationSettingResponse
import com.ixdevex.models.responses.PickListResponse
import com.ixdevex.ui.R
import com.ixdevex.utilities.AppUtility
import com.ixdevex.utilities.Constant
import com.ixdevex.utilities.FragmentUtility
import com.onesignal.OneSignal
import io.fabric.sdk.android.Fabric
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class AppContext : ExtApplication() {

    lateinit var appComponent: AppComponent
    @Inject
    lateinit var rxBus: RxBus<IEvent>

    companion object {
        var url: String = ""
        var apiKey: String = ""
        var calendar: Calendar? = AppUtility.getCalendarNoTime()
        var isShowTodayCalendar: Boolean = true
        var loginResponse: LoginResponse? = null
        var configResponse: PickListResponse? = null
        private const val TAG = "AppContext"
        var todayCalendar: Calendar? = null
        var otherCalendar: Calendar? = null
        // "TODAY" prefers todayCalendar, the default "OTHER" prefers otherCalendar, and any other
        // string uses calendar. Each case falls back to calendar and then to a fresh no-time
        // calendar, so the result is never null. For example, "TODAY" with todayCalendar unset and
        // calendar set returns calendar.
        fun getCurrentDay(type: String = "OTHER"): Calendar {
            return when (type) {
                "TODAY" -> {
                    todayCalendar ?: calendar ?: AppUtility.getCalendarNoTime()
                }
                "OTHER" -> {
                    otherCalendar ?: calendar ?: AppUtility.getCalendarNoTime()
                }
                else -> {
                    calendar ?: AppUtility.getCalendarNoTime()
                }
            }
        }

        // The push subscription is on only while a login exists. The JSON is saved under
        // "LoginResponse" so onCreate can restore it. A null login saves an empty string and also
        // clears configResponse, so logOut drops both.
        fun setData(response: LoginResponse?) {
            loginResponse = response
            OneSignal.setSubscription(loginResponse != null)
            OptionalUtility.with(loginResponse)
                    .doIfPresent {
                        AppPreferences.setValue("LoginResponse", GsonUtility.getGson().toJson(it))
                    }.doIfEmpty {
                        AppPreferences.setValue("LoginResponse", "")
                        configResponse = null
                    }
        }


        fun setConfig(config: PickListResponse?) {
            configResponse = config
        }

        // These lists are static, so every screen shares and mutates the same instances.
        var arrGuest: ArrayList<Guest> = arrayListOf()
        var arrGuestInRoom: ArrayList<Guest> = arrayListOf()

        fun logOut() {
            setData(null)
        }

        fun getAccessToken(): String? = loginResponse?.accessToken
        fun getTokenType(): String? = loginResponse?.tokenType

        fun getNotificationConfig(): ArrayList<NotificationSettingResponse>? = configResponse?.notificationSettings

        // Any stored value other than "en" maps to "vi". The read is given "en" as its fallback.
        fun getLanguage(): String {
            if (AppPreferences.getValue("DEFAULT_LANGUAGE", String::class, "en") != "en")
                return "vi"
            return "en"
        }

        fun getCurrency(): MasterCurrencyResponse? {
            return configResponse?.masterCurrency
        }
    }


    override fun onCreate() {
        super.onCreate()
        url = AppPreferences.getValue("UrlLink", String::class, "") ?: ""

        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
        // Injection must follow build; rxBus is only assigned here, and reading it earlier throws.
        appComponent.inject(this)

        // Gson returns null for an empty string. On a first launch or after logout this becomes
        // setData(null), which rewrites the empty value and clears the config.
        setData(GsonUtility.getGson().fromJson(AppPreferences.getValue("LoginResponse", String::class, ""), LoginResponse::class.java))
        Logger.enableLog = true

        /* Catch crash: logged, then handed to the platform's handler, which ends the app */
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        // The previous handler is captured before being replaced. Looking it up inside the lambda
        // would return this handler itself and recurse.
        Thread.setDefaultUncaughtExceptionHandler { thread, ex ->
            Logger.e("$TAG::${thread.javaClass.name}", ex.message)
            defaultHandler?.uncaughtException(thread, ex)
        }
        FragmentUtility.setContainerId(R.id.flContent)
        ExtRecyclerView.numberPerPage = Constant.NUMBER_PER_PAGE

        // Errors from streams whose subscribers are already gone are swallowed. Anything else is
        // rethrown, which RxJava passes to the thread's uncaught handler installed above.
        RxJavaPlugins.setErrorHandler { e ->
            if (e !is UndeliverableException) {
                throw e
            }
            // Undeliverable exceptions are ignored
        }
        // Notifications arriving while the app is in focus are shown as system notifications. The
        // device is unsubscribed if the user disables notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler {
                }
                .setNotificationOpenedHandler {

                }
                .init()

        Fabric.with(this, Crashlytics())
        //Set Application Font
        TypefaceUtility.overrideFont(this, "SERIF", getString(R.string.font_pro_display_regular))

    }
}
