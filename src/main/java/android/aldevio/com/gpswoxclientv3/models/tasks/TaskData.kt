/*
 * Holds one task record read from server JSON, with each property bound to its snake_case key
 * through SerializedName; times and addresses stay as unparsed strings.
 */
package android.aldevio.com.gpswoxclientv3.models.tasks

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson uses it, and
 * keys absent from the JSON are left as empty strings.
 */
data class TaskData(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("comment")
    val comment: String = "",
    @SerializedName("invoice_number")
    val invoiceNumber: String = "",
    @SerializedName("pickup_address")
    val pickupAddress: String = "",
    @SerializedName("pickup_time_from")
    val pickupTimeFrom: String = "",
    @SerializedName("pickup_time_to")
    val pickupTimeTo: String = "",
    @SerializedName("delivery_address")
    val deliveryAddress: String = "",
    @SerializedName("delivery_time_from")
    val deliveryTimeFrom: String = "",
    @SerializedName("delivery_time_to")
    val deliveryTimeTo: String = "",
    @SerializedName("updated_at")
    val updatedAt: String = ""
)
