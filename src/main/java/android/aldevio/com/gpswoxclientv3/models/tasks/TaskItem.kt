/*
 * Holds one page of task records from the server, with its current and last page numbers; absent
 * keys leave zero and an empty list.
 */
package android.aldevio.com.gpswoxclientv3.models.tasks

import com.google.gson.annotations.SerializedName

data class TaskItem(
    @SerializedName("current_page")
    val currentPage: Int = 0,
    @SerializedName("last_page")
    val lastPage: Int = 0,
    @SerializedName("data")
    val data: List<TaskData> = listOf()
)
