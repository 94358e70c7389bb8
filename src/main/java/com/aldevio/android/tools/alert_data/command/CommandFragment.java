/*
 * Lets the user pick a device command for an alert and fill in its attributes, and passes the
 * result to the presenter as a CommandResponse of a type plus a name-to-value map. onCreate reads
 * a JSON list of devices from the arguments and gives it to the presenter. When the page becomes
 * visible with a new set of selected device ids, the presenter is asked for commands, and the list
 * arrives through initCommandsSpinner. Choosing a command rebuilds the attribute form according to
 * how many attributes it has. Edits reach the presenter through a shared Handler after a short
 * delay. setPresenter must run before onCreate, because onCreate calls the presenter at once.
 */
package com.aldevio.android.tools.alert_data.command;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldevio.android.R;
import com.aldevio.android.base.BaseFragment;
import com.aldevio.android.models.Attribute;
import com.aldevio.android.models.DeviceCommand;
import com.aldevio.android.models.Option;
import com.aldevio.android.tools.alert_data.model.add_alert.CommandResponse;
import com.aldevio.android.tools.alert_data.model.add_alert.Device;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CommandFragment extends BaseFragment implements CommandContract.View {

    private static final String TAG = CommandFragment.class.getSimpleName();
    /**
     * Argument key whose string value is a JSON array of Device objects; without it onCreate
     * reports an error instead of loading devices.
     */
    private static final String ARGUMENT_COMMANDS = "commands";
    /**
     * Debounce delay in milliseconds for text edits. For example, typing "12" quickly sends one
     * update 250 ms after the "2", because each keystroke cancels the update still pending.
     */
    private static final int TIME_TO_WAIT = 250;
    private CommandContract.Presenter mPresenter;
    Spinner mCommandSpinner;
    CheckBox mActiveCheckBox;
    RelativeLayout rlCommands, rlItemsLayout;
    CardView cvCommand;
    /**
     * Device ids the commands were last requested for. It is static, so every instance of this
     * fragment shares it, and onCreateView resets it to an empty list so the next visible page
     * loads again.
     */
    private static ArrayList<Integer> sDevicesIds;
    /**
     * Latest text of the input in the one- and two-attribute forms; the delayed runnables read it
     * when they run, so they send the newest text rather than the text at posting time.
     */
    String value = "";
    /**
     * Created in onCreateView on the main thread, so runnables posted to it run on the UI thread;
     * every debounced update goes through this one Handler.
     */
    Handler mHandler;
    /**
     * Pending update for the one- and two-attribute forms, kept so the next keystroke can remove
     * it before posting a new one.
     */
    Runnable mRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the devices are parsed, so the presenter is initialised before setDevices
        // reaches it.
        mPresenter.onCreate();
        if (getArguments() != null && getArguments().containsKey(ARGUMENT_COMMANDS)) {
            Gson gson = new Gson();
            // TypeToken.getParameterized supplies the full ArrayList<Device> type, which Gson
            // cannot read from a plain class literal because of type erasure.
            ArrayList<Device> devices = gson.fromJson(getArguments().getString(ARGUMENT_COMMANDS),
                    TypeToken.getParameterized(ArrayList.class, Device.class).getType());
            mPresenter.setDevices(devices);
        } else {
            Log.e(TAG, "onCreate: getArguments() == null || ARGUMENT_DEVICES need to be passed as argument");
            // onCreate runs before onCreateView, so getView() is still null here and onError(int)
            // only logs instead of showing a Snackbar.
            onError(R.string.errorHappened);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_command, container, false);
        // An empty list never equals a non-null id list, so the first visible hint after the view
        // is created always triggers a command load.
        sDevicesIds = new ArrayList<>();
        mHandler = new Handler();
        mActiveCheckBox = view.findViewById(R.id.active_checkbox);
        mCommandSpinner = view.findViewById(R.id.command_spinner);
        rlCommands = view.findViewById(R.id.rl_main_commands);
        rlItemsLayout = view.findViewById(R.id.rl_commands_items);
        cvCommand = view.findViewById(R.id.cardView_command);
        // The spinner and its card stay hidden until initCommandsSpinner receives a command list.
        mCommandSpinner.setVisibility(View.INVISIBLE);
        cvCommand.setVisibility(View.INVISIBLE);
        // The box is unchecked before the listener is attached, so this call fires no callback;
        // the presenter is then set to false directly so both agree.
        mActiveCheckBox.setChecked(false);
        mPresenter.setActive(false);
        mActiveCheckBox.setOnCheckedChangeListener((compoundButton, b) -> mPresenter.setActive(b));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // ArrayList.equals compares elements in order. For example, [3, 5] against a stored
            // [3, 5] skips the reload, but [5, 3] triggers one.
            if (mPresenter.getSelectedDeviceIds() != null && !mPresenter.getSelectedDeviceIds().equals(sDevicesIds)) {
                mPresenter.getCommandsByDevicesIds();
                // Stored after the request, so returning to the page with the same selection does
                // not ask again.
                sDevicesIds = mPresenter.getSelectedDeviceIds();
            }
        }
    }

    /**
     * Changes the given list in place and uses it as the adapter's backing list. A saved command,
     * with its values written into attribute defaults, or a placeholder is put at position 0, so
     * the spinner's first selection shows it.
     */
    @Override
    public void initCommandsSpinner(ArrayList<DeviceCommand> commands) {
        // The views are only switched on when both are hidden; hideSpinner is the counterpart that
        // hides them again.
        if (mCommandSpinner.getVisibility() == View.INVISIBLE && cvCommand.getVisibility() == View.INVISIBLE) {
            mCommandSpinner.setVisibility(View.VISIBLE);
            cvCommand.setVisibility(View.VISIBLE);
        }

        // A saved command with an empty type matches neither branch, so nothing is inserted and
        // the first real command heads the list.
        if (mPresenter.getExsistingCommand() != null && mPresenter.getExsistingCommand().getType() != null) {
            if(!mPresenter.getExsistingCommand().getType().equals("")) {
                // Only checks the box when active is "1", which also sets the presenter active
                // through the listener; any other value leaves the box in its current state.
                if (mPresenter.getExsistingCommand().getActive().equals("1")) {
                    mActiveCheckBox.setChecked(true);
                }

                Log.d("ExistingCommand:", mPresenter.getExsistingCommand().getType());
                // Starts with a null type, which stays null when no command in the list matches
                // the saved type.
                DeviceCommand deviceCommand = new DeviceCommand();

                // The loop does not stop at the first match, so if several commands share the
                // type, the last one is kept.
                for (int i = 0; i < commands.size(); i++) {
                    if (mPresenter.getExsistingCommand().getType() != null && commands.get(i).getType().equals(mPresenter.getExsistingCommand().getType())) {
                        deviceCommand = commands.get(i);
                    }
                }
                // Prefill attribute defaults from the existing command
                if (deviceCommand.getAttributes() != null) {
                    for (int j = 0; j < deviceCommand.getAttributes().size(); j++) {
                        if (deviceCommand.getAttributes().get(j).getOptions() != null) {
                            // Select attributes take the saved timezone, or else the index.
                            // Integer, string and text attributes with options take the first
                            // non-null of phone, data, timezone, frequency and index. Every
                            // matching attribute gets the same value.
                            if (deviceCommand.getAttributes().get(j).getType().equals("select")) {
                                if (mPresenter.getExsistingCommand().getTimezone() != null) {
                                    deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getTimezone());
                                } else if (mPresenter.getExsistingCommand().getIndex() != null) {
                                    deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getIndex());
                                }
                            } else if (deviceCommand.getAttributes().get(j).getType().equals("integer") ||
                                        deviceCommand.getAttributes().get(j).getType().equals("string") ||
                                        deviceCommand.getAttributes().get(j).getType().equals("text")) {
                                    if (mPresenter.getExsistingCommand().getPhone() != null) {
                                        deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getPhone());
                                    } else if (mPresenter.getExsistingCommand().getData() != null) {
                                        deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getData());
                                    } else if (mPresenter.getExsistingCommand().getTimezone() != null) {
                                        deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getTimezone());
                                    } else if (mPresenter.getExsistingCommand().getFrequency() != null) {
                                        deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getFrequency());
                                    } else if (mPresenter.getExsistingCommand().getIndex() != null) {
                                        deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getIndex());
                                    }
                                }
                        } else if (deviceCommand.getAttributes().get(j).getType().equals("text") ||
                                deviceCommand.getAttributes().get(j).getType().equals("string")) {
                            if (mPresenter.getExsistingCommand().getPhone() != null) {
                                deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getPhone());
                            } else if (mPresenter.getExsistingCommand().getData() != null) {
                                deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getData());
                            } else if (mPresenter.getExsistingCommand().getTimezone() != null) {
                                deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getTimezone());
                            } else if (mPresenter.getExsistingCommand().getFrequency() != null) {
                                deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getFrequency());
                            } else if (mPresenter.getExsistingCommand().getIndex() != null) {
                                deviceCommand.getAttributes().get(j).setDefault(mPresenter.getExsistingCommand().getIndex());
                            }
                        }
                    }
                }
                // a saved command that these devices do not offer leaves the choice to the user
                if (deviceCommand.getType() == null) deviceCommand = new DeviceCommand("defaultType", "Select Command...", null);
                // Removing and then inserting at 0 moves the chosen entry to the top, so the
                // spinner's initial selection at position 0 builds the form with the defaults just
                // written.
                commands.remove(deviceCommand);
                commands.add(0, deviceCommand);
            }
        } else {
            // Placeholder with null attributes; selecting it goes through the no-attributes branch
            // and reports the type "defaultType" with an empty map.
            commands.add(0, new DeviceCommand("defaultType", "Select Command...", null));
        }

        // Each row is item_device, with the item's toString shown in type_item.
        ArrayAdapter<DeviceCommand> commandArrayAdapter = new ArrayAdapter<DeviceCommand>(getContext(), R.layout.item_device, R.id.type_item, commands);
        mCommandSpinner.setAdapter(commandArrayAdapter);

        // The listener is attached after the adapter; the spinner then reports its initial
        // position 0, which builds the first form.
        setOnItemSelectListener(mCommandSpinner);
    }

    private void setOnItemSelectListener(Spinner commandSpinner) {
        commandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Drops the previous command's form so only the newly selected command's inputs
                // are shown.
                rlItemsLayout.removeAllViews();
                Object item = parent.getItemAtPosition(position);
                // A fresh response and map for every selection. The listeners and runnables
                // created below capture these objects and keep writing into them after later
                // edits.
                CommandResponse cr = new CommandResponse();
                LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
                if (item instanceof DeviceCommand) {
                    DeviceCommand deviceCommand = (DeviceCommand) item;
                    Log.d("SelectedType: ", deviceCommand.getType());
                    // A command without attributes is reported right away with an empty parameter
                    // map.
                    if (deviceCommand.getAttributes() == null) {
                        cr.setType(deviceCommand.getType());
                        cr.setStringParameters(new LinkedHashMap<>());
                        mPresenter.setCommandResponse(cr);
                    } else {
                        // With one attribute, string and text types get a text input and select
                        // gets a spinner. For any other type no view is added and nothing is
                        // reported.
                        if (deviceCommand.getAttributes().size() == 1) {
                            if (deviceCommand.getAttributes().get(0).getType().equals("string") || deviceCommand.getAttributes().get(0).getType().equals("text")) {
                                View itemView = getLayoutInflater().inflate(R.layout.item_type_string_text, null);
                                TextView tvTitle = itemView.findViewById(R.id.tv_string_title);
                                TextView tvDescription = itemView.findViewById(R.id.tv_description);
                                EditText etInput = itemView.findViewById(R.id.et_string_input);
                                tvTitle.setText(deviceCommand.getAttributes().get(0).getTitle());
                                // A default fills the field; without one, the title is shown as a
                                // hint.
                                if (deviceCommand.getAttributes().get(0).getDefault() != null) {
                                    etInput.setText(deviceCommand.getAttributes().get(0).getDefault());
                                } else {
                                    etInput.setHint(deviceCommand.getAttributes().get(0).getTitle());
                                }
                                if (deviceCommand.getAttributes().get(0).getDescription() != null) {
                                    // Line breaks from the description are turned into newlines
                                    // for the TextView.
                                    tvDescription.setText(deviceCommand.getAttributes().get(0).getDescription().replaceAll("<br>", "\n"));
                                } else {
                                    // INVISIBLE keeps the description's space in the layout,
                                    // unlike GONE.
                                    tvDescription.setVisibility(View.INVISIBLE);
                                }

                                cr.setType(deviceCommand.getType());
                                // Both branches report at once, with the prefilled text or an
                                // empty string. For example, a default of "+100" gives {name:
                                // "+100"} before any typing.
                                if (!etInput.getText().toString().equals("")) {
                                    value = etInput.getText().toString();
                                    parameters.put(deviceCommand.getAttributes().get(0).getName(), value);
                                    cr.setStringParameters(parameters);
                                    mPresenter.setCommandResponse(cr);
                                } else {
                                    value = "";
                                    parameters.put(deviceCommand.getAttributes().get(0).getName(), value);
                                    cr.setStringParameters(parameters);
                                    mPresenter.setCommandResponse(cr);
                                }
                                // Debounce input before passing it to the presenter
                                etInput.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        if (mHandler != null) {
                                            // Removes only the runnable saved in the shared field,
                                            // which is the last one posted by this form.
                                            mHandler.removeCallbacks(mRunnable);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // Stored right away; the runnable reads the field when it
                                        // runs, 250 ms after the last keystroke.
                                        value = editable.toString();
                                        // Assigning mRunnable inside the call lets the next
                                        // onTextChanged cancel exactly this update.
                                        mHandler.postDelayed(mRunnable = () -> {
                                            parameters.put(deviceCommand.getAttributes().get(0).getName(), value);
                                            cr.setStringParameters(parameters);
                                            mPresenter.setCommandResponse(cr);
                                        }, TIME_TO_WAIT);
                                    }
                                });
                                rlItemsLayout.addView(itemView);
                            } else if (deviceCommand.getAttributes().get(0).getType().equals("select")) {
                                View itemView = getLayoutInflater().inflate(R.layout.item_type_select, null);
                                TextView tvSelectTitle = itemView.findViewById(R.id.tv_title);
                                Spinner selectSpinner = itemView.findViewById(R.id.select_spinner);
                                tvSelectTitle.setText(deviceCommand.getAttributes().get(0).getTitle());

                                // Move the default option to the top of the list
                                if (deviceCommand.getAttributes().get(0).getDefault() != null) {
                                    // The list is changed in place. Moving an entry shifts the
                                    // earlier ones one step right, so the loop never reaches the
                                    // moved option again. For example, [a, b, c] with default c
                                    // becomes [c, a, b] at j = 2, and the loop then ends.
                                    for (int j = 0; j < deviceCommand.getAttributes().get(0).getOptions().size(); j++) {
                                        if (deviceCommand.getAttributes().get(0).getOptions().get(j).getId().equals(deviceCommand.getAttributes().get(0).getDefault())) {
                                            Option defaultOption = deviceCommand.getAttributes().get(0).getOptions().get(j);
                                            deviceCommand.getAttributes().get(0).getOptions().remove(defaultOption);
                                            deviceCommand.getAttributes().get(0).getOptions().add(0, defaultOption);
                                        }
                                    }
                                }
                                // The spinner starts at position 0, now the default option, and
                                // its first onItemSelected reports that option.
                                ArrayAdapter<Option> selectAdapter = new ArrayAdapter<Option>(getContext(), R.layout.item_device, R.id.type_item, deviceCommand.getAttributes().get(0).getOptions());
                                selectSpinner.setAdapter(selectAdapter);
                                // Only the type is set here; the parameter arrives when the select
                                // spinner reports its selection.
                                cr.setType(deviceCommand.getType());
                                selectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        Object item = parent.getItemAtPosition(position);
                                        if (item instanceof Option) {
                                            Option selectedOption = (Option) item;
                                            // The option's id is stored under the attribute's
                                            // name.
                                            parameters.put(deviceCommand.getAttributes().get(0).getName(), selectedOption.getId());
                                            cr.setStringParameters(parameters);
                                            mPresenter.setCommandResponse(cr);
                                        }
                                    }

                                    // Nothing is cleared here, so the last reported option stays
                                    // in the map.
                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                rlItemsLayout.addView(itemView);
                            }
                        } else if (deviceCommand.getAttributes().size() == 2) {
                            View itemView = getLayoutInflater().inflate(R.layout.item_type_select_input, null);
                            TextView tvTitleFirst = itemView.findViewById(R.id.tv_title_first);
                            TextView tvTitleSecond = itemView.findViewById(R.id.tv_title_second);
                            EditText etInput = itemView.findViewById(R.id.et_input);
                            Spinner selectSpinner = itemView.findViewById(R.id.select_spinner);
                            tvTitleFirst.setText(deviceCommand.getAttributes().get(0).getTitle());
                            if (deviceCommand.getAttributes().get(0).getDefault() != null) {
                                for (int j = 0; j < deviceCommand.getAttributes().get(0).getOptions().size(); j++) {
                                    if (deviceCommand.getAttributes().get(0).getOptions().get(j).getId().equals(deviceCommand.getAttributes().get(0).getDefault())) {
                                        Option defaultOption = deviceCommand.getAttributes().get(0).getOptions().get(j);
                                        deviceCommand.getAttributes().get(0).getOptions().remove(defaultOption);
                                        deviceCommand.getAttributes().get(0).getOptions().add(0, defaultOption);
                                    }
                                }
                            }
                            ArrayAdapter<Option> selectAdapter = new ArrayAdapter<Option>(getContext(), R.layout.item_device, R.id.type_item, deviceCommand.getAttributes().get(0).getOptions());
                            selectSpinner.setAdapter(selectAdapter);
                            tvTitleSecond.setText(deviceCommand.getAttributes().get(1).getTitle());
                            if (deviceCommand.getAttributes().get(1).getDefault() != null) {
                                etInput.setText(deviceCommand.getAttributes().get(1).getDefault());
                            } else {
                                // Unlike the single-attribute form, the hint here is the attribute
                                // name, not its title.
                                etInput.setHint(deviceCommand.getAttributes().get(1).getName());
                            }

                            cr.setType(deviceCommand.getType());
                            // This first report holds only the second attribute; the first one's
                            // option is added when the select spinner reports its initial
                            // selection.
                            if (!etInput.getText().toString().equals("")) {
                                value = etInput.getText().toString();
                                parameters.put(deviceCommand.getAttributes().get(1).getName(), value);
                                cr.setStringParameters(parameters);
                                mPresenter.setCommandResponse(cr);
                            } else {
                                value = "";
                                parameters.put(deviceCommand.getAttributes().get(1).getName(), value);
                                cr.setStringParameters(parameters);
                                mPresenter.setCommandResponse(cr);
                            }
                            // Same debounce as the single-attribute form, using the shared
                            // mRunnable field.
                            etInput.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                    if (mHandler != null) {
                                        mHandler.removeCallbacks(mRunnable);
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    value = editable.toString();
                                    mHandler.postDelayed(mRunnable = () -> {
                                        parameters.put(deviceCommand.getAttributes().get(1).getName(), value);
                                        cr.setStringParameters(parameters);
                                        mPresenter.setCommandResponse(cr);
                                    }, TIME_TO_WAIT);
                                }
                            });
                            // Writes into the same map as the text input, so the response carries
                            // both attributes after both have reported.
                            selectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    Object item = parent.getItemAtPosition(position);
                                    if (item instanceof Option) {
                                        Option selectedOption = (Option) item;
                                        parameters.put(deviceCommand.getAttributes().get(0).getName(), selectedOption.getId());
                                        cr.setStringParameters(parameters);
                                        mPresenter.setCommandResponse(cr);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            rlItemsLayout.addView(itemView);
                        } else if (deviceCommand.getAttributes().size() > 2) {
                            ScrollView scrollView = new ScrollView(getContext());
                            LinearLayout llRowsHolder = new LinearLayout(getContext());
                            llRowsHolder.setOrientation(LinearLayout.VERTICAL);
                            cr.setType(deviceCommand.getType());

                            // Each row holds two attributes side by side
                            for (int k = 0; k < deviceCommand.getAttributes().size(); k+=2) {
                                View itemView = getLayoutInflater().inflate(R.layout.item_type_multiple_input, null);
                                TextView tvTitleFirst = itemView.findViewById(R.id.tv_title_first);
                                TextView tvTitleSecond = itemView.findViewById(R.id.tv_title_second);
                                EditText etInputFirst = itemView.findViewById(R.id.et_input_one);
                                EditText etInputSecond = itemView.findViewById(R.id.et_input_two);
                                tvTitleFirst.setText(deviceCommand.getAttributes().get(k).getTitle());
                                etInputFirst.setHint(deviceCommand.getAttributes().get(k).getTitle());
                                // TextView.setText turns a null default into empty text, so the
                                // field starts empty when there is no default.
                                etInputFirst.setText(deviceCommand.getAttributes().get(k).getDefault());
                                // Every attribute gets an entry from its initial text, so fields
                                // the user never edits are still sent.
                                parameters.put(deviceCommand.getAttributes().get(k).getName(), etInputFirst.getText().toString());
                                // with an odd number of attributes the last row holds only one
                                if (k + 1 < deviceCommand.getAttributes().size()) {
                                    tvTitleSecond.setText(deviceCommand.getAttributes().get(k + 1).getTitle());
                                    etInputSecond.setHint(deviceCommand.getAttributes().get(k + 1).getTitle());
                                    etInputSecond.setText(deviceCommand.getAttributes().get(k + 1).getDefault());
                                    parameters.put(deviceCommand.getAttributes().get(k + 1).getName(), etInputSecond.getText().toString());
                                } else {
                                    ((View) etInputSecond.getParent()).setVisibility(View.INVISIBLE);
                                }

                                // Effectively final copy of k for the anonymous watchers, since k
                                // changes on each row.
                                final int j = k;

                                etInputFirst.addTextChangedListener(new TextWatcher() {
                                    Runnable mRunnable; // each field's own pending update, so typing in another does not cancel it

                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        if (mHandler != null) {
                                            mHandler.removeCallbacks(mRunnable);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        // A local value, unlike the shared field, so each field's
                                        // runnable keeps the text typed into that field.
                                        String value = editable.toString();
                                        mHandler.postDelayed(mRunnable = () -> {
                                            // j maps the first input back to its attribute, and j
                                            // + 1 does the same for the second.
                                            parameters.put(deviceCommand.getAttributes().get(j).getName(), value);
                                            cr.setStringParameters(parameters);
                                            mPresenter.setCommandResponse(cr);
                                        }, TIME_TO_WAIT);
                                    }
                                });

                                etInputSecond.addTextChangedListener(new TextWatcher() {
                                    Runnable mRunnable; // each field's own pending update, so typing in another does not cancel it

                                    @Override
                                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                                    @Override
                                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                        if (mHandler != null) {
                                            mHandler.removeCallbacks(mRunnable);
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable editable) {
                                        String value = editable.toString();
                                        mHandler.postDelayed(mRunnable = () -> {
                                            parameters.put(deviceCommand.getAttributes().get(j + 1).getName(), value);
                                            cr.setStringParameters(parameters);
                                            mPresenter.setCommandResponse(cr);
                                        }, TIME_TO_WAIT);
                                    }
                                });
                                llRowsHolder.addView(itemView);
                            }
                            // One report with every initial value, sent after all rows have been
                            // built.
                            cr.setStringParameters(parameters);
                            mPresenter.setCommandResponse(cr);
                            scrollView.addView(llRowsHolder);
                            rlItemsLayout.addView(scrollView);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Unlike the no-attributes branch, this sends a null parameter map with the
                // placeholder type.
                CommandResponse cr = new CommandResponse();
                cr.setType("defaultType");
                cr.setStringParameters(null);
                mPresenter.setCommandResponse(cr);
            }
        });
    }

    @Override
    public void setPresenter(CommandContract.Presenter presenter) {
        // Throws on a null presenter; it must be called before onCreate.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // -1 is treated as "no message"; in that case, or without a view, the error is only
        // logged.
        if (getView() != null && errorResourceId != -1) {
            Snackbar.make(getView(), errorResourceId, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorResourceId == null");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Besides a null message, the string "-" is also treated as "no message" and is only
        // logged.
        if (getView() != null && errorMessage != null && !errorMessage.equals("-")) {
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorMessage == null");
        }
    }

    @Override
    public void hideSpinner() {
        // Hides both views only when both are visible; initCommandsSpinner shows them again when a
        // new list arrives.
        if (mCommandSpinner.getVisibility() == View.VISIBLE && cvCommand.getVisibility() == View.VISIBLE) {
            mCommandSpinner.setVisibility(View.INVISIBLE);
            cvCommand.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public CommandContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the resume to the presenter after the fragment's own onResume.
        mPresenter.onResume();
    }

    @Override
    public void showSnackBar(String msg) {
        // An empty message is replaced with the generic error text. The Snackbar is anchored on
        // rlCommands, which only exists after onCreateView.
        if (msg.equals("")) {
            msg = getString(R.string.errorHappened);
        }
        Snackbar.make(rlCommands, msg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onLoadingStarted() {
        // Hands the loading indicator to the base fragment's showLoading.
        showLoading();
    }

    @Override
    public void onLoadingFinished() {
        // Hands hiding the indicator to the base fragment's hideLoading.
        hideLoading();
    }
}
