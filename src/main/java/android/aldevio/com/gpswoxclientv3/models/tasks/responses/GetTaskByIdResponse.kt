/*
 * Single-task reply: Gson reads the JSON key "item" into the property items, a single TaskItem
 * defaulting to an empty one.
 */
package android.aldevio.com.gpswoxclientv3.models.tasks.responses

import android.aldevio.com.gpswoxclientv3.models.tasks.TaskItem

import com.google.gson.annotations.SerializedName

data class GetTaskByIdResponse(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("item")
    val items: TaskItem = TaskItem()
)
