/*
 * Tests the Today tab. It checks the nine figures for the business date and for a date picked in a
 * dialog, the notification list loading more in pages of twenty, and the available-rooms dialog.
 * It also covers switching a notification setting, setting rows scrolled out of view, and the user
 * guide appearing only on the first visit. Expected values come from the same endpoints through
 * api, so the assertions follow whatever data the seed holds.
 */
package com.ixdevex.ui.main

import android.content.DialogInterface
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import com.ixdevex.libraries.views.datetimes.ExtDayMonthYearDialogFragment
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.fragments.home.dashboad.DashBoardFragment
import com.ixdevex.ui.fragments.home.dashboad.dialog.ListRoomDialogFragment
import com.ixdevex.ui.fragments.more.userguide.UserGuideDialogFragment
import com.ixdevex.utilities.AppUtility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** The Today tab of MainActivity, signed in as the "1" user (manager, hotel H01, business date 2026-12-12). */
@RunWith(RobolectricTestRunner::class)
class DashBoardTest : AppFlow() {

    /**
     * The figure views, in the same order in which expected() builds its strings.
     */
    private val ids = listOf(R.id.tvRoomSold, R.id.tvRevenue, R.id.tvAvgPrice, R.id.tvRoomDirty, R.id.tvRoomRepair,
            R.id.tvDeparture, R.id.tvArrivals, R.id.tvInHouse, R.id.tvRoomAvaible)

    private fun today(): DashBoardFragment {
        // Setting fragmentState before sign-in makes MainActivity open on the Today tab.
        MainActivity.fragmentState = MainActivity.FragmentState.TODAY
        val main = signIn<MainActivity>("manager", "manager123")
        // The fragment is only returned once toDayResponse has loaded, so its figures are filled.
        await { (main.supportFragmentManager.findFragmentById(R.id.flContent) as? DashBoardFragment)?.toDayResponse != null }
        return main.supportFragmentManager.findFragmentById(R.id.flContent) as DashBoardFragment
    }

    private fun shown(f: DashBoardFragment) = ids.map { f.view!!.findViewById<TextView>(it).text.toString() }

    private fun expected(date: String): List<String> {
        // Formats each getDataByDate field the way the tab shows it. Rooms sold are occupied/total
        // with occupancy to two decimals in Locale.US, e.g. RoomOcc 30 and TotalRoom 40 give 30/40
        // (75.00%). Money goes through AppUtility.formatPrice, departures and arrivals are shown
        // as expected/actual, and available rooms over occupied.
        val d = api("manager", "manager123", "getDataByDate?hDate=$date").asJsonObject
        fun i(k: String) = d[k].asInt
        val occ = String.format(Locale.US, "%.2f", i("RoomOcc") * 100.0 / i("TotalRoom"))
        return listOf("${i("RoomOcc")}/${i("TotalRoom")} ($occ%)", AppUtility.formatPrice(d["Revenue"].asDouble),
                AppUtility.formatPrice(d["AvgPrice"].asDouble), "${i("RoomDirty")}", "${i("RoomOOO")}",
                "${i("DeparturesExpected")}/${i("DepacturesActual")}", "${i("ArrivalsExpected")}/${i("ArrivalsActual")}",
                "${i("Stay")}", "${i("RoomAvail")}/${i("RoomOcc")}").map { it.toString() }
    }

    @Test
    fun dayFiguresOtherDayAndBackToToday() {
        val f = today()
        assertEquals(expected("2026-12-12"), shown(f))
        assertEquals("Today", f.tvToday.text.toString())

        f.view!!.findViewById<android.view.View>(R.id.ivEditToday).performClick()
        await { f.parentFragmentManager.fragments.any { it is ExtDayMonthYearDialogFragment } }
        val dialog = (f.parentFragmentManager.fragments.first { it is ExtDayMonthYearDialogFragment } as ExtDayMonthYearDialogFragment).dialog as AlertDialog
        // DatePicker months count from zero, so 11 is December and the picked date is 2026-12-10.
        viewsOf(dialog.window!!.decorView, DatePicker::class.java)[0].updateDate(2026, 11, 10)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { shown(f) == expected("2026-12-10") }
        // The two days must differ, or the wait above could pass without a reload.
        assertNotEquals(expected("2026-12-12"), shown(f))
        assertEquals("10/12/2026", f.tvToday.text.toString())

        // Back to today must reload the business date and restore the Today label.
        f.tvBackToday.performClick()
        await { shown(f) == expected("2026-12-12") }
        assertEquals("Today", f.tvToday.text.toString())
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun notificationsPagedByTwentyWithLoadMore() {
        // Twenty guests added to folio 1003 give the server more notifications than one page
        // holds; the test expects 23 in all.
        val guests = (1..20).joinToString(",", "[", "]") { "{\"FolioNum\":1003,\"FirstName\":\"G$it\",\"LastName\":\"Test\"}" }
        api("manager", "manager123", "addGuest", guests)
        val all = api("manager", "manager123", "getNotification?offset=0&limit=100").asJsonArray
        val f = today()
        val list = viewsOf(f.rvNotification, RecyclerView::class.java)[0]
        // The first page holds 20, and scrolling to its last row must load the rest.
        await { f.rvNotification.getItemCount() == 20 }
        assertEquals("Notifications (20)", f.view!!.findViewById<TextView>(R.id.tvNotification).text.toString())
        list.scrollToPosition(19)
        await { f.rvNotification.getItemCount() == all.size() }
        assertEquals(23, all.size())
        list.scrollToPosition(22)
        await { list.findViewHolderForAdapterPosition(22) != null }
        val last = all[22].asJsonObject
        val t = last["Time"].asString
        // The time is cut from an ISO timestamp into HH:mm dd/MM/yyyy, e.g. 2026-12-12T08:30:00
        // gives 08:30 12/12/2026. The row's TextViews must read the description, then that time.
        assertEquals(listOf(last["Description"].asString, "${t.substring(11, 16)} ${t.substring(8, 10)}/${t.substring(5, 7)}/${t.substring(0, 4)}"),
                viewsOf(list.findViewHolderForAdapterPosition(22)!!.itemView, TextView::class.java).map { it.text.toString() })
    }

    @Test
    fun roomsAvailableDialog() {
        val f = today()
        f.view!!.findViewById<android.view.View>(R.id.llRoomAvail).performClick()
        await { f.parentFragmentManager.fragments.any { it is ListRoomDialogFragment } }
        val dialog = f.parentFragmentManager.fragments.first { it is ListRoomDialogFragment }
        await { viewsOf(dialog.view!!, RecyclerView::class.java)[0].childCount > 0 }
        // Each room appears as RoomTypeCode - RoomCode, in the order the server returns.
        val rooms = api("manager", "manager123", "getDataByDate?hDate=2026-12-12").asJsonObject["ListRoomAvail"].asJsonArray
                .map { (it as JsonObject)["RoomTypeCode"].asString + " - " + it["RoomCode"].asString }
        assertEquals("${rooms.size} rooms available", dialog.view!!.findViewById<TextView>(R.id.tvTotalRoom).text.toString())
        val rows = viewsOf(viewsOf(dialog.view!!, RecyclerView::class.java)[0], TextView::class.java).map { it.text.toString() }
        assertEquals(rooms, rows)
    }

    @Test
    fun toggledNotificationSettingIsPostedAndReloaded() {
        val f = today()
        val before = f.rvNotification.getItemCount()
        f.view!!.findViewById<android.view.View>(R.id.imgEditNotification).performClick()
        val settings = start<com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity>(shadowOf(f.requireActivity()).nextStartedActivity)
        // The settings screen lists four switches, and the second one starts off.
        await { viewsOf(settings.window.decorView, SwitchCompat::class.java).size == 4 }
        val second = viewsOf(settings.window.decorView, SwitchCompat::class.java)[1]
        assertEquals(false, second.isChecked)
        second.performClick()
        // Turning it on must update the stored config and reload the notification list, which then
        // grows.
        await { AppContext.getNotificationConfig()!![1].isActive == true && f.rvNotification.getItemCount() > before }
        val server = api("manager", "manager123", "getPicklistApp").asJsonObject["NotificationSetting"].asJsonArray[1].asJsonObject
        assertTrue(server["IsActive"].asBoolean)
        // The list count must equal what the server returns for a first page of twenty.
        assertEquals(api("manager", "manager123", "getNotification?offset=0&limit=20").asJsonArray.size(), f.rvNotification.getItemCount())
    }

    @Test
    fun settingsScrolledOutOfSightKeepTheirFlags() {
        reseed { seed ->
            val settings = seed.getAsJsonArray("hotels")[0].asJsonObject.getAsJsonArray("settings")
            // Adds copies with ids 5 to 30, each taken from settings[0] or settings[1] by n % 2 (n
            // = 5 copies settings[1], n = 6 copies settings[0]). The flags therefore alternate
            // down a list too long to show at once.
            for (n in 5..30) settings.add(settings[n % 2].deepCopy().asJsonObject.apply { addProperty("id", n) })
        }
        val f = today()
        val flags = AppContext.getNotificationConfig()!!.map { it.isActive }
        f.view!!.findViewById<android.view.View>(R.id.imgEditNotification).performClick()
        val settings = start<com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity>(shadowOf(f.requireActivity()).nextStartedActivity)
        val list = viewsOf(settings.window.decorView, RecyclerView::class.java)[0]
        await { list.childCount > 0 }
        // Scrolls in 100-pixel steps until row 29 is laid out, recycling earlier rows on the way.
        // A recycled row must not write its switch state into another setting.
        while (list.findViewHolderForAdapterPosition(29) == null) list.scrollBy(0, 100)
        assertEquals(flags, AppContext.getNotificationConfig()!!.map { it.isActive })
    }

    @Test
    fun userGuideOnFirstOpenOnly() {
        val f = today()
        // The guide dialog appears on the first open of the tab.
        assertTrue(f.parentFragmentManager.fragments.any { it is UserGuideDialogFragment })
        (f.parentFragmentManager.fragments.first { it is UserGuideDialogFragment } as UserGuideDialogFragment).dismiss()
        val main = f.requireActivity() as MainActivity
        // Leaving for More and returning rebuilds DashBoardFragment, which must not show the guide
        // again.
        main.navigation.selectedItemId = R.id.nav_more
        main.navigation.selectedItemId = R.id.nav_dashboard
        await { main.supportFragmentManager.findFragmentById(R.id.flContent) is DashBoardFragment }
        assertTrue(main.supportFragmentManager.fragments.none { it is UserGuideDialogFragment })
    }
}
