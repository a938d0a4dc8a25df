/*
 * Exercises the Information tab of the front-desk main activity. Cases cover scanning a passport
 * from the gallery and an ID card from the camera, and a photo that yields nothing. Others cover
 * search and swipe delete, scanned guests surviving a rebuilt view, guests with empty document
 * fields, and the guest detail screen with its delete. Guests are either scanned during the test
 * or passed to frontDesk as a not-assigned list and an assigned list, which fill rvGuestNotAssign
 * and rvGuestAssign.
 */
package com.ixdevex.ui.guests

import com.ixdevex.AppFlow
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.models.responses.Guest
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.information.detailguest.DetailGuestFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
class InformationTest : AppFlow() {

    /**
     * The ID card guest with id 1, as the id assertions below rely on.
     */
    private val card = Guest(1, null, false, 2, "12 Lê Lợi", "Huế", "14/03/1985", "Văn Minh", null, "male", null, "20/05/2021", "Trần", null, "079085001234")

    private fun text(info: View, id: Int) = info.findViewById<TextView>(id).text.toString()

    @Test
    fun passportFromGalleryAndIdCardFromCameraAddRowsWithTheirFieldsAndAreLogged() {
        val sent = mutableListOf<String>()
        // Collects OkHttp's log messages. publish can run on network threads, so every access to
        // sent is synchronized.
        val log = object : Handler() {
            override fun publish(r: LogRecord) { synchronized(sent) { sent += r.message } }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(log)
        val main = frontDesk()
        val info = information(main)
        tap(info.tvGallery)
        tap(info.llPassport)
        shoot(main, info.llPickPP, Photos.passport())
        tap(info.tvNewPicture)
        tap(info.llCmnd)
        shoot(main, info.llCmndFirst, Photos.idCard())
        shoot(main, info.llCmndLast, Photos.blank())
        // Two successful connectRecognition responses mean both documents were recognized before
        // the lists are checked.
        await { synchronized(sent) { sent.count { it.startsWith("<-- 200") && it.contains("connectRecognition") } == 2 } }

        assertEquals(listOf("Văn Minh Trần (male)", "EMILY JANE CLARKE (female)"), rows(info.rvGuestNotAssign, R.id.tvNameGuest))
        // Sorting by passportType puts the passport first, so the destructuring names it p and the
        // card c.
        assertEquals("079085001234 14/03/1985 20/05/2021 male 12 Lê Lợi, Quận 1 | 533401234 02/07/1990 15/09/2031 GBR",
                AppContext.arrGuest.sortedBy { it.passportType }.let { (p, c) ->
                    "${c.passportNum} ${c.birthDate} ${c.isUseDate} ${c.gender} ${c.address1} | ${p.passportNum} ${p.birthDate} ${p.isUseDate} ${p.nationality}" })
        // The logged response for the passport must hold the recognitionResponse key together with
        // its number.
        assertTrue(synchronized(sent) { sent.any { it.contains("\"recognitionResponse\"") && it.contains("533401234") } })
        assertEquals(listOf<String>(), gallery("GuestScans"))
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(log)
    }

    @Test
    fun blankPhotoShowsTheFailedStateThenLeavesTheList() {
        val main = frontDesk()
        val info = information(main)
        tap(info.llPassport)
        shoot(main, info.llPickPP, Photos.blank())
        // A blank page gives a row flagged isError instead of a guest.
        await { info.guestNotAssignSingleAdapter.getListItem()!!.any { it.isError } }
        val failed = row(info.rvGuestNotAssign, 0)
        assertEquals(main.getString(R.string.can_detect), text(failed, R.id.tvProgress))
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.ivError).visibility)
        // After two seconds on the main looper the failed row must have left the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, info.guestNotAssignSingleAdapter.itemCount)
    }

    @Test
    fun searchSwipeDeleteAndARecreatedViewKeepTheScannedGuests() {
        // Not assigned are the card (1), the passport (2) and a second passport (3). Assigned is a
        // card copy with id 4 named Thị Lan.
        val main = frontDesk(listOf(card, passport, passport.copy(id = 3, passportNum = "C01X00T47")), listOf(card.copy(id = 4, firstName = "Thị Lan")))
        val info = information(main)
        assertEquals(View.VISIBLE, info.tvGuestRoom.visibility)
        info.edtSearch.setText("clarke")
        // The lowercase clarke matches both CLARKE passports and nothing in the assigned list.
        info.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf(2L, 3L), info.guestNotAssignSingleAdapter.getListItem()!!.map { it.id })
        assertEquals(0, info.guestAssignSingleAdapter.itemCount)
        // Row 1 is the passport with id 3. Swiping and confirming deletes it from
        // AppContext.arrGuest as well.
        tap(row(info.rvGuestNotAssign, 1).findViewById<View>(R.id.right_wrapper))
        confirm()
        assertEquals(listOf(1L, 2L), AppContext.arrGuest.map { it.id })
        info.edtSearch.setText("")
        info.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Switching to the folio tab and back recreates the Information view, which must rebuild
        // both lists from the stored guests.
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_folio
        val again = information(main)
        assertEquals(listOf(1L, 2L), again.guestNotAssignSingleAdapter.getListItem()!!.map { it.id })
        assertEquals(listOf(4L), again.guestAssignSingleAdapter.getListItem()!!.map { it.id })
        // leaving while a search filters the list keeps every scanned guest
        again.edtSearch.setText("clarke")
        again.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_folio
        // The ids are sorted so that only the set of ids is compared.
        assertEquals(listOf(1L, 2L), information(main).guestNotAssignSingleAdapter.getListItem()!!.map { it.id }.sorted())
    }

    @Test
    fun guestsWithoutDocumentDataShowNoneOfAnother() {
        // Guest 5 has no passport type or number, and the assigned passport has no dates. Their
        // cells must show empty rather than values from another guest.
        val main = frontDesk(listOf(card, card.copy(id = 5, passportType = 0, passportNum = null, firstName = "Thị Lan")),
                listOf(passport.copy(birthDate = null, isUseDate = null)))
        val info = information(main)
        tap(row(info.rvGuestAssign, 0).findViewById<View>(R.id.llRoot))
        val alone = start<AloneFragmentActivity>(shadowOf(main).nextStartedActivity)
        val detail = alone.supportFragmentManager.findFragmentById(R.id.flContent) as DetailGuestFragment
        // The number is kept while the end date and birthday stay empty.
        assertEquals(listOf("533401234", "", ""), listOf(detail.tvPassportNum, detail.tvPassportEndDate, detail.tvPassportBirthday).map { it.text.toString() })
        info.edtSearch.setText("lan")
        info.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Searching lan finds Thị Lan, whose passport number cell must be empty.
        assertEquals("", text(row(info.rvGuestNotAssign, 0), R.id.tvPassportNumbAssign))
    }

    @Test
    fun guestDetailShowsTheFieldsOfItsDocumentAndDeleteRemovesItFromTheTab() {
        val main = frontDesk(listOf(card), listOf(passport))
        val info = information(main)
        // Tapping the assigned passport row starts an AloneFragmentActivity that holds
        // DetailGuestFragment.
        tap(row(info.rvGuestAssign, 0).findViewById<View>(R.id.llRoot))
        val alone = start<AloneFragmentActivity>(shadowOf(main).nextStartedActivity)
        val detail = alone.supportFragmentManager.findFragmentById(R.id.flContent) as DetailGuestFragment
        assertEquals(View.VISIBLE, detail.llPassport.visibility)
        assertEquals(listOf("533401234", "15/09/2031", "02/07/1990", "GBR", "EMILY JANE CLARKE (female)"),
                listOf(detail.tvPassportNum, detail.tvPassportEndDate, detail.tvPassportBirthday, detail.tvPassportCountry, detail.tvNameGuest)
                        .map { it.text.toString() })
        tap(detail.ivDelete)
        confirm()
        // Deleting finishes the detail activity and removes the guest from the assigned list,
        // while the not-assigned card stays.
        assertTrue(alone.isFinishing)
        await { info.guestAssignSingleAdapter.itemCount == 0 }
        assertEquals(listOf(1L), info.guestNotAssignSingleAdapter.getListItem()!!.map { it.id })
    }
}
