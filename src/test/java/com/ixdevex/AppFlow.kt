package com.ixdevex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.customizes.views.edittexts.EditTextApp
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.activities.newmain.NewMainActivity
import com.ixdevex.ui.activities.signin.SignInActivity
import com.ixdevex.ui.fragments.folio.FolioFragment
import com.ixdevex.ui.fragments.folio.detailRoom.DetailRoomFragment
import com.ixdevex.utilities.AppUtility
import frontdesk.FrontDeskServer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Base of the job tests: the front-desk stand-in on a free loopback port, and the app started
 * from its launcher as a user would start it.
 */
abstract class AppFlow {

    /**
     * A var, not a val: reseed swaps in a new server on a new port.
     */
    lateinit var server: FrontDeskServer

    /**
     * Read on each use because reseed restarts the server on another free port.
     */
    val url: String get() = "http://127.0.0.1:${server.port()}"

    /** Each test is a new process: the app's static state starts as the class loader first gives it. */
    @Before
    fun startServer() {
        // An exception that the app's main-thread work leaves uncaught fails the test, as it would end the app.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
        // Screen, calendar, config and guest statics are set to their start values before any
        // activity of the test is built.
        MainActivity.fragmentState = MainActivity.FragmentState.TODAY
        NewMainActivity.fragmentState = NewMainActivity.FragmentState.FOLIO
        AppContext.calendar = AppUtility.getCalendarNoTime()
        AppContext.todayCalendar = null
        AppContext.otherCalendar = null
        AppContext.isShowTodayCalendar = true
        AppContext.configResponse = null
        AppContext.arrGuest = arrayListOf()
        AppContext.arrGuestInRoom = arrayListOf()
        // Port 0 lets the system pick a free port; url reads it back.
        server = FrontDeskServer.start(0)
    }

    /** Restarts the stand-in server on a copy of its seed that [edit] changed. */
    fun reseed(edit: (com.google.gson.JsonObject) -> Unit) {
        // A relative path, so tests must run with the module root as working directory.
        val seed = com.google.gson.JsonParser.parseString(java.io.File("stubs/server/seed.json").readText()).asJsonObject.also(edit)
        val file = java.io.File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        server.stop()
        // The property is set only around start, so any later start gets the default seed again.
        System.setProperty("frontdesk.seed", file.path)
        server = FrontDeskServer.start(0)
        System.clearProperty("frontdesk.seed")
    }

    /** Also runs what the test left posted: ButterKnife's static click guard is released by a posted task. */
    @After
    fun stopServer() {
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** Runs the main looper until [done] holds, while the app's requests run on their own threads. */
    fun await(done: () -> Boolean) {
        // Polls every 20 ms and gives up after 15 s.
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Checked after done(), so a condition that holds just at the deadline still passes.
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
        // peek leaves the intent queued, so nextStartedActivity below still takes it.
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
        // The lower-case "bearer" scheme is the one the app's own client sends.
        token?.let { c.setRequestProperty("Authorization", "bearer " + it) }
        if (content != null) {
            // doOutput turns the request into a POST; with no content it stays a GET.
            c.doOutput = true
            c.setRequestProperty("Content-Type", type)
            c.outputStream.use { it.write(content.toByteArray()) }
        }
        // inputStream throws for an HTTP error status, so an error answer fails the test here.
        return com.google.gson.JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /**
     * intent.component must be set: only an explicit intent names the class to build.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** A tap once the main thread is idle (ButterKnife drops a click that follows another before that). */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idle()
        v.performClick()
    }

    /** Taps the positive button of the dialog on show. */
    fun confirm() {
        // button1 is the dialog's positive button; idling afterwards runs what its click posted.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Row [position] of the list in [list] as the RecyclerView itself laid it out; a list that shows rows is scrolled to it. */
    fun row(list: View, position: Int): View = shown(list, position)!!

    /** The text of view [id] in each row of the list in [list]; null for a row that is not laid out. */
    fun rows(list: View, id: Int): List<String?> = (0 until viewsOf(list, RecyclerView::class.java)[0].adapter!!.itemCount)
            .map { shown(list, it)?.findViewById<TextView>(id)?.text?.toString() }

    private fun shown(list: View, position: Int): View? {
        // The first RecyclerView under list in layout order.
        val rv = viewsOf(list, RecyclerView::class.java)[0]
        shadowOf(Looper.getMainLooper()).idle()
        // A list with no rows laid out yet is not scrolled; the idle after lets a scroll bind the
        // row.
        if (rv.childCount > 0) rv.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The fragment [T] shown in [activity] once it has a view; [item] first selects that bottom-navigation tab. */
    inline fun <reified T : Fragment> tab(activity: FragmentActivity, item: Int? = null): T {
        if (item != null) {
            await { activity.supportFragmentManager.findFragmentById(R.id.flContent) != null }
            // Lets tasks posted up to one second ahead run before the tab is switched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
        }
        // The safe cast keeps waiting while another fragment is still in the container.
        await { (activity.supportFragmentManager.findFragmentById(R.id.flContent) as? T)?.view != null }
        return activity.supportFragmentManager.findFragmentById(R.id.flContent) as T
    }

    /** Signs in as the front desk with [scanned] and [inRoom] the guests scanned earlier in this session; the scan guide seen before unless [guide]. */
    fun frontDesk(scanned: List<Guest> = listOf(), inRoom: List<Guest> = listOf(), guide: Boolean = false): NewMainActivity {
        // Copies, so the app's changes to these lists never reach the caller's lists.
        AppContext.arrGuest = ArrayList(scanned)
        AppContext.arrGuestInRoom = ArrayList(inRoom)
        AppPreferences.setValue("FIRST_GUIDE_SCAN", guide)
        return signIn("reception", "frontdesk1")
    }

    /**
     * Signs in as the front desk and waits for the Folio tab's first page. The tab reads the server version
     * when it is created, which may be before the version check answers: the tab is opened again once
     * config and version are known.
     */
    fun openFolio(guide: Boolean = false): Pair<NewMainActivity, FolioFragment> {
        // Cleared so the wait below needs the config that this sign-in loads.
        AppContext.setConfig(null)
        val main = frontDesk(guide = guide)
        await { main.supportFragmentManager.findFragmentById(R.id.flContent) is FolioFragment && AppContext.configResponse != null
                && AppPreferences.getValue("IS_NEW_SERVER_VERSION", Boolean::class, null) != null }
        // Leaving the tab and coming back creates Folio again, now with config and version known.
        main.navigation.selectedItemId = R.id.nav_more
        main.navigation.selectedItemId = R.id.nav_folio
        var folio: FolioFragment? = null
        await {
            folio = main.supportFragmentManager.findFragmentById(R.id.flContent) as? FolioFragment
            // A row count above 0 means the first page has arrived.
            folio?.view != null && folio!!.rvRoom.itemCount > 0
        }
        return main to folio!!
    }

    /** Taps reservation [folio] in the Folio list and starts the detail screen it opened. */
    fun openReservation(folio: Int): Pair<AloneFragmentActivity, DetailRoomFragment> {
        val (main, list) = openFolio()
        // indexOf gives -1 when no row reads "Res. N", and row() then fails on a null view.
        row(list.rvRoom, rows(list.rvRoom, R.id.tvRes).indexOf("Res. $folio")).performClick()
        val detail = start<AloneFragmentActivity>(shadowOf(main).nextStartedActivity)
        val fragment = detail.supportFragmentManager.findFragmentById(R.id.flContent) as DetailRoomFragment
        // The reservation number shows only once the detail screen has loaded it.
        await { fragment.tvRes.text.contains("$folio") }
        return detail to fragment
    }
}
