package android.aldevio.com.gpswoxclientv3.models.tasks.responses

import android.aldevio.com.gpswoxclientv3.models.tasks.TaskStatus

import com.google.gson.annotations.SerializedName

/**
 * Priorities reply: status code plus a list whose elements are read as TaskStatus id and title
 * pairs, defaulting to empty.
 */
data class GetTaskPrioritiesResponse(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("items")
    val items: List<TaskStatus> = listOf()
)
