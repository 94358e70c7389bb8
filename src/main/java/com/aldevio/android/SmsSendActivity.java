/*
 * Lets the user tick one or more devices, type a message or pick a saved one, and send it to the
 * ticked devices as an SMS command through the API. On create it chains three requests. The
 * send-command data supplies the device list, and the GPRS template request must succeed before
 * the device dropdown is built. Only after that are the SMS templates fetched to fill the template
 * spinner. Ticked device ids live in one shared list that the dropdown rows update and the send
 * button reads; most failures along the chain show a message and leave the screen.
 */
package com.aldevio.android;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldevio.android.api.API;
import com.aldevio.android.api.responses.GetUserGprsTemplatesResult;
import com.aldevio.android.api.responses.GetUserSmsTemplatesResult;
import com.aldevio.android.api.responses.SendCommandData;
import com.aldevio.android.base.BaseActivity;
import com.aldevio.android.custom.SameSelectionSpinner;
import com.aldevio.android.models.SendCommandDevice;
import com.aldevio.android.models.UserGprsTemplate;
import com.aldevio.android.models.UserSmsTemplate;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;
import com.aldevio.android.utils.MainApplication;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsSendActivity extends BaseActivity {

    static final String TAG = SmsSendActivity.class.getSimpleName();

    StringBuilder sb;
    @BindView(R.id.imageView_back)
    View back;
    @BindView(R.id.imageView_send)
    View send;
    @BindView(R.id.autoCompleteTextView_devices_name)
    AutoCompleteTextView actvDeviceName;
    @BindView(R.id.sameSelectionSpinner_type)
    SameSelectionSpinner sssTemplate;
    @BindView(R.id.message_text)
    EditText messageEt;
    @BindView(R.id.sms_main_layout)
    RelativeLayout mainLayout;
    /**
     * Read once, when the activity object is constructed and before onCreate runs, then passed as
     * the first argument of every API call in this class.
     */
    final String api_key = (String) DataSaver.getInstance(MainApplication.get()).load("api_key");

    /**
     * Set from the first response in setupDeviceAct; the device adapter reads devices_sms from it,
     * so it must be set before that adapter is built.
     */
    SendCommandData mData;

    ArrayList<String> sms_devices_titles = new ArrayList<>();
    /**
     * Ids of the ticked devices, in tick order; the checkbox listener keeps each id at most once,
     * and this list is the only device selection the send button reads.
     */
    ArrayList<Integer> sms_devices_ids = new ArrayList<>();

    /**
     * Replaced wholesale by the server's list, which then gets a "no template" entry inserted at
     * index 0.
     */
    ArrayList<UserGprsTemplate> gprs_templates = new ArrayList<>();
    ArrayList<UserSmsTemplate> sms_templates = new ArrayList<>();

    UserGprsTemplate gprsSelectedTemplate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_send);

        ButterKnife.bind(this);


        // Starts the request chain that fills the device dropdown and the template spinner; until
        // it completes, the dropdown has no adapter and the selection stays empty.
        setupDeviceAct();

        back.setOnClickListener(v -> onBackPressed());


        send.setOnClickListener(v -> {


            // Used only for logging; for ids 12 then 7 it gives "12,7".
            String send_info = TextUtils.join(",", sms_devices_ids);
            // An empty selection gives a zero-length array, and the request is still sent with it.
            Integer[] idarray = convertIntegers(sms_devices_ids);

            // Only an exactly empty text is rejected, so a message made only of spaces passes this
            // check.
            if (messageEt.getText().toString().equals("")) {
                Toast.makeText(this, getString(R.string.message_is_empty), Toast.LENGTH_LONG).show();
            } else {

                Log.d("Devices info", send_info);

                // Frequency and unit are fixed, so every send uses 1 and "minute".
                int frequency = 1;
                String unit = "minute";
                String message = messageEt.getText().toString();

                String info = " Frequency: " + frequency + " unit: " + unit + " Message: " + message + " Array: " + send_info;

                Log.d("send_INFO", info);

                API.get(this).sendSmsCommand(api_key, LanguageHelper.getUserLanguage(this),
                        frequency, unit, message, idarray).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, retrofit2.Response<Void> response) {
                        Log.d(TAG, "onResponse: ");
                        // On success the snackbar is shown on this screen, and the activity
                        // finishes straight after it.
                        if (response.isSuccessful()) {
                                showSnackbar(getString(R.string.smsCommandSent), mainLayout);
                            SmsSendActivity.this.finish();
                        } else {
                            Log.d(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());
                                Toast.makeText(SmsSendActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                                showSnackbar(getString(R.string.errorHappened), mainLayout);
                            // A rejected send also leaves the screen, after showing both a toast
                            // and a snackbar.
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Log.d(TAG, "onFailure: ");
                        // A network failure keeps the screen open with the typed message still in
                        // place, unlike the rejected case above.
                        Toast.makeText(SmsSendActivity.this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                        showSnackbar(getString(R.string.check_network_connection), mainLayout);
                    }
                });


            }
        });


    }

    /**
     * Fetches the send-command data and stores it in mData, then fetches the GPRS templates; only
     * when both succeed are the device adapter, the dropdown listeners and the SMS template
     * request set up. A null body, an error status or a network failure at either step ends in
     * onBackPressed.
     */
    private void setupDeviceAct() {
        API.get(this).getSendCommandData(api_key, LanguageHelper.getUserLanguage(this))
                .enqueue(new Callback<SendCommandData>() {
                    @Override
                    public void onResponse(Call<SendCommandData> call, Response<SendCommandData> response) {
                        Log.d(TAG, "onResponse: ");
                        if (response.isSuccessful()) {
                            SendCommandData result = response.body();
                            if (result != null) {

                                mData = result;

                                API.get(SmsSendActivity.this).getUserGprsTemplates(api_key,
                                        LanguageHelper.getUserLanguage(SmsSendActivity.this))
                                        .enqueue(new Callback<GetUserGprsTemplatesResult>() {
                                            @Override
                                            public void onResponse(Call<GetUserGprsTemplatesResult> call
                                                    , Response<GetUserGprsTemplatesResult> response) {
                                                Log.d(TAG, "onResponse: ");
                                                if (response.isSuccessful()) {
                                                    GetUserGprsTemplatesResult result = response.body();
                                                    if (result != null) {
                                                        // The server's list object is used directly and is
                                                        // changed by the insert below.
                                                        gprs_templates = result.items.user_gprs_templates.data;

                                                        UserGprsTemplate gprsTemplate = new UserGprsTemplate();
                                                        gprsTemplate.title = getString(R.string.no_template);
                                                        gprsTemplate.message = "";

                                                        // The placeholder sits at index 0 with an empty
                                                        // message.
                                                        gprs_templates.add(0, gprsTemplate);

                                                        final ArrayAdapter<SendCommandDevice> devicesArrayAdapter = new ArrayAdapter<SendCommandDevice>(SmsSendActivity.this,
                                                                android.R.layout.simple_list_item_1,
                                                                mData.devices_sms) {
                                                            @Override
                                                            public View getView(int pos, View convertView, ViewGroup parent) {
                                                                // A new row is inflated on every call and
                                                                // convertView is ignored, so each row's checked
                                                                // state is rebuilt from sms_devices_ids below rather
                                                                // than carried over in a reused view.
                                                                View v = getLayoutInflater()
                                                                        .inflate(R.layout.adapter_sendcommand_devices, null);
                                                                final SendCommandDevice myListData = getItem(pos);
                                                                sb = new StringBuilder();

                                                                CheckBox packageCheckBox = v.findViewById(R.id.device);
                                                                packageCheckBox.setText(myListData.value);
                                                                // This reset runs before the listener is attached,
                                                                // so it cannot change the selection.
                                                                packageCheckBox.setChecked(false);

                                                                // only react to changes made by the user
                                                                packageCheckBox.setOnCheckedChangeListener((compoundButton, checked) -> {
                                                                    // Ticks set by code, such as the restore loop below,
                                                                    // fail the pressed test, so redrawing a row never
                                                                    // adds or removes an id.
                                                                    if ((compoundButton).isPressed()){
                                                                        if (checked) {
                                                                            // The contains check stops a repeated tick from
                                                                            // adding the same id twice.
                                                                            if (!sms_devices_ids.contains(myListData.id)) {
                                                                                sms_devices_ids.add(myListData.id);
                                                                            }
                                                                        } else {
                                                                            // Removes the matching entry when the user unticks a
                                                                            // device.
                                                                            for (int i = 0; i < sms_devices_ids.size(); i++) {
                                                                                if (sms_devices_ids.get(i) == myListData.id) {
                                                                                    sms_devices_ids.remove(i);
                                                                                }
                                                                            }
                                                                        }
                                                                    }

                                                                });

                                                                //check already selected items
                                                                for (Integer selected_id : sms_devices_ids) {
                                                                    // The listener is already attached at this point,
                                                                    // but the pressed guard above keeps this call from
                                                                    // touching the list.
                                                                    if (selected_id == myListData.id)
                                                                        packageCheckBox.setChecked(true);

                                                                }

                                                                return v;
                                                            }
                                                        };
                                                        actvDeviceName.setAdapter(devicesArrayAdapter);
                                                        // The dropdown listeners and the SMS template
                                                        // request are set up only once the adapter exists.
                                                        setDeviceActListeners();
                                                        setTemplateSpinner();
                                                    } else {
                                                        Log.d(TAG, "onResponse: result=null");
                                                        Toast.makeText(SmsSendActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                                                        onBackPressed();
                                                    }
                                                } else {
                                                    Toast.makeText(SmsSendActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                                                    onBackPressed();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<GetUserGprsTemplatesResult> call
                                                    , Throwable t) {
                                                Log.e(TAG, "onFailure: ");
                                                Toast.makeText(SmsSendActivity.this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                                                showSnackbar(getString(R.string.check_network_connection), mainLayout);
                                                onBackPressed();
                                            }
                                        });
                            } else {
                                Log.d(TAG, "onResponse: result=null");
                                Toast.makeText(SmsSendActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                        } else {
                            Log.e(TAG, "onResponse: statusCode=" + response.code() + ", errorBody=" + response.errorBody());
                            // A 403 status gets its own permission message and any other status
                            // gets the generic error; both then close the screen.
                            if (response.code() == 403) {
                                Toast.makeText(SmsSendActivity.this, R.string.dontHavePermission,
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SmsSendActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                            }
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onFailure(Call<SendCommandData> call, Throwable t) {
                        Log.e(TAG, "onFailure: ");
                        Toast.makeText(SmsSendActivity.this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                        showSnackbar(getString(R.string.check_network_connection), mainLayout);
                        onBackPressed();
                    }
                });
    }

    /**
     * Copies the list into a new array of the same length and order, because the send call takes
     * an Integer[]; [12, 7] becomes {12, 7}, and an empty list gives an empty array.
     */
    public static Integer[] convertIntegers(ArrayList<Integer> integers) {
        Integer[] ret = new Integer[integers.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = integers.get(i);
        }
        return ret;
    }

    /**
     * Fetches the SMS templates, puts a "no template" entry first, and builds the spinner from
     * their titles in the same order, so a spinner position is also an index into the template
     * list given to the listener.
     */
    private void setTemplateSpinner() {

        API.get(this).getUserSmsTemplates(api_key, LanguageHelper.getUserLanguage(this))
                .enqueue(new Callback<GetUserSmsTemplatesResult>() {
                    @Override
                    public void onResponse(Call<GetUserSmsTemplatesResult> call, Response<GetUserSmsTemplatesResult> response) {
                        Log.d(TAG, "onResponse: ");
                        if (response.isSuccessful()) {
                            GetUserSmsTemplatesResult result = response.body();
                            if (result != null) {
                                sms_templates = result.items.user_sms_templates.data;

                                UserSmsTemplate smsTemplate = new UserSmsTemplate();
                                smsTemplate.title = getString(R.string.no_template);
                                smsTemplate.message = "";

                                sms_templates.add(0, smsTemplate);
                                final ArrayList<UserSmsTemplate> templates = new ArrayList<>();
                                final ArrayList<String> spinnerTemplate_titles = new ArrayList<>();

                                for (final UserSmsTemplate temp : sms_templates) {
                                    templates.add(temp);
                                    spinnerTemplate_titles.add(temp.title);
                                }

                                final ArrayAdapter templateArrayAdapter = new ArrayAdapter<String>(SmsSendActivity.this, R.layout.spinner_item, spinnerTemplate_titles);

                                sssTemplate.setAdapter(templateArrayAdapter);

                                setTemplateSpinnerListeners(templates);

                            } else {
                                Log.d(TAG, "onResponse: result=null");
                                Toast.makeText(SmsSendActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                                onBackPressed();
                            }
                        } else {
                            // An error status here only shows a toast and the screen stays open,
                            // with the device dropdown already working; a null body or a network
                            // failure closes the screen instead.
                            Toast.makeText(SmsSendActivity.this, getString(R.string.errorHappened), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserSmsTemplatesResult> call, Throwable t) {
                        Log.e(TAG, "onFailure: ");
                        Toast.makeText(SmsSendActivity.this, getString(R.string.check_network_connection), Toast.LENGTH_SHORT).show();
                        showSnackbar(getString(R.string.check_network_connection), mainLayout);
                        onBackPressed();
                    }
                });
    }



    /**
     * Makes the device field behave like a picker: a tap or gaining focus opens the dropdown, and
     * losing focus closes it and hides the soft keyboard.
     */
    private void setDeviceActListeners() {
        actvDeviceName.setOnClickListener(view -> actvDeviceName.showDropDown());

        actvDeviceName.setOnFocusChangeListener((view, focused) -> {
            if (focused) {
                actvDeviceName.showDropDown();
            } else {
                actvDeviceName.dismissDropDown();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        actvDeviceName.setOnItemClickListener((adapterView, view, position, rowId) -> {
            // Clearing focus after a pick lets the focus listener's unfocused branch close the
            // dropdown, and the keyboard is also hidden here.
            actvDeviceName.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
    }

    private void setTemplateSpinnerListeners(final ArrayList<UserSmsTemplate> templates) {

        sssTemplate.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                        // The spinner's titles were built in the same order as this list, so the
                        // titles match at each position; on a match the template text replaces
                        // whatever is in the message box, and picking the placeholder at position
                        // 0 clears it.
                        if (templates.get(position).title.equals(parent.getItemAtPosition(position).toString())) {
                            messageEt.setText(templates.get(position).message);

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                }
        );
    }
}
