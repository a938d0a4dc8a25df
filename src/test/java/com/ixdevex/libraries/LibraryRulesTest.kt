/*
 * Exercises date handling, login persistence, text presence, preference defaults and the event bus
 * under a plain Application. Because none of AppContext's start-up runs, preferences must be
 * initialised by hand. Each test calls the same static helpers the app uses, and where a value is
 * stored it reads the result straight from AppPreferences.
 */
package com.ixdevex.libraries

import android.app.Application
import com.google.gson.Gson
import com.ixdevex.applications.AppContext
import com.ixdevex.libraries.preferences.AppPreferences
import com.ixdevex.libraries.rxbus.IEvent
import com.ixdevex.libraries.rxbus.RxBus
import com.ixdevex.libraries.utilities.DateTimeUtility
import com.ixdevex.libraries.utilities.StringUtility
import com.ixdevex.models.events.HotelEvent
import com.ixdevex.models.events.NetworkEvent
import com.ixdevex.models.responses.BookingResponse
import com.ixdevex.models.responses.LoginResponse
import com.ixdevex.models.responses.PickListResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * The library's rules as the app's own code uses them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryRulesTest {

    @Before
    fun setUp() {
        // The plain Application never initialises preferences, so this must come before the first
        // AppPreferences or AppContext call.
        AppPreferences.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun parsesAndFormatsDates() {
        val arrival = BookingResponse(arrivalDate = "2024-03-05T14:00:00").getArrivalDateCalendar()!!
        // Calendar months count from 0, so March appears here as 2.
        assertEquals(listOf(2024, Calendar.MARCH, 5, 14), listOf(arrival[Calendar.YEAR], arrival[Calendar.MONTH],
                arrival[Calendar.DAY_OF_MONTH], arrival[Calendar.HOUR_OF_DAY]))
        // Empty, foreign-format and impossible dates give null.
        assertNull(BookingResponse(arrivalDate = "").getArrivalDateCalendar())
        assertNull(BookingResponse(departureDate = "05/03/2024").getDepartureDateCalendar())
        // Month 13, day 45 gives null instead of rolling over into a later date, so parsing is not
        // lenient.
        assertNull(BookingResponse(arrivalDate = "2024-13-45T14:00:00").getArrivalDateCalendar())

        assertEquals("2024-03-05", DateTimeUtility.convertCalendarToString(arrival, "yyyy-MM-dd"))
        assertNull(DateTimeUtility.convertCalendarToString(null, "yyyy-MM-dd"))
        assertEquals("08:05 31/01/2020", DateTimeUtility.formatTime("2020-01-31T08:05:00", "HH:mm dd/MM/yyyy"))
        // Text that does not match the input pattern comes back unchanged rather than as null.
        assertEquals("yesterday", DateTimeUtility.formatTime("yesterday", "HH:mm dd/MM/yyyy"))
    }

    @Test
    fun loginIsPersistedOnlyWhilePresent() {
        AppContext.setData(LoginResponse(accessToken = "abc", tokenType = "bearer"))
        assertTrue(AppPreferences.getValue("LoginResponse", String::class, "")!!.contains("abc"))

        // A config is set first so that the next line can show that clearing the login also clears
        // it.
        AppContext.setConfig(Gson().fromJson("{}", PickListResponse::class.java))
        AppContext.setData(null)
        // Logging out writes an empty string rather than removing the key, so the null default is
        // not what comes back.
        assertEquals("", AppPreferences.getValue("LoginResponse", String::class, null))
        assertNull(AppContext.configResponse)
    }

    @Test
    fun emptyTextIsNotPresent() {
        val branches = ArrayList<String>()
        for (text in listOf(null, "", "invalid_grant")) {
            StringUtility.with(text).doIfPresent { branches.add("present:$it") }.doIfEmpty { branches.add("empty") }
        }
        // Null and empty text both take the empty branch, and exactly one branch runs for each
        // value.
        assertEquals(listOf("empty", "empty", "present:invalid_grant"), branches)
    }

    @Test
    fun preferencesFallBackToDefaultsAndKeepTypes() {
        assertEquals("en", AppContext.getLanguage())
        AppPreferences.setValue("DEFAULT_LANGUAGE", "fr")
        // A stored "fr" makes getLanguage return "vi" rather than the stored code.
        assertEquals("vi", AppContext.getLanguage())

        assertEquals(true, AppPreferences.getValue("FIRST_GUIDE_TODAY", Boolean::class, true))
        AppPreferences.setValue("FIRST_GUIDE_TODAY", false)
        assertEquals(false, AppPreferences.getValue("FIRST_GUIDE_TODAY", Boolean::class, true))
        assertNull(AppPreferences.getValue("IS_NEW_SERVER_VERSION", Boolean::class, null))
    }

    @Test
    fun busDeliversByTypeWithoutReplay() {
        val bus = RxBus<IEvent>()
        // This event is sent before anyone subscribes, so it must not reach the observers below.
        bus.send(HotelEvent("before"))
        val hotels = bus.toObservable(HotelEvent::class.java).test()
        val networks = bus.toObservable(NetworkEvent::class.java).test()
        bus.send(HotelEvent("H1"))

        // Only one value arrives: "before" was not replayed, and the type filter kept H1 away from
        // the network observer.
        hotels.assertValueCount(1)
        assertEquals("H1", hotels.values()[0].hotel)
        networks.assertNoValues()
    }
}
