/*
 * Robolectric tests of NewMainActivity's More tab for the reception user, each starting from
 * newMore(). rows() reads the hotel list from the row views currently attached to the
 * RecyclerView. scopedHotel() asks the server's getPicklistApp which hotel a token is scoped to,
 * so the tests check both the screen and the server. They cover switching hotels, a refused switch
 * that ends in logout, switching to Vietnamese, the GIF guides and logout.
 */
package com.ixdevex.ui.more

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixdevex.applications.AppContext
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.models.responses.HotelResponse
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.newmain.NewMainActivity
import com.ixdevex.ui.activities.signin.SignInActivity
import com.ixdevex.ui.fragments.folio.FolioFragment
import com.ixdevex.ui.fragments.more.adapter.HotelAdapter
import com.ixdevex.ui.fragments.newmore.NewMoreFragment
import com.ixdevex.ui.fragments.newmore.dialog.GuideGifFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import com.ixdevex.ShadowGifImageView
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** NewMainActivity's More tab, signed in as the "2" user (reception: hotels H01 and H02, starts on H01). */
@RunWith(RobolectricTestRunner::class)
class NewMoreTest : MoreFlow() {

    /** Signs in on the Folio tab (its GIF guide seen before), then opens More once the hotels are loaded. */
    private fun newMore(): NewMoreFragment {
        val (main, _) = openFolio()
        await { AppContext.configResponse?.hotelKeyPair != null }
        main.navigation.selectedItemId = R.id.nav_more
        return tab(main)
    }

    /** Each hotel row: its name, and whether it is ticked. */
    private fun rows(f: NewMoreFragment) = (0 until f.rvHotel.childCount).map {
        (f.rvHotel.getChildViewHolder(f.rvHotel.getChildAt(it)) as HotelAdapter.ViewHolder)
                .run { tvHotel.text.toString() to (imgCheck.visibility == View.VISIBLE) }
    }

    /**
     * Throws if the call fails, as second is null for any status but 200.
     */
    private fun scopedHotel(token: String?) = withToken(token, "getPicklistApp").second!!["Data"].asJsonObject["HotelIDDefault"].asString

    @Test
    fun switchedHotelIsTickedAndScopesLaterCalls() {
        val f = newMore()
        // The session starts on H01, so its row is the only one ticked.
        assertEquals(listOf("Riverside Hotel Saigon" to true, "Seaview Resort Nha Trang" to false), rows(f))
        f.rvHotel.getChildAt(1).performClick()
        await { rows(f) == listOf("Riverside Hotel Saigon" to false, "Seaview Resort Nha Trang" to true) }
        // The server now scopes the current token to H02, not just the ticks on screen.
        assertEquals("H02", scopedHotel(AppContext.getAccessToken()))
        val main = f.requireActivity() as NewMainActivity
        assertTrue(viewsOf(main.window.decorView, TextView::class.java).any { it.text.toString() == "20/06/2026" })
        main.navigation.selectedItemId = R.id.nav_folio
        // Back on Folio the room list is reloaded; the wait lasts until it shows five rooms under
        // the new hotel.
        await { (main.supportFragmentManager.findFragmentById(R.id.flContent) as? FolioFragment)?.rvRoom?.itemCount == 5 }
    }

    @Test
    fun refusedSwitchAsksThenSwitchesAndLogsOut() {
        val f = newMore()
        val token = AppContext.getAccessToken()
        // H03 is added to the adapter only, so choosing it is the switch the test expects to be
        // refused with a dialog.
        f.hotelAdapter.addItem(HotelResponse("2026-03-05T00:00:00", "H03", "HLD", "Hill Lodge Da Lat"))
        await { f.rvHotel.childCount == 3 }
        f.rvHotel.getChildAt(2).performClick()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // While the dialog shows, the server still scopes the old token to H01.
        assertEquals("H01", scopedHotel(token))
        // Confirming logs out: sign-in is started and the old token is refused.
        confirm()
        await { shadowOf(f.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(SignInActivity::class.java.name, shadowOf(f.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(401, withToken(token, "getPicklistApp").first)
    }

    @Test
    fun vietnameseRestartsNewMainAndIsReturnedAtNextLogin() {
        val f = newMore()
        val old = f.requireActivity()
        f.llVietnam.performClick()
        await { shadowOf(old).peekNextStartedActivity() != null }
        val main = start<NewMainActivity>(shadowOf(old).nextStartedActivity)
        assertEquals(View.VISIBLE, tab<NewMoreFragment>(main).imgCheckVi.visibility)
        assertEquals("vi-vn", loginLanguage("reception", "frontdesk1"))
    }

    @Test
    fun gifGuides() {
        val f = newMore()
        for ((id, gif) in listOf(R.id.clickGuide1 to R.drawable.ic_guide_1, R.id.clickGuide3 to R.drawable.ic_guide_3,
                R.id.clickGuide4 to R.drawable.ic_guide_4)) {
            f.view!!.findViewById<View>(id).performClick()
            await { f.parentFragmentManager.fragments.any { it is GuideGifFragment } }
            val guide = f.parentFragmentManager.fragments.first { it is GuideGifFragment } as GuideGifFragment
            // The GIF is not decoded here; the test reads the resource id the ShadowGifImageView
            // recorded for the guide's view.
            assertEquals(gif, Shadow.extract<ShadowGifImageView>(guide.ivGif).resourceId)
            guide.dismissAllowingStateLoss()
            // Gives queued main-thread work a turn, so the dismissal is done before the next click
            // and the next search with first.
            await { true }
        }
    }

    @Test
    fun logoutRevokesTheTokenAndClearsTheSavedLogin() {
        val f = newMore()
        val token = AppContext.getAccessToken()
        f.llLogout.performClick()
        confirm()
        await { shadowOf(f.requireActivity()).peekNextStartedActivity() != null }
        assertEquals(SignInActivity::class.java.name, shadowOf(f.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals(401, withToken(token, "getPicklistApp").first)
        // With "" also as the default, a key that was removed passes as well as one that was
        // emptied.
        assertEquals("", AppPreferences.getValue("LoginResponse", String::class, ""))
    }
}
