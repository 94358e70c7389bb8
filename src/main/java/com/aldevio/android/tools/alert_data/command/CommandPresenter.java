/*
 * Keeps the command chosen for an alert and an existing command being edited, and asks the alerts
 * API for the commands available to the devices selected in the hosting activity. Results go back
 * to the view as a filled spinner. An empty selection, an HTTP error or a network failure produces
 * a snack bar instead. Loading is shown around the request. The active flag is static, so every
 * instance shares it.
 */
package com.aldevio.android.tools.alert_data.command;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.aldevio.android.api.API;
import com.aldevio.android.models.DeviceCommand;
import com.aldevio.android.tools.alert_data.AlertsNavigationActivity;
import com.aldevio.android.tools.alert_data.model.add_alert.CommandResponse;
import com.aldevio.android.tools.alert_data.model.add_alert.Device;
import com.aldevio.android.tools.alert_data.model.edit_alert.Command;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommandPresenter implements CommandContract.Presenter {
    private static final String TAG = CommandPresenter.class.getSimpleName();
    private CommandResponse mCommand;


    /**
     * Static, so setting it through one presenter changes what getActive returns on all of them.
     */
    private static boolean isActive = false;
    private final Context mContext;
    private final CommandContract.View mView;
    private final SharedPreferences mPreferences;
    private ArrayList<Device> mDevices;
    private Command mExsistingCommand;

    public CommandPresenter(Context context, CommandContract.View view) {
        mContext = context;

        // Fails fast on a null view, then registers this presenter with it so the view can call
        // back into it.
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mView.setPresenter(this);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onCreate() {

    }

    public void setDevices(ArrayList<Device> devices) {
        this.mDevices = devices;
    }

    @Override
    public void setCommandResponse(CommandResponse command) {
        mCommand = command;
    }

    @Override
    public void setEditCommands(Command mExsistingCommand) {
        this.mExsistingCommand = mExsistingCommand;
    }

    public Command getExsistingCommand() {
        return mExsistingCommand;
    }


    @Override
    public void onResume() {

    }

    public boolean getActive() {
        return isActive;
    }

    @Override
    public void setActive(boolean isActive) {
        CommandPresenter.isActive = isActive;
    }

    /**
     * Never returns null and never returns a command with a null type. A null mCommand makes
     * getType throw, so the catch block builds a fresh command with an empty type and an empty
     * attribute map. An existing command whose type is null gets an empty type instead.
     */
    @Override
    public CommandResponse getSelectedCommand() {
        try {
            if (mCommand.getType() != null) {
                return mCommand;
            } else {
                mCommand.setType("");
                return mCommand;
            }
        } catch (Exception e) {
            Log.d("getTypeError ", e.getMessage());
            if (mCommand == null) {
                mCommand = new CommandResponse();
                mCommand.setType("");
                LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
                mCommand.setStringParameters(attributes);
            } else {
                mCommand.setType("");
            }
            return mCommand;
        }

    }

    @Override
    public void getCommandsByDevicesIds() {

        // Loading starts before the id check, so the empty branch and the request callbacks each
        // have a matching finish.
        mView.onLoadingStarted();
        ArrayList<Integer> devices = getSelectedDeviceIds();
        if (devices == null) {
            devices = new ArrayList<>();
        }

        // With no device selected, no request is sent; the spinner is hidden and the user gets a
        // snack bar.
        if (devices.isEmpty()) {
            mView.hideSpinner();
            mView.onLoadingFinished();
            mView.showSnackBar("");

        } else {
            // The request sends the stored API key and the current app language along with the
            // device ids.
            String key = (String) DataSaver.getInstance(mContext).load("api_key");
            String lang = LanguageHelper.getLanguage(mContext);
            Call<ArrayList<DeviceCommand>> call = API.getAlertsApi(mContext).getDevicesCommands(key, lang, devices);

            // enqueue runs the call asynchronously, and Retrofit delivers these callbacks on the
            // Android main thread, where the view can be updated.
            call.enqueue(new Callback<ArrayList<DeviceCommand>>() {
                @Override
                public void onResponse(Call<ArrayList<DeviceCommand>> call, Response<ArrayList<DeviceCommand>> response) {
                    if (response.isSuccessful()) {
                        ArrayList<DeviceCommand> receivedData = response.body();
                        // A successful response with a null body leaves the spinner as it was.
                        if (receivedData != null) {
                            mView.initCommandsSpinner(receivedData);
                            mView.onLoadingFinished();
                        }

                        mView.onLoadingFinished();
                    } else {
                        mView.showSnackBar("");
                    }
                    mView.onLoadingFinished();
                }

                @Override
                public void onFailure(Call<ArrayList<DeviceCommand>> call, Throwable t) {
                    mView.showSnackBar("");
                    mView.onLoadingFinished();
                }
            });
        }
    }


    /**
     * Requires the context passed to the constructor to be an AlertsNavigationActivity; any other
     * context makes this cast throw ClassCastException.
     */
    public ArrayList<Integer> getSelectedDeviceIds() {


        return ((AlertsNavigationActivity) mContext).getSelectedDeviceIds();
    }
}
