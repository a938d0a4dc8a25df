/*
 * Tests three picker dialog fragments under Robolectric. Each test shows the dialog on a themed
 * activity, presses a button or a list item, and checks what the dialog's callback received. The
 * two date pickers append into the shared results list, so each date test checks the whole
 * sequence in order: the confirmed date first, then the null from the second dialog after it is
 * cancelled or declined. open() has to drain the main looper before it reads fragment.dialog,
 * because show() only commits a fragment transaction.
 */
package com.ixdevex.libraries.views

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.ixdevex.libraries.views.datetimes.ExtDayMonthYearDialogFragment
import com.ixdevex.libraries.views.datetimes.ExtMonthYearDialogFragment
import com.ixdevex.libraries.views.keypairs.ExtKeyPair
import com.ixdevex.libraries.views.keypairs.ExtKeyPairDialogFragment
import com.ixdevex.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * The date pickers and the hotel (key-pair) picker hand back what the user chose.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickerDialogsTest {
    private lateinit var activity: AppCompatActivity
    /**
     * Gathers every value passed to the date pickers' calendar consumers. JUnit builds a new test
     * instance for each test method, so the list starts empty in every test.
     */
    private val results = ArrayList<Calendar?>()

    @Before
    fun setUp() {
        // The theme is applied to the activity before setup() so that it is in place when the
        // activity creates its views.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java)
                .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    }

    /**
     * clear() zeroes every field before the date is set, so all the time fields are zero. Without
     * it, two calls for the same date would carry different milliseconds and assertEquals would
     * fail. The month is 0-based: Calendar.MARCH is 2.
     */
    private fun date(year: Int, month: Int, day: Int) = Calendar.getInstance().apply { clear(); set(year, month, day) }

    /**
     * fragment.dialog stays null until the show transaction has run, which is why idle() comes
     * before the read. The cast requires the fragment to build an AlertDialog.
     */
    private fun open(fragment: DialogFragment): AlertDialog {
        fragment.show(activity.supportFragmentManager, null)
        idle()
        return fragment.dialog as AlertDialog
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun dayPicker() = ExtDayMonthYearDialogFragment()
            .setValueDate(date(2021, Calendar.MARCH, 10))
            .setMaxDate(date(2030, Calendar.DECEMBER, 31))
            .setMinDate(date(2000, Calendar.JANUARY, 1))
            .setCalendarConsumer { results.add(it) }
            .setConditionConsumer { true }

    private fun monthPicker() = ExtMonthYearDialogFragment()
            .setValueDate(date(2021, Calendar.MARCH, 31))
            .setMaxDate(date(2030, Calendar.DECEMBER, 31))
            .setMinDate(date(2000, Calendar.JANUARY, 1))
            .setCalendarConsumer { results.add(it) }
            .setConditionConsumer { true }

    @Test
    fun dayPickerHandsBackTheDateOrNullWhenDismissed() {
        // The start value, 10 March 2021, lies between the min and max dates, so confirming should
        // hand it back unchanged.
        open(dayPicker()).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The test expects cancelling a freshly opened picker to deliver null to the same
        // consumer.
        open(dayPicker()).cancel()
        idle()
        // The order matters: the confirmed date is first, then the null from the cancelled dialog.
        assertEquals(listOf(date(2021, Calendar.MARCH, 10), null), results)
    }

    @Test
    fun monthPickerHandsBackTheMonthOrNullWhenDismissed() {
        open(monthPicker()).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        open(monthPicker()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf(date(2021, Calendar.MARCH, 31), null), results)
    }

    @Test
    fun keyPairPickerHandsBackThePickedPair() {
        var picked: ExtKeyPair? = null
        val fragment = ExtKeyPairDialogFragment.newInstance()
                .setTitle("Hotels")
                .setExtKeyValuePairs(arrayListOf(ExtKeyPair("H1", "Hotel One"), ExtKeyPair("H2", "Hotel Two")))
                .setOnSelectedConsumer { picked = it }
        // performItemClick gets a real row view built by the adapter for position 1, the second
        // pair, and passes 1 as the id.
        val list = open(fragment).listView
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        idle()
        assertEquals(ExtKeyPair("H2", "Hotel Two"), picked)
        // isAdded is false when the fragment has removed itself after the pick.
        assertFalse(fragment.isAdded)
    }
}
