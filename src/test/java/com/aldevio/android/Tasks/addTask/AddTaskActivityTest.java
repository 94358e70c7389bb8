/*
 * Robolectric tests for adding a task, opened from the task list's add button and started for a
 * result. A local TrackingServer answers devices, priorities and tasks, and a geocoder shadow
 * gives each map position a predictable address. Helpers drive the form as a user would: list
 * dialogs for device and priority, a date picker followed by a time picker, and the place picker
 * screen, whose result is handed back to the add screen by hand. Tests check the save request, the
 * list reload after the result, and the validation, failure and close paths.
 */
package com.aldevio.android.Tasks.addTask;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldevio.android.R;
import com.aldevio.android.Tasks.PlacePickerActivity;
import com.aldevio.android.Tasks.TasksActivity;
import com.aldevio.android.server.TrackingServer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddTaskActivityTest.StreetGeocoder.class)
public class AddTaskActivityTest {

    /** The geocoding service: names each place "Street lat,lng". */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * Replaces Geocoder.getFromLocation in these tests; it returns one address whatever
         * maxResults is, so the picker's address text and the sent address follow from the
         * coordinates alone.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Street " + latitude + "," + longitude);
            return singletonList(address);
        }
    }

    /**
     * Paged task list envelope with a %s slot for the task JSON; an empty slot gives an empty
     * list.
     */
    private static final String PAGE = "{\"status\":1,\"items\":{\"current_page\":1,\"last_page\":1,\"data\":[%s]}}";

    private TrackingServer server;

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
        // Two devices whose list ids (5, 6) differ from their device_data ids (50, 60), so the
        // test can tell which one the save request sends.
        server.answer("get_devices", "[{\"title\":\"Fleet\",\"items\":[{\"id\":5,\"name\":\"Van\",\"device_data\":{\"id\":50}},"
                + "{\"id\":6,\"name\":\"Truck\",\"device_data\":{\"id\":60}}]}]");
        // Priority ids 1 and 3 are not list positions, so picking item 1 must send 3.
        server.answer("get_task_priorities", "{\"status\":1,\"items\":[{\"id\":1,\"title\":\"Low\"},{\"id\":3,\"title\":\"High\"}]}");
        server.answer("get_tasks", String.format(PAGE, ""));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private TasksActivity openList() {
        TasksActivity list = Robolectric.buildActivity(TasksActivity.class).setup().get();
        server.settle();
        return list;
    }

    private AddTaskActivity openAdd(ShadowActivity.IntentForResult started) {
        // The list must start the add screen with ADD_EDIT_REQUEST; the add activity is built from
        // that same intent and its startup requests are settled.
        assertEquals(TasksActivity.ADD_EDIT_REQUEST, started.requestCode);
        AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class, started.intent).setup().get();
        server.settle();
        return add;
    }

    private static void choose(Activity activity, int card, int item) {
        activity.findViewById(card).performClick();
        // clickOnItem picks by position in the dialog's list; idling runs the posted selection.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    private static void pickDateTime(Activity activity, int card, int year, int month, int day, int hour, int minute) {
        activity.findViewById(card).performClick();
        // The date picker opens first and confirming it opens the time picker, so each is fetched
        // as the latest dialog after its own step.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in Calendar: 2 is March, shown as 03.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickPlace(AddTaskActivity add, int card, int requestCode, double lat, double lng) {
        add.findViewById(card).performClick();
        // The card starts the place picker for a result with the code given for that address.
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        PlacePickerActivity picker = Robolectric.buildActivity(PlacePickerActivity.class, started.intent).setup().get();
        idle();
        SupportMapFragment map = (SupportMapFragment) picker.getSupportFragmentManager().findFragmentById(R.id.map);
        // Moving the camera to the point acts as a user pan; the picker then shows the geocoded
        // name of the map centre.
        map.getMapAsync(googleMap -> googleMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(lat, lng), 15f))));
        idle();
        assertEquals("Street " + lat + "," + lng, text(picker, R.id.addressTv));
        picker.findViewById(R.id.done).performClick();
        // Done finishes the picker with a result, which receiveResult hands to the add screen
        // under the original request.
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Fills every field of the form: Truck, High, title, invoice, comment, four times, both places. */
    private static void fill(AddTaskActivity add) {
        // Item 1 is Truck in the device list and High in the priority list.
        choose(add, R.id.cvBtnDevices, 1);
        choose(add, R.id.cvBtnTaskPriority, 1);
        ((EditText) add.findViewById(R.id.etTaskTitle)).setText("Deliver pallets");
        ((EditText) add.findViewById(R.id.etTaskInvoiceNumber)).setText("INV-42");
        ((EditText) add.findViewById(R.id.etTaskComment)).setText("Back door");
        // Month 2 becomes 03; the four pickers give 08:05 to 09:00 on the 4th and 13:30 to 14:45
        // on the 5th.
        pickDateTime(add, R.id.cvBtnTaskPickFromTime, 2031, 2, 4, 8, 5);
        pickDateTime(add, R.id.cvBtnTaskPickToTime, 2031, 2, 4, 9, 0);
        pickDateTime(add, R.id.cvBtnTaskDeliverFromTime, 2031, 2, 5, 13, 30);
        pickDateTime(add, R.id.cvBtnTaskDeliverToTime, 2031, 2, 5, 14, 45);
        // Each place gets coordinates that StreetGeocoder turns into "Street lat,lng".
        pickPlace(add, R.id.cvBtnTaskPickupAddress, AddTaskActivity.REQUEST_PICKUP_ADDRESS, 54.5, 25.25);
        pickPlace(add, R.id.cvBtnTaskDeliveryAddress, AddTaskActivity.REQUEST_DELIVERY_ADDRESS, 55.75, 21.5);
    }

    @Test
    public void addsTaskAndReloadsTheList() {
        TasksActivity list = openList();
        // The add button must start the add screen for a result; openAdd checks the request code.
        list.findViewById(R.id.fabAdd).performClick();
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddTaskActivity add = openAdd(started);

        fill(add);
        assertEquals("Truck", text(add, R.id.tvSelectedDeviceValue));
        assertEquals("High", text(add, R.id.tvSelectedTaskPriorityValue));
        // Picked times are shown on the form as yyyy-MM-dd HH:mm.
        assertEquals("2031-03-04 08:05", text(add, R.id.tvPickFromTimeValue));
        assertEquals("2031-03-05 14:45", text(add, R.id.tvDeliverToTimeValue));
        assertEquals("Street 54.5,25.25", text(add, R.id.tvSelectedPickUpAddressValue));
        assertEquals("Street 55.75,21.5", text(add, R.id.tvSelectedDeliveryAddressValue));

        // Answers for the save and for the reload the list makes after it.
        server.answer("add_task", "{\"id\":77,\"title\":\"Deliver pallets\"}");
        server.answer("get_tasks", String.format(PAGE, "{\"id\":77,\"title\":\"Deliver pallets\",\"updated_at\":\"2031-01-01\"}"));
        add.findViewById(R.id.fabSave).performClick();
        server.settle();

        Map<String, List<String>> sent = server.params(server.last("add_task"));
        // Seventeen parameters are sent; sixteen of them are checked by name below.
        assertEquals(17, sent.size());
        assertEquals(singletonList("key"), sent.get("user_api_hash"));
        // device_id is Truck's device_data id 60, not its list id 6.
        assertEquals(singletonList("60"), sent.get("device_id"));
        assertEquals(singletonList("3"), sent.get("priority"));
        assertEquals(singletonList("Deliver pallets"), sent.get("title"));
        assertEquals(singletonList("INV-42"), sent.get("invoice_number"));
        assertEquals(singletonList("Back door"), sent.get("comment"));
        assertEquals(singletonList("2031-03-04 08:05"), sent.get("pickup_time_from"));
        assertEquals(singletonList("2031-03-04 09:00"), sent.get("pickup_time_to"));
        assertEquals(singletonList("2031-03-05 13:30"), sent.get("delivery_time_from"));
        assertEquals(singletonList("2031-03-05 14:45"), sent.get("delivery_time_to"));
        assertEquals(singletonList("Street 54.5,25.25"), sent.get("pickup_address"));
        // Coordinates are sent as the decimal text of the picked doubles.
        assertEquals(singletonList("54.5"), sent.get("pickup_address_lat"));
        assertEquals(singletonList("25.25"), sent.get("pickup_address_lng"));
        assertEquals(singletonList("Street 55.75,21.5"), sent.get("delivery_address"));
        assertEquals(singletonList("55.75"), sent.get("delivery_address_lat"));
        assertEquals(singletonList("21.5"), sent.get("delivery_address_lng"));
        // On success the add screen finishes with RESULT_OK.
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Handing that result to the list triggers a second get_tasks, after which the list holds
        // the one new task.
        shadowOf(list).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        server.settle();
        assertEquals(2, server.count("get_tasks"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rvTasks)).getAdapter().getItemCount());
    }

    @Test
    public void savingWithoutDeliveryAddressSaysSoAndSendsNothing() {
        TasksActivity list = openList();
        list.findViewById(R.id.fabAdd).performClick();
        AddTaskActivity add = openAdd(shadowOf(list).getNextStartedActivityForResult());
        ((EditText) add.findViewById(R.id.etTaskTitle)).setText("Deliver pallets");

        add.findViewById(R.id.fabSave).performClick();
        server.settle();

        assertEquals("Delivery address is required", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.count("add_task"));
        // The save button stays visible so the user can try again.
        assertEquals(View.VISIBLE, add.findViewById(R.id.fabSave).getVisibility());
    }

    @Test
    public void rejectedSaveSaysSoAndKeepsTheForm() {
        TasksActivity list = openList();
        list.findViewById(R.id.fabAdd).performClick();
        AddTaskActivity add = openAdd(shadowOf(list).getNextStartedActivityForResult());
        fill(add);

        // A 422 with status 0 takes the failure path after a full form.
        server.answer("add_task", 422, "{\"status\":0,\"message\":\"Invalid\"}");
        add.findViewById(R.id.fabSave).performClick();
        server.settle();

        assertEquals(add.getString(R.string.errorHappened), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, add.findViewById(R.id.fabSave).getVisibility());
        // The screen stays open with its fields, ready for another save.
        assertFalse(add.isFinishing());
    }

    @Test
    public void failedDevicesRequestSaysSo() {
        // Devices are loaded when the add screen opens, so a 500 there shows the error toast
        // straight away.
        server.answer("get_devices", 500, "{\"status\":0,\"message\":\"Server error\"}");
        TasksActivity list = openList();
        list.findViewById(R.id.fabAdd).performClick();
        AddTaskActivity add = openAdd(shadowOf(list).getNextStartedActivityForResult());

        assertEquals(add.getString(R.string.errorHappened), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeButtonsLeaveBothScreens() {
        TasksActivity list = openList();
        list.findViewById(R.id.fabAdd).performClick();
        AddTaskActivity add = openAdd(shadowOf(list).getNextStartedActivityForResult());

        // Each screen's close button finishes that screen on its own.
        add.findViewById(R.id.fabClose).performClick();
        assertTrue(add.isFinishing());
        list.findViewById(R.id.fabExit).performClick();
        assertTrue(list.isFinishing());
    }
}
