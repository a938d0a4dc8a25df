/*
 * Drives the add-guest bottom sheet of reservation 1003. The first test scans a passport and a
 * two-sided ID card into the sheet, marks the passport guest through its row dialog, and selects
 * and adds both rows. It then checks the room's guest list and the stored fields, and that no
 * photo is left in the public EzHotel folder. The second test stops the server before adding and
 * expects an error toast with the loading overlay hidden.
 */
package com.ixdevex.ui.guests

import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.dialog.DialogBottomAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddGuestTest : AppFlow() {

    @Test
    fun passportAndIdCardPhotographedInTheSheetBecomeGuestsOfTheReservation() {
        // openReservation yields the detail activity, which receives the photo results, and the
        // room fragment that holds the sheets.
        val (detail, room) = openReservation(1003)
        tap(room.llAddGuest)
        await { room.sheetAdd?.view != null }
        val sheet = room.sheetAdd!!
        tap(sheet.llPassport)
        shoot(detail, sheet.llPickPP, Photos.passport())
        tap(sheet.llCmnd)
        shoot(detail, sheet.llCmndFirst, Photos.idCard())
        shoot(detail, sheet.llCmndLast, Photos.blank())
        val rows = sheet.guestNotAssignMutipleAdapter
        // Both scans must have finished uploading before the rows are read.
        await { rows.itemCount == 2 && rows.getListItem()!!.none { it.isUpload } }
        val pp = rows.getListItem()!!.first { it.passportType == 1 }
        assertEquals(listOf("CLARKE", "EMILY JANE", "533401234", "02/07/1990", "15/09/2031", "GBR", "female"),
                listOf(pp.lastName, pp.firstName, pp.passportNum, pp.birthDate, pp.isUseDate, pp.nationality, pp.gender))

        // The info icon of the passport row opens a DialogBottomAction. Its first line is the
        // action whose effect shows later as mainGuest true on the passport guest.
        tap(row(sheet.rvGuestNotAssign, rows.getListItem()!!.indexOf(pp)).findViewById<android.view.View>(R.id.ivInfo))
        await { detail.supportFragmentManager.fragments.any { it is DialogBottomAction && it.view != null } }
        tap(detail.supportFragmentManager.fragments.first { it is DialogBottomAction }.requireView().findViewById<android.view.View>(R.id.tvLine1))
        (0..1).forEach { row(sheet.rvGuestNotAssign, it).findViewById<android.view.View>(R.id.llRoot).performClick() }
        tap(sheet.btnAddGuest)

        await { rows(room.rvGuest, R.id.tvNameGuest).containsAll(listOf("EMILY JANE CLARKE (female)", "Văn Minh Trần (male)")) }
        // idAddition 5 is the slot the reservation already had, so filtering it out leaves only
        // the two added guests. They are sorted passport (type 1) before card (type 2).
        val added = room.guestAdapter.getListItem()!!.filter { it.idAddition != 5 }.sortedBy { it.passportType }
        assertEquals(listOf("CLARKE EMILY JANE 533401234 GBR 1 true", "Trần Văn Minh 079085001234 null 2 null"),
                added.map { "${it.lastName} ${it.firstName} ${it.passportNum} ${it.nationality} ${it.passportType} ${it.mainGuest}" })
        assertEquals(listOf<String>(), gallery("EzHotel"))
    }

    @Test
    fun aFailedAddEndsTheLoading() {
        val (_, room) = openReservation(1003)
        // Seeding arrGuest gives the sheet a row to select without a scan.
        AppContext.arrGuest = arrayListOf(passport)
        tap(room.llAddGuest)
        await { room.sheetAdd?.view != null }
        val sheet = room.sheetAdd!!
        row(sheet.rvGuestNotAssign, 0).findViewById<android.view.View>(R.id.llRoot).performClick()
        val toasts = ShadowToast.shownToastCount()
        // With the server stopped the add call fails, which must raise a new toast.
        server.stop()
        tap(sheet.btnAddGuest)
        await { ShadowToast.shownToastCount() > toasts }
        assertFalse(loading(sheet))
    }
}
