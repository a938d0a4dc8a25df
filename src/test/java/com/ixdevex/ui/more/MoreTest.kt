/*
 * Robolectric tests of MainActivity's More tab, each starting from more(), which signs in as
 * manager with More preselected. Choosing Vietnamese must restart the activity in Vietnamese and
 * be reported by a new login. Each guide row must open a three-slide dialog. Logout must open
 * SignInActivity, revoke the token and leave nothing to restore after a restart.
 */
package com.ixdevex.ui.more

import android.view.View
import android.widget.ImageView
import com.ixdevex.applications.AppContext
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.activities.signin.SignInActivity
import com.ixdevex.ui.fragments.more.MoreFragment
import com.ixdevex.ui.fragments.more.userguide.UserGuideDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity's More tab, signed in as the "1" user (manager, English). */
@RunWith(RobolectricTestRunner::class)
class MoreTest : MoreFlow() {

    private fun more(): MoreFragment {
        // Set before signIn, so the MainActivity that sign-in starts opens on More and tab() can
        // return a MoreFragment.
        MainActivity.fragmentState = MainActivity.FragmentState.MORE
        return tab(signIn<MainActivity>("manager", "manager123"))
    }

    private fun ticks(f: MoreFragment) = f.imgCheckEn.visibility to f.imgCheckVi.visibility

    @Test
    fun vietnameseIsSentAppliedAndReturnedAtNextLogin() {
        val f = more()
        val old = f.requireActivity()
        assertEquals(View.VISIBLE to View.GONE, ticks(f))
        f.llVietnam.performClick()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        await { shadowOf(old).peekNextStartedActivity() != null }
        assertTrue(old.isFinishing)
        val main = start<MainActivity>(shadowOf(old).nextStartedActivity)
        assertEquals(View.GONE to View.VISIBLE, ticks(tab(main)))
        assertEquals("Đăng xuất", main.getString(R.string.logout))
        // A fresh token request reports vi-vn, so the choice reached the server, not only local
        // settings.
        assertEquals("vi-vn", loginLanguage("manager", "manager123"))
    }

    @Test
    fun todayFinanceAndCalendarGuides() {
        val f = more()
        for ((row, slide) in listOf(R.id.llToday to R.drawable.en_today_guide_1, R.id.llFinance to R.drawable.en_finance_guide_1,
                R.id.llCalender to R.drawable.en_calendar_guide_1)) {
            f.view!!.findViewById<View>(row).performClick()
            await { f.parentFragmentManager.fragments.any { it is UserGuideDialogFragment && it.view != null } }
            val guide = f.parentFragmentManager.fragments.first { it is UserGuideDialogFragment } as UserGuideDialogFragment
            // A set of source resource ids, so repeated pages count once; three entries mean three
            // distinct slides.
            val slides = viewsOf(guide.pager, ImageView::class.java).map { shadowOf(it.drawable).createdFromResId }.toSet()
            assertEquals(3, guide.pager_indicator.count)
            assertEquals(3, slides.size)
            assertTrue(slide in slides)
            // Dismissed so the next row's search for a UserGuideDialogFragment finds the new
            // dialog, not this one.
            guide.dismiss()
        }
    }

    @Test
    fun logoutRevokesTheTokenAndNothingIsRestored() {
        val f = more()
        val old = f.requireActivity()
        val token = AppContext.getAccessToken()
        f.llLogout.performClick()
        confirm()
        await { shadowOf(old).peekNextStartedActivity() != null }
        val next = shadowOf(old).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component!!.className)
        assertEquals(401, withToken(token, "getPicklistApp").first)
        restart()
        assertNull(AppContext.loginResponse)
        // After the relaunch the sign-in screen forwards nowhere, so no saved login brought the
        // session back.
        assertNull(shadowOf(start<SignInActivity>(next)).nextStartedActivity)
    }
}
