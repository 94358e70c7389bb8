/*
 * Lets the user pick a GPRS device, pick one of the commands the server lists for it, fill in that
 * command's single parameter and send it. onCreate fetches the device list. Choosing a device
 * stores its id in deviceId_GLOBAL and calls loadCommands, which fills the type spinner and
 * attaches CommandSelectedListener. That listener rebuilds the parameter area through one of the
 * create*Layout methods, each of which replaces the send button's click handler.
 * SendCommandCallback reports each send in a snackbar, while a failed device-list load closes the
 * screen.
 */
package com.aldevio.android;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.SendCommandData;
import com.aldevio.android.base.BaseActivity;
import com.aldevio.android.custom.SameSelectionSpinner;
import com.aldevio.android.models.Attribute;
import com.aldevio.android.models.DeviceCommand;
import com.aldevio.android.models.Option;
import com.aldevio.android.models.SendCommandDevice;
import com.aldevio.android.utils.DataSaver;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GpsSendActivity extends BaseActivity {

    static final String TAG = GpsSendActivity.class.getSimpleName();

    @BindView(R.id.imageView_back)
    View vBack;
    @BindView(R.id.imageView_send)
    View vSend;
    @BindView(R.id.loading_layout)
    View rlLoading;
    @BindView(R.id.autoCompleteTextView_devices_name)
    AutoCompleteTextView actvDeviceName;
    @BindView(R.id.sameSelectionSpinner_type)
    SameSelectionSpinner sssType;
    @BindView(R.id.linearLayout_parameter_container)
    LinearLayout llParameterContainer;
    @BindView(R.id.gprs_send_main_layout)
    RelativeLayout mainLayout;

    /**
     * User's API key, read from DataSaver once in onCreate and passed with every request this
     * screen makes.
     */
    String api_key;
    /**
     * Id of the device last chosen in the dropdown; it stays 0 until a pick, and send reads it at
     * click time, not when the layout was built.
     */
    int deviceId_GLOBAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_send);
        ButterKnife.bind(this);

        api_key = (String) DataSaver.getInstance(this).load("api_key");

        vBack.setOnClickListener(v -> onBackPressed());

        // The loading overlay stays up until one of the two callbacks below hides it.
        rlLoading.setVisibility(View.VISIBLE);
        API.get(this).getSendCommandData(api_key, getString(R.string.lang)).enqueue(new Callback<SendCommandData>() {
            @Override
            public void onResponse(Call<SendCommandData> call, Response<SendCommandData> response) {
                rlLoading.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    actvDeviceName.setAdapter(new ArrayAdapter<>(GpsSendActivity.this,
                            android.R.layout.simple_list_item_1, response.body().devices_gprs));
                    // A tap on the field opens the whole list without typing a filter first.
                    actvDeviceName.setOnClickListener(view -> actvDeviceName.showDropDown());
                    actvDeviceName.setOnItemClickListener((adapterView, view, position, rowId) -> {
                        // Adapter items are SendCommandDevice objects shown by their value, so
                        // picking "Van" with id 9 stores 9 and then fetches that device's
                        // commands.
                        deviceId_GLOBAL = ((SendCommandDevice) adapterView.getItemAtPosition(position)).id;
                        loadCommands();
                    });
                } else {
                    Log.e(TAG, "onResponse: statusCode=" + response.code());
                    // A 403 status gets the permission message and any other error status gets the
                    // generic one; both then close the screen, since nothing can be sent without a
                    // device list.
                    Toast.makeText(GpsSendActivity.this, response.code() == 403 ? R.string.dontHavePermission : R.string.errorHappened,
                            Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<SendCommandData> call, Throwable t) {
                rlLoading.setVisibility(View.GONE);
                Toast.makeText(GpsSendActivity.this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });
    }

    private void loadCommands() {
        rlLoading.setVisibility(View.VISIBLE);
        // The commands request takes a list of device ids; here it always holds only the one
        // chosen device.
        API.getAlertsApi(this).getDevicesCommands(api_key, getString(R.string.lang),
                new ArrayList<>(Collections.singletonList(deviceId_GLOBAL))).enqueue(new Callback<ArrayList<DeviceCommand>>() {
            @Override
            public void onResponse(Call<ArrayList<DeviceCommand>> call, Response<ArrayList<DeviceCommand>> response) {
                rlLoading.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // Spinner rows show the commands, and the listener finds the chosen command by
                    // comparing that row's text with each command's title.
                    sssType.setAdapter(new ArrayAdapter<>(GpsSendActivity.this, R.layout.spinner_item, response.body()));
                    sssType.setOnItemSelectedListener(new CommandSelectedListener(GpsSendActivity.this, response.body()));
                } else {
                    // On an error the spinner keeps whatever commands it held before, and the
                    // screen stays open.
                    showSnackbar(getString(R.string.errorHappened), mainLayout);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DeviceCommand>> call, Throwable t) {
                rlLoading.setVisibility(View.GONE);
                showSnackbar(getString(R.string.check_network_connection), mainLayout);
            }
        });
    }

    /**
     * Called before each new parameter layout, so the container holds only the current command's
     * input; switching from the select command to the string one leaves one child.
     */
    void cleanLayout() {
        llParameterContainer.removeAllViews();
    }

    void createSelectLayout(DeviceCommand command) {
        cleanLayout();
        // Only the first attribute is used; its options fill the spinner, shown by title.
        Attribute attribute = command.getAttributes().get(0);
        Spinner spinner = new Spinner(this);
        spinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, attribute.getOptions()));
        llParameterContainer.addView(spinner);
        // The option is read at click time, so with options "UTC" (id 0) and "UTC+3" (id 3) and
        // row 1 selected, the value sent is "3".
        vSend.setOnClickListener(v -> send(command, ((Option) spinner.getSelectedItem()).getId(), new SendCommandCallback(this)));
    }

    void createStringLayout(DeviceCommand command) {
        EditText input = createInput(command);
        // The text is read when send is tapped; an empty field is sent as an empty string.
        vSend.setOnClickListener(v -> send(command, input.getText().toString(), new SendCommandCallback(this)));
    }

    void createTextLayout(DeviceCommand command) {
        EditText input = createInput(command);
        // Same single input as the string layout, but it accepts line breaks.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        vSend.setOnClickListener(v -> send(command, input.getText().toString(), new SendCommandCallback(this)));
    }

    /**
     * Clears the container, then adds one EditText whose hint is the first attribute's title;
     * callers attach their own send handler.
     */
    private EditText createInput(DeviceCommand command) {
        cleanLayout();
        EditText input = new EditText(this);
        input.setHint(command.getAttributes().get(0).getTitle());
        llParameterContainer.addView(input);
        return input;
    }

    /**
     * Sends one parameter keyed by the first attribute's name, for example {"message": "reboot
     * now"} for a string attribute named message, to the device chosen at the moment of the tap.
     */
    private void send(DeviceCommand command, String value, Callback<Void> callback) {
        API.get(this).sendGprsCommand(api_key, getString(R.string.lang), deviceId_GLOBAL, command.getType(),
                Collections.singletonMap(command.getAttributes().get(0).getName(), value)).enqueue(callback);
    }

    //COMMAND FAIL AND SUCCESS CALLBACKS!
    static class SendCommandCallback implements Callback<Void> {
        /**
         * Held so the callback can show snackbars on the screen that sent the command.
         */
        final GpsSendActivity activity;

        SendCommandCallback(final GpsSendActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(final Call<Void> call, final Response<Void> response) {
            Log.d("RESPON SEND onResponse", response.message());
            // Success, a 400 status and any other status each show a different snackbar; 400 is
            // reported as the device being offline.
            if (response.isSuccessful()) {
                activity.showSnackbar(activity.getString(R.string.gprsCommandSent), activity.mainLayout);
                return;
            }
            if (response.code() == 400) {
                activity.showSnackbar(activity.getString(R.string.deviceOffline), activity.mainLayout);
                return;
            }
            activity.showSnackbar(activity.getString(R.string.errorHappened), activity.mainLayout);
        }

        @Override
        public void onFailure(final Call<Void> call, final Throwable t) {
            Log.d("RESPON SEND onFailure", String.valueOf(t.getMessage()));
            // getMessage may be null, so String.valueOf keeps the log call from failing.
            activity.showSnackbar(activity.getString(R.string.check_network_connection), activity.mainLayout);
        }
    }

    /**
     * Reacts to a spinner selection by finding the matching command and building its parameter
     * area.
     */
    static class CommandSelectedListener implements AdapterView.OnItemSelectedListener {
        final GpsSendActivity activity;
        final ArrayList<DeviceCommand> commandsList;

        CommandSelectedListener(final GpsSendActivity activity, final ArrayList<DeviceCommand> commandsList) {
            this.activity = activity;
            this.commandsList = commandsList;
        }

        @Override
        public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
            // The loop does not stop at the first match, so when titles repeat, the last matching
            // command decides the layout and send handler.
            for (int i = 0; i < commandsList.size(); ++i) {
                if (adapterView.getItemAtPosition(position).toString().equals(commandsList.get(i).getTitle())) {
                    // A command without attributes needs no input: the container is emptied and
                    // send uses the call that takes no parameter map.
                    if (commandsList.get(i).getAttributes() == null) {
                        activity.cleanLayout();
                        // The lambda needs an effectively final copy of the loop counter.
                        final int index = i;
                        activity.vSend.setOnClickListener((view1) -> {
                            API.get(activity).sendGprsCommand(activity.api_key, activity.getResources().getString(R.string.lang), activity.deviceId_GLOBAL, commandsList.get(index).getType()).enqueue(new SendCommandCallback(activity));
                        });
                    }
                    else if (commandsList.get(i).getAttributes().get(0).getType().equals("select")) {
                        // The branch is chosen by the first attribute's type; a type other than
                        // select, string or text leaves the previous layout and send handler in
                        // place, and a non-null empty attribute list makes get(0) throw.
                        activity.createSelectLayout(commandsList.get(i));
                    }
                    else if (commandsList.get(i).getAttributes().get(0).getType().equals("string")) {
                        activity.createStringLayout(commandsList.get(i));
                    }
                    else if (commandsList.get(i).getAttributes().get(0).getType().equals("text")) {
                        activity.createTextLayout(commandsList.get(i));
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> adapterView) {
        }
    }
}
