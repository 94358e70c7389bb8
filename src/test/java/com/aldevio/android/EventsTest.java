/*
 * Robolectric tests for the events screen, run against a local TrackingServer that setUp points
 * the application at. Each test gives get_events a canned answer, opens the activity through
 * open() and then checks rows, visibility or the latest toast. One test also fires pull-to-refresh
 * and checks that a second request is made and the spinner stops.
 */
package com.aldevio.android;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldevio.android.server.TrackingServer;
import com.aldevio.android.utils.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Two events of different types, so each row can be checked for its own icon; their times
     * carry seconds that the list is expected to drop.
     */
    private static final String EVENTS = "{\"status\":1,\"items\":{\"data\":["
            + "{\"device_name\":\"Blue truck\",\"time\":\"2024-05-01 08:30:15\",\"name\":\"Zone out\",\"detail\":\"Depot\",\"type\":\"zone_out\"},"
            + "{\"device_name\":\"Red car\",\"time\":\"2024-05-01 09:00:00\",\"name\":\"Overspeed\",\"detail\":\"92 km/h\",\"type\":\"overspeed\"}]}}";

    private TrackingServer server;

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
        // Stores the key that the first test expects to find in the request's user_api_hash
        // parameter.
        MainApplication.get().getPrefManager().setAPIKey("key");
    }

    @After
    public void tearDown() throws Exception {
        // Closes the server after each test so the next setUp starts with a new one.
        server.close();
    }

    @Test
    public void listsEventsAndPullToRefreshLoadsAgain() throws Exception {
        server.answer("get_events", EVENTS);
        EventsActivity activity = open();

        assertEquals(Arrays.asList("key"), server.params(server.last("get_events")).get("user_api_hash"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Blue truck", text(row, R.id.textView_device_name));
        // The row shows the time only to the minute: the seconds in the answer are cut off.
        assertEquals("2024-05-01 08:30", text(row, R.id.textView_date));
        assertEquals("Zone out", text(row, R.id.textView_message));
        assertEquals("Depot", text(row, R.id.textView_details));
        // Icons are compared by the drawable resource they were created from; zone_out and
        // overspeed events each map to their own drawable.
        assertEquals(R.drawable.event_zone_out_arrow, icon(row));
        assertEquals(R.drawable.event_overspeed, icon(list.getChildAt(1)));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout_container);
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection and called directly, as a swipe gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning the spinner on first means the later isRefreshing check proves the activity
        // turns it off when the reload is done.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        server.settle();

        // Two requests: the one made on opening plus the one from the refresh.
        assertEquals(2, server.count("get_events"));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void emptyAnswerShowsNoData() {
        // An empty data array is a successful answer, so the no-data text shows in place of the
        // list.
        server.answer("get_events", "{\"status\":1,\"items\":{\"data\":[]}}");
        EventsActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_no_data).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void failedRequestShowsFailure() {
        // An HTTP 500 answer must show the failure text and the generic error toast.
        server.answer("get_events", 500, "{}");
        EventsActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_failed_to_download_data).getVisibility());
        assertEquals(activity.getString(R.string.errorHappened), ShadowToast.getTextOfLatestToast());
    }

    private EventsActivity open() {
        // setup() runs create, start and resume; the request made there is settled before the
        // activity is returned, so callers can assert right away.
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class).setup().get();
        server.settle();
        return activity;
    }

    private static int icon(View row) {
        // getCreatedFromResId gives the resource id the ImageView's drawable was loaded from, so
        // icons compare as ints.
        return shadowOf(((ImageView) row.findViewById(R.id.imageView_event_icon)).getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
