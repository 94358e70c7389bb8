package com.aldevio.android.Tasks.addTask

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import java.util.Calendar

internal class AddTaskActivityShowDateTimePickerDatePickerClosure(
    val activity: AddTaskActivity,
    val calendar: Calendar,
    val type: Int
) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        TimePickerDialog(
            activity,
            AddTaskActivityShowDateTimePickerDatePickerTimePickerDialogClosure1x1(this, month, day),
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            true
        ).show()
    }
}
