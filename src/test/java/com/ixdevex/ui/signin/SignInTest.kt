/*
 * Robolectric tests of the sign-in screen against the test server. They check which activity each
 * account's default app opens. They also check that a wrong password or another default app is
 * refused with a toast and no loginResponse, and that empty fields show errors without any
 * request. The server link and the login must survive a simulated restart through
 * AppContext.onCreate.
 */
package com.ixdevex.ui.signin

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.ixdevex.AppFlow
import com.ixdevex.applications.AppContext
import com.ixdevex.customizes.views.edittexts.EditTextApp
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.ui.R
import com.ixdevex.ui.activities.main.MainActivity
import com.ixdevex.ui.activities.newmain.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException

@RunWith(RobolectricTestRunner::class)
class SignInTest : AppFlow() {

    /**
     * Waits for a toast and returns its text, as the sign-in result is shown after submitSignIn
     * returns.
     */
    private fun toast(user: String, password: String): String {
        submitSignIn(user, password)
        await { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    /** The application's start once more, as on the next launch of the app. */
    private fun restart() = (RuntimeEnvironment.getApplication() as AppContext).onCreate()

    @Test
    fun defaultAppOneOpensMainActivity() {
        // Typed as Activity so the test can check which class sign-in really opened.
        val main = signIn<android.app.Activity>("manager", "manager123")
        assertTrue(main is MainActivity)
    }

    @Test
    fun defaultAppTwoOpensNewMainActivity() {
        AppPreferences.setValue("FIRST_GUIDE_SCAN", false) // the Folio tab's GIF guide can't decode under Robolectric
        NewMainActivity.fragmentState = NewMainActivity.FragmentState.FOLIO
        val main = signIn<android.app.Activity>("reception", "frontdesk1")
        assertTrue(main is NewMainActivity)
    }

    @Test
    fun wrongPasswordIsRefused() {
        assertEquals("The user name or password is incorrect.", toast("manager", "wrong"))
        assertNull(AppContext.loginResponse)
    }

    @Test
    fun otherDefaultAppHasNoPermission() {
        assertEquals("You do not have permission to use this app.", toast("auditor", "auditor1"))
        assertNull(AppContext.loginResponse)
    }

    @Test
    fun emptyFieldsShowTheirErrorsAndSendNothing() {
        // A loopback socket on a free port is given as the server link; a request from the app
        // would show up as a connection it can accept.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { probe ->
            probe.soTimeout = 1000
            // A lone space as the password still gets the required error, like the empty user
            // name.
            val activity = submitSignIn("", " ", "http://127.0.0.1:${probe.localPort}")
            val errors = listOf(R.id.edtLink, R.id.edtUserName, R.id.edtPass).map { activity.findViewById<EditTextApp>(it).errorView }
                    .map { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
            assertEquals(listOf("", "This field is required", "This field is required"), errors)
            // accept timing out after the 1000 ms set above means no connection was made.
            assertTrue(runCatching { probe.accept() }.exceptionOrNull() is SocketTimeoutException)
            await { true } // lets ButterKnife's click debouncing re-enable clicks for the next test
        }
    }

    @Test
    fun serverLinkIsKeptForTheNextStart() {
        signIn<MainActivity>("manager", "manager123")
        AppContext.logOut()
        // Clearing the in-memory link makes the field's value after the restart come from stored
        // settings.
        AppContext.url = ""
        restart()
        assertEquals(url, launch().findViewById<EditTextApp>(R.id.edtLink).getContent())
    }

    @Test
    fun restoredLoginGoesStraightOn() {
        signIn<MainActivity>("manager", "manager123")
        // Only the in-memory login is cleared; the restart restores it from storage, so launching
        // skips sign-in and starts MainActivity.
        AppContext.loginResponse = null
        restart()
        val next = shadowOf(launch()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
    }
}
