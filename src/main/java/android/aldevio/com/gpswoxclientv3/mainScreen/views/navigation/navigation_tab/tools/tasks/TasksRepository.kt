/*
 * Loads the task list from the server one page at a time through Retrofit and hands the results or
 * error messages to TasksSharedViewModel. fetchTasks keeps paging forward and filterTask restarts
 * at page one. Both share the nextTaskPage and allTaskPages counters, which change only when a
 * reply succeeds with a body. Each successful page is passed to setAllTaskList, which adds it to
 * the list already held rather than replacing that list.
 */
package android.aldevio.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.tasks

import android.app.Application
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.GetTaskParameters
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.GetTasksResponse
import android.aldevio.com.gpswoxclientv3.models.tasks.responses.wrap

import com.aldevio.android.api.API
import com.aldevio.android.utils.DataSaver
import com.aldevio.android.utils.LanguageHelper
import com.aldevio.android.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TasksRepository(private val viewModel: TasksSharedViewModel, private val app: Application) {

    /**
     * nextTaskPage is the page to request next. allTaskPages starts at 2 so the first fetch passes
     * the guard before any reply has set the real last page.
     */
    private var nextTaskPage = 1
    private var allTaskPages = 2


    fun getAllDevicesList() {

    }

    fun fetchTasks(taskParameters: GetTaskParameters) {
        // The guard stops paging past the end. For example, after page 3 of a lastPage of 3
        // succeeds, nextTaskPage becomes 4, 3 >= 4 is false, and no request is sent.
        if (allTaskPages >= nextTaskPage) {
            val ai = API.get(app)
            // A saved api_key string must exist, because the cast throws if the stored value is
            // null or not a String.
            val apiKey = DataSaver.getInstance(app).load("api_key") as String
            val call = ai.getTasks(
                apiKey,
                LanguageHelper.getLanguage(app),
                nextTaskPage, wrap(taskParameters)
            )

            // The request runs asynchronously, and Retrofit on Android delivers callbacks on the
            // main thread. That is why the view model can set LiveData values directly from here.
            call.enqueue(object : Callback<GetTasksResponse> {
                override fun onResponse(call: Call<GetTasksResponse>, response: Response<GetTasksResponse>) {
                    if (response.isSuccessful) {
                        val getTasksResponse = response.body()
                        if (getTasksResponse != null) {
                            // The counters move only here, so a page that failed is requested
                            // again with the same number on the next call.
                            allTaskPages = getTasksResponse.items.lastPage
                            nextTaskPage++
                            viewModel.setAllTaskList(getTasksResponse.items.data)
                        } else {
                            // A successful status with no body reports the HTTP reason phrase.
                            viewModel.setGlobalError(response.message())
                        }
                    } else {
                        viewModel.setGlobalError(app.getString(R.string.errorHappened))
                    }
                }

                // Network or conversion failures fall back to the generic string when the
                // throwable has no message.
                override fun onFailure(call: Call<GetTasksResponse>, t: Throwable) {
                    viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
                }
            })

        }
    }

    fun filterTask(taskParameters: GetTaskParameters) {
        // Paging restarts at 1, but allTaskPages keeps its old value until the reply arrives.
        nextTaskPage = 1
        val ai = API.get(app)
        val apiKey = DataSaver.getInstance(app).load("api_key") as String
        val call = ai.getTasks(
            apiKey,
            LanguageHelper.getLanguage(app),
            nextTaskPage, wrap(taskParameters)
        )

        call.enqueue(object : Callback<GetTasksResponse> {
            override fun onResponse(call: Call<GetTasksResponse>, response: Response<GetTasksResponse>) {
                if (response.isSuccessful) {
                    val getTasksResponse = response.body()
                    if (getTasksResponse != null) {
                        allTaskPages = getTasksResponse.items.lastPage
                        // Page 2 is now next, so later fetchTasks calls continue the filtered
                        // listing. getFilteredTasks stores the same parameters that fetchTasks is
                        // called with.
                        nextTaskPage++
                        viewModel.setAllTaskList(getTasksResponse.items.data)
                    } else {
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    viewModel.setGlobalError(app.getString(R.string.errorHappened))
                }
            }

            override fun onFailure(call: Call<GetTasksResponse>, t: Throwable) {
                viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
            }
        })
    }
}
