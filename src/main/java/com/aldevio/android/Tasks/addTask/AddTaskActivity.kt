/*
 * Collects the fields of a pickup-and-delivery task on one screen and returns the finished task to
 * the activity that launched it. Taps on cards open list selectors, date-then-time dialogs or a
 * place picker. Text watchers and result handlers write each choice into viewModel.addTaskItem and
 * also show it in a TextView. Device and priority lists arrive through observed view model
 * streams, whose observers onCreate registers before it requests the lists. Saving hides the save
 * button and calls the view model; a later save object is serialized with Gson into the result
 * intent, and an error message shows the button again.
 */
package com.aldevio.android.Tasks.addTask

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TextInputEditText
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import com.google.gson.Gson
import com.aldevio.android.R
import com.aldevio.android.Tasks.PlacePickerActivity
import com.aldevio.android.Tasks.PlacePickerData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.jetbrains.anko.selector
import org.jetbrains.anko.startActivityForResult

class AddTaskActivity: AppCompatActivity() {
    /**
     * Used by setDate, so every pickup and delivery time is stored as the same string shown on
     * screen, such as hour 9 and minute 5 ending in "09:05".
     */
    private val dateFormatFull = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private val dateFormatDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val dateFormatTime = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * ViewModelProviders scopes the view model to this activity, so addTaskItem keeps the values
     * entered so far while the activity instance is recreated.
     */
    internal val viewModel by lazy {
        ViewModelProviders.of(this).get(AddTaskViewModel::class.java)
    }

    /**
     * The four time keys only need to be distinct, because setDate uses them to pick a field. The
     * two request codes tell the two place-picker launches apart in onActivityResult. DATA_OBJECT
     * is the extra key for the saved task JSON.
     */
    companion object {
        const val PICKUP_FROM_TIME = -44
        const val PICKUP_TO_TIME = -2
        const val DELIVER_FROM_TIME = 1
        const val DELIVER_TO_TIME = 2
        const val REQUEST_PICKUP_ADDRESS = 91
        const val REQUEST_DELIVERY_ADDRESS = 92
        const val DATA_OBJECT = "data_object_save"
    }
    /**
     * Observers are registered before getDataForEditing requests the device and priority lists, so
     * the observers are already in place when those lists arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_task_activitty)
        setNavigation()
        setListeners()
        setObservers()
        getDataForEditing()
    }

    private fun setObservers() {
        // Each new device list replaces the card's click listener. If the list is null, tapping
        // does nothing.
        viewModel.observeDevicesList().observe(this, Observer { devices ->
            val list = devices?.map { it.name }
           findViewById<CardView>(R.id.cvBtnDevices).setOnClickListener({
               if(list != null) {
                   // The names are mapped from devices in the same order, so selector index i
                   // refers to devices[i].
                   selector("Devices", list, { _, i ->

                       val selectedDevice = devices[i]
                       findViewById<TextView>(R.id.tvSelectedDeviceValue).text =
                               selectedDevice.name
                       viewModel.addTaskItem.device_id = selectedDevice.device_data.id.toString()
                   })
               }
           })
        })

        // The save button hides itself on tap, so an error shows it again to allow a retry. A null
        // message is shown as the text "null".
        viewModel.observeErrorMessage().observe(this, Observer { message ->
            findViewById<FloatingActionButton>(R.id.fabSave).show()
            Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
        })

        // Unlike the device observer, the titles are rebuilt from the latest list on each tap, and
        // index i refers to the same item in list.
        viewModel.observeTaskPriorities().observe(this, Observer { list ->
            findViewById<CardView>(R.id.cvBtnTaskPriority).setOnClickListener({
                val  priorities = list?.map { it.title }
                if (priorities != null) {
                    selector("Priorities", priorities, { _, i ->

                        val selectedItem = list[i]
                        findViewById<TextView>(R.id.tvSelectedTaskPriorityValue).text =
                                        selectedItem.title
                        viewModel.addTaskItem.priority = selectedItem.id.toString()
                    })
                }
            })
        })

        // Serializes the saved object to JSON, adds it to the intent that started this screen
        // under DATA_OBJECT, returns RESULT_OK and closes.
        viewModel.observeSaveObject().observe(this, Observer { it ->
            val data = Gson().toJson(it)
            val intent = intent
            intent.putExtra(DATA_OBJECT, data)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    private fun getDataForEditing() {
        viewModel.getDevicesList()
        viewModel.getTaskPriorities()
    }

    /**
     * Each time card passes its own key to showDateTimePicker. The two address cards launch
     * PlacePickerActivity, one with a plain Intent and one with Anko's helper, and each uses its
     * own request code.
     */
    private fun setListeners() {
        findViewById<CardView>(R.id.cvBtnTaskPickFromTime).setOnClickListener {
            showDateTimePicker(PICKUP_FROM_TIME)
        }

        findViewById<CardView>(R.id.cvBtnTaskPickToTime).setOnClickListener {
            showDateTimePicker(PICKUP_TO_TIME)
        }

        findViewById<CardView>(R.id.cvBtnTaskDeliverFromTime).setOnClickListener {
            showDateTimePicker(DELIVER_FROM_TIME)
        }

        findViewById<CardView>(R.id.cvBtnTaskDeliverToTime).setOnClickListener {
            showDateTimePicker(DELIVER_TO_TIME)
        }

        findViewById<CardView>(R.id.cvBtnTaskPickupAddress).setOnClickListener {
            startActivityForResult(Intent(this, PlacePickerActivity::class.java), REQUEST_PICKUP_ADDRESS)
        }

        findViewById<CardView>(R.id.cvBtnTaskDeliveryAddress).setOnClickListener {
            startActivityForResult<PlacePickerActivity>(REQUEST_DELIVERY_ADDRESS )
        }

        findViewById<TextInputEditText>(R.id.etTaskComment).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every keystroke copies the whole current text into the task, so clearing the field
            // stores an empty string. Only the null check skips the update.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null) {
                    viewModel.addTaskItem.comment = s.toString()
                }
            }
        })

        findViewById<TextInputEditText>(R.id.etTaskInvoiceNumber).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Same pattern as the comment field: the invoice number always holds the field's full
            // latest text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null) {
                    viewModel.addTaskItem.invoice_number  = s.toString()
                }
            }
        })

        findViewById<TextInputEditText>(R.id.etTaskTitle).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The title is kept in step with the field on each change.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s != null) {
                    viewModel.addTaskItem.title  = s.toString()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picker results are ignored, so the earlier address stays in place.
        if( resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                REQUEST_PICKUP_ADDRESS -> {
                    val addressJson = data?.getStringExtra("pickup_address_info")
                   if (addressJson != null) {
                       Log.e("data", addressJson)
                       // Gson rebuilds PlacePickerData from the JSON extra. If latLng is missing,
                       // the lat and lng fields receive the string "null", because toString on a
                       // null value returns that text.
                       val addressData = Gson().fromJson<PlacePickerData>(addressJson, PlacePickerData::class.java)
                       findViewById<TextView>(R.id.tvSelectedPickUpAddressValue).text = addressData?.address
                       viewModel.addTaskItem.pickup_address= addressData.address
                       viewModel.addTaskItem.pickup_address_lat = addressData.latLng?.latitude.toString()
                       viewModel.addTaskItem.pickup_address_lng = addressData.latLng?.longitude.toString()
                   }
                }
                REQUEST_DELIVERY_ADDRESS -> {
                    val addressJson = data?.getStringExtra("pickup_address_info")
                    if (addressJson != null) {
                        Log.e("data", addressJson)
                        val addressData = Gson().fromJson<PlacePickerData>(addressJson, PlacePickerData::class.java)
                        findViewById<TextView>(R.id.tvSelectedDeliveryAddressValue).text = addressData.address
                        viewModel.addTaskItem.delivery_address = addressData.address
                        viewModel.addTaskItem.delivery_address_lat = addressData.latLng?.latitude.toString()
                        viewModel.addTaskItem.delivery_address_lng = addressData.latLng?.longitude.toString()
                    }
                }
            }
        }
    }

    private fun setNavigation() {
        // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
        findViewById<FloatingActionButton>(R.id.fabClose).setOnClickListener {
            finish()
        }

        // Hiding the button blocks repeat taps until the error observer shows it again.
        findViewById<FloatingActionButton>(R.id.fabSave).setOnClickListener {
            findViewById<FloatingActionButton>(R.id.fabSave).hide()
            viewModel.saveTask()
        }
    }

    /**
     * A fresh Calendar set to now is used for each tap and shared by both dialogs through
     * DateSetListener. minDate is set to the current time, so earlier days cannot be picked.
     */
    private fun showDateTimePicker(type: Int) {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val dialog = DatePickerDialog(
                this,
                DateSetListener(this, calendar, type),
                // set DatePickerDialog to point to today's date when it loads up
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))

        dialog.datePicker.minDate = calendar.timeInMillis
        dialog.show()
    }

    /**
     * Formats the chosen moment once and writes the same string to the matching TextView and
     * addTaskItem field. An unknown type changes nothing.
     */
    internal fun setDate(type: Int, calendar: Calendar) {
        val date = dateFormatFull.format(calendar.time)
        when(type) {
            PICKUP_FROM_TIME -> {
                findViewById<TextView>(R.id.tvPickFromTimeValue).text = date
                viewModel.addTaskItem.pickup_time_from = date
            }
            PICKUP_TO_TIME -> {
                findViewById<TextView>(R.id.tvPickToTimeValue).text = date
                viewModel.addTaskItem.pickup_time_to = date
            }
            DELIVER_FROM_TIME -> {
                findViewById<TextView>(R.id.tvDeliverFromTimeValue).text = date
                viewModel.addTaskItem.delivery_time_from = date
            }
            DELIVER_TO_TIME -> {
                findViewById<TextView>(R.id.tvDeliverToTimeValue).text = date
                viewModel.addTaskItem.delivery_time_to = date
            }
        }
    }

    /**
     * Holds the calendar, the activity and the field key between the date dialog and the time
     * dialog.
     */
    private class DateSetListener(
        val activity: AddTaskActivity,
        val calendar: Calendar,
        val type: Int
    ) :
        DatePickerDialog.OnDateSetListener {
        /**
         * Only the year is set here. The month and day are passed to TimeSetListener and applied
         * only after a time is chosen. The time dialog starts at the current hour and minute and
         * uses a 24-hour clock.
         */
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
            calendar.set(Calendar.YEAR, year)
            TimePickerDialog(
                activity,
                TimeSetListener(this, month, day),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true
            ).show()
        }
    }

    private class TimeSetListener(private val dateListener: DateSetListener,
                                  private val month: Int,
                                  private val dayOfMonth: Int)
        : TimePickerDialog.OnTimeSetListener {
        /**
         * Calendar months count from zero, so month 0 is written to the calendar and formatted as
         * "01". The date and time are applied together before setDate is called with the original
         * type.
         */
        override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            dateListener.calendar.set(Calendar.MONTH, month)
            dateListener.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            dateListener.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            dateListener.calendar.set(Calendar.MINUTE, minute)
            dateListener.activity.setDate(dateListener.type, dateListener.calendar)
        }
    }
}
