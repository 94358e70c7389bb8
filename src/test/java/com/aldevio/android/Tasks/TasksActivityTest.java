/*
 * Robolectric tests for the task list screen against a local TrackingServer whose get_tasks
 * answers are built by task() and page(). Tests open the activity with a first page, then check
 * the rows, the request parameters, paging once the scroll container reaches its end, filtering by
 * invoice number, a single-task update through the shared view model, and the task sheet dialog.
 * Rows are read only after rows() forces a layout, and scrollToEnd() relies on that layout to know
 * how far to scroll.
 */
package com.aldevio.android.Tasks;

import android.aldevio.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.tasks.TasksSharedViewModel;
import android.aldevio.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.tasks.addTask.AddEditTaskFragment;
import android.aldevio.com.gpswoxclientv3.models.tasks.TaskData;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevio.android.R;
import com.aldevio.android.server.TrackingServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TasksActivityTest {

    private TrackingServer server;

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Builds one task where every text field carries the id, so a row can be traced to its task.
     * The day is "0" followed by id % 10: id 2 gives day 02, with times 08:00, 09:00, 10:00 and
     * 11:00 for the four windows.
     */
    static String task(int id, String title, String updatedAt) {
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"comment\":\"Comment " + id + "\",\"invoice_number\":\"INV-" + id + "\","
                + "\"pickup_address\":\"From " + id + "\",\"pickup_time_from\":\"2030-01-0" + id % 10 + " 08:00\",\"pickup_time_to\":\"2030-01-0" + id % 10 + " 09:00\","
                + "\"delivery_address\":\"To " + id + "\",\"delivery_time_from\":\"2030-01-0" + id % 10 + " 10:00\",\"delivery_time_to\":\"2030-01-0" + id % 10 + " 11:00\","
                + "\"updated_at\":\"" + updatedAt + "\"}";
    }

    /**
     * Six tasks with rising updated_at, A oldest and F newest, used as a full first page in the
     * paging tests.
     */
    static String[] sixTasks() {
        return new String[]{task(1, "A", "2030-01-01"), task(2, "B", "2030-01-02"), task(3, "C", "2030-01-03"),
                task(4, "D", "2030-01-04"), task(5, "E", "2030-01-05"), task(6, "F", "2030-01-06")};
    }

    /**
     * Wraps tasks in the paged envelope; current and last page tell the screen whether more pages
     * follow. With no tasks the data array is empty.
     */
    static String page(int current, int last, String... tasks) {
        return "{\"status\":1,\"items\":{\"current_page\":" + current + ",\"last_page\":" + last + ",\"data\":[" + String.join(",", tasks) + "]}}";
    }

    private TasksActivity open(String firstPage) {
        server.answer("get_tasks", firstPage);
        // visible() attaches the window, which the layout in rows() and the scroll listener both
        // need.
        TasksActivity activity = Robolectric.buildActivity(TasksActivity.class).setup().visible().get();
        server.settle();
        return activity;
    }

    private static List<String> rows(TasksActivity activity, int id) {
        RecyclerView rv = activity.findViewById(R.id.rvTasks);
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at 480 by 800 so the RecyclerView creates its
        // rows; without it getChildCount can be zero.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listsFirstPageNewestFirst() {
        // Task 2 has the later updated_at and comes first, so the list is ordered newest first,
        // not in answer order.
        TasksActivity activity = open(page(1, 1, task(1, "Old", "2030-01-01 10:00:00"), task(2, "New", "2030-02-01 10:00:00")));

        assertEquals(asList("New", "Old"), rows(activity, R.id.tvTitleSelf));
        assertEquals(asList("INV-2", "INV-1"), rows(activity, R.id.tvInvoiceNumberSelf));
        assertEquals("Comment 2", rows(activity, R.id.textView_device_identifier_status).get(0));
        // The detail lines come from task 2, so every window falls on day 02.
        assertEquals("2030-01-02 08:00", rows(activity, R.id.textView_details_pick_up_time_content_from_text).get(0));
        assertEquals("2030-01-02 09:00", rows(activity, R.id.textView_details_pick_up_time_to_content_to_text).get(0));
        assertEquals("2030-01-02 10:00", rows(activity, R.id.textView_details_delivery_time_content_from_text).get(0));
        assertEquals("2030-01-02 11:00", rows(activity, R.id.textView_details_delivery_time_content_to_text).get(0));
        assertEquals("From 2", rows(activity, R.id.textView_details_pick_up_location_content_text).get(0));
        assertEquals("To 2", rows(activity, R.id.textView_details_delivery_location_content_text).get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.pbLoader).getVisibility());
        Map<String, List<String>> params = server.params(server.last("get_tasks"));
        assertEquals(singletonList("key"), params.get("user_api_hash"));
        // The first request asks for page 1 with the stored key.
        assertEquals(singletonList("1"), params.get("page"));
    }

    @Test
    public void scrollingToTheEndLoadsNextPageUntilTheLast() throws Exception {
        // Page 1 of 2 with six tasks; the next answer is the second and last page, holding G.
        TasksActivity activity = open(page(1, 2, sixTasks()));
        server.answer("get_tasks", page(2, 2, task(7, "G", "2029-12-31")));

        scrollToEnd(activity);
        assertEquals(2, server.count("get_tasks"));
        assertEquals(singletonList("2"), server.params(server.last("get_tasks")).get("page"));
        // G is added after the first page's six rows.
        assertEquals(asList("F", "E", "D", "C", "B", "A", "G"), rows(activity, R.id.tvTitleSelf));

        scrollToEnd(activity);
        // Page 2 was the last page, so reaching the end again makes no request.
        assertEquals(2, server.count("get_tasks"));
    }

    @Test
    public void nextPageTaskWithTheSameTitleShowsItsOwnDetails() throws Exception {
        TasksActivity activity = open(page(1, 2, sixTasks()));
        server.answer("get_tasks", page(2, 2, task(7, "A", "2029-12-31")));

        scrollToEnd(activity);
        // Rows 5 and 6 are task 1 and task 7, both titled A; each must show its own invoice, so
        // rows are not matched by title.
        assertEquals(asList("INV-1", "INV-7"), rows(activity, R.id.tvInvoiceNumberSelf).subList(5, 7));
    }

    @Test
    public void updatedTaskReplacesItsRowOnly() {
        TasksActivity activity = open(page(1, 1, task(1, "A", "2030-01-01"), task(2, "B", "2030-01-02")));

        // Passes a changed copy of task 1 through the view model the activity shares, as a saved
        // edit would.
        ViewModelProviders.of(activity).get(TasksSharedViewModel.class)
                .updateTaskListAfterCall(new Gson().fromJson(task(1, "A2", "2030-01-03"), TaskData.class));
        server.settle();
        // Still two rows: A is replaced by A2, which is now the newest, and B stays.
        assertEquals(asList("A2", "B"), rows(activity, R.id.tvTitleSelf));
    }

    @Test
    public void taskSheetOpensOverTheList() {
        TasksActivity activity = open(page(1, 1));
        // The sheet comes from the companion factory and is shown over the list by the activity's
        // fragment manager.
        AddEditTaskFragment sheet = AddEditTaskFragment.Companion.newInstance();

        sheet.show(activity.getSupportFragmentManager(), "task");
        server.settle();
        assertTrue(sheet.getDialog().isShowing());
    }

    /** Scrolls to the bottom and lets the view tree tell its scroll listeners, as the next frame would. */
    private void scrollToEnd(TasksActivity activity) throws Exception {
        // Lays out first so the scroll container and its child have real heights.
        rows(activity, R.id.tvTitleSelf);
        NestedScrollView nsv = activity.findViewById(R.id.nsvContainer);
        // Scrolls so the bottom of the content meets the bottom of the container; content ending
        // at 1400 in a container 800 tall scrolls to 600.
        nsv.scrollTo(0, nsv.getChildAt(0).getBottom() - nsv.getHeight());
        // dispatchOnScrollChanged is not public, so it is called by reflection to notify the
        // scroll listeners the screen registered.
        Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(nsv.getViewTreeObserver());
        server.settle();
    }

    @Test
    public void filterSendsInvoiceNumberReplacesListAndPagesOnIt() throws Exception {
        TasksActivity activity = open(page(1, 1, task(8, "Old", "2030-01-08")));
        // The filtered answer is page 1 of 2, so paging can be checked with the filter on.
        server.answer("get_tasks", page(1, 2, sixTasks()));

        activity.findViewById(R.id.fabFilter).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.etFilterInvoiceNumber)).setText("INV-9");
        // The positive button applies the invoice number typed in the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        server.settle();

        Map<String, List<String>> params = server.params(server.last("get_tasks"));
        assertEquals(singletonList("INV-9"), params.get("search_invoice_number"));
        assertEquals(singletonList("1"), params.get("page"));
        // The earlier task is gone; the list holds only the filtered page.
        assertEquals(asList("F", "E", "D", "C", "B", "A"), rows(activity, R.id.tvTitleSelf));

        server.answer("get_tasks", page(2, 2, task(7, "G", "2029-12-31")));
        scrollToEnd(activity);
        params = server.params(server.last("get_tasks"));
        assertEquals(singletonList("INV-9"), params.get("search_invoice_number"));
        // The next page keeps the invoice filter and asks for page 2.
        assertEquals(singletonList("2"), params.get("page"));
    }
}
