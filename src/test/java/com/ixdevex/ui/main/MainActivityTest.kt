/*
 * Checks what MainActivity does on start and when the hotel changes. The first test signs in the
 * manager with More as the remembered tab. It checks the hotel list, the toolbar name, the
 * business date and the device registered on the server. The second test signs in the regional
 * user and picks the third hotel from the toolbar. It checks that the Today and Finance tabs then
 * show that hotel's data from the server.
 */
package com.ixdevex.ui.main

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.libraries.views.keypairs.ExtKeyPairDialogFragment
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.fragments.finance.myfinance.MyFinanceFragment
import com.ixdevex.ui.fragments.home.dashboad.DashBoardFragment
import com.ixdevex.ui.fragments.more.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppFlow() {

    /**
     * The hotel name is taken as the first TextView in the toolbar that has a click listener, the
     * one that opens the hotel picker.
     */
    private fun hotelView(main: MainActivity) = viewsOf(main.tbToolbar, TextView::class.java).first { it.hasOnClickListeners() }

    private fun content(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.flContent)

    @Test
    fun onCreateLoadsConfigPostsDeviceTokenAndOpensRememberedTab() {
        MainActivity.fragmentState = MainActivity.FragmentState.MORE
        val main = signIn<MainActivity>("manager", "manager123")
        await { content(main) is MoreFragment && main.hotelKeyPairs.isNotEmpty() }
        assertEquals(listOf(ExtKeyPair("H01", "Riverside Hotel Saigon")), main.hotelKeyPairs)
        assertEquals("Riverside Hotel Saigon", hotelView(main).text.toString())
        assertEquals("2026-12-12", DateTimeUtility.convertCalendarToString(AppContext.calendar, "yyyy-MM-dd"))
        // Reads the server's private store and its devices map by reflection. One entry owned by
        // manager shows that the device token was posted.
        val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
        val devices = store.javaClass.getDeclaredField("devices").apply { isAccessible = true }.get(store) as Map<*, *>
        assertEquals("manager", (devices.values.single() as Map<*, *>)["user"])
    }

    @Test
    fun switchHotelFromToolbarKeepsTokenAndReloadsTabs() {
        MainActivity.fragmentState = MainActivity.FragmentState.TODAY
        val main = signIn<MainActivity>("regional", "regional1")
        await { (content(main) as? DashBoardFragment)?.toDayResponse != null && hotelView(main).text.isNotEmpty() }
        assertEquals("Seaview Resort Nha Trang", hotelView(main).text.toString())
        hotelView(main).performClick()
        await { main.supportFragmentManager.fragments.any { it is ExtKeyPairDialogFragment } }
        val picker = main.supportFragmentManager.fragments.first { it is ExtKeyPairDialogFragment } as ExtKeyPairDialogFragment
        (picker.dialog as AlertDialog).listView.performItemClick(null, 2, 0)
        await { hotelView(main).text.toString() == "Hill Lodge Da Lat" }

        // the kept token is the one the server now serves H03 with, and the Today tab shows H03's business day
        val day = api(AppContext.loginResponse!!.accessToken!!, "getDataByDate?hDate=2026-03-05").asJsonObject
        val dash = content(main) as DashBoardFragment
        val sold = "${day["RoomOcc"].asInt}/${day["TotalRoom"].asInt}"
        // tvRoomSold starts with occupied/total followed by a space and the percentage, so
        // checking the prefix leaves the percentage out.
        await { dash.view!!.findViewById<TextView>(R.id.tvRoomSold).text.startsWith("$sold ") }
        assertEquals("2026-03-05", DateTimeUtility.convertCalendarToString(AppContext.calendar, "yyyy-MM-dd"))

        main.navigation.selectedItemId = R.id.nav_finance
        await { (content(main) as? MyFinanceFragment)?.financeResponse != null }
        // Finance figures are expected for the month of the new business date, March 2026. The
        // room-night text starts with occupied over total room nights.
        val month = api(AppContext.loginResponse!!.accessToken!!, "getDataFinance?mMonth=3&year=2026&mode=Type").asJsonObject
        val finance = content(main) as MyFinanceFragment
        assertEquals("Tháng 3, 2026", finance.tvMonth.text.toString())
        assertEquals("${month["RoomOcc"].asInt}/${month["TotalRoomnight"].asInt}", finance.tvRoomNight.text.split(" ")[0])
    }
}
