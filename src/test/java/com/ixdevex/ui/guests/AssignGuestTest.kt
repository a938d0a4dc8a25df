/*
 * Drives the assign sheet opened from the single guest slot of reservation 1003. The first test
 * scans an ID card and a passport into it, searches by passport number, swipes the passport away
 * and assigns the card to the slot. It then checks the room list and the reservation the server
 * returns. The second test stops the server before assigning and expects an error toast with the
 * loading overlay hidden.
 */
package com.ixdevex.ui.guests

import com.ixdevex.AppFlow
import android.view.View
import android.view.inputmethod.EditorInfo
import com.ixdevex.applications.AppContext
import com.ixdevex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AssignGuestTest : AppFlow() {

    @Test
    fun scannedIdCardAssignedToTheTappedSlotFillsItOnTheServer() {
        val (detail, room) = openReservation(1003)
        await { room.guestAdapter.itemCount == 1 }
        tap(row(room.rvGuest, 0).findViewById<View>(R.id.btnAssignInfo))
        await { room.sheetAssign?.view != null }
        val sheet = room.sheetAssign!!
        shoot(detail, sheet.llCmndFirstAssign, Photos.idCard())
        shoot(detail, sheet.llCmndLastAssign, Photos.blank())
        tap(sheet.llPassportAssign)
        shoot(detail, sheet.llPickPPAssign, Photos.passport())
        val rows = sheet.guestNotAssignSingleAdapter
        await { rows.itemCount == 2 && rows.getListItem()!!.none { it.isUpload } }

        // Searching the prefix 533401 of the passport number leaves only the CLARKE row, so row 0
        // below is the passport.
        sheet.edtSearchAssign.setText("533401")
        sheet.edtSearchAssign.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("CLARKE"), rows.getListItem()!!.map { it.lastName })
        // Swiping that row away also removes it from AppContext.arrGuest, leaving only the card
        // guest.
        tap(row(sheet.rvGuestNotAssignAssign, 0).findViewById<View>(R.id.right_wrapper))
        assertEquals(listOf("Trần"), AppContext.arrGuest.map { it.lastName })
        // Clearing the search brings the remaining card row back at position 0 so it can be
        // selected.
        sheet.edtSearchAssign.setText("")
        sheet.edtSearchAssign.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        tap(row(sheet.rvGuestNotAssignAssign, 0).findViewById<View>(R.id.llRoot))
        tap(sheet.btnAssignGuest)

        await { rows(room.rvGuest, R.id.tvNameGuest) == listOf("Văn Minh Trần (male)") }
        // The server keeps the slot's IdAddition 5 and fills it with the card's fields. Expected
        // values are turned into strings because each slot value is read with asString.
        val slot = api(AppContext.getAccessToken()!!, "getReservationInfo/1003").asJsonObject
                .getAsJsonArray("Guests").single().asJsonObject
        assertEquals(listOf(5, "Trần", "Văn Minh", "14/03/1985", "20/05/2021", "12 Lê Lợi, Quận 1", "male", 2).map { "$it" },
                listOf("IdAddition", "LastName", "FirstName", "BirthDate", "IsUseDate", "Address1", "Gender", "PassportType").map { slot[it].asString })
        assertEquals(listOf("Trần"), AppContext.arrGuestInRoom.map { it.lastName })
        assertEquals(listOf<String>(), gallery("EzHotel"))
    }

    @Test
    fun aFailedAssignEndsTheLoading() {
        val (_, room) = openReservation(1003)
        // Seeding arrGuest gives the sheet a row to select without a scan.
        AppContext.arrGuest = arrayListOf(passport)
        await { room.guestAdapter.itemCount == 1 }
        tap(row(room.rvGuest, 0).findViewById<View>(R.id.btnAssignInfo))
        await { room.sheetAssign?.view != null }
        val sheet = room.sheetAssign!!
        tap(row(sheet.rvGuestNotAssignAssign, 0).findViewById<View>(R.id.llRoot))
        val toasts = ShadowToast.shownToastCount()
        // With the server stopped the assign call fails, which must raise a new toast.
        server.stop()
        tap(sheet.btnAssignGuest)
        await { ShadowToast.shownToastCount() > toasts }
        assertFalse(loading(sheet))
    }
}
