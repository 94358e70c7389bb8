/*
 * Shows the details of the one device whose ID is stored in preferences. When the view is created,
 * the fragment reads that ID, labels the static fields and asks the API for the full device list,
 * using the stored key and the current language. The response groups are merged into one list and
 * the matching device is found by ID. Its stop duration, name, status colour, time, driver,
 * sensors and services are then written into the bound views, while the address is looked up on a
 * separate thread. Each callback checks isVisible() before touching views, and setDeviceStopTime
 * refreshes only the stop duration.
 */
package com.aldevio.android.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.RequestQueue;
import com.aldevio.android.R;
import com.aldevio.android.adapters.AwesomeAdapter;
import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.DeviceStopTimeResult;
import com.aldevio.android.api.responses.GetDevicesItem;
import com.aldevio.android.api.responses.SendCommandData;
import com.aldevio.android.models.Device;
import com.aldevio.android.models.SendCommandCommand;
import com.aldevio.android.models.Sensor;
import com.aldevio.android.models.Service;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.FontManager;
import com.aldevio.android.utils.IconColorHelper;
import com.aldevio.android.utils.LanguageHelper;
import com.aldevio.android.utils.ListViewForEmbeddingInScrollView;
import com.aldevio.android.utils.MainApplication;
import com.aldevio.android.utils.MyPreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ObjectDetailsFragment extends Fragment {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Taken from the application singleton when the fragment is constructed; it supplies the
     * selected device ID read in onViewCreated.
     */
    MyPreferenceManager prefs = MainApplication.get().getPrefManager();
    /**
     * Set in onViewCreated and compared against Device.id in populateData, so it must be assigned
     * before the request's response arrives.
     */
    private int id;
    private boolean isFullOdometerShowing = false;

    /**
     * This and the next three labels get their text in onViewCreated, each formatted with ":" as
     * its argument.
     */
    @BindView(R.id.address_label)
    TextView adddressLabel;

    @BindView(R.id.time_label)
    TextView timeLabel;

    @BindView(R.id.stop_duration_label)
    TextView stopDurationLabel;

    @BindView(R.id.driver_label)
    TextView driverLabel;

    @BindView(R.id.device_name)
    TextView deviceName;

    /**
     * A plain View rather than a TextView, because only its background drawable is tinted with the
     * status colour.
     */
    @BindView(R.id.onlineStatusIcon)
    View onlineStatusIcon;

    @BindView(R.id.onlineStatusText)
    TextView onlineStatusText;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.stop_duration)
    TextView stopDuration;

    @BindView(R.id.driver)
    TextView driver;

    /**
     * Holds one row per sensor, including the speed row that populateData may add.
     */
    @BindView(R.id.sensors_grid)
    ListViewForEmbeddingInScrollView sensorsList;

    /**
     * Hidden entirely when the selected device has no services.
     */
    @BindView(R.id.linearLayout_services_container)
    LinearLayout llServicesContainer;

    ArrayAdapter<SendCommandCommand> typesAdapter;
    SendCommandCommand gprs_selectedCommand;
    SendCommandData data;

    RequestQueue queue;

    /**
     * Receives the services adapter in populateData, not sensors.
     */
    @BindView(R.id.listViewForEmbeddingInScrollView_services)
    ListViewForEmbeddingInScrollView lvfeisvSensors;

    /**
     * Stays visible until a response or failure arrives for the device request, then gives way to
     * contentLayout.
     */
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.content_layout)
    ScrollView contentLayout;

    /**
     * Does nothing when isVisible() is false, so no request is sent and the loading layout stays
     * on screen. Otherwise it fetches every device group in one call and fills the views from the
     * entry matching id. The loading layout is swapped for the content on every path that reaches
     * a visible fragment: success, null body, error status or network failure.
     */
    void populateData() {
        Log.d(TAG, "populateData: ");

        if (isVisible()) {
            // The key is loaded from DataSaver under "api_key" and cast to String; it is sent
            // along with the language from LanguageHelper.
            String key = (String) DataSaver.getInstance(getContext()).load("api_key");
            API.get(getContext()).getDevices(key, LanguageHelper.getLanguage(getActivity())).enqueue(new Callback<ArrayList<GetDevicesItem>>() {
                @Override
                public void onResponse(Call<ArrayList<GetDevicesItem>> call, Response<ArrayList<GetDevicesItem>> response) {
                    Log.d(TAG, "onResponse: ");
                    // The response arrives asynchronously, so the fragment may have been hidden or
                    // detached since the request was sent; views are touched only if it is still
                    // visible.
                    if (isVisible()) {
                        if (response.isSuccessful()) {
                            ArrayList<GetDevicesItem> result = response.body();
                            if (result != null) {
                                // Merges the groups into one flat list so the ID search covers all
                                // of them. For example, groups of 3 and 2 devices give a 5-element
                                // list.
                                ArrayList<Device> itemArray = new ArrayList<>();
                                for (GetDevicesItem devicesItem : result) {
                                    itemArray.addAll(devicesItem.items);
                                }
                                // When the fragment is no longer added, the device views are left
                                // untouched, but the loading layout below is still hidden.
                                if (isAdded()) {
                                    Device myDevice = findDeviceById(id, itemArray);
                                    if (myDevice != null) {
                                        // A null or empty stop_duration is shown as "0h" instead
                                        // of leaving the label blank.
                                        if (myDevice.stop_duration != null && !myDevice.stop_duration.equals("")) {
                                            stopDuration.setText(myDevice.stop_duration);
                                        } else {
                                            stopDuration.setText("0h");
                                        }
                                        deviceName.setText(myDevice.name);

                                        // SRC_IN keeps the drawable's shape and replaces its
                                        // colour with colorCode.
                                        Drawable background = onlineStatusIcon.getBackground();
                                        int colorCode;
                                        // With icon_colors present, mapIconColorByActiveState is
                                        // given those colours first and its return value is
                                        // ignored; the colour then comes from the online status.
                                        // Without icon_colors, the single icon_color is mapped
                                        // directly.
                                        if (myDevice.icon_colors != null) {
                                            IconColorHelper.mapIconColorByActiveState(getContext(), myDevice.icon_colors);
                                            colorCode = IconColorHelper.getColorCodeByOnlineStatus(getContext(), myDevice.online);
                                        } else {
                                            colorCode = IconColorHelper.getColorCode(getContext(), myDevice.icon_color);
                                        }

                                        // A colour code of -1 means the helper found no colour, so
                                        // red is used as the fallback.
                                        if (colorCode == -1) {
                                            colorCode = ContextCompat.getColor(getContext(), R.color.red);
                                        }

                                        background.setColorFilter(colorCode, PorterDuff.Mode.SRC_IN);
                                        onlineStatusText.setText(myDevice.online);

                                        // The address is filled in later from a background thread,
                                        // so it can appear after the rest of the details.
                                        setAddress(myDevice.lat, myDevice.lng);

                                        time.setText(myDevice.time);

                                        // When the driver name is null, the label keeps whatever
                                        // text the layout gave it. A driver_data of null is not
                                        // guarded here.
                                        if (myDevice.driver_data.name != null) {
                                            driver.setText(myDevice.driver_data.name);
                                        }

                                        // Rows are recycled through convertView. Each row is first
                                        // reset to the signal glyph and "-" so that a reused row
                                        // never shows the previous sensor's icon, label or value.
                                        AwesomeAdapter<Sensor> adapter = new AwesomeAdapter<Sensor>(getContext()) {
                                            @Override
                                            public View getView(int position, View convertView, ViewGroup parent) {
                                                if (convertView == null) {
                                                    convertView = getLayoutInflater().inflate(R.layout.item_object_details_fragment_sensors, parent, false);
                                                }

                                                Sensor item = getItem(position);
                                                TextView tvSensorIcon = (TextView) convertView.findViewById(R.id.textView_sensor_icon);
                                                TextView tvSensorLabel = (TextView) convertView.findViewById(R.id.sensor_label);
                                                TextView tvSensorValue = (TextView) convertView.findViewById(R.id.sensor_value);

                                                String icon = getString(R.string.icon_moon_signal);
                                                // The icon strings are glyphs of the icomoon font,
                                                // so they display correctly only with this typeface
                                                // set.
                                                Typeface iconFont = FontManager.getTypeface(getContext(), "icomoon.ttf");
                                                tvSensorIcon.setTypeface(iconFont);
                                                tvSensorIcon.setText(icon);
                                                tvSensorLabel.setText(Html.fromHtml("-"));
                                                tvSensorValue.setText(Html.fromHtml("-"));

                                                if (item != null) {
                                                    // Only a non-null type leads to the glyph choice and
                                                    // to the name and value being shown; with a null
                                                    // type the row keeps its defaults.
                                                    if (item.type != null) {
                                                        // Pick the icon font glyph matching the sensor type
                                                        switch (item.type) {
                                                            case "temperature":
                                                                icon = getString(R.string.icon_moon_temperature);
                                                                break;
                                                            case "battery":
                                                                // Scale values 0 to 5 choose a battery level glyph,
                                                                // other numbers choose the generic battery glyph,
                                                                // and null keeps the signal glyph. For example,
                                                                // scale_value 3 gives icon_moon_battery_3.
                                                                if (item.scale_value != null) {
                                                                    switch (item.scale_value) {
                                                                        case 0:
                                                                            icon = getString(R.string.icon_moon_battery_0);
                                                                            break;
                                                                        case 1:
                                                                            icon = getString(R.string.icon_moon_battery_1);
                                                                            break;
                                                                        case 2:
                                                                            icon = getString(R.string.icon_moon_battery_2);
                                                                            break;
                                                                        case 3:
                                                                            icon = getString(R.string.icon_moon_battery_3);
                                                                            break;
                                                                        case 4:
                                                                            icon = getString(R.string.icon_moon_battery_4);
                                                                            break;
                                                                        case 5:
                                                                            icon = getString(R.string.icon_moon_battery_5);
                                                                            break;
                                                                        default:
                                                                            icon = getString(R.string.icon_moon_battery);
                                                                            break;
                                                                    }
                                                                }
                                                                else {
                                                                    Log.d(TAG, "getView: item.scale_value == null");
                                                                }
                                                                break;
                                                            case "ignition":
                                                                icon = getString(R.string.icon_moon_ignition);
                                                                break;
                                                            case "door":
                                                                icon = getString(R.string.icon_moon_doors);
                                                                break;
                                                            case "gsm":
                                                                // Values above 5 or below 0 reuse the level-5 GSM
                                                                // glyph, and null keeps the signal glyph.
                                                                if (item.scale_value != null) {
                                                                    switch (item.scale_value) {
                                                                        case 0:
                                                                            icon = getString(R.string.icon_moon_gsm_0);
                                                                            break;
                                                                        case 1:
                                                                            icon = getString(R.string.icon_moon_gsm_1);
                                                                            break;
                                                                        case 2:
                                                                            icon = getString(R.string.icon_moon_gsm_2);
                                                                            break;
                                                                        case 3:
                                                                            icon = getString(R.string.icon_moon_gsm_3);
                                                                            break;
                                                                        case 4:
                                                                            icon = getString(R.string.icon_moon_gsm_4);
                                                                            break;
                                                                        case 5:
                                                                            icon = getString(R.string.icon_moon_gsm_5);
                                                                            break;
                                                                        default:
                                                                            icon = getString(R.string.icon_moon_gsm_5);
                                                                            break;
                                                                    }
                                                                }
                                                                else {
                                                                    Log.d(TAG, "getView: item.scale_value == null");
                                                                }
                                                                break;
                                                            case "tachometer":
                                                                icon = getString(R.string.icon_moon_tachometer);
                                                                break;
                                                            case "harsh_breaking":
                                                                icon = getString(R.string.icon_moon_rpm);
                                                                break;
                                                            case "engine_hours":
                                                                icon = getString(R.string.icon_moon_engine_hours);
                                                                break;
                                                            case "odometer":
                                                                icon = getString(R.string.icon_moon_odometer);
                                                                break;
                                                            case "engine":
                                                                icon = getString(R.string.icon_moon_engine);
                                                                break;
                                                            case "seatbelt":
                                                                icon = getString(R.string.icon_moon_seatbelt);
                                                                break;
                                                            case "fuel_tank":
                                                            case "fuel_tank_calibration":
                                                                icon = getString(R.string.icon_moon_fuel);
                                                                break;
                                                            case "satellites":
                                                                icon = getString(R.string.icon_moon_signal);
                                                                break;
                                                            case "acc":
                                                                icon = getString(R.string.icon_moon_ignition);
                                                                break;

                                                            case "speed":
                                                            // The case labels are compared exactly, including
                                                            // letter case, so a type string must match them
                                                            // character for character.
                                                            case "harsh_aAcceleration":
                                                                icon = getString(R.string.icon_moon_speed);
                                                                break;

                                                            case "numerical":
                                                                icon = getString(R.string.icon_moon_odometer);
                                                                break;

                                                            case "textual":
                                                                icon = getString(R.string.icon_moon_textual);
                                                                break;

                                                            // "none" and any type not listed above fall back to
                                                            // the signal glyph.
                                                            case "none":
                                                            default:
                                                                icon = getString(R.string.icon_moon_signal);
                                                                break;
                                                        }

                                                        tvSensorIcon.setText(icon);
                                                        // Name and value are parsed as HTML; a null keeps
                                                        // the "-" placeholder set above.
                                                        if (item.name != null) {
                                                            tvSensorLabel.setText(Html.fromHtml(item.name));
                                                        }
                                                        if (item.value != null) {
                                                            tvSensorValue.setText(Html.fromHtml(item.value));
                                                        }
                                                    }
                                                    else {
                                                        Log.d(TAG, "getView: item.type == null");
                                                    }
                                                }
                                                else {
                                                    Log.d(TAG, "getView: item == null");
                                                }

                                                return convertView;
                                            }
                                        };

                                        // A speed of -1 means there is no speed reading. Otherwise
                                        // a Sensor with id -1 and type "speed" is appended to the
                                        // device's own sensor list, so it shows with the speed
                                        // glyph; for example, speed 60 is formatted through
                                        // value_speed_placeholder with "60". When sensors is null
                                        // the row is not added.
                                        if (myDevice.speed != -1) {
                                            Sensor sensorSpeed = new Sensor(-1, "speed", getString(R.string.speed), getString(R.string.value_speed_placeholder, String.valueOf(myDevice.speed)), null);
                                            if (myDevice.sensors != null) {
                                                myDevice.sensors.add(sensorSpeed);
                                            }
                                        }
                                        else {
                                            Log.d(TAG, "onResponse: myDevice.speed == null");
                                        }

                                        // With null sensors the adapter is still attached, just
                                        // without an array set.
                                        if (myDevice.sensors != null) {
                                            adapter.setArray(myDevice.sensors);
                                        }
                                        sensorsList.setAdapter(adapter);

                                        // Works like the sensor adapter: each recycled row is
                                        // reset to "-" and then filled from the service's HTML
                                        // name and value, with either field left at "-" when null.
                                        AwesomeAdapter<Service> servicesAdapter = new AwesomeAdapter<Service>(getContext()) {
                                            @Override
                                            public View getView(final int position, View convertView, ViewGroup parent) {
                                                if (convertView == null) {
                                                    convertView = getLayoutInflater().inflate(R.layout.item_object_details_fragment_services, parent, false);
                                                }

                                                Service item = getItem(position);

                                                TextView tvServiceName = (TextView) convertView.findViewById(R.id.textView_service_name);
                                                TextView tvServiceValue = (TextView) convertView.findViewById(R.id.textView_service_value);

                                                tvServiceName.setText("-");
                                                tvServiceValue.setText("-");

                                                if (item != null) {
                                                    if (item.name != null) {
                                                        tvServiceName.setText(Html.fromHtml(item.name));
                                                    }
                                                    else {
                                                        Log.d(TAG, "getView: item.name == null");
                                                    }
                                                    if (item.value != null) {
                                                        tvServiceValue.setText(Html.fromHtml(item.value));
                                                    }
                                                    else {
                                                        Log.d(TAG, "getView: item.value == null");
                                                    }
                                                }
                                                else {
                                                    Log.d(TAG, "getView: item == null");
                                                    return convertView;
                                                }

                                                return convertView;
                                            }
                                        };

                                        // The services list gets an adapter only when there is at
                                        // least one service; otherwise the whole container is
                                        // hidden.
                                        if (myDevice.services != null && myDevice.services.size() > 0) {
                                            servicesAdapter.setArray(myDevice.services);

                                            lvfeisvSensors.setAdapter(servicesAdapter);
                                        }
                                        else {
                                            llServicesContainer.setVisibility(View.GONE);
                                        }
                                    }
                                    else {
                                        Log.d(TAG, "onResponse: myDevice == null");
                                    }
                                }

                                // Reached even when the fragment is not added or the device was
                                // not found, so the loading state always ends on a visible success
                                // path.
                                loadingLayout.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);

                            }
                            else {
                                // A successful status with no body is treated as an error: a toast
                                // is shown and the content revealed.
                                Log.e(TAG, "onResponse: result=null");
                                Toast.makeText(getContext(), getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                                loadingLayout.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            // Any status outside the success range logs the code and error body,
                            // then shows the same error toast.
                            Log.d(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());
                            Toast.makeText(getContext(), getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                            loadingLayout.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else { /*fragment not visible*/
                        Log.d(TAG, "fragment not visible!");
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<GetDevicesItem>> call, Throwable t) {
                    Log.d(TAG, "onFailure: ");
                    if (isVisible()) {
                        Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                        loadingLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                    else { /*fragment not visible*/
                        Log.d(TAG, "fragment not visible!");
                    }
                }
            });
        }
    }

    /**
     * Geocoder lookups block, so the work runs on a new thread. The context is captured on the
     * calling thread before the thread starts. The result is posted through the address view so
     * that setText runs on that view's UI thread. Nothing runs when the fragment is not visible.
     */
    private void setAddress(double latitude, final double longitude) {
        if (isVisible()) {
            Context context = getContext();
            new Thread(() -> {
                String addressStr = getAddress(context, latitude, longitude);
                address.post(() -> address.setText(addressStr));
            }).start();
        }
    }

    /**
     * Returns the first address line of at most one reverse-geocoding result, or "" when there is
     * none. An IOException yields a fixed message instead of throwing. It blocks, so callers run
     * it off the main thread.
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        String TAG = "ObjectDetailsFragment";
        String addressStr = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                Log.i(TAG, "Empty addresses");
                addressStr = "";
            }
            else {
                addressStr = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            addressStr = "No network or phone off";
            e.printStackTrace();
        }
        return addressStr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to container; the fragment manager adds the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.object_details_fragment_layout, container, false);

        // Binding here fills every @BindView field before onViewCreated uses them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Re-read each time the view is created, so a device selected since the last visit is
        // picked up.
        id = prefs.getSelectedDeviceID();

        adddressLabel.setText(getString(R.string.address_placeholder, ":"));
        timeLabel.setText(getString(R.string.time_placeholder, ":"));
        stopDurationLabel.setText(getString(R.string.stop_duration, ":"));
        driverLabel.setText(getString(R.string.driver_placeholder, ":"));

        // Runs after the labels are set, so they are in place when the loading layout is swapped
        // for the content.
        populateData();
    }

    /**
     * Linear search that returns the first device with a matching ID, or null when none match;
     * with duplicate IDs the earliest in the merged list wins.
     */
    private Device findDeviceById(int id, ArrayList<Device> arrayList) {
        for (Device device : arrayList) {
            if (device.id == id) {
                return device;
            }
        }
        return null;
    }

    /**
     * Uses its id argument rather than the field, and always requests with language "en". A null
     * body shows the "na" string and an error status shows a toast; neither path changes the
     * loading or content layouts.
     */
    public void setDeviceStopTime(int id) {
        Log.d(TAG, "setDeviceStopTime: id=" + id);

        String key = (String) DataSaver.getInstance(getContext()).load("api_key");
        API.get(getContext()).deviceStopTime(key, "en", id).enqueue(new Callback<DeviceStopTimeResult>() {
            @Override
            public void onResponse(Call<DeviceStopTimeResult> call, Response<DeviceStopTimeResult> response) {
                Log.d(TAG, "onResponse: ");
                if (isVisible()) {
                    if (response.isSuccessful()) {
                        DeviceStopTimeResult result = response.body();
                        if (result != null) {
                            stopDuration.setText(result.time);
                        }
                        else {
                            Log.d(TAG, "onResponse: result=null");
                            stopDuration.setText(getString(R.string.na));
                        }
                    }
                    else {
                        Log.d(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());
                        Toast.makeText(getContext(), getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Log.d(TAG, "fragment not visible!");
                }
            }

            @Override
            public void onFailure(Call<DeviceStopTimeResult> call, Throwable t) {
                Log.d(TAG, "onFailure: ");
                if (isVisible()) {
                    Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                }
                else {
                    Log.d(TAG, "fragment not visible!");
                }
            }
        });
    }

    /**
     * The queue is stopped only when one was assigned; stopping it here keeps queued work from
     * outliving the fragment's attachment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (queue != null)
            queue.stop();
    }
}
