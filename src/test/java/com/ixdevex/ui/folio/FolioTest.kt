/*
 * Tests the folio list against the test server. It covers listing, tabs and search on a new and an
 * old server version, the first-open guide, paging by 20 on two tabs with refresh, switching hotel
 * from the toolbar, and an advanced search that returns its criteria from another activity. Row
 * texts are compared in order, so the assertions also check the server's sort. The two top-level
 * helpers are shared within the package: toolbarText throws when no toolbar text matches, so
 * calling it on its own works as an assertion.
 */
package com.ixdevex.ui.folio

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.BaseAppCompatActivity
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.views.recyclerviews.ExtRecyclerView
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.FolioFragment
import com.ixdevex.ui.fragments.folio.dialog.GifGuideFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The toolbar's text view showing [text]. */
fun AppFlow.toolbarText(a: BaseAppCompatActivity<*, *>, text: String) = viewsOf(a.appToolBar!!, TextView::class.java).first { it.text == text }

/**
 * Formats folio numbers the way the list rows show them: res(1002, 1003) gives ["Res. 1002", "Res.
 * 1003"].
 */
fun res(vararg folios: Int) = folios.map { "Res. $it" }

@RunWith(RobolectricTestRunner::class)
class FolioTest : AppFlow() {

    /**
     * The search runs on the IME search action, not on text change, so both steps are needed
     * before waiting for the row count.
     */
    private fun FolioFragment.search(text: String, count: Int) {
        edtSearch.setText(text)
        edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { rvRoom.itemCount == count }
    }

    @Test
    fun newServerListsThroughV2WithTabsSearchAndGuide() {
        val (main, folio) = openFolio()
        // The app records in a preference that the server is the new version.
        assertEquals(true, AppPreferences.getValue("IS_NEW_SERVER_VERSION", Boolean::class, false))
        // Used only for its throw, it checks the toolbar shows the hotel name and this business
        // date.
        toolbarText(main, "Riverside Hotel Saigon")
        toolbarText(main, "12/12/2026")
        assertEquals(View.VISIBLE, folio.tvAdvanceSearch.visibility)
        // All 11 seed reservations, in the server's order.
        assertEquals(res(1011, 1008, 1004, 1001, 1005, 1002, 1003, 1006, 1010, 1007, 1009), rows(folio.rvRoom, R.id.tvRes))
        folio.llIncome.performClick()
        await { folio.rvRoom.itemCount == 3 }
        assertEquals(res(1002, 1003, 1006), rows(folio.rvRoom, R.id.tvRes))
        // Lower-case "clarke" is expected to match one reservation.
        folio.search("clarke", 1)
        assertEquals(res(1002), rows(folio.rvRoom, R.id.tvRes))
    }

    @Test
    fun firstOpenShowsGifGuideOnce() {
        val (main, _) = openFolio(guide = true)
        val guide = main.supportFragmentManager.fragments.first { it is GifGuideFragment } as GifGuideFragment
        // The guide has three pages, and after it is shown the FIRST_GUIDE_SCAN flag must be
        // false.
        assertEquals(3, guide.pager.indicatorCount)
        assertEquals(false, AppPreferences.getValue("FIRST_GUIDE_SCAN", Boolean::class, true))
    }

    @Test
    fun oldServerListsThroughReservationInfoWithTabsAndSearch() {
        server.setVersion("3.55.0")
        val (_, folio) = openFolio()
        // On version 3.55.0 the preference is false and advanced search is hidden.
        assertEquals(false, AppPreferences.getValue("IS_NEW_SERVER_VERSION", Boolean::class, true))
        assertEquals(View.GONE, folio.tvAdvanceSearch.visibility)
        assertEquals(11, folio.rvRoom.itemCount)
        folio.llStay.performClick()
        await { folio.rvRoom.itemCount == 5 }
        assertEquals(res(1001, 1005, 1002, 1003, 1006), rows(folio.rvRoom, R.id.tvRes))
        // The spaces around the name are still expected to match a single row, room 103.
        folio.search(" Pham ", 1)
        assertEquals(listOf("Room 103"), rows(folio.rvRoom, R.id.tvRoom))
    }

    @Test
    fun loadMoreBy20OnEachTabAndPullToRefresh() {
        reseed { seed ->
            val list = seed.getAsJsonArray("hotels")[0].asJsonObject.getAsJsonArray("reservations")
            // 18 copies of the second reservation, with folios 1101 to 1118, bring the total to 11
            // + 18 = 29.
            for (n in 1..18) list.add(list[1].deepCopy().asJsonObject.apply { addProperty("folio", 1100 + n) })
        }
        val (_, folio) = openFolio()
        val list = viewsOf(folio.rvRoom, RecyclerView::class.java)[0]
        // The first page holds 20 rows. Scrolling to row 19 loads the remaining 9, making 29, and
        // the set size shows that no row is repeated.
        assertEquals(20, folio.rvRoom.itemCount)
        list.scrollToPosition(19)
        await { folio.rvRoom.itemCount == 29 }
        assertEquals(29, rows(folio.rvRoom, R.id.tvRes).toSet().size)
        // refresh is called by reflection with access checks turned off. It must reload only the
        // first 20 rows.
        ExtRecyclerView::class.java.getDeclaredMethod("refresh").apply { isAccessible = true }.invoke(folio.rvRoom)
        await { folio.rvRoom.itemCount == 20 }
        // the Income tab pages its own criteria: the seed's 3 arrivals and the 18 copies of one
        folio.llIncome.performClick()
        // The wait is on the first row reading "Res. 1002" rather than on the count, because both
        // tabs show 20 rows on their first page.
        await { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvRes)?.text?.toString() == "Res. 1002" }
        list.scrollToPosition(19)
        // 3 arrivals plus 18 copies make 21, so the second page adds one row. The rows are sorted
        // because only their content is checked, not their order.
        await { folio.rvRoom.itemCount == 21 }
        assertEquals(res(1002, 1003, 1006) + (1101..1118).map { "Res. $it" }, rows(folio.rvRoom, R.id.tvRes).sortedBy { it })
    }

    @Test
    fun hotelSwitchFromToolbarReloadsList() {
        val (main, folio) = openFolio()
        toolbarText(main, "Riverside Hotel Saigon").performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picking the second hotel in the list must replace the rows with that hotel's folios and
        // change the toolbar's hotel name and date.
        shadowOf(dialog.listView).performItemClick(1)
        await { rows(folio.rvRoom, R.id.tvRes) == res(2004, 2001, 2002, 2003, 2005) }
        toolbarText(main, "Seaview Resort Nha Trang")
        toolbarText(main, "20/06/2026")
    }

    @Test
    fun advanceSearchReturnsCriteriaAndListsWhatServerSelects() {
        val (main, folio) = openFolio()
        folio.tvAdvanceSearch.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        // The advanced search screen is started for a result with request code 101.
        assertEquals(101, request.requestCode)
        val search = start<Activity>(request.intent)
        search.findViewById<View>(R.id.tvFromArriveDate).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // DatePicker months are 0-based, so month 11 is December and the field reads "12/12/2026".
        viewsOf(picker.window!!.decorView, DatePicker::class.java)[0].updateDate(2026, 11, 12)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("12/12/2026", search.findViewById<TextView>(R.id.tvFromArriveDate).text.toString())
        search.findViewById<View>(R.id.btnSearch).performClick()
        // The search screen finishes itself. Its result is then passed to the main activity by
        // hand, and the looper clock is moved 300 ms before the list is awaited.
        assertTrue(search.isFinishing)
        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        await { folio.rvRoom.itemCount == 6 }
        // Six reservations match the selected arrival date, listed in the server's order.
        assertEquals(res(1002, 1003, 1006, 1010, 1007, 1009), rows(folio.rvRoom, R.id.tvRes))
    }
}
