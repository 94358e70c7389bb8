/*
 * Home screen: seven buttons each open a fixed activity, a history button opens today's history
 * for the selected device, and the devices returned by the server fill a BulkDevicesFragment.
 * showDevice records the chosen device id in the preference manager and shows its details
 * fragment.
 */
package com.aldevio.android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.aldevio.android.Tasks.TasksActivity;
import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.GetDevicesItem;
import com.aldevio.android.base.BaseActivity;
import com.aldevio.android.fragments.BulkDevicesFragment;
import com.aldevio.android.fragments.ObjectDetailsFragment;
import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.history.details.HistoryDetail;
import com.aldevio.android.models.Device;
import com.aldevio.android.tools.alert_data.AlertsNavigationActivity;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;
import com.aldevio.android.utils.MainApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * Parallel to SCREENS: the button at index i opens the screen at index i, so both arrays must
     * keep the same length and order, or the loop throws or opens the wrong screen.
     */
    private static final int[] BUTTONS = {R.id.button_sms, R.id.button_gprs, R.id.button_tasks, R.id.button_alert,
            R.id.button_events, R.id.button_sms_template, R.id.button_gprs_template};
    private static final Class<?>[] SCREENS = {SmsSendActivity.class, GpsSendActivity.class, TasksActivity.class,
            AlertsNavigationActivity.class, EventsActivity.class, InputSmsTemplateActivity.class, InputGprsTemplateActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied into a local because the lambda can capture only an effectively final value,
            // not the loop counter.
            Class<?> screen = SCREENS[i];
            findViewById(BUTTONS[i]).setOnClickListener(v -> startActivity(new Intent(this, screen)));
        }
        // History is wired separately because it needs extras built at click time.
        findViewById(R.id.button_history).setOnClickListener(v -> openHistory());

        String key = (String) DataSaver.getInstance(this).load("api_key");
        API.get(this).getDevices(key, LanguageHelper.getLanguage(this)).enqueue(new Callback<ArrayList<GetDevicesItem>>() {
            @Override
            public void onResponse(Call<ArrayList<GetDevicesItem>> call, Response<ArrayList<GetDevicesItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ArrayList<Device> devices = new ArrayList<>();
                    // The server returns devices in groups; their items are flattened into one
                    // list in group order.
                    for (GetDevicesItem group : response.body())
                        devices.addAll(group.items);
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("devicesArray", devices);
                    BulkDevicesFragment fragment = new BulkDevicesFragment();
                    fragment.setArguments(args);
                    // commitAllowingStateLoss lets the replace run even if the response arrives
                    // after the activity saved its state, where commit() would throw.
                    getSupportFragmentManager().beginTransaction().replace(R.id.devices_container, fragment).commitAllowingStateLoss();
                } else {
                    // On an error no fragment is added and the devices container stays as it was.
                    Toast.makeText(MainActivity.this, R.string.errorHappened, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<GetDevicesItem>> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.check_network_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showDevice(Device device) {
        // The id is stored before the fragment is created; ObjectDetailsFragment is given no
        // arguments.
        MainApplication.get().getPrefManager().setSelectedDeviceID(device.id);
        getSupportFragmentManager().beginTransaction().replace(R.id.details_container, new ObjectDetailsFragment()).commit();
    }

    private void openHistory() {
        // One Date feeds both formats, so the dates and the end time agree; at 14:05 the range
        // runs from 00:00 to 14:05 on the same day.
        Date now = new Date();
        // Locale.US keeps the digits and separators fixed whatever the device language.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        startActivity(new Intent(this, HistoryDetail.class)
                .putExtra(Constants.DEVICE_ID, MainApplication.get().getPrefManager().getSelectedDeviceID())
                .putExtra(Constants.FROM_DATE, today)
                .putExtra(Constants.FROM_TIME, "00:00")
                .putExtra(Constants.TO_DATE, today)
                .putExtra(Constants.TO_TIME, new SimpleDateFormat("HH:mm", Locale.US).format(now)));
    }
}
