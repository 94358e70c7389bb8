package com.aldevio.android.Tasks.addTask

import android.app.TimePickerDialog
import android.widget.TimePicker

import java.util.Calendar

internal class AddTaskActivityShowDateTimePickerDatePickerTimePickerDialogClosure1x1(private val dateListener: AddTaskActivityShowDateTimePickerDatePickerClosure,
                                  private val month: Int,
                                  private val dayOfMonth: Int)
    : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        dateListener.calendar.set(Calendar.MONTH, month)
        dateListener.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        dateListener.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        dateListener.calendar.set(Calendar.MINUTE, minute)
        dateListener.activity.setDate(dateListener.type, dateListener.calendar)
    }
}
