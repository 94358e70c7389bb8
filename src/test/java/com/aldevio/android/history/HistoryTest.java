/*
 * Robolectric tests of the HistoryDetail screen, driven by a local TrackingServer. HistoryDetail
 * asks "get_history" for one device and period, then shows the answer as a log of points, a list
 * of segments, a map and a sensor graph, each behind a bottom tab. DRIVE and PARK are segment
 * fixtures, built from point(), and history() wraps them with the summary, device, status titles
 * and icon URLs that the screen reads. A test first answers "get_history" (build/open), then taps
 * tabs and rows. After each tap it runs settle(), which alternates server delivery, garbage
 * collection and main-looper time, so delayed map drawing and icon loading complete before any
 * view is inspected.
 */
package com.aldevio.android.history;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldevio.android.R;
import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.history.details.HistoryDetail;
import com.aldevio.android.server.TrackingServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * A segment with status 1 ("Driving" in history()'s item_class) holding three points from
     * 10:00 to 10:10. The fuel readings 50.5, 49 and 47.5 later become the first three graph
     * values.
     */
    private static final String DRIVE = "{\"status\":1,\"raw_time\":\"2020-05-01 10:00:00\",\"show\":\"10 min\",\"items\":["
            + point("54.68", "25.27", "10:00:00", "40", "110", "50.5") + ","
            + point("54.69", "25.28", "10:05:00", "60", "115", "49") + ","
            + point("54.7", "25.3", "10:10:00", "30", "120", "47.5") + "]}";
    /**
     * A status 2 ("Parked") segment with a single point at 10:12, speed 0 and fuel 47. It is the
     * last point of the route, so it fixes the northeast camera corner and the stop marker in the
     * map tests.
     */
    private static final String PARK = "{\"status\":2,\"raw_time\":\"2020-05-01 10:12:00\",\"show\":\"2 h\",\"items\":["
            + point("54.71", "25.31", "10:12:00", "0", "121", "47") + "]}";

    private TrackingServer server;

    /**
     * Every value is written twice: once as the point's own field and once as an entry in
     * sensors_data with ids speed, altitude and fuel, in that order. For the second DRIVE point,
     * the dialog therefore lists 60, 115 and 49.
     */
    private static String point(String lat, String lng, String time, String speed, String altitude, String fuel) {
        return "{\"lat\":\"" + lat + "\",\"lng\":\"" + lng + "\",\"raw_time\":\"2020-05-01 " + time + "\",\"speed\":" + speed
                + ",\"altitude\":" + altitude + ",\"sensors_data\":[{\"id\":\"speed\",\"value\":\"" + speed
                + "\"},{\"id\":\"altitude\",\"value\":\"" + altitude + "\"},{\"id\":\"fuel\",\"value\":\"" + fuel + "\"}]}";
    }

    /**
     * This is not static because the icon URLs point back at this test's server. item_class gives
     * each status its hint text and images gives each status its icon. A status missing from
     * either one, such as 5 in the later tests, has no title or no icon.
     */
    private String history(String... items) {
        return "{\"status\":1,\"items\":[" + String.join(",", items) + "],"
                + "\"distance_sum\":\"12.5 km\",\"top_speed\":\"60 km/h\",\"move_duration\":\"10min\",\"stop_duration\":\"2h\","
                + "\"fuel_consumption\":\"3.5 l\",\"device\":{\"id\":7,\"name\":\"Truck 7\"},"
                + "\"sensors\":[{\"id\":\"fuel\",\"name\":\"Fuel\",\"sufix\":\" l\"}],"
                + "\"item_class\":[{\"id\":1,\"value\":\"Driving\"},{\"id\":2,\"value\":\"Parked\"}],"
                + "\"images\":[{\"id\":1,\"value\":\"" + server.url() + "img/drive.png\"},{\"id\":2,\"value\":\"" + server.url() + "img/park.png\"}]}";
    }

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
        // Robolectric's bitmap shadow decodes any bytes, so the icons need no real image data
        server.answer("img/drive.png", "png");
        // Both icon paths are answered before any test opens the screen, so the segment rows can
        // load them.
        server.answer("img/park.png", "png");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * The "get_history" answer is registered before the activity is built, so the request made at
     * creation already finds it. The extras are the values that later come back as request
     * parameters, such as device_id "7" and to_time "23:59". No lifecycle step runs here: each
     * test chooses between setup() and create() alone.
     */
    private ActivityController<HistoryDetail> build(String json) {
        server.answer("get_history", json);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryDetail.class)
                .putExtra(Constants.DEVICE_ID, 7)
                .putExtra(Constants.FROM_DATE, "2020-05-01").putExtra(Constants.FROM_TIME, "00:00")
                .putExtra(Constants.TO_DATE, "2020-05-01").putExtra(Constants.TO_TIME, "23:59");
        return Robolectric.buildActivity(HistoryDetail.class, intent);
    }

    /**
     * setup() takes the activity to resumed, and settle() then delivers the history answer, so the
     * log list is filled when this returns.
     */
    private HistoryDetail open(String json) {
        HistoryDetail activity = build(json).setup().get();
        server.settle();
        return activity;
    }

    /**
     * Clicks a bottom navigation item by view id and waits through settle(), so the tab's fragment
     * and any map it draws are in place.
     */
    private void tab(HistoryDetail activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    // the map is drawn 500 ms after its tab opens, and Picasso hands over loaded icons in 200 ms batches;
    // the GC shows whether Picasso's targets are held while their icons load
    private void settle() {
        // There are three rounds of one second each. One second is longer than both the 500 ms map
        // delay and the 200 ms icon batches, and a later round picks up any request that an
        // earlier round's main-thread work started. The final settle delivers whatever the last
        // idle asked for.
        for (int i = 0; i < 3; i++) {
            server.settle();
            System.gc();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        server.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Every child must be a TextView, or the cast throws. An empty group gives an empty list.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out. This therefore
     * only works for positions the RecyclerView currently shows, and others throw a
     * NullPointerException.
     */
    private static View row(FragmentActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This is the fragment currently in the screen's container, or null when no tab has been
     * opened.
     */
    private static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * getMapAsync hands the map to a callback, so a one-slot array carries it out of the lambda.
     * Idling the main looper lets the callback run. If it never runs, the result is null.
     */
    private static GoogleMap map(HistoryDetail activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) shown(activity).getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static List<LatLng> lastLine(GoogleMap map) {
        // This takes the polyline added last, so at least one must exist; with none, index -1
        // throws.
        return map.getPolylines().get(map.getPolylines().size() - 1).getPoints();
    }

    private static void assertMarkers(GoogleMap map, LatLng... positions) {
        // Both the count and the order of markers are compared, with a tolerance of 1e-5 degrees
        // on each coordinate.
        assertEquals(positions.length, map.getMarkers().size());
        for (int i = 0; i < positions.length; i++) {
            assertEquals(positions[i].latitude, map.getMarkers().get(i).getPosition().latitude, 1e-5);
            assertEquals(positions[i].longitude, map.getMarkers().get(i).getPosition().longitude, 1e-5);
        }
    }

    @Test
    public void opensHistoryListsEveryPointAndShowsOneInADialog() {
        HistoryDetail activity = open(history(DRIVE, PARK));

        // Each parameter maps to a list of values, so a repeated key would show up as a longer
        // list rather than pass unnoticed.
        Map<String, List<String>> params = server.params(server.last("get_history"));
        assertEquals(Arrays.asList("key"), params.get("user_api_hash"));
        assertEquals(Arrays.asList("7"), params.get("device_id"));
        assertEquals(Arrays.asList("2020-05-01"), params.get("from_date"));
        assertEquals(Arrays.asList("00:00"), params.get("from_time"));
        assertEquals(Arrays.asList("2020-05-01"), params.get("to_date"));
        assertEquals(Arrays.asList("23:59"), params.get("to_time"));
        RecyclerView list = activity.findViewById(R.id.list_item);
        // There are four rows: the three DRIVE points and the one PARK point, flattened across
        // segments into a single list.
        assertEquals(4, list.getChildCount());
        View second = row(activity, R.id.list_item, 1);
        assertEquals("2020-05-01 10:05:00", text(second, R.id.text_time));
        assertEquals("60", text(second, R.id.text_speed));
        assertEquals("115", text(second, R.id.text_altitude));

        second.performClick();
        settle();

        View dialog = activity.getSupportFragmentManager().findFragmentByTag("item").getView();
        assertEquals("2020-05-01 10:05:00", text(dialog, R.id.text_view_time_value));
        assertEquals("115", text(dialog, R.id.text_view_altitude_value));
        assertEquals("60", text(dialog, R.id.text_view_speed_value));
        // Sensor names are numbered by position ("1 Sensor" to "3 Sensor") rather than taken from
        // the ids. The values come from sensors_data in order.
        assertEquals(Arrays.asList("1 Sensor", "2 Sensor", "3 Sensor"), texts(dialog.findViewById(R.id.layout_linear_names)));
        assertEquals(Arrays.asList("60", "115", "49"), texts(dialog.findViewById(R.id.layout_linear_values)));
    }

    @Test
    public void periodWithoutDataSaysSoAndCloses() {
        HistoryDetail activity = open("{\"status\":1,\"items\":[]}");

        // An empty "items" list ends the screen with a "No data" toast instead of opening empty
        // tabs.
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void segmentsTabListsSegmentsAndOpensEachOnTheMap() {
        HistoryDetail activity = open(history(DRIVE, PARK));
        tab(activity, R.id.navigation_route);

        View drive = row(activity, R.id.list_device, 0);
        assertEquals("Truck 7", text(drive, R.id.text_name));
        // The date line joins the segment's raw_time with its "show" text in parentheses:
        // "2020-05-01 10:00:00 (10 min)".
        assertEquals("2020-05-01 10:00:00 (10 min)", text(drive, R.id.text_date));
        assertEquals("Driving", text(drive, R.id.text_hint));
        assertNotNull(((ImageView) drive.findViewById(R.id.image_icon)).getDrawable());
        assertEquals("Parked", text(row(activity, R.id.list_device, 1), R.id.text_hint));

        drive.performClick();
        settle();
        GoogleMap map = map(activity);
        // Opening the drive segment draws only its own three points. The camera bounds then run
        // from the first point (southwest) to the third (northeast).
        assertEquals(Arrays.asList(new LatLng(54.68, 25.27), new LatLng(54.69, 25.28), new LatLng(54.7, 25.3)),
                map.getPolylines().get(0).getPoints());
        assertEquals(new LatLng(54.68, 25.27), map.getCameraBounds().southwest);
        assertEquals(new LatLng(54.7, 25.3), map.getCameraBounds().northeast);

        // The route tab is tapped again to get back to the segment list before the parked row is
        // clicked.
        tab(activity, R.id.navigation_route);
        row(activity, R.id.list_device, 1).performClick();
        settle();
        map = map(activity);
        // A segment with a single point cannot be framed by bounds, so the camera centres on that
        // point at zoom 14 and puts a marker on it.
        assertEquals(new LatLng(54.71, 25.31), map.getCameraPosition().target);
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        assertEquals(new LatLng(54.71, 25.31), map.getMarkers().get(0).getPosition());
    }

    @Test
    public void mapTabDrawsWholeRouteInTimeOrderAndMarksSegments() {
        HistoryDetail activity = open(history(DRIVE, PARK));
        tab(activity, R.id.navigation_map);

        GoogleMap map = map(activity);
        // The whole route joins the points of all segments in time order: three driving points
        // followed by the parked one. It is read from the last polyline drawn.
        assertEquals(Arrays.asList(new LatLng(54.68, 25.27), new LatLng(54.69, 25.28), new LatLng(54.7, 25.3),
                new LatLng(54.71, 25.31)), lastLine(map));
        assertEquals(new LatLng(54.68, 25.27), map.getCameraBounds().southwest);
        assertEquals(new LatLng(54.71, 25.31), map.getCameraBounds().northeast);
        // Only the stop segment gets a marker. The driving segment adds points to the line but no
        // marker.
        assertMarkers(map, new LatLng(54.71, 25.31));
    }

    @Test
    public void graphTabShowsSummaryAndDrawsChosenSensor() {
        HistoryDetail activity = open(history(DRIVE, PARK));
        tab(activity, R.id.navigation_graph);

        // The summary values are shown exactly as the server sent them, units included.
        assertEquals("12.5 km", ((TextView) activity.findViewById(R.id.tvDistanceSum)).getText().toString());
        assertEquals("60 km/h", ((TextView) activity.findViewById(R.id.tvTopSpeed)).getText().toString());
        assertEquals("10min", ((TextView) activity.findViewById(R.id.tvMoveDuration)).getText().toString());
        assertEquals("2h", ((TextView) activity.findViewById(R.id.tvStopDuration)).getText().toString());
        assertEquals("3.5 l", ((TextView) activity.findViewById(R.id.tvFuelConsumption)).getText().toString());
        Spinner spinner = activity.findViewById(R.id.dataSpinner);
        // There are three sensors to choose from, and "Fuel" is the last one, at index 2.
        assertEquals(3, spinner.getCount());
        assertEquals("Fuel", spinner.getItemAtPosition(2).toString());

        spinner.setSelection(2);
        settle();

        LineChart chart = activity.findViewById(R.id.chart);
        LineData data = chart.getData();
        LineDataSet set = data.getDataSets().get(0);
        assertEquals("Fuel", set.getLabel());
        List<Float> values = new ArrayList<>();
        for (Entry entry : set.getYVals()) {
            values.add(entry.getVal());
        }
        // The fuel line covers every point of both segments: 50.5, 49 and 47.5 from DRIVE, then 47
        // from PARK.
        assertEquals(Arrays.asList(50.5f, 49f, 47.5f, 47f), values);
        // The X labels drop the year from raw_time, so "2020-05-01 10:00:00" becomes "05-01
        // 10:00:00".
        assertEquals(Arrays.asList("05-01 10:00:00", "05-01 10:05:00", "05-01 10:10:00", "05-01 10:12:00"), data.getXVals());

        activity.findViewById(R.id.graph_zoom_in).performClick();
        // Zooming out after zooming in is expected to return the chart to a zoom of 1, within
        // 0.01.
        assertTrue(chart.getZoom() > 1f);
        activity.findViewById(R.id.graph_zoom_out).performClick();
        assertEquals(1f, chart.getZoom(), 0.01f);
    }

    // the screen is only created, so the history's answer is not handed over yet
    @Test
    public void tabTappedBeforeTheHistoryArrivesOpensNoTab() {
        // Only create() runs and the server is never settled, so these taps come before any
        // history data exists.
        HistoryDetail activity = build(history(DRIVE, PARK)).create().get();
        activity.findViewById(R.id.navigation_history_log).performClick();
        activity.findViewById(R.id.navigation_route).performClick();
        // Pending fragment transactions are run so that a tab fragment committed by the taps would
        // appear in the container. The assertion below expects none.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(activity.getString(R.string.errorHappened), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shown(activity));
    }

    @Test
    public void screenClosedBeforeTheHistoryArrivesShowsNothingAfterwards() {
        // The empty answer is delivered only after destroy(). A live screen would show "No data"
        // for it, so no toast at all means the late answer was ignored.
        build("{\"status\":1,\"items\":[]}").create().destroy();
        server.settle();

        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backClosesTheScreen() {
        HistoryDetail activity = open(history(DRIVE, PARK));

        activity.findViewById(R.id.image_back).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void periodEndingWhileDrivingStillMarksTheStop() {
        // Both raw_time strings of PARK move to 09:00, so the stop comes first and the period ends
        // on the DRIVE segment. The stop marker must still sit at 54.71, 25.31.
        HistoryDetail activity = open(history(PARK.replace("10:12:00", "09:00:00"), DRIVE));
        tab(activity, R.id.navigation_map);

        assertMarkers(map(activity), new LatLng(54.71, 25.31));
    }

    @Test
    public void lastSegmentWithoutIconStillMarksTheStops() {
        // The third segment copies PARK with status 5, which has no icon in history(). Only the
        // status 2 stop gets a marker.
        HistoryDetail activity = open(history(DRIVE, PARK, PARK.replace("\"status\":2", "\"status\":5")));
        tab(activity, R.id.navigation_map);

        assertMarkers(map(activity), new LatLng(54.71, 25.31));
    }

    @Test
    public void mapTabOfPeriodWithoutPointsOpens() {
        // The greedy pattern reaches from PARK's first "[" to its last "]", which empties the
        // segment's items. The map tab must then open with no line and no marker.
        HistoryDetail activity = open(history(PARK.replaceFirst("\\[.*\\]", "[]")));
        tab(activity, R.id.navigation_map);

        GoogleMap map = map(activity);
        assertTrue(map.getPolylines().isEmpty());
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void stopLeftAtOnceOnTheMapGoesBackToTheSegments() {
        HistoryDetail activity = open(history(DRIVE, PARK));
        tab(activity, R.id.navigation_route);
        row(activity, R.id.list_device, 1).performClick();
        // 100 ms is shorter than the 500 ms delay before the map is drawn, so the stop is left
        // before its map appears. The segment list must still come back intact.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tab(activity, R.id.navigation_route);

        assertEquals("Parked", text(row(activity, R.id.list_device, 1), R.id.text_hint));
    }

    @Test
    public void segmentWhoseStatusHasNoIconIsListed() {
        // Status 5 gets the title "Event" but still has no image entry, so its row shows the hint
        // without a drawable.
        HistoryDetail activity = open(history(DRIVE, PARK, PARK.replace("\"status\":2", "\"status\":5"))
                .replace("{\"id\":2,\"value\":\"Parked\"}", "{\"id\":2,\"value\":\"Parked\"},{\"id\":5,\"value\":\"Event\"}"));
        tab(activity, R.id.navigation_route);

        View event = row(activity, R.id.list_device, 2);
        assertEquals("Event", text(event, R.id.text_hint));
        assertNull(((ImageView) event.findViewById(R.id.image_icon)).getDrawable());
    }

    @Test
    public void pointWithoutSensorsOpensItsDialog() {
        // The pattern stops at the first "]", so it removes only the first point's sensors_data
        // array. That first point then opens a dialog with an empty value list.
        HistoryDetail activity = open(history(DRIVE.replaceFirst(",\"sensors_data\":\\[[^\\]]*\\]", ""), PARK));

        row(activity, R.id.list_item, 0).performClick();
        settle();

        View dialog = activity.getSupportFragmentManager().findFragmentByTag("item").getView();
        assertEquals("40", text(dialog, R.id.text_view_speed_value));
        assertEquals(Collections.emptyList(), texts(dialog.findViewById(R.id.layout_linear_values)));
    }
}
