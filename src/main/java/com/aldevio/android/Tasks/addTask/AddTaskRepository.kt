/*
 * Loads the devices, task statuses and task priorities that an add-task form needs, and submits a
 * new task, all through asynchronous Retrofit calls. Each method reads the stored API key and the
 * current language, enqueues one request, and reports back only by calling setters on the
 * AddTaskViewModel it was built with. Results therefore arrive later as LiveData updates, not as
 * return values. Every callback splits the outcome the same three ways: a transport failure, a
 * successful reply with no body, and a non-2xx reply each become a global error string.
 */
package com.aldevio.android.Tasks.addTask

import android.app.Application
import android.aldevio.com.gpswoxclientv3.models.tasks.AddTaskItem
import android.aldevio.com.gpswoxclientv3.models.tasks.TaskData
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.GetTaskPrioritiesResponse
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.GetTaskStatusesResponse
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.wrap

import com.aldevio.android.R
import com.aldevio.android.api.API
import com.aldevio.android.api.responses.GetDevicesItem
import com.aldevio.android.utils.DataSaver
import com.aldevio.android.utils.LanguageHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the view model it reports to. The view model creates this repository with itself as that
 * target, so the two are created together.
 */
class AddTaskRepository(
    private val app: Application,
    private val viewModel: AddTaskViewModel
) {

    fun getDevicesList() {
        val ai = API.get(app)
        // Assumes an API key was saved earlier under "api_key"; the cast needs load to return a
        // String.
        val apiKey = DataSaver.getInstance(app).load("api_key") as String
        // enqueue returns at once and the callbacks run later. Under Retrofit's default Android
        // executor they run on the main thread, which lets the setters assign LiveData.value
        // directly.
        ai.getDevices(apiKey, LanguageHelper.getLanguage(app)).enqueue(object : Callback<ArrayList<GetDevicesItem>> {
            override fun onFailure(call: Call<ArrayList<GetDevicesItem>>, t: Throwable) {
                // An exception with no message falls back to the generic localized error text.
                viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
            }

            override fun onResponse(
                call: Call<ArrayList<GetDevicesItem>>,
                response: Response<ArrayList<GetDevicesItem>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // The reply is a list of groups, and flatMap joins every group's items
                        // into one flat device list. For example, groups holding 2 and 3 devices
                        // give a list of 5.
                        val list = body.flatMap { it.items }
                        viewModel.setDevicesList(list)
                    } else {
                        // A 2xx reply with an empty body reports the HTTP status message instead
                        // of the generic text.
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    // Any non-2xx status gets the generic message; the error body is never read.
                    viewModel.setGlobalError(app.getString(R.string.errorHappened))
                }
            }
        })
    }

    fun getStatuses() {
        val ai = API.get(app)
        val apiKey = DataSaver.getInstance(app).load("api_key") as String
        ai.getTasksStatuses(apiKey, LanguageHelper.getLanguage(app)).enqueue(object : Callback<GetTaskStatusesResponse> {
            override fun onFailure(call: Call<GetTaskStatusesResponse>, t: Throwable) {
                viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
            }

            override fun onResponse(
                call: Call<GetTaskStatusesResponse>,
                response: Response<GetTaskStatusesResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Only the items list inside the wrapper response reaches the view model.
                        viewModel.setTaskStatuses(body.items)
                    } else {
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    viewModel.setGlobalError(app.getString(R.string.errorHappened))
                }
            }
        })
    }

    fun getTaskPriorities() {
        val ai = API.get(app)
        val apiKey = DataSaver.getInstance(app).load("api_key") as String
        ai.getTaskPriorities(apiKey, LanguageHelper.getLanguage(app)).enqueue(object: Callback<GetTaskPrioritiesResponse>{
            override fun onFailure(call: Call<GetTaskPrioritiesResponse>, t: Throwable) {
                viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
            }

            override fun onResponse(
                call: Call<GetTaskPrioritiesResponse>,
                response: Response<GetTaskPrioritiesResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // These items go to a setter typed List<TaskStatus>, so priorities share
                        // the status model.
                        viewModel.setTaskPriorities(body.items)
                    } else {
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    viewModel.setGlobalError(app.getString(R.string.errorHappened))
                }
            }
        })
    }

    fun saveTask(addTaskItem: AddTaskItem) {
        val ai = API.get(app)
        val apiKey = DataSaver.getInstance(app).load("api_key") as String
        // The item is passed through wrap first, so the request carries the wrapper rather than
        // the bare AddTaskItem.
        ai.addTask(apiKey, LanguageHelper.getLanguage(app), wrap(addTaskItem)).enqueue(object : Callback<TaskData> {
            override fun onFailure(call: Call<TaskData>, t: Throwable) {
                viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
            }

            override fun onResponse(call: Call<TaskData>, response: Response<TaskData>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Publishing the created task returned by the server is how the screen
                        // learns that the save finished.
                        viewModel.setSaveObject(body)
                    } else {
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    viewModel.setGlobalError(app.getString(R.string.errorHappened))
                }
            }
        })
    }
}
