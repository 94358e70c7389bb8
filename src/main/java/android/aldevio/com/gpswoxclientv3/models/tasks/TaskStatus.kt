/*
 * Id and title pair read by Gson; every default fills absent JSON fields.
 */
package android.aldevio.com.gpswoxclientv3.models.tasks

import com.google.gson.annotations.SerializedName

data class TaskStatus(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String = ""
)
