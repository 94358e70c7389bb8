/*
 * Shows a bottom sheet dialog whose content is a blank View made in onCreateView, with lazy access
 * to a task view model shared through the host activity.
 */
package android.aldevio.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.tasks.addTask

import android.arch.lifecycle.ViewModelProviders
import android.aldevio.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.tasks.TasksSharedViewModel
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class AddEditTaskFragment : BottomSheetDialogFragment() {
    private lateinit var rootView: View
    /**
     * Resolved on first read from the activity's ViewModel store, so fragments in that activity
     * share one instance; reading it while detached throws NullPointerException.
     */
    private val sharedViewModel: TasksSharedViewModel by lazy {
        return@lazy ViewModelProviders.of(activity ?: throw NullPointerException())
            .get(TasksSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = View(inflater.context)
        return rootView
    }

    companion object {
        fun newInstance(): AddEditTaskFragment {
            return AddEditTaskFragment()
        }
    }
}
