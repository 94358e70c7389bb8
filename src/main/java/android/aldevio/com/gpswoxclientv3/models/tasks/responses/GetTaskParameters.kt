/*
 * Task search filters; only search_invoice_number lacks a default, so callers must always pass it.
 */
package android.aldevio.com.gpswoxclientv3.models.tasks.responses

data class GetTaskParameters(
    var search_device_id: Int = 0,
    var search_task_status: Int = 0,
    var search_time_from: String = "",
    var search_time_to: String = "",
    val search_invoice_number: String
)
