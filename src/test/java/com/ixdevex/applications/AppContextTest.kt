/*
 * Runs with the manifest's application class, so AppContext is built and its onCreate has run
 * before each test. The tests then call onCreate again by hand, once to re-read preferences and
 * once to install its exception handling over a known default.
 */
package com.ixdevex.applications

import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.models.responses.LoginResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The real AppContext, built by Robolectric from the manifest, starting up.
 */
@RunWith(RobolectricTestRunner::class)
class AppContextTest {

    @Test
    fun startsLoggedOutThenRestoresASavedLogin() {
        val app = RuntimeEnvironment.getApplication() as AppContext
        // onCreate has run with empty preferences.
        assertNotNull(app.appComponent)
        assertNotNull(app.rxBus)
        assertNull(AppContext.loginResponse)

        AppPreferences.setValue("LoginResponse", Gson().toJson(LoginResponse(accessToken = "saved", tokenType = "bearer")))
        // Start-up runs again so that it reads back the login just saved under that key.
        app.onCreate()
        assertEquals("saved", AppContext.getAccessToken())
        assertEquals("bearer", AppContext.getTokenType())
    }

    @Test
    fun anUncaughtExceptionStillReachesThePlatformHandler() {
        val platform = Thread.getDefaultUncaughtExceptionHandler()
        val ended = ArrayList<Throwable>()
        try {
            // This is set before onCreate, so the collecting list is the default handler that
            // start-up finds and that the exception must still reach.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> ended += e }
            (RuntimeEnvironment.getApplication() as AppContext).onCreate()
            Thread { throw IllegalStateException("fault") }.apply { start(); join() }
            assertEquals(listOf("fault"), ended.map { it.message })
        } finally {
            // The platform's handler is restored so that later tests in the same process don't
            // inherit the collecting one.
            Thread.setDefaultUncaughtExceptionHandler(platform)
        }
    }
}
