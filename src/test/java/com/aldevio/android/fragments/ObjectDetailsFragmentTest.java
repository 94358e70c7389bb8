package com.aldevio.android.fragments;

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

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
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
        server.answer("get_devices", "[{\"title\":\"Group\",\"items\":["
                + "{\"id\":4,\"name\":\"Van\",\"speed\":0,\"driver_data\":{}},"
                + "{\"id\":5,\"name\":\"Truck\",\"online\":\"online\",\"time\":\"2024-01-01 10:00:00\",\"stop_duration\":\"2h\","
                + "\"icon_color\":\"green\",\"lat\":54.6,\"lng\":25.2,\"speed\":40,\"driver_data\":{\"name\":\"John\"},"
                + "\"sensors\":[{\"id\":1,\"type\":\"battery\",\"name\":\"Battery\",\"value\":\"80%\",\"scale_value\":4}],\"services\":[]}]}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        Device device = new Device();
        device.id = 5;
        activity.showDevice(device);
        server.settle();

        assertEquals("Truck", text(activity, R.id.device_name));
        assertEquals("John", text(activity, R.id.driver));
        assertEquals("2h", text(activity, R.id.stop_duration));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_services_container).getVisibility());
        ListView sensors = activity.findViewById(R.id.sensors_grid);
        assertEquals(2, sensors.getAdapter().getCount());
        View battery = sensors.getAdapter().getView(0, null, sensors);
        assertEquals(activity.getString(R.string.icon_moon_battery_4), text(battery, R.id.textView_sensor_icon));
        assertEquals("80%", text(battery, R.id.sensor_value));
        View speed = sensors.getAdapter().getView(1, null, sensors);
        assertEquals(activity.getString(R.string.icon_moon_speed), text(speed, R.id.textView_sensor_icon));
        assertEquals("40 kph", text(speed, R.id.sensor_value));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
