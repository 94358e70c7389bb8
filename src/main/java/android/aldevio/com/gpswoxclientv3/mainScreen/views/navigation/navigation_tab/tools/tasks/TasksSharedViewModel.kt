/*
 * Holds the task screen's state as LiveData and sits between the views and TasksRepository. The
 * repository writes back through setAllTaskList and setGlobalError, so list merging happens here:
 * each incoming page is appended to the current list and sorted again. Filtering empties the list
 * before page one is requested. The replace and delete helpers rebuild the list by emptying it and
 * re-adding the edited copy.
 */
package android.aldevio.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.tasks

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import com.aldevio.android.models.Device
import android.aldevio.com.gpswoxclientv3.models.tasks.AddTaskItem
import android.aldevio.com.gpswoxclientv3.models.tasks.TaskData
import android.aldevio.com.gpswoxclientv3.models.tasks.TaskStatus
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.GetTaskParameters

class TasksSharedViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The repository receives this view model so its callbacks can post results back.
     */
    private val repo: TasksRepository = TasksRepository(this, app)
    private val selectedTask: MutableLiveData<TaskData> = MutableLiveData()
    private val errorMessage = MutableLiveData<String>()
    private val allDevicesList = MutableLiveData<List<Device>>()
    private val allTaskList = MutableLiveData<MutableList<TaskData>>()

    var addTaskItem = AddTaskItem()
    /**
     * getAllTasks reuses these parameters for paging, and getFilteredTasks replaces them.
     */
    var taskParameters = GetTaskParameters(search_invoice_number = "")
    /**
     * getAllTasks sets this flag, and only setAllTaskList clears it. It stays true when a request
     * fails or is not sent.
     */
    var isLoading = false

    fun setSelectedTask(task: TaskData?) {
        selectedTask.value = task
    }

    fun setAllDevicesList(list: List<Device>) {
        allDevicesList.value = list
    }

    fun observeAllTaskList(): MutableLiveData<MutableList<TaskData>> {
        return allTaskList
    }


    fun observeSelectedTask(): MutableLiveData<TaskData> {
        return selectedTask
    }

    fun observeAllDevicesList(): MutableLiveData<List<Device>> {
        return allDevicesList
    }

    fun observeErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun deleteSelectedTask() {
        selectedTask.value?.let {

        } ?: run {
            setGlobalError("No id found, try reselect")
        }
    }

    fun setGlobalError(message: String) {
        errorMessage.value = message
    }


    fun saveTask() {
        selectedTask.value?.id?.isNotEmpty()
    }

    /**
     * The incoming task replaces any task with the same id, or is appended if no id matches.
     */
    fun updateTaskListAfterCall(tempTaskData: TaskData) {
        var tempList = allTaskList.value?.toMutableList()
        val itemToReplace = tempList?.find { task -> task.id == tempTaskData.id }
        itemToReplace?.let { temp ->
            tempList?.remove(temp)
        }

        tempList?.add(tempTaskData)
        // The list has to be emptied first because setAllTaskList appends to the current value.
        // Without this, every task would appear twice.
        allTaskList.value = arrayListOf()
        // The final order comes from setAllTaskList's sort by updatedAt, not from this
        // pickupTimeTo sort.
        setAllTaskList(tempList?.sortedByDescending { task -> task.pickupTimeTo }!!)
    }
    fun setTaskPriorities(items: List<TaskStatus>) {
    }

    fun setTaskStatuses(items: List<TaskStatus>) {
    }

    /**
     * Merges without removing duplicates. For example, 20 held tasks plus a page of 10 gives 30,
     * newest updatedAt first. A task that comes back in two pages appears twice.
     */
    fun setAllTaskList(data: List<TaskData>) {
        val sumList = mutableListOf<TaskData>()
        allTaskList.value?.let {
            sumList.addAll(it)
        }
        sumList.addAll(data)
        allTaskList.value = sumList.sortedByDescending { it.updatedAt }.toMutableList()
        isLoading = false
    }

    /**
     * Removes the task with a matching id and then rebuilds the list the same way as after an
     * update.
     */
    fun updateTaskListAfterDelete(task: TaskData) {
        val tempList = allTaskList.value?.toMutableList()
        val itemToReplace = tempList?.find { item -> item.id == task.id }
        itemToReplace?.let { temp ->
            tempList.remove(temp)
        }

        allTaskList.value = arrayListOf()
        setAllTaskList(tempList?.sortedByDescending { item -> item.pickupTimeTo }!!)
    }


    fun getAllTasks() {
        isLoading = true
        repo.fetchTasks(taskParameters)
    }

    /**
     * Sorts by title in descending order, unlike setAllTaskList, and leaves isLoading unchanged.
     */
    fun updateAfterAdd(task: TaskData) {
        val sumList = mutableListOf<TaskData>()
        allTaskList.value?.let {
            sumList.addAll(it)
        }
        sumList.add(task)
        allTaskList.value = (sumList.sortedByDescending { it.title }).toMutableList()
    }

    fun getFilteredTasks(title: String, invoiceNumber: String) {
        taskParameters = GetTaskParameters(search_invoice_number = invoiceNumber)
        // The list is cleared so the filtered first page replaces the old results instead of being
        // appended to them.
        allTaskList.value = arrayListOf()
        repo.filterTask(taskParameters)
    }


}
