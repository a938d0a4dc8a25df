package com.ixdevex.libraries.views.datetimes

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import java.util.Calendar

/**
 * Day picker between the min and max dates. OK hands the chosen date (time cleared) to the
 * calendar consumer when the condition accepts it; any other way of closing hands over null.
 */
class ExtDayMonthYearDialogFragment : ExtDateDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val picker = DatePicker(requireContext())
        // The bounds are set before the date, so that updateDate runs with the bounds already in
        // place.
        minDate?.let { picker.minDate = it.timeInMillis }
        maxDate?.let { picker.maxDate = it.timeInMillis }
        picker.updateDate(valueDate.get(Calendar.YEAR), valueDate.get(Calendar.MONTH), valueDate.get(Calendar.DAY_OF_MONTH))
        return AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val calendar = Calendar.getInstance()
                    // Clearing sets every time field to zero, so the result is that day at
                    // 00:00:00.000.
                    calendar.clear()
                    // The picker's month is 0-based, like Calendar.MONTH.
                    calendar.set(picker.year, picker.month, picker.dayOfMonth)
                    deliver(calendar)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }
}
