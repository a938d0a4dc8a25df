package com.ixdevex.libraries.views.datetimes

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import java.util.Calendar

/**
 * Month and year picker between the min and max dates. OK hands the chosen month (the value
 * date's day, kept within the month) to the calendar consumer when the condition accepts it; any
 * other way of closing hands over null.
 */
class ExtMonthYearDialogFragment : ExtDateDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // valueDate's year should lie between the min and max years.
        val year = valueDate.get(Calendar.YEAR)
        // Months are shown 1 to 12.
        val monthPicker = NumberPicker(context)
        val yearPicker = NumberPicker(context)
        // Both min and max dates must be set, or these lines throw NullPointerException.
        yearPicker.minValue = minDate!!.get(Calendar.YEAR)
        yearPicker.maxValue = maxDate!!.get(Calendar.YEAR)
        yearPicker.value = year
        // In the first and last year only the months within the bounds are offered.
        val updateMonthRange = {
            monthPicker.minValue = 1
            monthPicker.maxValue = 12
            minDate?.takeIf { it.get(Calendar.YEAR) == yearPicker.value }?.let { monthPicker.minValue = it.get(Calendar.MONTH) + 1 }
            maxDate?.takeIf { it.get(Calendar.YEAR) == yearPicker.value }?.let { monthPicker.maxValue = it.get(Calendar.MONTH) + 1 }
        }
        // The month range is set for the first year before the month value is set.
        updateMonthRange()
        // Calendar months are 0-based and the picker shows 1 to 12, so 0 (January) shows as 1.
        monthPicker.value = valueDate.get(Calendar.MONTH) + 1
        // Changing the year recomputes the month range, which opens all 12 months in inner years.
        yearPicker.setOnValueChangedListener { _, _, _ -> updateMonthRange() }

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER
        layout.addView(monthPicker)
        layout.addView(yearPicker)
        return AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val day = valueDate.get(Calendar.DAY_OF_MONTH)
                    val calendar = Calendar.getInstance()
                    calendar.clear()
                    // The picker's 1 to 12 is turned back into Calendar's 0 to 11. Day 1 lets
                    // getActualMaximum read the chosen month.
                    calendar.set(yearPicker.value, monthPicker.value - 1, 1)
                    // For example, day 31 with February 2021 chosen gives the 28th.
                    calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
                    deliver(calendar)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
