package android.aldevio.com.gpswoxclientv3.models.tasks.responses

import com.google.gson.annotations.SerializedName

/**
 * Id and title pair for priorities; defaults cover missing JSON fields.
 */
data class TaskPriorities(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String = ""
)
