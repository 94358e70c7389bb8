/*
 * Robolectric tests of the device details screen. Each test starts the main activity against a
 * local TrackingServer, has it answer "get_devices", asks the activity to show device 5, and then
 * reads the views to check their text and visibility. LookupGeocoder is registered as a shadow
 * through @Config, so address lookups return a line built from the coordinates. It also records in
 * a static flag whether the lookup ran on the main looper. The server is created fresh before each
 * test and closed after it.
 */
package com.aldevio.android.fragments;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldevio.android.MainActivity;
import com.aldevio.android.R;
import com.aldevio.android.models.Device;
import com.aldevio.android.server.TrackingServer;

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

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ObjectDetailsFragmentTest.LookupGeocoder.class)
public class ObjectDetailsFragmentTest {

    private TrackingServer server;

    @Before
    public void setUp() {
        server = new TrackingServer().useFor(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void showsSelectedDeviceWithSensorGlyphsAndNoServices() {
        // Device 4 comes first in the group, so the assertions below also show that the screen
        // picks the device by id 5 and not by its position. Only device 5 carries a sensor list, a
        // driver and coordinates.
        server.answer("get_devices", "[{\"title\":\"Group\",\"items\":["
                + "{\"id\":4,\"name\":\"Van\",\"speed\":0,\"driver_data\":{}},"
                + "{\"id\":5,\"name\":\"Truck\",\"online\":\"online\",\"time\":\"2024-01-01 10:00:00\",\"stop_duration\":\"2h\","
                + "\"icon_color\":\"green\",\"lat\":54.6,\"lng\":25.2,\"speed\":40,\"driver_data\":{\"name\":\"John\"},"
                + "\"sensors\":[{\"id\":1,\"type\":\"battery\",\"name\":\"Battery\",\"value\":\"80%\",\"scale_value\":4}],\"services\":[]}]}]");
        MainActivity activity = showDevice5();

        assertEquals("Truck", text(activity, R.id.device_name));
        // The shadow geocoder turns the coordinates 54.6, 25.2 into "54.6 25.2". Seeing that text
        // proves the lookup ran, which is what gives the thread check on the next line its
        // meaning.
        assertEquals("54.6 25.2", text(activity, R.id.address));
        assertFalse(LookupGeocoder.onMainThread);
        assertEquals("John", text(activity, R.id.driver));
        assertEquals("2h", text(activity, R.id.stop_duration));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_services_container).getVisibility());
        ListView sensors = activity.findViewById(R.id.sensors_grid);
        // There is one server sensor, yet the grid has two rows: battery first, then a speed row
        // built from the device's "speed" value of 40.
        assertEquals(2, sensors.getAdapter().getCount());
        View battery = sensors.getAdapter().getView(0, null, sensors);
        // A battery with scale_value 4 is expected to show the glyph string icon_moon_battery_4.
        assertEquals(activity.getString(R.string.icon_moon_battery_4), text(battery, R.id.textView_sensor_icon));
        assertEquals("80%", text(battery, R.id.sensor_value));
        View speed = sensors.getAdapter().getView(1, null, sensors);
        assertEquals(activity.getString(R.string.icon_moon_speed), text(speed, R.id.textView_sensor_icon));
        assertEquals("40 kph", text(speed, R.id.sensor_value));
    }

    @Test
    public void serverErrorEndsTheLoading() {
        // An HTTP 500 answer must still hide the loading layout and show the content, rather than
        // leaving the spinner up.
        server.answer("get_devices", 500, "{}");
        MainActivity activity = showDevice5();

        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
    }

    /**
     * The first settle lets the requests made while the activity starts get their answers. The
     * Device carries only id 5, so every other detail shown must come from the "get_devices"
     * answer, which the second settle delivers.
     */
    private MainActivity showDevice5() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        Device device = new Device();
        device.id = 5;
        activity.showDevice(device);
        server.settle();
        return activity;
    }

    /** A geocoder that names a place by its coordinates and notes whether it was asked on the main thread. */
    @Implements(Geocoder.class)
    public static class LookupGeocoder {
        /**
         * Static, so the shadow instance can write it and the test can read it. It holds the
         * result of the latest call only.
         */
        static boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // True only when the calling thread's looper is the main looper. On a background
            // thread without a looper, myLooper() returns null, so the flag is false.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            Address address = new Address(Locale.US);
            address.setAddressLine(0, latitude + " " + longitude);
            return Collections.singletonList(address);
        }
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
