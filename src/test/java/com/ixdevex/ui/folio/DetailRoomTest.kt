/*
 * Tests the reservation detail screen against the test server through AppFlow helpers. It covers
 * the fields and guests shown for a reservation, the guest sheets being rebuilt with the screen,
 * the registration card button on an older server version, deleting a guest, and the registration
 * card PDF before and after signing. Effects on the server are checked by fetching
 * getReservationInfo directly with the app's current token, so they do not depend on what the
 * screen shows.
 */
package com.ixdevex.ui.folio

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import com.ixdevex.commons.activities.alonefragment.AloneFragmentActivity
import com.ixdevex.ui.R
import com.ixdevex.ui.fragments.folio.detailRoom.DetailRoomFragment
import com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetaddguest.BottomSheetAddGuestFragment
import com.ixdevex.ui.fragments.folio.detailRoom.bottomsheetassignguest.BottomSheetAssignGuestFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DetailRoomTest : AppFlow() {

    /**
     * Uses the access token of the app's current login, so it can only be called after a
     * reservation has been opened. It returns the raw JSON text, which the tests search by
     * substring.
     */
    private fun detailJson(folio: Int) = URL("$url/api/ixdeVexApp/getReservationInfo/$folio").openConnection()
            .apply { setRequestProperty("Authorization", "bearer " + AppContext.loginResponse!!.accessToken) }
            .getInputStream().reader().readText()

    @Test
    fun rowOpensDetailWithServerFieldsAndGuests() {
        // James's passport comes without its dates
        reseed { it.getAsJsonArray("hotels")[0].asJsonObject.getAsJsonArray("reservations")[1].asJsonObject
                .getAsJsonArray("guests")[1].asJsonObject.run { remove("BirthDate"); remove("IsUseDate") } }
        val (_, d) = openReservation(1002)
        assertEquals(listOf("Reservation 1002", "202", "DLX", "Emily Clarke", "12/12/2026", "15/12/2026", "2 adults, 1 child", "7780"),
                listOf(d.tvRes, d.tvRoom, d.tvRank, d.tvBooker, d.tvArrival, d.tvDeparture, d.tvGuest, d.tvConfirm).map { it.text.toString() })
        assertEquals(listOf("EMILY JANE CLARKE (female)", "JAMES CLARKE (male)"), rows(d.rvGuest, R.id.tvNameGuest))
        // On the default server version the registration card button is visible;
        // oldServerHidesRegistrationCard checks the opposite.
        assertEquals(View.VISIBLE, d.btnRegCard.visibility)
    }

    /** The screen as the system rebuilds it from its saved state. */
    private fun recreate(a: Activity): AloneFragmentActivity {
        val state = Bundle()
        // The saved-state bundle is filled through the instrumentation. A new activity is then
        // built from the same intent and given that bundle in setup(state), so its fragments are
        // restored from it.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, state)
        return Robolectric.buildActivity(AloneFragmentActivity::class.java, a.intent).setup(state).get()
    }

    @Test
    fun guestSheetsComeBackWhenTheScreenIsRebuilt() {
        val (detail, d) = openReservation(1003)
        tap(d.llAddGuest)
        await { d.sheetAdd?.view != null }
        val again = recreate(detail)
        // single() fails if the add-guest sheet comes back zero times or more than once. The
        // restored sheet must keep room ID 1003.
        assertEquals(1003, again.supportFragmentManager.fragments.filterIsInstance<BottomSheetAddGuestFragment>().single().roomID)
        val room = again.supportFragmentManager.findFragmentById(R.id.flContent) as DetailRoomFragment
        // The rebuilt fragment reloads its guests, so the test waits for the row before tapping
        // its assign button.
        await { room.guestAdapter.itemCount == 1 }
        tap(row(room.rvGuest, 0).findViewById<View>(R.id.btnAssignInfo))
        await { room.sheetAssign?.view != null }
        // The activity that was already recreated is recreated again, this time with the assign
        // sheet open. Its guest name must match the sheet on the previous instance.
        val assign = recreate(again).supportFragmentManager.fragments.filterIsInstance<BottomSheetAssignGuestFragment>().single()
        assertEquals(room.sheetAssign!!.tvAssignGuestName.text.toString(), assign.tvAssignGuestName.text.toString())
    }

    @Test
    fun oldServerHidesRegistrationCard() {
        // The test expects version 3.55.0 to hide the registration card button.
        server.setVersion("3.55.0")
        assertEquals(View.GONE, openReservation(1001).second.btnRegCard.visibility)
    }

    @Test
    fun deleteGuestAfterConfirm() {
        val (_, d) = openReservation(1002)
        // Deletes the second guest row. The removal only happens after the confirm dialog is
        // accepted.
        row(d.rvGuest, 1).findViewById<View>(R.id.ivDelete).performClick()
        confirm()
        await { rows(d.rvGuest, R.id.tvNameGuest) == listOf("EMILY JANE CLARKE (female)") }
        // The deleted guest's name, in upper case, must be gone from the server's reservation
        // data, not only from the list.
        assertFalse(detailJson(1002).contains("JAMES"))
    }

    @Test
    fun registrationCardIsShownSignedAndComesBackSigned() {
        // Storage permissions are granted before the screen opens, so the PDF can be written to
        // the external cache.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (host, d) = openReservation(1002)
        d.btnRegCard.performClick()
        val reg = start<AloneFragmentActivity>(shadowOf(host).nextStartedActivity)
        val pdf = File(reg.externalCacheDir, "pdffolio/abc.pdf")
        // The file counts as complete once it ends with "%%EOF\n". Before signing it must start
        // with "%PDF-" and contain no "/Image".
        await { pdf.exists() && pdf.readText().endsWith("%%EOF\n") }
        assertTrue(pdf.readText().startsWith("%PDF-"))
        assertFalse(pdf.readText().contains("/Image"))

        toolbarText(reg, "Sign").performClick()
        val request = shadowOf(reg).nextStartedActivityForResult
        // The sign screen is started for a result with request code 1001.
        assertEquals(1001, request.requestCode)
        val sign = start<Activity>(request.intent)
        val ink = sign.findViewById<View>(R.id.vSign)
        // All three events share downTime and eventTime t. The stroke goes from x 10 to 60 to 120,
        // with y at half of x, and meta state 0.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f).forEach { (a, x) ->
            ink.dispatchTouchEvent(MotionEvent.obtain(t, t, a, x, x / 2, 0))
        }
        toolbarText(sign as AloneFragmentActivity, "Confirm").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(sign).resultCode)
        // The old PDF is deleted, so the await below can only pass on a file written after the
        // signature result arrives.
        pdf.delete()
        // The sign screen's result is handed to the registration card screen by hand, and the
        // looper clock is moved 300 ms for delayed work.
        shadowOf(reg).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(sign).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        await { pdf.exists() && pdf.readText().endsWith("%%EOF\n") }
        // After signing, the PDF must contain "/Image".
        assertTrue(pdf.readText().contains("/Image"))
    }
}
