package com.ixdevex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.ixdevex.applications.AppContext
import com.ixdevex.customizes.views.edittexts.EditTextApp
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.activities.newmain.NewMainActivity
import com.ixdevex.ui.activities.signin.SignInActivity
import com.ixdevex.utilities.AppUtility
import frontdesk.FrontDeskServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Base of the job tests: the front-desk stand-in on a free loopback port, and the app started
 * from its launcher as a user would start it.
 */
abstract class AppFlow {

    lateinit var server: FrontDeskServer

    val url: String get() = "http://127.0.0.1:${server.port()}"

    /** Each test is a new process: the app's static state starts as the class loader first gives it. */
    @Before
    fun startServer() {
        MainActivity.fragmentState = MainActivity.FragmentState.TODAY
        NewMainActivity.fragmentState = NewMainActivity.FragmentState.FOLIO
        AppContext.calendar = AppUtility.getCalendarNoTime()
        AppContext.todayCalendar = null
        AppContext.otherCalendar = null
        AppContext.isShowTodayCalendar = true
        AppContext.configResponse = null
        AppContext.arrGuest = arrayListOf()
        AppContext.arrGuestInRoom = arrayListOf()
        server = FrontDeskServer.start(0)
    }

    /** Also runs what the test left posted: ButterKnife's static click guard is released by a posted task. */
    @After
    fun stopServer() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Runs the main looper until [done] holds, while the app's requests run on their own threads. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun launch(): SignInActivity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

    /** Fills the sign-in form and taps login. */
    fun submitSignIn(user: String, password: String, link: String = url): SignInActivity {
        val activity = launch()
        activity.findViewById<EditTextApp>(R.id.edtLink).setContent(link)
        activity.findViewById<EditTextApp>(R.id.edtUserName).setContent(user)
        activity.findViewById<EditTextApp>(R.id.edtPass).setContent(password)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        return activity
    }

    /** Signs in and starts the activity that the sign-in screen opened. */
    fun <T : Activity> signIn(user: String, password: String): T {
        val activity = submitSignIn(user, password)
        await { shadowOf(activity).peekNextStartedActivity() != null }
        return start(shadowOf(activity).nextStartedActivity)
    }

    /** The views of [type] under [root], in layout order. */
    fun <T : View> viewsOf(root: View, type: Class<T>): List<T> =
            (if (type.isInstance(root)) listOf(type.cast(root)) else listOf()) +
                    ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsOf(g.getChildAt(it), type) } } ?: listOf())

    /** `Data` of a call under /api/ixdeVexApp/ as the server answers it, signed in by plain HTTP. */
    fun api(user: String, password: String, call: String, body: String? = null): com.google.gson.JsonElement =
            api(send("/token", "application/x-www-form-urlencoded", "username=$user&password=$password&grant_type=password")
                    ["access_token"].asString, call, body)

    /** The same with a token the app holds. */
    fun api(token: String, call: String, body: String? = null): com.google.gson.JsonElement =
            send("/api/ixdeVexApp/$call", "application/json", body, token)["Data"]

    private fun send(path: String, type: String, content: String?, token: String? = null): com.google.gson.JsonObject {
        val c = java.net.URL(url + path).openConnection() as java.net.HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", "bearer " + it) }
        if (content != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(content.toByteArray()) }
        }
        return com.google.gson.JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
}
