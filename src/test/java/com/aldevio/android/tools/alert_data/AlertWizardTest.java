/*
 * Robolectric tests of AlertsNavigationActivity, a wizard whose view pager holds five tabs:
 * devices (0), alert type (1), schedules (2), notifications (3) and command (4). The activity
 * loads "add_alert_data" from a local TrackingServer, or also "edit_alert_data" when given an
 * alert id. Some choices trigger further requests, such as the custom events or commands of the
 * chosen devices. The bottom button sends the collected fields to "add_alert" or "edit_alert".
 * Each test registers its answers, calls open(), works the tab views through the helpers, saves,
 * and then reads the form parameters of the last request to a path. Every helper ends with
 * settle(), so follow-up requests are answered before the next step.
 */
package com.aldevio.android.tools.alert_data;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.aldevio.android.R;
import com.aldevio.android.server.TrackingServer;
import com.aldevio.android.tools.alert_data.model.add_alert.CheckableItemDTO;
import com.aldevio.android.tools.alert_data.schedules.SchedulesFragment;
import com.aldevio.android.tools.alert_data.schedules.model.SelectedSchedules;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    /**
     * An integer attribute named "overspeed". What is typed into its field is sent under that same
     * name.
     */
    private static final String OVERSPEED = "{\"type\":\"overspeed\",\"title\":\"Overspeed\",\"attributes\":"
            + "[{\"name\":\"overspeed\",\"title\":\"Speed\",\"type\":\"integer\"}]}";
    /**
     * A multiselect attribute whose options have ids 5 ("Depot") and 6 ("Yard"). The ticked ids
     * are sent as geofences[0], geofences[1] and so on.
     */
    private static final String GEOFENCE_IN = "{\"type\":\"geofence_in\",\"title\":\"Geofence in\",\"attributes\":"
            + "[{\"name\":\"geofences\",\"title\":\"Geofences\",\"type\":\"multiselect\","
            + "\"options\":[{\"id\":\"5\",\"value\":\"Depot\"},{\"id\":\"6\",\"value\":\"Yard\"}]}]}";
    /**
     * A multiselect with no options of its own. Its list is filled from the
     * "get_custom_events_by_device" answer.
     */
    private static final String CUSTOM = "{\"type\":\"custom\",\"title\":\"Custom events\",\"attributes\":"
            + "[{\"name\":\"events_custom\",\"title\":\"Events\",\"type\":\"multiselect\",\"options\":[]}]}";

    /**
     * A single command, "custom", with one string attribute named "data". Tests answer
     * "get_device_commands" with it.
     */
    private static final String COMMANDS = "[{\"type\":\"custom\",\"title\":\"Custom command\",\"attributes\":"
            + "[{\"name\":\"data\",\"title\":\"Data\",\"type\":\"string\"}]}]";

    private TrackingServer server;
    /**
     * This is reassigned by each open(), so a test that opens the wizard twice works on the second
     * activity from then on.
     */
    private AlertsNavigationActivity activity;

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
        // Both save endpoints succeed by default. refusedSaveKeepsTheWizardOpenWithTheError
        // overrides "add_alert" with a 422.
        server.answer("add_alert", "{\"status\":1}");
        server.answer("edit_alert", "{\"status\":1}");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * The device ids are 1, 2 and 3 at list positions 0, 1 and 2, so a tapped position n selects
     * id n + 1. The types appear in the order given, which fixes each type's spinner position.
     */
    private static String addAlertData(String... types) {
        StringBuilder schedules = new StringBuilder();
        // Each of the seven days offers two slots, 00:00 and 23:45, both inactive. The workdays
        // button should therefore send both slots for Monday to Friday.
        for (String day : Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")) {
            schedules.append(schedules.length() == 0 ? "" : ",").append("{\"title\":\"").append(day)
                    .append("\",\"items\":[{\"id\":\"00:00\",\"title\":\"00:00\",\"active\":false},")
                    .append("{\"id\":\"23:45\",\"title\":\"23:45\",\"active\":false}]}");
        }
        StringBuilder notifications = new StringBuilder();
        // The order is fixed, so email sits at adapter position 2 and webhook at position 4. Sound
        // and push carry "-" as input, while the others start empty.
        for (String name : Arrays.asList("sound", "push", "email", "sms", "webhook")) {
            notifications.append(notifications.length() == 0 ? "" : ",").append("{\"name\":\"").append(name)
                    .append("\",\"title\":\"").append(name).append("\",\"active\":false,\"input\":\"")
                    .append(name.equals("sound") || name.equals("push") ? "-" : "").append("\"}");
        }
        return "{\"status\":1,\"devices\":[{\"id\":1,\"value\":\"Truck one\"},{\"id\":2,\"value\":\"Truck two\"},"
                + "{\"id\":3,\"value\":\"Van\"}],\"geofences\":[],\"types\":[" + String.join(",", types) + "],"
                + "\"schedules\":[" + schedules + "],\"notifications\":[" + notifications + "]}";
    }

    /**
     * The "add_alert_data" answer must be registered before the activity is built, because the
     * request goes out during setup().
     */
    private void open(String data, Intent intent) {
        server.answer("add_alert_data", data);
        activity = Robolectric.buildActivity(AlertsNavigationActivity.class, intent).setup().get();
        settle();
    }

    private void open(String data) {
        open(data, new Intent(RuntimeEnvironment.getApplication(), AlertsNavigationActivity.class));
    }

    /**
     * The second settle answers requests started while the main looper idled for 300 ms, for
     * example after a tap changes the devices or the type.
     */
    private void settle() {
        server.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        server.settle();
    }

    private View tab(int index) {
        // The tag comes from makeFragmentName for the pager container and the tab index. This
        // returns null for a tab whose fragment has not been created, and the getView() call then
        // throws.
        return activity.getSupportFragmentManager()
                .findFragmentByTag(activity.makeFragmentName(R.id.scrollableViewPager_container, index)).getView();
    }

    private void tapItem(ListView list, int position) {
        // The shadow performs an item click at the adapter position, as a tap on that row would.
        // Tapping the same position again toggles it back.
        shadowOf(list).performItemClick(position);
        settle();
    }

    private void chooseDevices(int... positions) {
        ListView devices = tab(0).findViewById(R.id.devices_lv);
        for (int position : positions) {
            tapItem(devices, position);
        }
    }

    /**
     * The position indexes the types in the order addAlertData received them.
     */
    private void chooseType(int position) {
        ((Spinner) tab(1).findViewById(R.id.type_auto_complete_text)).setSelection(position);
        settle();
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    private void save() {
        // The whole bottom button container acts as the save button.
        click(activity.findViewById(R.id.liniearLayout_bottom_button_container));
    }

    private Map<String, List<String>> sent(String path) {
        // Only the most recent request to the path is read, so after two saves this returns the
        // second one.
        return server.params(server.last(path));
    }

    @Test
    public void newIntegerAlertSendsTheChosenFieldsAndCloses() {
        open(addAlertData(OVERSPEED, GEOFENCE_IN));
        ((EditText) tab(0).findViewById(R.id.name_et)).setText("Speeding");
        // Positions 0 and 1 select ids 1 and 2, sent as devices[].
        chooseDevices(0, 1);
        ((EditText) tab(1).findViewById(R.id.type_items_layout).findViewById(R.id.name_et)).setText("90");
        click(tab(2).findViewById(R.id.button_enable_scheduling));
        click(tab(2).findViewById(R.id.button_workdays));
        RecyclerView notifications = tab(3).findViewById(R.id.notification_rv);
        // Position 2 is the email row. Clicking it switches the notification on, which is why its
        // active flag is sent as "1".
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
        // Saturday is outside the workdays, so nothing is sent for it at all rather than an empty
        // list.
        assertNull(sent.get("schedules[saturday][]"));
        assertEquals(Collections.singletonList("1"), sent.get("notifications[email][active]"));
        assertEquals(Collections.singletonList("boss@example.com"), sent.get("notifications[email][input]"));
        // An inactive notification leaves out its keys entirely. An untouched command still sends
        // command[active] as "0", but no type.
        assertNull(sent.get("notifications[sound][active]"));
        assertEquals(Collections.singletonList("0"), sent.get("command[active]"));
        assertNull(sent.get("command[type]"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newMultiselectAlertSendsTheTickedOptionIdsUnderTheAttributeName() {
        // GEOFENCE_IN comes first, so it is the preselected type and needs no chooseType call.
        open(addAlertData(GEOFENCE_IN, OVERSPEED));
        chooseDevices(2);
        // Option position 1 is "Yard", id 6. It is the only one ticked, so it becomes geofences[0]
        // and nothing is sent as geofences[1].
        tapItem(tab(1).findViewById(R.id.multiselect_lv), 1);
        save();

        Map<String, List<String>> sent = sent("add_alert");
        assertEquals(Collections.singletonList("geofence_in"), sent.get("type"));
        assertEquals(Collections.singletonList("6"), sent.get("geofences[0]"));
        assertNull(sent.get("geofences[1]"));
        assertEquals(Collections.singletonList("3"), sent.get("devices[]"));
    }

    @Test
    public void customEventsOfTheChosenDevicesLoadAndTheTickedOnesAreSent() {
        // The answer holds two groups, keyed "0" and "1": device events with ids 11 and 12, and
        // expiring events with id 21.
        server.answer("get_custom_events_by_device", "{\"status\":1,"
                + "\"0\":{\"name\":\"Device events\",\"items\":[{\"id\":11,\"value\":\"Ignition on\"},{\"id\":12,\"value\":\"Door open\"}]},"
                + "\"1\":{\"name\":\"Expiring\",\"items\":[{\"id\":21,\"value\":\"Service due\"}]}}");
        open(addAlertData(OVERSPEED, GEOFENCE_IN, CUSTOM));
        chooseDevices(1);
        // Position 2 is CUSTOM. Choosing it requests the events of device id 2, the only device
        // ticked.
        chooseType(2);
        assertEquals(Collections.singletonList("2"), sent("get_custom_events_by_device").get("devices[]"));

        ListView events = tab(1).findViewById(R.id.multiselect_lv);
        // There are five rows, because each group's name takes a row before its items: "Device
        // events", 11, 12, "Expiring", 21. Rows 2 and 4 are therefore ids 12 and 21.
        assertEquals(5, events.getAdapter().getCount());
        tapItem(events, 2);
        tapItem(events, 4);
        save();

        Map<String, List<String>> sent = sent("add_alert");
        assertEquals(Collections.singletonList("custom"), sent.get("type"));
        assertEquals(Collections.singletonList("12"), sent.get("events_custom[0]"));
        assertEquals(Collections.singletonList("21"), sent.get("events_custom[1]"));
        // The ticked ids are numbered from 0 in list order, whatever group they belong to.
        assertNull(sent.get("events_custom[2]"));
    }

    @Test
    public void customEventsReloadForNewlyChosenDevices() {
        server.answer("get_custom_events_by_device", "{\"status\":1,\"0\":{\"name\":\"Device events\",\"items\":"
                + "[{\"id\":11,\"value\":\"Ignition on\"},{\"id\":12,\"value\":\"Door open\"}]},\"1\":{\"name\":\"Expiring\",\"items\":[]}}");
        open(addAlertData(OVERSPEED, CUSTOM));
        chooseDevices(0);
        chooseType(1);
        // The second answer replaces the first, so any request made from here on gets only "Fuel
        // theft".
        server.answer("get_custom_events_by_device", "{\"status\":1,\"0\":{\"name\":\"Device events\",\"items\":"
                + "[{\"id\":13,\"value\":\"Fuel theft\"}]},\"1\":{\"name\":\"Expiring\",\"items\":[]}}");
        chooseDevices(2);
        // Switching away from CUSTOM and back is what makes the events load again, this time for
        // the devices now ticked.
        chooseType(0);
        chooseType(1);

        ListView events = tab(1).findViewById(R.id.multiselect_lv);
        // There are three rows: the device group name, "Fuel theft", and the empty "Expiring"
        // group name, which still takes its own row.
        assertEquals(3, events.getAdapter().getCount());
        assertEquals("Fuel theft", ((CheckableItemDTO) events.getAdapter().getItem(1)).getItemText());
    }

    @Test
    public void customEventsWithAnEmptyDeviceGroupOfferEveryExpiringEvent() {
        server.answer("get_custom_events_by_device", "{\"status\":1,\"0\":{\"name\":\"Device events\",\"items\":[]},"
                + "\"1\":{\"name\":\"Expiring\",\"items\":[{\"id\":611,\"value\":\"Tachograph calibration\"},{\"id\":612,\"value\":\"Road tax\"}]}}");
        open(addAlertData(OVERSPEED, CUSTOM));
        chooseDevices(0);
        chooseType(1);

        ListView events = tab(1).findViewById(R.id.multiselect_lv);
        // The empty device group still shows its name. With the expiring group's name, that gives
        // four rows, and row 3 is "Road tax" (id 612).
        assertEquals(4, events.getAdapter().getCount());
        tapItem(events, 3);
        save();
        assertEquals(Collections.singletonList("612"), sent("add_alert").get("events_custom[0]"));
    }

    private View openCommandTab() {
        // The pager moves to the command tab, and settle() answers the "get_device_commands"
        // request for the ticked device.
        activity.svpPager.setCurrentItem(4);
        settle();
        return tab(4);
    }

    /** Ticks the command tab and chooses the first command the devices offer. */
    private void tickAndChooseTheCommand() {
        View command = openCommandTab();
        click(command.findViewById(R.id.active_checkbox));
        ((Spinner) command.findViewById(R.id.command_spinner)).setSelection(1);
        settle();
    }

    @Test
    public void chosenCommandAndItsParameterAreSent() {
        server.answer("get_device_commands", COMMANDS);
        open(addAlertData(OVERSPEED));
        chooseDevices(0);
        View command = openCommandTab();
        // The commands are asked for device_id 1, the device at list position 0.
        assertEquals(Collections.singletonList("1"), sent("get_device_commands").get("device_id"));

        click(command.findViewById(R.id.active_checkbox));
        ((Spinner) command.findViewById(R.id.command_spinner)).setSelection(1);
        settle();
        ((EditText) command.findViewById(R.id.et_string_input)).setText("reboot");
        settle();
        save();

        Map<String, List<String>> sent = sent("add_alert");
        assertEquals(Collections.singletonList("1"), sent.get("command[active]"));
        assertEquals(Collections.singletonList("custom"), sent.get("command[type]"));
        // The command's string attribute is sent under its own name, "data", not inside command[].
        assertEquals(Collections.singletonList("reboot"), sent.get("data"));
    }

    @Test
    public void untypedCommandWithAnOddNumberOfAttributesIsSent() {
        // Three string attributes are left untouched, so each one has no typed value.
        server.answer("get_device_commands", "[{\"type\":\"apn\",\"title\":\"Set APN\",\"attributes\":["
                + "{\"name\":\"apn_name\",\"title\":\"Name\",\"type\":\"string\"},"
                + "{\"name\":\"apn_user\",\"title\":\"User\",\"type\":\"string\"},"
                + "{\"name\":\"apn_password\",\"title\":\"Password\",\"type\":\"string\"}]}]");
        open(addAlertData(OVERSPEED));
        chooseDevices(0);
        tickAndChooseTheCommand();
        save();

        Map<String, List<String>> sent = sent("add_alert");
        assertEquals(Collections.singletonList("apn"), sent.get("command[type]"));
        // The last of the three attributes is still sent, as an empty value.
        assertEquals(Collections.singletonList(""), sent.get("apn_password"));
    }

    @Test
    public void tickedCommandWithoutChoiceIsRefusedAndNothingIsSent() {
        server.answer("get_device_commands", COMMANDS);
        open(addAlertData(OVERSPEED));
        chooseDevices(0);
        click(openCommandTab().findViewById(R.id.active_checkbox));
        save();

        // A ticked command without a choice is caught before any request is made, so the server
        // sees no "add_alert" at all.
        assertEquals(0, server.count("add_alert"));
        assertEquals("No command selected!", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editedAlertFillsTheTabsAndIsSavedWithItsId() {
        // The stored alert: type overspeed with 80, device "2", the Monday 23:45 slot, an active
        // email, and an active custom command with data "reboot".
        server.answer("edit_alert_data", "{\"status\":1,\"commands\":[],\"item\":{\"name\":\"Old name\","
                + "\"type\":\"overspeed\",\"overspeed\":\"80\",\"devices\":[{\"id\":\"2\"}],"
                + "\"schedules\":{\"monday\":[\"23:45\"]},"
                + "\"notifications\":{\"email\":{\"active\":\"1\",\"input\":\"a@b.example\"}},"
                + "\"command\":{\"type\":\"custom\",\"active\":\"1\",\"data\":\"reboot\"}}}");
        server.answer("get_device_commands", COMMANDS);
        open(addAlertData(GEOFENCE_IN, OVERSPEED), new Intent(RuntimeEnvironment.getApplication(), AlertsNavigationActivity.class)
                .putExtra(AlertsNavigationActivity.EXTRA_ALERT_ID, 7));
        // The alert id from the extra is sent as "alert_id" when loading the stored alert.
        assertEquals(Collections.singletonList("7"), sent("edit_alert_data").get("alert_id"));

        EditText name = tab(0).findViewById(R.id.name_et);
        assertEquals("Old name", name.getText().toString());
        ListView devices = tab(0).findViewById(R.id.devices_lv);
        // Device id 2 sits at position 1, so only the second box is ticked.
        assertFalse(((CheckBox) devices.getAdapter().getView(0, null, devices)).isChecked());
        assertTrue(((CheckBox) devices.getAdapter().getView(1, null, devices)).isChecked());
        // The types are given as GEOFENCE_IN then OVERSPEED, so overspeed is position 1.
        assertEquals(1, ((Spinner) tab(1).findViewById(R.id.type_auto_complete_text)).getSelectedItemPosition());
        assertEquals("80", ((EditText) tab(1).findViewById(R.id.type_items_layout).findViewById(R.id.name_et)).getText().toString());
        ExcelPanel panel = tab(2).findViewById(R.id.excelPanel_schedules);
        // In getCellView, the first index is the slot (1 = 23:45) and the second is the day (0 =
        // Monday). An active slot is coloured primary and an inactive one grey100.
        assertEquals(activity.getResources().getColor(R.color.primary), ((ColorDrawable) panel.getCellView(1, 0).getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.material_grey100), ((ColorDrawable) panel.getCellView(0, 0).getBackground()).getColor());
        View email = ((RecyclerView) tab(3).findViewById(R.id.notification_rv)).findViewHolderForAdapterPosition(2).itemView;
        assertTrue(((CheckBox) email.findViewById(R.id.notification_checkbox)).isChecked());
        assertEquals("a@b.example", ((EditText) email.findViewById(R.id.notification_input_et)).getText().toString());
        View command = tab(4);
        assertTrue(((CheckBox) command.findViewById(R.id.active_checkbox)).isChecked());
        assertEquals("Custom command", ((Spinner) command.findViewById(R.id.command_spinner)).getSelectedItem().toString());
        assertEquals("reboot", ((EditText) command.findViewById(R.id.et_string_input)).getText().toString());

        name.setText("New name");
        save();

        Map<String, List<String>> sent = sent("edit_alert");
        // Saving an edit goes to "edit_alert" with the alert id as "id". The unchanged fields are
        // sent again along with the new name.
        assertEquals(Collections.singletonList("7"), sent.get("id"));
        assertEquals(Collections.singletonList("New name"), sent.get("name"));
        assertEquals(Collections.singletonList("80"), sent.get("overspeed"));
        assertEquals(Collections.singletonList("2"), sent.get("devices[]"));
        assertEquals(Collections.singletonList("23:45"), sent.get("schedules[monday][]"));
        assertEquals(Collections.singletonList("a@b.example"), sent.get("notifications[email][input]"));
        assertEquals(Collections.singletonList("1"), sent.get("command[active]"));
        assertEquals(Collections.singletonList("custom"), sent.get("command[type]"));
        assertEquals(Collections.singletonList("reboot"), sent.get("data"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editedAlertWhoseCommandTheDevicesDoNotOfferAsksForACommand() {
        server.answer("edit_alert_data", "{\"status\":1,\"commands\":[],\"item\":{\"name\":\"Old name\","
                + "\"type\":\"overspeed\",\"devices\":[{\"id\":\"1\"}],\"command\":{\"type\":\"alarm_arm\",\"active\":\"1\"}}}");
        server.answer("get_device_commands", COMMANDS);
        open(addAlertData(OVERSPEED), new Intent(RuntimeEnvironment.getApplication(), AlertsNavigationActivity.class)
                .putExtra(AlertsNavigationActivity.EXTRA_ALERT_ID, 7));
        // alarm_arm is not among the commands the device offers, so the spinner falls back to its
        // prompt instead of keeping the stored type.
        assertEquals("Select Command...", ((Spinner) tab(4).findViewById(R.id.command_spinner)).getSelectedItem().toString());
    }

    @Test
    public void devicesSearchSelectAllAndDeselectAll() {
        open(addAlertData(OVERSPEED));
        View devices = tab(0);
        ((EditText) devices.findViewById(R.id.search_et)).setText("truck");
        settle();
        ListView list = devices.findViewById(R.id.devices_lv);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 of the filtered list is "Truck two", id 2, not the id at position 1 of the
        // full list.
        tapItem(list, 1);
        assertEquals(Collections.singletonList(2), activity.getSelectedDeviceIds());

        click(devices.findViewById(R.id.selectAll_btn));
        // Select all picks every device, including "Van", which the filter hides.
        assertEquals(Arrays.asList(1, 2, 3), activity.getSelectedDeviceIds());
        click(devices.findViewById(R.id.deselectAll_btn));
        assertEquals(Collections.emptyList(), activity.getSelectedDeviceIds());
    }

    @Test
    public void scheduleGridWorkdaysWeekendsAlwaysDayAndCell() {
        open(addAlertData(OVERSPEED));
        View schedules = tab(2);
        ExcelPanel panel = schedules.findViewById(R.id.excelPanel_schedules);
        SchedulesFragment fragment = (SchedulesFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.makeFragmentName(R.id.scrollableViewPager_container, 2));

        click(schedules.findViewById(R.id.button_workdays));
        // Workdays ticks both slots from Monday to Friday and leaves the weekend unset.
        assertEquals(Arrays.asList("00:00", "23:45"), fragment.getSelectedSchedules().getFriday());
        assertNull(fragment.getSelectedSchedules().getSaturday());
        click(schedules.findViewById(R.id.button_weekends));
        // Weekends replaces the workdays selection instead of adding to it.
        assertNull(fragment.getSelectedSchedules().getMonday());
        assertEquals(Arrays.asList("00:00", "23:45"), fragment.getSelectedSchedules().getSunday());
        click(schedules.findViewById(R.id.button_always));
        // After "always", the top view for column 0 toggles the whole of Monday off. Cell (1, 6)
        // then turns off Sunday's 23:45 slot, which leaves 00:00.
        click(panel.getTopView(0));
        click(panel.getCellView(1, 6));

        SelectedSchedules selected = fragment.getSelectedSchedules();
        assertNull(selected.getMonday());
        assertEquals(Arrays.asList("00:00", "23:45"), selected.getTuesday());
        assertEquals(Collections.singletonList("00:00"), selected.getSunday());
        assertEquals(activity.getResources().getColor(R.color.material_grey100), ((ColorDrawable) panel.getCellView(1, 6).getBackground()).getColor());
    }

    @Test
    public void secondWizardRunDoesNotSendTheCommandOfTheFirst() {
        server.answer("get_device_commands", COMMANDS);
        open(addAlertData(OVERSPEED));
        chooseDevices(0);
        tickAndChooseTheCommand();
        save();
        assertEquals(Collections.singletonList("custom"), sent("add_alert").get("command[type]"));

        // A new activity is built here, so the command chosen in the first run must not carry
        // over.
        open(addAlertData(OVERSPEED));
        chooseDevices(1);
        save();

        Map<String, List<String>> sent = sent("add_alert");
        assertEquals(Collections.singletonList("2"), sent.get("devices[]"));
        assertNull(sent.get("command[type]"));
        assertNull(sent.get("data"));
    }

    /** Scrolls the way a finger does, a row at a time, so that rows leaving the screen give their views to rows coming in. */
    private void scroll(RecyclerView list, int by) {
        // Six steps of `by` pixels each, so one call moves the list 600 pixels up or down.
        for (int step = 0; step < 6; step++) {
            list.scrollBy(0, by);
        }
        settle();
    }

    @Test
    @Config(qualifiers = "w480dp-h200dp")
    public void webhookUrlTypedInTheShortNotificationListStaysAfterScrolling() {
        open(addAlertData(OVERSPEED));
        chooseDevices(0);
        RecyclerView notifications = tab(3).findViewById(R.id.notification_rv);
        for (int i = 0; i < 3; i++) {
            scroll(notifications, 100);
            // The URL is typed only once, on the first round. The later rounds check that recycled
            // views do not wipe it or move it to another row.
            if (i == 0) {
                View webhook = notifications.findViewHolderForAdapterPosition(4).itemView;
                click(webhook);
                ((EditText) webhook.findViewById(R.id.notification_input_et)).setText("https://hook.example/a");
            }
            scroll(notifications, -100);
        }
        save();
        // The typed URL must still be sent for webhook after three rounds of scrolling down and
        // back up.
        assertEquals(Collections.singletonList("https://hook.example/a"), sent("add_alert").get("notifications[webhook][input]"));
    }

    @Test
    public void refusedSaveKeepsTheWizardOpenWithTheError() {
        // A 422 refusal must leave the wizard open and show errorHappened in the snackbar. The
        // save is not retried.
        server.answer("add_alert", 422, "{\"status\":0}");
        open(addAlertData(OVERSPEED));
        chooseDevices(0);
        save();

        assertEquals(1, server.count("add_alert"));
        assertEquals(activity.getString(R.string.errorHappened), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
