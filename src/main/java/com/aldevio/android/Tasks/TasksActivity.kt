/*
 * Lists tasks from TasksSharedViewModel, loads more when scrolled to the bottom, filters through a
 * dialog and opens AddTaskActivity. onCreate sets up buttons, observers, the scroll listener and
 * the RecyclerView before the first getAllTasks call, so the first result already has an adapter
 * to receive it. Lists arrive through observeAllTaskList, which hides the loader and submits them
 * to the adapter, while errors are shown as toasts. A successful return from the add screen
 * reloads through getFilteredTasks with empty filters.
 */
package com.aldevio.android.Tasks

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.aldevio.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.tasks.TasksSharedViewModel
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TextInputEditText
import android.support.v4.widget.NestedScrollView
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import com.aldevio.android.R
import com.aldevio.android.Tasks.addTask.AddTaskActivity

import org.jetbrains.anko.startActivityForResult

class TasksActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so the same instance, and its loading state, survives configuration
     * changes such as rotation.
     */
    internal val sharedViewModel: TasksSharedViewModel by lazy {
        ViewModelProviders.of(this).get(TasksSharedViewModel::class.java)
    }

    /**
     * Built when the activity is constructed, so it already exists when onCreate attaches it.
     */
    val adapter = TaskAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tasks)
        setNavigation()
        setObservers()
        setListeners()
        initView()
        // Initial load; later loads come from the scroll listener and the filter dialog.
        sharedViewModel.getAllTasks()

    }

    private fun setListeners() {
        // Loads more tasks once the scroll view reaches its bottom
        findViewById<NestedScrollView>(R.id.nsvContainer).viewTreeObserver.addOnScrollChangedListener {
            // Remaining distance is the last child's bottom minus (visible height + scroll
            // offset). For example, a bottom of 2000 with a height of 800 and scrollY of 1200
            // gives 0, which means the end is reached. Only an exact 0 triggers a load.
            if ((findViewById<NestedScrollView>(R.id.nsvContainer).getChildAt(findViewById<NestedScrollView>(R.id.nsvContainer).childCount - 1).bottom - (findViewById<NestedScrollView>(R.id.nsvContainer).height + findViewById<NestedScrollView>(R.id.nsvContainer).scrollY))
                ==
                0
            ) {
                // Scroll events keep firing while the view sits at the bottom, so this guard stops
                // a new request from starting while one is still running.
                if (!sharedViewModel.isLoading) {
                    sharedViewModel.getAllTasks()
                }
            }
        }
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )

        findViewById<RecyclerView>(R.id.rvTasks).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvTasks).adapter = adapter
    }

    private fun setObservers() {
        sharedViewModel.observeErrorMessage().observe(this, Observer { error ->
            Toast.makeText(this, "$error", Toast.LENGTH_SHORT).show()
        })

        sharedViewModel.observeAllTaskList().observe(this, Observer { tasks ->
            findViewById<ProgressBar>(R.id.pbLoader).visibility = View.GONE
            // submitList diffs against the shown list, so unchanged rows are not rebound.
            adapter.submitList(tasks)
        })
    }

    private fun setNavigation() {
        findViewById<FloatingActionButton>(R.id.fabExit).setOnClickListener {
            finish()
        }

        findViewById<FloatingActionButton>(R.id.fabAdd).setOnClickListener {
            openAddTask()
        }

        findViewById<FloatingActionButton>(R.id.fabFilter).setOnClickListener {
            // The root is null because the dialog supplies its own parent.
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_filter_select, null)
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setView(view)

            val etFilterTitle = view.findViewById<TextInputEditText>(R.id.etFilterTitle)
            val etFilterInvoiceNumber = view.findViewById<TextInputEditText>(R.id.etFilterInvoiceNumber)

            alertDialogBuilder
                .setCancelable(true)
                .setPositiveButton("Filter") { _, _ ->
                    sharedViewModel.getFilteredTasks(
                        etFilterTitle.text.toString(),
                        etFilterInvoiceNumber.text.toString()
                    )
                }.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.cancel()
                }

            alertDialogBuilder.create().show()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ADD_EDIT_REQUEST -> {
                    // Empty title and invoice filters reload the list after a task was added.
                    sharedViewModel.getFilteredTasks("", "")
                }
            }
        }
    }

    private fun openAddTask() {
        // Anko helper that starts AddTaskActivity for a result, with the request code that
        // onActivityResult matches.
        startActivityForResult<AddTaskActivity>(
            ADD_EDIT_REQUEST
        )
    }

    companion object {
        const val ADD_EDIT_REQUEST = 34
    }
}
