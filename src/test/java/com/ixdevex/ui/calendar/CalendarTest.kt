/*
 * End-to-end tests of the calendar tab against the test server, signed in through AppFlow. Each
 * test opens the tab in text mode. It then compares what the grid, labels, chart and totals show
 * with what the same server endpoint returns when data() fetches it directly over HTTP, so the
 * expected values follow the seed data instead of being written into the test. until() polls while
 * it moves the paused main looper's clock forward, so delayed view work still runs. The @After
 * hook clears two static fields so that text mode and the other calendar setting do not carry into
 * the next test.
 */
package com.ixdevex.ui.calendar

import android.app.AlertDialog as PlatformAlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.fragments.calendar.mycalendar.MyCalendarFragment
import com.ixdevex.ui.fragments.calendar.mycalendar.dialog.RoomTypeCalendarDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import frontdesk.FrontDeskServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CalendarTest : AppFlow() {

    /**
     * Assigned in openCalendar; tests that read it must call openCalendar first.
     */
    lateinit var main: MainActivity

    @After
    fun reset() {
        MyCalendarFragment.isDisplayText = false
        AppContext.otherCalendar = null
    }

    /** What the server computes, fetched by plain HTTP as the manager. */
    private fun data(path: String): JsonObject {
        // Each call logs in again with a form-encoded password grant and reads access_token from
        // the reply. The second request sends that token as a Bearer header, and its whole
        // response is parsed as one JSON object.
        val login = URL("$url/token").openConnection() as HttpURLConnection
        login.doOutput = true
        login.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        login.outputStream.write("grant_type=password&username=manager&password=manager123".toByteArray())
        val token = JsonParser.parseReader(login.inputStream.reader()).asJsonObject["access_token"].asString
        val call = URL("$url/api/ixdeVexApp/$path").openConnection() as HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseReader(call.inputStream.reader()).asJsonObject
    }

    /** Like await, but moves the main looper's clock on for the views' postDelayed work, and waits longer. */
    private fun until(done: () -> Boolean) {
        // The 60-second limit is wall-clock time. The looper clock moves 40 ms on every pass,
        // independently of that limit, so postDelayed tasks fire even when the loop spins fast.
        val end = System.currentTimeMillis() + 60000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            if (done()) return
            // The check comes after done(), so a condition that becomes true on the last pass
            // still returns normally instead of throwing "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
        }
    }

    /**
     * Rows sit at even child indices, with one other child after each row. Row 0 is child 0, row 1
     * is child 2, and row 2 is child 4.
     */
    private fun row(parent: ViewGroup, i: Int) = parent.getChildAt(2 * i) as ViewGroup

    /** Text mode: every cell reads "used/total", the date row shows. */
    private fun openCalendar(user: String = "manager", password: String = "manager123"): MyCalendarFragment {
        // Set before sign-in, so the flag is already on when the calendar fragment is built.
        MyCalendarFragment.isDisplayText = true
        main = signIn(user, password)
        // The first wait makes sure a fragment is in flContent before the tab is switched. The
        // second wait covers the switch itself, because fragment transactions do not take effect
        // at once.
        until { main.supportFragmentManager.findFragmentById(R.id.flContent) != null }
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_calendar
        until { main.supportFragmentManager.findFragmentById(R.id.flContent) is MyCalendarFragment }
        return main.supportFragmentManager.findFragmentById(R.id.flContent) as MyCalendarFragment
    }

    /** The grid shows, per room type and day, what the server computed for the month. */
    private fun assertGrid(f: MyCalendarFragment, month: Int) {
        // The query is always for the year 2026 and the first 50 room types, from the "Data"
        // object of the response.
        val data = data("getDataCalendar?mMonth=$month&year=2026&limit=50&offset=0")["Data"].asJsonObject
        val types = data["ListRoomTypes"].asJsonArray.map { it.asJsonObject }
        // The day count is taken from the first room type only, so every type is expected to list
        // the same number of days, for example 31 for December.
        val days = types[0]["ListDates"].asJsonArray.size()
        // The grid fills in asynchronously, so the test waits for the full shape first: two
        // children per room type in labels and content, one cell per day in every row, chart and
        // date row, and no visible loading view.
        until {
            f.llContent.childCount == 2 * types.size && f.llLabel.childCount == 2 * types.size
                    && types.indices.all { row(f.llContent, it).childCount == days }
                    && f.llChart.childCount == days && f.llDate.childCount == days
                    && f.llLoadingView.visibility != View.VISIBLE
        }
        // A cell's background is MaxColor with its alpha scaled from PercentColor, using integer
        // division: PercentColor 50 gives 50 * 255 / 100 = 127.
        val max = Color.parseColor(data["MaxColor"].asString)
        val perDay = IntArray(days)
        types.forEachIndexed { i, type ->
            val total = type["TotalRoom"].asInt
            // The label reads the room type code with the total in brackets, for example "DLX
            // (10)" when the total is 10.
            assertEquals("${type["RoomTypeCode"].asString} ($total)", (f.llLabel.getChildAt(2 * i) as TextView).text.toString())
            type["ListDates"].asJsonArray.forEachIndexed { d, date ->
                val used = date.asJsonObject["NumRoom"].asInt
                val cell = row(f.llContent, i).getChildAt(d) as TextView
                assertEquals("$used/$total", cell.text.toString())
                val alpha = date.asJsonObject["PercentColor"].asInt * 255 / 100
                assertEquals(Color.argb(alpha, Color.red(max), Color.green(max), Color.blue(max)), (cell.background as ColorDrawable).color)
                // perDay sums NumRoom over every room type for each day. That sum is the text of
                // the first child in the matching chart column.
                perDay[d] += used
            }
        }
        perDay.forEachIndexed { d, used ->
            assertEquals("$used", ((f.llChart.getChildAt(d) as ViewGroup).getChildAt(0) as TextView).text.toString())
            // The date row shows plain day numbers, 1 to days.
            assertEquals("${d + 1}", (f.llDate.getChildAt(d) as TextView).text.toString())
        }
        // Room nights are shown as RoomOcc/TotalRoomnight. AvgPrice uses US grouping with no
        // decimals, so 1234.6 is shown as "1,235".
        assertEquals("${data["RoomOcc"].asInt}/${data["TotalRoomnight"].asInt}", f.tvRoomNightSold.text.toString())
        assertEquals("%,.0f".format(java.util.Locale.US, data["AvgPrice"].asDouble), f.tvAvgPrice.text.toString())
    }

    @Test
    fun monthGridShowsServerOccupancyAndScrollsTogether() {
        val f = openCalendar()
        assertGrid(f, 12)
        // The calendar opens on December 2026.
        assertEquals("December, 2026", f.tvMonth.text.toString())
        // Setting scrollX on either horizontal scroll view has to move the other one to the same
        // offset.
        f.hsvContentHorizontalScrollView.scrollX = 96
        assertEquals(96, f.hsvDateHorizontalScrollView.scrollX)
        f.hsvDateHorizontalScrollView.scrollX = 48
        assertEquals(48, f.hsvContentHorizontalScrollView.scrollX)
    }

    @Test
    fun monthPickerShowsAnotherMonth() {
        val f = openCalendar()
        assertGrid(f, 12)
        f.view!!.findViewById<View>(R.id.ivEditCalendar).performClick()
        until { ShadowDialog.getLatestDialog() is AlertDialog }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val pickers = ArrayList<NumberPicker>()
        // collect walks the view tree depth-first. pickers[0] is therefore the first NumberPicker
        // in tree order, and the test sets it to 11 and expects November.
        fun collect(v: View) {
            if (v is NumberPicker) pickers.add(v) else if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(picker.window!!.decorView)
        pickers[0].value = 11
        picker.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        // The test waits on the month label, then assertGrid fetches month 11 from the server and
        // waits for the grid to fill again.
        until { f.tvMonth.text.toString() == "November, 2026" }
        assertGrid(f, 11)
    }

    @Test
    fun roomTypeDialogListsEachRoomsBookings() {
        val f = openCalendar()
        assertGrid(f, 12)
        (f.llLabel.getChildAt(2) as TextView).performClick() // STD, the second type by code
        until { main.supportFragmentManager.fragments.any { it is RoomTypeCalendarDialogFragment } }
        val dialog = main.supportFragmentManager.fragments.first { it is RoomTypeCalendarDialogFragment } as RoomTypeCalendarDialogFragment
        // writeBundle throws if any value in the arguments cannot be written to a Parcel, so this
        // line fails the test when the arguments are not parcelable.
        Parcel.obtain().writeBundle(dialog.requireArguments()) // as when the state is saved with the dialog open
        // The server is asked for at most 10 rooms of the STD type for December 2026.
        val rooms = data("getInfoRoomType?roomType=STD&mMonth=12&year=2026&limit=10&offset=0")["Data"].asJsonArray.map { it.asJsonObject }
        until {
            // Each room row holds 2 * 31 children, with the day cells at even indices, which is
            // why the cells below are read at 2 * day.
            dialog.llContent.childCount == 2 * rooms.size && dialog.llLabel.childCount == 2 * rooms.size
                    && rooms.indices.all { row(dialog.llContent, it).childCount == 2 * 31 }
        }
        rooms.forEachIndexed { i, room ->
            assertEquals(room["RoomCode"].asString, (dialog.llLabel.getChildAt(2 * i) as TextView).text.toString())
            val shown = (0 until 31).map { row(dialog.llContent, i).getChildAt(2 * it) as TextView }
            val expected = arrayOfNulls<String>(31)
            val folios = arrayOfNulls<String>(31)
            room["ListBooking"].asJsonArray.map { it.asJsonObject }.forEach { b ->
                val from = maxOf(1, if (b["ArrivalDate"].asString.startsWith("2026-12")) b["ArrivalDate"].asString.substring(8, 10).toInt() else 1)
                // The last coloured day is the day of month in DepartureDisplay and is included.
                // With an arrival on the 12th and "2026-12-15", days 12 to 15 take the booking's
                // colour.
                val to = b["DepartureDisplay"].asString.substring(8, 10).toInt()
                for (d in from..to) expected[d - 1] = b["Color"].asString
                // The folio number is expected only in the first coloured cell of each booking.
                folios[from - 1] = b["FolioNum"].asString
            }
            shown.forEachIndexed { d, cell ->
                assertEquals("room ${room["RoomCode"]} day ${d + 1}", expected[d]?.let { Color.parseColor(it) }, (cell.background as? ColorDrawable)?.color)
                assertEquals(folios[d] ?: "", cell.text.toString())
            }
        }
    }

    @Test
    fun hotelChangeReloadsTheGridOnce() {
        val f = openCalendar("regional", "regional1") // starts on H02: two room types, June 2026
        // 4 children means two room types, each taking two children in the content layout.
        until { f.llContent.childCount == 4 && f.llLoadingView.visibility != View.VISIBLE }
        val texts = ArrayList<TextView>()
        fun collect(v: View) {
            // Gathers every TextView in the window so the current hotel name can be found by its
            // text and tapped to open the hotel list.
            if (v is TextView) texts.add(v) else if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(main.window.decorView)
        texts.first { it.text.toString() == "Seaview Resort Nha Trang" }.performClick()
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The hotel is found by its text in the adapter, not by a fixed position, so the seed's
        // order does not matter.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Riverside Hotel Saigon" }
        list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
        // The reloaded grid is checked against December data fetched as the manager.
        assertGrid(f, 12)
    }

    @Test
    fun roomTypesPageBy50AndRoomsBy10() {
        // Adds 50 room types, T00 to T49, and 11 rooms, 900 to 910 and all of type T00, to the
        // first hotel of the seed data, then restarts the server with it.
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        val h01 = seed["hotels"].asJsonArray[0].asJsonObject
        val codes = (0 until 50).map { "T%02d".format(it) }
        codes.forEach { h01["roomTypes"].asJsonArray.add(JsonParser.parseString("""{"code":"$it","description":"$it"}""")) }
        val rooms = (0 until 11).map { "9%02d".format(it) }
        rooms.forEach { h01["rooms"].asJsonArray.add(JsonParser.parseString("""{"code":"$it","type":"T00"}""")) }
        // The edited seed data goes to a temporary file. The system property is set only around
        // start() and cleared right after it, so it applies to this one server start.
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        server.stop()
        System.setProperty("frontdesk.seed", file.path)
        server = FrontDeskServer.start(0)
        System.clearProperty("frontdesk.seed")

        val f = openCalendar()
        // The three seed types plus the 50 added ones make 53. One page holds 50, so all 53 labels
        // appear only if a second page is loaded.
        val types = listOf("DLX", "STD", "SUI") + codes
        until {
            f.llContent.childCount == 2 * types.size && f.llLabel.childCount == 2 * types.size
                    && types.indices.all { row(f.llContent, it).childCount == 31 } && f.llLoadingView.visibility != View.VISIBLE
        }
        // substringBefore drops the " (total)" part of each label, leaving only the code, which
        // must come in the order listed above.
        assertEquals(types, types.indices.map { (f.llLabel.getChildAt(2 * it) as TextView).text.toString().substringBefore(" (") })
        // Both pages of room types share a single row of 31 dates.
        assertEquals(31, f.llDate.childCount) // one date row for both pages
        (f.llLabel.getChildAt(2 * 3) as TextView).performClick() // T00
        until { main.supportFragmentManager.fragments.any { it is RoomTypeCalendarDialogFragment } }
        val dialog = main.supportFragmentManager.fragments.first { it is RoomTypeCalendarDialogFragment } as RoomTypeCalendarDialogFragment
        // 11 rooms of type T00 are one more than the page of 10, so the dialog has to load a
        // second page to list them all.
        until { dialog.llLabel.childCount == 2 * rooms.size && dialog.llContent.childCount == 2 * rooms.size && dialog.llLoadingView.visibility != View.VISIBLE }
        assertEquals(rooms, rooms.indices.map { (dialog.llLabel.getChildAt(2 * it) as TextView).text.toString() })
        // The dialog's date row has two children per day, 2 * 31.
        assertEquals(2 * 31, dialog.llDate.childCount)
    }
}
