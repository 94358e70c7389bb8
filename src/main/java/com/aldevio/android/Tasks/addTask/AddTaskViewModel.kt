/*
 * Holds the state of an add-task screen as LiveData and forwards loading and saving to an
 * AddTaskRepository, which it creates with itself as the callback target. A screen calls the get
 * methods to start requests and observes the matching LiveData for the results. It then fills
 * addTaskItem and calls saveTask, which validates locally before any network call. A single error
 * LiveData is shared by validation and all four requests, so the latest failure replaces any
 * earlier message.
 */
package com.aldevio.android.Tasks.addTask

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.aldevio.com.gpswoxclientv3.models.tasks.AddTaskItem
import android.aldevio.com.gpswoxclientv3.models.tasks.TaskData
import android.aldevio.com.gpswoxclientv3.models.tasks.TaskStatus

import com.aldevio.android.models.Device

class AddTaskViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Passing this during construction is what lets the repository's callbacks write into the
     * fields below.
     */
    private val repo = AddTaskRepository(app, this)

    private val devicesList = MutableLiveData<List<Device>>()

    private val taskStatuses = MutableLiveData<List<TaskStatus>>()

    private val taskPrioritys = MutableLiveData<List<TaskStatus>>()

    /**
     * Fed both by repository failures and by saveTask validation.
     */
    private val errorMsg = MutableLiveData<String>()

    private val saveObject = MutableLiveData<TaskData>()

    /**
     * Form state the screen fills in before calling saveTask; it starts from AddTaskItem's
     * defaults.
     */
    var addTaskItem =  AddTaskItem()

    fun getDevicesList() {
        repo.getDevicesList()
    }

    fun getStatuses() {
        repo.getStatuses()
    }

    fun getTaskPriorities() {
        repo.getTaskPriorities()
    }

    fun setGlobalError(errorMessage: String?) {
        errorMsg.value = errorMessage
    }

    /**
     * Returns the mutable holder itself, so callers can write to it as well as observe it.
     */
    fun observeErrorMessage(): MutableLiveData<String> {
        return errorMsg
    }

    fun setDevicesList(body: List<Device>){
        devicesList.value = body
    }

    fun observeDevicesList(): MutableLiveData<List<Device>> {
        return devicesList
    }

    fun setTaskStatuses(items: List<TaskStatus>){
        taskStatuses.value = items
    }

    fun observeTaskStatuses(): MutableLiveData<List<TaskStatus>> {
        return taskStatuses
    }

    fun setTaskPriorities(items: List<TaskStatus>){
        taskPrioritys.value = items
    }

    fun observeTaskPriorities(): MutableLiveData<List<TaskStatus>> {
        return taskPrioritys
    }

    fun saveTask(){
        // Fields are checked in a fixed order and only the first empty one is reported. For
        // example, with both title and delivery_address empty, the message is "Delivery address is
        // required". Only an exact empty string counts as missing.
        when {
            addTaskItem.delivery_address == "" -> errorMsg.value = "Delivery address is required"
            addTaskItem.delivery_time_from == "" -> errorMsg.value = "Delivery time from is required"
            addTaskItem.delivery_time_to == "" -> errorMsg.value = "Delivery time to is required"
            addTaskItem.device_id == "" -> errorMsg.value = "Device is required"
            addTaskItem.pickup_address == "" -> errorMsg.value = "Pickup address is required"
            addTaskItem.pickup_time_from == "" -> errorMsg.value = "Pickup time from is required"
            addTaskItem.pickup_time_to == "" -> errorMsg.value = "Pickup time to is required"
            addTaskItem.priority == "" -> errorMsg.value = "Priority is required"
            addTaskItem.title == "" -> errorMsg.value = "Title is required"
            else -> {
                // Reached only when every checked field is non-empty. The outcome arrives later
                // through setSaveObject or setGlobalError.
                repo.saveTask(addTaskItem)
            }
        }
    }

    fun setSaveObject(body: TaskData) {
        saveObject.value = body
    }

    fun observeSaveObject(): MutableLiveData<TaskData> {
        return saveObject
    }
}
