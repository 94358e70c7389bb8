package com.aldevio.android.tools.alert_data;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.aldevio.android.R;
import com.aldevio.android.server.TrackingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlertWizardTest {

    static {
        // Retrofit posts its callbacks to the main looper only on a VM named Dalvik (retrofit2.Platform)
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static final String OVERSPEED = "{\"type\":\"overspeed\",\"title\":\"Overspeed\",\"attributes\":"
            + "[{\"name\":\"overspeed\",\"title\":\"Speed\",\"type\":\"integer\"}]}";
    private static final String GEOFENCE_IN = "{\"type\":\"geofence_in\",\"title\":\"Geofence in\",\"attributes\":"
            + "[{\"name\":\"geofences\",\"title\":\"Geofences\",\"type\":\"multiselect\","
            + "\"options\":[{\"id\":\"5\",\"value\":\"Depot\"},{\"id\":\"6\",\"value\":\"Yard\"}]}]}";
    private static final String CUSTOM = "{\"type\":\"custom\",\"title\":\"Custom events\",\"attributes\":"
            + "[{\"name\":\"events_custom\",\"title\":\"Events\",\"type\":\"multiselect\",\"options\":[]}]}";

    private TrackingServer server;
    private ActivityController<AlertsNavigationActivity> controller;
    private AlertsNavigationActivity activity;

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
        server.answer("add_alert", "{\"status\":1}");
        server.answer("edit_alert", "{\"status\":1}");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static String addAlertData(String... types) {
        StringBuilder schedules = new StringBuilder();
        for (String day : Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")) {
            schedules.append(schedules.length() == 0 ? "" : ",").append("{\"title\":\"").append(day)
                    .append("\",\"items\":[{\"id\":\"00:00\",\"title\":\"00:00\",\"active\":false},")
                    .append("{\"id\":\"23:45\",\"title\":\"23:45\",\"active\":false}]}");
        }
        StringBuilder notifications = new StringBuilder();
        for (String name : Arrays.asList("sound", "push", "email", "sms", "webhook")) {
            notifications.append(notifications.length() == 0 ? "" : ",").append("{\"name\":\"").append(name)
                    .append("\",\"title\":\"").append(name).append("\",\"active\":false,\"input\":\"")
                    .append(name.equals("sound") || name.equals("push") ? "-" : "").append("\"}");
        }
        return "{\"status\":1,\"devices\":[{\"id\":1,\"value\":\"Truck one\"},{\"id\":2,\"value\":\"Truck two\"},"
                + "{\"id\":3,\"value\":\"Van\"}],\"geofences\":[],\"types\":[" + String.join(",", types) + "],"
                + "\"schedules\":[" + schedules + "],\"notifications\":[" + notifications + "]}";
    }

    private void open(String data, Intent intent) {
        server.answer("add_alert_data", data);
        controller = Robolectric.buildActivity(AlertsNavigationActivity.class, intent).setup();
        activity = controller.get();
        settle();
    }

    private void open(String data) {
        open(data, new Intent(RuntimeEnvironment.getApplication(), AlertsNavigationActivity.class));
    }

    private void settle() {
        server.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        server.settle();
    }

    private View tab(int index) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag(activity.makeFragmentName(R.id.scrollableViewPager_container, index)).getView();
    }

    private void tapItem(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        settle();
    }

    private void chooseDevices(int... positions) {
        ListView devices = tab(0).findViewById(R.id.devices_lv);
        for (int position : positions) {
            tapItem(devices, position);
        }
    }

    private void chooseType(int position) {
        ((Spinner) tab(1).findViewById(R.id.type_auto_complete_text)).setSelection(position);
        settle();
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    private void save() {
        click(activity.findViewById(R.id.liniearLayout_bottom_button_container));
    }

    private Map<String, List<String>> sent(String path) {
        return server.params(server.last(path));
    }

    @Test
    public void newIntegerAlertSendsTheChosenFieldsAndCloses() {
        open(addAlertData(OVERSPEED, GEOFENCE_IN));
        ((EditText) tab(0).findViewById(R.id.name_et)).setText("Speeding");
        chooseDevices(0, 1);
        ((EditText) tab(1).findViewById(R.id.type_items_layout).findViewById(R.id.name_et)).setText("90");
        click(tab(2).findViewById(R.id.button_enable_scheduling));
        click(tab(2).findViewById(R.id.button_workdays));
        RecyclerView notifications = tab(3).findViewById(R.id.notification_rv);
        View email = notifications.findViewHolderForAdapterPosition(2).itemView;
        click(email);
        ((EditText) email.findViewById(R.id.notification_input_et)).setText("boss@example.com");
        save();

        Map<String, List<String>> sent = sent("add_alert");
        assertEquals(Collections.singletonList("Speeding"), sent.get("name"));
        assertEquals(Collections.singletonList("overspeed"), sent.get("type"));
        assertEquals(Collections.singletonList("90"), sent.get("overspeed"));
        assertEquals(Arrays.asList("1", "2"), sent.get("devices[]"));
        assertEquals(Collections.singletonList("1"), sent.get("schedule"));
        assertEquals(Arrays.asList("00:00", "23:45"), sent.get("schedules[monday][]"));
        assertEquals(Arrays.asList("00:00", "23:45"), sent.get("schedules[friday][]"));
        assertNull(sent.get("schedules[saturday][]"));
        assertEquals(Collections.singletonList("1"), sent.get("notifications[email][active]"));
        assertEquals(Collections.singletonList("boss@example.com"), sent.get("notifications[email][input]"));
        assertNull(sent.get("notifications[sound][active]"));
        assertEquals(Collections.singletonList("0"), sent.get("command[active]"));
        assertNull(sent.get("command[type]"));
        assertTrue(activity.isFinishing());
    }
}
