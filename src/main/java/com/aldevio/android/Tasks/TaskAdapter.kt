/*
 * Shows TaskData items as rows of a RecyclerView. On each submitList, ListAdapter diffs the new
 * list against the current one using DIFF_CALLBACK, then creates and binds rows only where needed.
 * Each row inflates item_task, and ViewHolder copies nine task fields into its text views.
 */
package com.aldevio.android.Tasks

import android.aldevio.com.gpswoxclientv3.models.tasks.TaskData
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aldevio.android.R

class TaskAdapter : ListAdapter<TaskData, TaskAdapter.ViewHolder>(
    DIFF_CALLBACK
) {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Every view is looked up again on each bind; nothing is cached in the holder.
         */
        fun bindData(taskData: TaskData) {
            itemView.findViewById<TextView>(R.id.tvTitleSelf).text = taskData.title
            itemView.findViewById<TextView>(R.id.tvInvoiceNumberSelf).text = taskData.invoiceNumber
            // The task comment is shown in the view whose id refers to device status.
            itemView.findViewById<TextView>(R.id.textView_device_identifier_status).text = taskData.comment
            itemView.findViewById<TextView>(R.id.textView_details_pick_up_time_content_from_text).text = taskData.pickupTimeFrom
            itemView.findViewById<TextView>(R.id.textView_details_pick_up_time_to_content_to_text).text = taskData.pickupTimeTo
            itemView.findViewById<TextView>(R.id.textView_details_delivery_time_content_from_text).text = taskData.deliveryTimeFrom
            itemView.findViewById<TextView>(R.id.textView_details_delivery_time_content_to_text).text = taskData.deliveryTimeTo
            itemView.findViewById<TextView>(R.id.textView_details_pick_up_location_content_text).text = taskData.pickupAddress
            itemView.findViewById<TextView>(R.id.textView_details_delivery_location_content_text).text = taskData.deliveryAddress
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_task, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list most recently applied by submitList.
        holder.bindData(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<TaskData>() {
            override fun areItemsTheSame(
                oldItem: TaskData,
                newItem: TaskData
            ): Boolean {
                // Items are matched only by title. Two tasks with the same title count as one
                // item, so a list with duplicate titles can animate or rebind the wrong row.
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(
                oldItem: TaskData,
                newItem: TaskData
            ): Boolean {
                // Relies on TaskData.equals, and a false result rebinds the row. If equals is not
                // overridden, every newly fetched object counts as changed.
                return oldItem == newItem
            }
        }
    }

}
