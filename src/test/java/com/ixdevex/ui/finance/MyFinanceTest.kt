/*
 * Tests the Finance tab and compares each state of the screen with getDataFinance, fetched through
 * AppFlow's api() for the same month and mode. check() rebuilds the expected values from the
 * response's series: the totals, the line, the bars and legend for one day, and the day and
 * month-to-date cash. It compares these with the views, then draws the bar chart onto a canvas
 * that records text, to confirm the bar values go through the app's renderer. finance() sets the
 * static start state before signing in, and then waits until the bar chart has data.
 */
package com.ixdevex.ui.finance

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixdevex.AppFlow
import com.ixdevex.libraries.views.datetimes.ExtMonthYearDialogFragment
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.fragments.finance.myfinance.CustomBarRenderer
import com.ixdevex.ui.fragments.finance.myfinance.MyFinanceFragment
import com.ixdevex.ui.fragments.more.userguide.UserGuideDialogFragment
import com.ixdevex.utilities.AppUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The Finance tab, signed in as manager (H01, business date 2026-12-12). */
@RunWith(RobolectricTestRunner::class)
class MyFinanceTest : AppFlow() {

    private fun finance(): MyFinanceFragment {
        // Set before signIn so the main activity starts on the Finance tab.
        MainActivity.fragmentState = MainActivity.FragmentState.FINANCE
        val main = signIn<MainActivity>("manager", "manager123")
        await { (main.supportFragmentManager.findFragmentById(R.id.flContent) as? MyFinanceFragment)?.barChart?.data != null }
        return main.supportFragmentManager.findFragmentById(R.id.flContent) as MyFinanceFragment
    }

    /** The totals, the line (day totals of all series), the bars and legend of [day] hold what the server computed. */
    private fun check(f: MyFinanceFragment, month: Int, mode: String, list: String, day: Int) {
        // mode is "Type" or "Source", and list names the response array that the screen is
        // showing, "ListRevenue" or "ListPayment".
        val d = api("manager", "manager123", "getDataFinance?mMonth=$month&year=2026&mode=$mode").asJsonObject
        val occ = d["RoomOcc"].asInt
        val total = d["TotalRoomnight"].asInt
        // The percentage has two decimals and uses Locale.US, so the decimal mark is a dot. For
        // example, occ 150 and total 240 give "150/240 sold (62.50%)".
        assertEquals("$occ/$total sold (${String.format(Locale.US, "%.2f", occ * 100.0 / total)}%)", f.tvRoomNight.text.toString())
        assertEquals(AppUtility.formatPrice(d["AvgPrice"].asDouble), f.tvAvgPrice.text.toString())
        val series = d[list].asJsonArray.map { it.asJsonObject }
        // perDay[s][d] is the TotalAmount of series s on day d + 1.
        val perDay = series.map { s -> s["ListValue"].asJsonArray.map { it.asJsonObject["TotalAmount"].asFloat } }
        val line = f.lineChart.data!!.getDataSetByIndex(0).entries
        // Line point i is the sum of all series on day i + 1: series values 100 and 50 on day 1
        // give 150. The number of points comes from the first series.
        assertEquals(perDay[0].indices.map { i -> perDay.map { it[i] }.sum() }, line.map { it.y })
        val bars = f.barChart.data!!.getDataSetByIndex(0)
        // The bars hold the chosen day's value of each series in reverse series order, and the
        // colours must follow that same reversed order.
        assertEquals(perDay.map { it[day - 1] }.reversed(), bars.entries.map { it.y })
        assertEquals(series.map { Color.parseColor(it["Color"].asString) }.reversed(), bars.colors)
        val legend = { viewsOf(f.rvBottomChart, TextView::class.java).filter { it.id == R.id.tvServiceName }.map { it.text.toString() } }
        // The legend can lag behind the charts. runCatching swallows the await timeout, so the
        // assertEquals below reports the real difference instead.
        runCatching { await { legend() == series.map { it["Des"].asString } } }
        assertEquals(series.map { it["Des"].asString }, legend())
        // Day cash is the sum of all series on that day. Month-to-date adds days 1 to day for
        // every series, so day 12 covers twelve days.
        assertEquals(AppUtility.formatPrice(perDay.map { it[day - 1].toDouble() }.sum()), f.tvTotalCash.text.toString())
        assertEquals(AppUtility.formatPrice(perDay.map { it.take(day).sum().toDouble() }.sum()), f.tvMTDCash.text.toString())
        // Zero-padded day and month, for example "12/12".
        assertEquals(String.format("%02d/%02d", day, month), f.tvDate.text.toString())

        // the bar values are drawn through the app's renderer
        val drawn = ArrayList<String>()
        // Only the drawText(String, Float, Float, Paint) overload is overridden. It records each
        // string and draws nothing.
        val canvas = object : Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn.add(text)
            }
        }
        assertTrue(f.barChart.renderer is CustomBarRenderer)
        f.barChart.draw(canvas)
        // containsAll allows other text to be drawn as well. It only requires every bar value,
        // formatted with the second argument true, to appear among the drawn strings.
        assertTrue(drawn.containsAll(perDay.map { AppUtility.formatPrice(it[day - 1].toDouble(), true) }))
    }

    @Test
    fun monthByTypeAndBySource() {
        val f = finance()
        assertEquals("December, 2026", f.tvMonth.text.toString())
        // The tab opens on December 2026, and day 12 is the day checked.
        check(f, 12, "Type", "ListRevenue", 12)
        f.rbCashInHand.performClick()
        // The cash in hand button switches the screen to ListPayment, still by Type.
        check(f, 12, "Type", "ListPayment", 12)
        f.llSource.performClick()
        // Choosing Source reloads the data. The wait is on the reloaded response, so check() does
        // not compare the screen against the earlier payload.
        await { f.financeResponse!!.listPayment.firstOrNull()?.des == "Agency" }
        check(f, 12, "Source", "ListPayment", 12)
        f.rbRevenue.performClick()
        check(f, 12, "Source", "ListRevenue", 12)
    }

    @Test
    fun anotherMonthFromThePicker() {
        val f = finance()
        f.view!!.findViewById<android.view.View>(R.id.ivEditFinance).performClick()
        // The picker is added to the fragment's parent manager, not to a child manager.
        await { f.parentFragmentManager.fragments.any { it is ExtMonthYearDialogFragment } }
        val dialog = (f.parentFragmentManager.fragments.first { it is ExtMonthYearDialogFragment } as ExtMonthYearDialogFragment).dialog as AlertDialog
        // The first NumberPicker in the dialog's view tree is set to 11, and the test expects
        // November.
        viewsOf(dialog.window!!.decorView, NumberPicker::class.java)[0].value = 11
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test waits on the reloaded response, not on the month label, so check() reads
        // November's data.
        await { f.financeResponse!!.totalRoomnight == 8 * 30 }
        assertEquals("November, 2026", f.tvMonth.text.toString())
        // The chosen day stays 12 after the month changes.
        check(f, 11, "Type", "ListRevenue", 12)
    }

    @Test
    fun userGuideOnFirstOpenOnly() {
        val f = finance()
        val main = f.requireActivity() as MainActivity
        // The guide dialog is expected after the first open.
        assertTrue(main.supportFragmentManager.fragments.any { it is UserGuideDialogFragment })
        (main.supportFragmentManager.fragments.first { it is UserGuideDialogFragment } as UserGuideDialogFragment).dismiss()
        // Going to the More tab and back to Finance must not show the guide again.
        main.navigation.selectedItemId = R.id.nav_more
        main.navigation.selectedItemId = R.id.nav_finance
        await { main.supportFragmentManager.findFragmentById(R.id.flContent) is MyFinanceFragment }
        assertTrue(main.supportFragmentManager.fragments.none { it is UserGuideDialogFragment })
    }
}
