/*
 * Robolectric tests for the main screen's device list, filled in setUp from one canned get_devices
 * answer. They check the row names before and after a search, the detail panel of a tapped device,
 * that each action button starts its own screen (with dates and the device id for history), and
 * that an answer landing while the screen is stopped still shows after it comes back. The shared
 * activity field is the one built in setUp unless a test replaces it.
 */
package com.aldevio.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.server.TrackingServer;
import com.aldevio.android.utils.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Two groups, three devices. Only Blue truck (id 7) carries driver, sensor and service data;
     * Red car (id 8) and Old Truck have none. The two names containing "truck" differ in case.
     */
    private static final String DEVICES = "[{\"title\":\"Cars\",\"items\":["
            + "{\"id\":7,\"name\":\"Blue truck\",\"online\":\"online\",\"time\":\"2024-05-01 08:30:00\",\"stop_duration\":\"1h 5min\","
            + "\"icon_color\":\"green\",\"speed\":50,\"driver_data\":{\"name\":\"Anna\"},"
            + "\"sensors\":[{\"id\":1,\"type\":\"fuel_tank\",\"name\":\"Fuel\",\"value\":\"40 l\"}],"
            + "\"services\":[{\"id\":2,\"name\":\"Oil change\",\"value\":\"in 500 km\"}]},"
            + "{\"id\":8,\"name\":\"Red car\",\"speed\":0,\"driver_data\":{}}]},"
            + "{\"title\":\"Other\",\"items\":[{\"id\":9,\"name\":\"Old Truck\",\"speed\":0,\"driver_data\":{}}]}]";

    private TrackingServer server;
    private MainActivity activity;

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
        server.answer("get_devices", DEVICES);
        // Built and settled here, so every test starts with the three rows listed.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void listsDevicesAndSearchKeepsMatching() {
        assertEquals(Arrays.asList("Blue truck", "Red car", "Old Truck"), rows());

        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("truck", false);
        // The search runs through posted work, so the main looper is idled before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // "truck" keeps Blue truck and Old Truck, so matching ignores case, and it drops Red car.
        assertEquals(Arrays.asList("Blue truck", "Old Truck"), rows());
    }

    @Test
    public void tappingFilteredDeviceShowsItsDetails() {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("blue", false);
        shadowOf(Looper.getMainLooper()).idle();
        // After the "blue" filter the first child is Blue truck, id 7; clicking it selects it and
        // loads its details.
        recycler().getChildAt(0).performClick();
        server.settle();

        // The selected device id is stored in preferences, not only shown on screen.
        assertEquals(7, MainApplication.get().getPrefManager().getSelectedDeviceID());
        assertEquals("Blue truck", text(activity, R.id.device_name));
        assertEquals("online", text(activity, R.id.onlineStatusText));
        assertEquals("2024-05-01 08:30:00", text(activity, R.id.time));
        assertEquals("Anna", text(activity, R.id.driver));
        assertEquals("1h 5min", text(activity, R.id.stop_duration));
        ListView sensors = activity.findViewById(R.id.sensors_grid);
        View fuel = sensors.getAdapter().getView(0, null, sensors);
        // A fuel_tank sensor is drawn with the fuel glyph string; the row is built straight from
        // the adapter, so no layout pass is needed.
        assertEquals(activity.getString(R.string.icon_moon_fuel), text(fuel, R.id.textView_sensor_icon));
        assertEquals("40 l", text(fuel, R.id.sensor_value));
        ListView services = activity.findViewById(R.id.listViewForEmbeddingInScrollView_services);
        // The services block is shown because this device has one service.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_services_container).getVisibility());
        assertEquals("in 500 km", text(services.getAdapter().getView(0, null, services), R.id.textView_service_value));
    }

    @Test
    public void buttonsOpenTheOtherScreens() {
        int[] buttons = {R.id.button_sms, R.id.button_gprs, R.id.button_tasks, R.id.button_alert, R.id.button_events,
                R.id.button_sms_template, R.id.button_gprs_template, R.id.button_history};
        // Selects Red car, id 8, which the history intent must carry.
        recycler().getChildAt(1).performClick();
        List<String> opened = new ArrayList<>();
        for (int button : buttons) {
            activity.findViewById(button).performClick();
            // peek reads the started intent without taking it, for its class name; get then
            // removes it so the next loop sees the next button's intent.
            opened.add(shadowOf(activity).peekNextStartedActivity().getComponent().getShortClassName());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (button == R.id.button_history) {
                // History opens for today from midnight; the test builds today with the same
                // yyyy-MM-dd format on the device clock.
                String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                assertEquals(today, intent.getStringExtra(Constants.FROM_DATE));
                assertEquals("00:00", intent.getStringExtra(Constants.FROM_TIME));
                assertEquals(today, intent.getStringExtra(Constants.TO_DATE));
                assertEquals(8, intent.getIntExtra(Constants.DEVICE_ID, 0));
            }
        }
        // Short class names are relative to the app package, so classes in sub-packages show with
        // dotted prefixes.
        assertEquals(Arrays.asList(".SmsSendActivity", ".GpsSendActivity", ".Tasks.TasksActivity",
                ".tools.alert_data.AlertsNavigationActivity", ".EventsActivity", ".InputSmsTemplateActivity",
                ".InputGprsTemplateActivity", ".history.details.HistoryDetail"), opened);
    }

    @Test
    public void devicesArrivingAfterTheScreenWasLeftShowOnReturn() {
        // A second activity whose devices answer comes late, by the 1000 given to answerLate.
        server.answerLate("get_devices", DEVICES, 1000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing, stopping and saving state before settling makes the answer arrive while the
        // screen is in the background.
        controller.pause().stop().saveInstanceState(new Bundle());
        server.settle();
        activity = controller.restart().resume().get();
        // After restart and resume the looper is idled so posted updates run; all three rows must
        // then be listed.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("Blue truck", "Red car", "Old Truck"), rows());
    }

    private RecyclerView recycler() {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Collects the name of each child view the RecyclerView holds, that is the rows it has laid
     * out.
     */
    private List<String> rows() {
        RecyclerView list = recycler();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(text(list.getChildAt(i), R.id.textView_device_name));
        return names;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
