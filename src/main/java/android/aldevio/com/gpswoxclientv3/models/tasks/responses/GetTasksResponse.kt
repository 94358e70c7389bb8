package android.aldevio.com.gpswoxclientv3.models.tasks.responses

import android.aldevio.com.gpswoxclientv3.models.tasks.TaskItem

import com.google.gson.annotations.SerializedName

/**
 * Tasks reply: the JSON key "items" is read into one TaskItem object, with a status code
 * defaulting to 0.
 */
data class GetTasksResponse(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("items")
    val items: TaskItem = TaskItem()
)
