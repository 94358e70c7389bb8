/*
 * Presenter behind the alert type screen: it keeps the list of alert types, one list of checkable
 * items per type, one numeric attribute value per type, and the selections of an alert being
 * edited. Callers set the types and the type name, then call findOutSelectedTypePosition; the item
 * list of the chosen type is filled either from the options of the type's first attribute
 * (generateCheckableItemList) or from the server's custom events for the devices chosen in the
 * hosting AlertsNavigationActivity (getCustomEventsByDevices). mSelectedTypePosition is the shared
 * index that decides which inner list every read, toggle and result call touches. Items start
 * checked only when the list is built for the position recorded as the edited alert's type.
 */
package com.aldevio.android.tools.alert_data.types;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.aldevio.android.R;
import com.aldevio.android.api.API;
import com.aldevio.android.constants.Default;
import com.aldevio.android.tools.alert_data.AlertsNavigationActivity;
import com.aldevio.android.tools.alert_data.model.add_alert.CheckableItemDTO;
import com.aldevio.android.tools.alert_data.model.add_alert.Type;
import com.aldevio.android.tools.alert_data.model.edit_alert.Driver;
import com.aldevio.android.tools.alert_data.model.edit_alert.EventCustom;
import com.aldevio.android.tools.alert_data.model.edit_alert.Geofence;
import com.aldevio.android.tools.alert_data.types.model.GetCustomEventsByDeviceResult;
import com.aldevio.android.utils.DataSaver;
import com.aldevio.android.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All state lives in memory in this object; the view reads the item lists it returns directly, so
 * toggles made here show up in what the view already holds.
 */
public class TypesPresenter implements TypesContract.Presenter {
    private static final String TAG = TypesPresenter.class.getSimpleName();

    /**
     * Index into this list is the "type position" that every other per-type list below is aligned
     * with.
     */
    private ArrayList<Type> mTypes = new ArrayList<>();
    /**
     * One inner list per type, created lazily by initCheckableList and filled by
     * generateCheckableItemList or by the custom events callback.
     */
    private ArrayList<ArrayList<CheckableItemDTO>> mCheckableItemsList;
    /**
     * One value per type position; Default.UNSET_INT marks a value that was never set or could not
     * be parsed.
     */
    private ArrayList<Integer> mSelectedAttributeValues;

    /**
     * Selections of the alert being edited; these and the two lists below only pre-check items for
     * the type at mEditAlertDataSelectedPosition.
     */
    private ArrayList<Geofence> mSelectedGeofences;
    private ArrayList<Driver> mSelectedDriversChanged;
    private ArrayList<EventCustom> mSelectedCustomEvents;
    /**
     * Device ids the custom events list was last built for; compared in the response callback to
     * decide whether the list can be kept.
     */
    private ArrayList<Integer> mCustomEventsDeviceIds;

    private final TypesContract.View mView;
    private final Context mContext;
    private final SharedPreferences mPreferences;

    /**
     * Type name to look up; "-" means nothing was set and findOutSelectedTypePosition rejects it
     * with an error.
     */
    private String mType = "-";

    /**
     * Set only by findOutSelectedTypePosition; while it stays Default.UNSET_INT, as for a new
     * alert, no item starts checked.
     */
    private int mEditAlertDataSelectedPosition = Default.UNSET_INT;
    private int mSelectedTypePosition = 0;

    /**
     * The view must not be null, or Preconditions throws before the presenter registers itself;
     * the context must be an AlertsNavigationActivity, because getSelectedDeviceIds casts it.
     */
    public TypesPresenter(Context context, TypesContract.View view) {
        mContext = context;
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mView.setPresenter(this);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCreate() {
    }

    /**
     * The argument only triggers list creation and the Default.UNSET_INT check; the list returned
     * is always the one at mSelectedTypePosition, and it is the stored list, not a copy. When no
     * list fits, a new empty list is returned and nothing is stored.
     */
    @Override
    public List<CheckableItemDTO> getCheckableItemList(int position) {
        if (mCheckableItemsList == null)
            initCheckableList(position);

        if (mSelectedTypePosition != Default.UNSET_INT && position != Default.UNSET_INT
                && mCheckableItemsList.size() > mSelectedTypePosition) {
            return mCheckableItemsList.get(mSelectedTypePosition);
        } else {
            Log.e(TAG, "getCheckableItemList: mSelectedTypePosition == Default.UNSET_INT");
            return new ArrayList<>();
        }
    }

    /**
     * Requires the item lists to exist already, since there is no null check before indexing into
     * them.
     */
    @Override
    public void toggleCheckableItemList(boolean isChecked) {
        if (mSelectedTypePosition != Default.UNSET_INT) {
            for (CheckableItemDTO itemDTO : mCheckableItemsList.get(mSelectedTypePosition)) {
                itemDTO.setChecked(isChecked);
            }
        } else {
            Log.e(TAG, "toggleCheckableItemList: mSelectedTypePosition == Default.UNSET_INT");
        }
    }

    /**
     * Sets one item of the selected type's list; an index past the end of that list is only
     * logged, not thrown.
     */
    @Override
    public void toggleCheckableItem(int index, boolean isChecked) {
        if (index != Default.UNSET_INT) {
            if (mCheckableItemsList != null
                    && mCheckableItemsList.get(mSelectedTypePosition).size() > index
                    && mSelectedTypePosition != Default.UNSET_INT) {
                mCheckableItemsList.get(mSelectedTypePosition).get(index).setChecked(isChecked);
            } else {
                Log.e(TAG, "toggleCheckableItem: mCheckableItemsList == null || " +
                        "mCheckableItemsList.size < position || " +
                        "mSelectedTypePosition == Default.UNSET_INT");
            }
        } else {
            Log.e(TAG, "toggleCheckableItem: position == null");
        }
    }

    @Override
    public int getSelectedTypePosition() {
        return mSelectedTypePosition;
    }

    @Override
    public void setSelectedTypePosition(int selectedTypePosition) {
        mSelectedTypePosition = selectedTypePosition;
    }

    /**
     * Starts the loading indicator, then asks the server for custom events of the chosen devices
     * using the stored api key and the current language. On success the selected type's list
     * becomes: first group header, its events, second group header, its events. Then the view lays
     * out the items. Every outcome ends with onLoadingFinished.
     */
    @Override
    public void getCustomEventsByDevices(Type type, int pos) {
        mView.onLoadingStarted();

        ArrayList<Integer> deviceIds = getSelectedDeviceIds();

        // A null device list is replaced by an empty one so the request is still sent.
        if (deviceIds == null) deviceIds = new ArrayList<>();
        API.getAlertsApi(mContext).getCustomEventsByDevice(
                (String) DataSaver.getInstance(mContext).load("api_key"),
                LanguageHelper.getLanguage(mContext),
                deviceIds).enqueue(new Callback<GetCustomEventsByDeviceResult>() {
            @Override
            public void onResponse(Call<GetCustomEventsByDeviceResult> call, Response<GetCustomEventsByDeviceResult> response) {
                if (response.isSuccessful()) {
                    GetCustomEventsByDeviceResult result = response.body();
                    if (result != null) {
                        if (mSelectedTypePosition != Default.UNSET_INT) {

                            CheckableItemDTO customEventsHeader = new CheckableItemDTO();

                            // The two group headers get fixed ids 99 and 98; they sit in the list
                            // like normal items, so their ids are reported by
                            // getSelectedAttributeValues whenever they are checked.
                            customEventsHeader.setId(99);
                            customEventsHeader.setItemText(result.get0().getName());
                            Log.d("first", result.get0().getName());
                            customEventsHeader.setChecked(false);

                            // Makes sure the outer list has an inner list at the selected position
                            // before it is indexed.
                            initCheckableList(mSelectedTypePosition);
                            // the events depend on the chosen devices: a list built for other devices is built anew
                            if (!getSelectedDeviceIds().equals(mCustomEventsDeviceIds))
                                mCheckableItemsList.get(mSelectedTypePosition).clear();
                            // Remembered so that a later response for the same devices keeps the
                            // existing list and its checked states.
                            mCustomEventsDeviceIds = getSelectedDeviceIds();

                            int deviceEvents = result.get0().getItems().size();
                            int expiringEvents = result.get1().getItems().size();
                            // items of both groups plus both headers, which are always added
                            int totalSize = (deviceEvents) + (expiringEvents) +
                                    2;

                            // Items are appended only while the list is shorter than the full
                            // result. Example: 3 device events and 2 expiring events give
                            // totalSize 7, and a fresh list grows to header, 3 events, header, 2
                            // events, which is 7. A list kept from an earlier response for the
                            // same devices is already full, so nothing is added.
                            if (mCheckableItemsList.get(mSelectedTypePosition).size() < totalSize)
                                mCheckableItemsList.get(mSelectedTypePosition).add(customEventsHeader);

                            for (int i = 0; i < deviceEvents; i++) {
                                if (result.get0().getItems().get(i) != null) {
                                    String itemText = result.get0().getItems().get(i).getValue();
                                    CheckableItemDTO checkableItemDTO = new CheckableItemDTO();
                                    checkableItemDTO.setItemText(itemText);
                                    checkableItemDTO.setId(result.get0().getItems().get(i).getId());

                                    if (mCheckableItemsList.get(mSelectedTypePosition).size() < totalSize) {
                                        // Pre-checked only when pos is the edited alert's type
                                        // position and the id appears in the saved custom events.
                                        checkableItemDTO.setChecked(isCustomEventSelected(pos, checkableItemDTO.getId()));
                                        mCheckableItemsList.get(mSelectedTypePosition).add(checkableItemDTO);
                                    } else
                                        checkableItemDTO.setChecked(
                                                mCheckableItemsList.get(mSelectedTypePosition).get(i).isChecked());
                                } else {
                                    // Null entries in the response are skipped, so the list then
                                    // ends up shorter than totalSize.
                                    Log.e(TAG, "getCustomEventsByDevices: mTypes.get(i).getAttributes().get(0).getOptions() == null");
                                }
                            }

                            // Second group header; it follows the first group so that the order in
                            // the list matches the order of the result parts.
                            CheckableItemDTO expiringHeader = new CheckableItemDTO();

                            expiringHeader.setId(98);
                            expiringHeader.setItemText(result.get1().getName());
                            Log.d("second", result.get1().getName());

                            expiringHeader.setChecked(false);

                            if (mCheckableItemsList.get(mSelectedTypePosition).size() < totalSize)
                                mCheckableItemsList.get(mSelectedTypePosition).add(expiringHeader);

                            for (int i = 0; i < expiringEvents; i++) {
                                if (result.get1().getItems().get(i) != null) {
                                    String itemText = result.get1().getItems().get(i).getValue();
                                    CheckableItemDTO checkableItemDTO = new CheckableItemDTO();
                                    checkableItemDTO.setItemText(itemText);
                                    checkableItemDTO.setId(result.get1().getItems().get(i).getId());

                                    if (mCheckableItemsList.get(mSelectedTypePosition).size() < totalSize) {
                                        checkableItemDTO.setChecked(isCustomEventSelected(pos, checkableItemDTO.getId()));
                                        mCheckableItemsList.get(mSelectedTypePosition).add(checkableItemDTO);
                                    } else
                                        checkableItemDTO.setChecked(
                                                mCheckableItemsList.get(mSelectedTypePosition).get(i).isChecked());
                                } else {
                                    Log.e(TAG, "getCustomEventsByDevices: mTypes.get(i).getAttributes().get(0).getOptions() == null");
                                }
                            }

                            // Called only after both groups are in the list, so the view builds
                            // its layout from the complete list.
                            mView.createCustomItemsLayout(type, pos);

                            mView.onLoadingFinished();
                        } else {
                            Log.e(TAG, "onResponse: mSelectedTypePosition == Default.UNSET_INT");
                            mView.onLoadingFinished();
                        }

                    } else {
                        // A successful response with no body is treated as an error.
                        Log.d(TAG, "onResponse: result=null");
                        mView.onLoadingFinished();
                        mView.onError(R.string.errorHappened);
                    }
                } else {
                    // Non-success HTTP status: log code and error body, stop loading, show the
                    // generic error.
                    Log.e(TAG, "onResponse: statusCode="
                            + response.code() + ", errorBody=" + response.errorBody());
                    mView.onLoadingFinished();
                    mView.onError(R.string.errorHappened);
                }
            }

            @Override
            public void onFailure(Call<GetCustomEventsByDeviceResult> call, Throwable t) {
                // Transport failure (no response at all) shows the network message instead of the
                // generic one.
                Log.e(TAG, "onFailure: error=" + t.getMessage());
                mView.onLoadingFinished();
                mView.onError(R.string.check_network_connection);
            }
        });
    }

    @Override
    public ArrayList<Integer> getSelectedDeviceIds() {
        // Device choice lives in the hosting activity; this cast fails if the presenter was built
        // with any other context.
        return ((AlertsNavigationActivity) mContext).getSelectedDeviceIds();
    }


    /**
     * Returns "-" when the selected position lies past the end of mTypes, the same sentinel that
     * mType uses.
     */
    @Override
    public String getSelectedTypeName() {
        if (mTypes.size() > mSelectedTypePosition)
            return mTypes.get(mSelectedTypePosition).getType();
        else return "-";
    }

    @Override
    public String getSelectedAttributeName() {
        // Only the first attribute of a type is ever read; a type with no attributes would fail
        // here.
        if (mTypes.size() > mSelectedTypePosition)
            return mTypes.get(mSelectedTypePosition).getAttributes().get(0).getName();
        else return "-";
    }

    @Override
    public String getSelectedAttributeType() {
        if (mTypes.size() > mSelectedTypePosition)
            return mTypes.get(mSelectedTypePosition).getAttributes().get(0).getType();
        else return "-";
    }

    /**
     * Stores the parsed number at the selected position, for example "15" stores 15. Text that
     * does not parse, null included, stores Default.UNSET_INT and shows an error. The values list
     * is created on first use.
     */
    @Override
    public void setSelectedAttributeValue(String attributeValue) {
        if (mSelectedAttributeValues == null) initSelectedAttributeValues();
        try {
            int val = Integer.valueOf(attributeValue);
            if (mSelectedTypePosition != Default.UNSET_INT)
                mSelectedAttributeValues.set(mSelectedTypePosition, val);
        } catch (NumberFormatException e) {
            Log.e(TAG, "getSelectedAttributeValue: NumberFormatException=", e);
            if (mSelectedTypePosition != Default.UNSET_INT)
                mSelectedAttributeValues.set(mSelectedTypePosition, Default.UNSET_INT);
            mView.onError(R.string.errorHappened);
        }
    }

    /**
     * Sized from mTypes at the time of the call, one Default.UNSET_INT per type.
     */
    private void initSelectedAttributeValues() {
        mSelectedAttributeValues = new ArrayList<>();

        for (Type type : mTypes) {
            mSelectedAttributeValues.add(Default.UNSET_INT);
        }
    }

    /**
     * Collects the ids of checked items of the selected type as strings, in list order; the result
     * is empty when the type or the list is missing.
     */
    @Override
    public ArrayList<String> getSelectedAttributeValues() {
        ArrayList<String> selectedIds = new ArrayList<>();

        if (mSelectedTypePosition != Default.UNSET_INT) {
            if (mCheckableItemsList != null && mCheckableItemsList.get(mSelectedTypePosition).size() > 0) {
                for (int i = 0; i < mCheckableItemsList.get(mSelectedTypePosition).size(); i++) {
                    if (mCheckableItemsList.get(mSelectedTypePosition).get(i).isChecked()) {

                        selectedIds.add(String.valueOf(mCheckableItemsList.get(mSelectedTypePosition).get(i).getId()));
                    }
                }
            } else {
                Log.e(TAG, "getSelectedAttributeValues: mCheckableItemsList == null");
            }
        } else {
            Log.e(TAG, "getSelectedAttributeValues: mSelectedTypePosition == Default.UNSET_INT");
        }

        return selectedIds;
    }

    /**
     * Only stores the name; the position is resolved later by findOutSelectedTypePosition.
     */
    @Override
    public void setSelectedType(String type) {
        this.mType = type;
    }

    /**
     * Linear search for the first type whose name equals mType; on a match both the selected and
     * the edited-alert positions are set. No match returns false and leaves both unchanged without
     * an error; only a missing name ("-") reports an error.
     */
    @Override
    public boolean findOutSelectedTypePosition() {
        boolean isFound = false;
        if (mTypes != null && !mType.equals("-")) {
            for (int i = 0; i < mTypes.size(); i++) {
                if (mTypes.get(i).getType().equals(mType)) {
                    mSelectedTypePosition = i;
                    mEditAlertDataSelectedPosition = i;
                    isFound = true;
                    break;
                }
            }
        } else {
            Log.e(TAG, "findOutSelectedTypePosition: mTypes == null || mType.equals(Default.UNSET_STRING)");
            mView.onError(R.string.errorHappened);
        }

        return isFound;
    }

    /**
     * The first call only creates the values list and returns Default.UNSET_INT; later calls
     * return the value at the selected position.
     */
    @Override
    public Integer getSelectedAttributeValue() {
        if (mSelectedAttributeValues == null) {
            initSelectedAttributeValues();
            return Default.UNSET_INT;
        } else if (mSelectedTypePosition != Default.UNSET_INT) {
            return mSelectedAttributeValues.get(mSelectedTypePosition);
        }

        return Default.UNSET_INT;
    }


    /**
     * A null list is rejected with an error and the previous selection is kept; the two setters
     * below follow the same rule.
     */
    @Override
    public void setCheckedGeofences(ArrayList<Geofence> list) {
        if (list != null)
            mSelectedGeofences = list;
        else {
            Log.e(TAG, "setCheckedGeofences: list == null");
            mView.onError(R.string.errorHappened);
        }
    }

    @Override
    public void setCheckedDriversChanged(ArrayList<Driver> list) {
        if (list != null)
            mSelectedDriversChanged = list;
        else {
            Log.e(TAG, "setCheckedDriversChanged: list == null");
            mView.onError(R.string.errorHappened);
        }
    }

    @Override
    public void setCheckedCustomEvents(ArrayList<EventCustom> list) {
        if (list != null)
            mSelectedCustomEvents = list;
        else {
            Log.e(TAG, "setCheckedCustomEvents: list == null");
            mView.onError(R.string.errorHappened);
        }
    }

    /**
     * Replaces the types only; lists already built from the old types are not rebuilt.
     */
    @Override
    public void setTypes(ArrayList<Type> types) {
        mTypes = types;
    }

    @Override
    public ArrayList<Type> getTypes() {
        return mTypes;
    }

    /**
     * Builds items from the options of the first attribute of the type at position, but appends
     * them to the list at mSelectedTypePosition, so both should point at the same type. Option ids
     * are parsed with Integer.valueOf, so a non-numeric id throws. Items are appended only while
     * the list is shorter than the option count, so repeated calls add nothing.
     */
    @Override
    public void generateCheckableItemList(int position) {
        if (position != Default.UNSET_INT) {
            if (mTypes != null && mTypes.size() > position
                    && mTypes.get(position).getAttributes() != null) {
                if (mSelectedTypePosition != Default.UNSET_INT) {

                    initCheckableList(position);


                    // Missing options give size 0, so the loop adds nothing and the list stays
                    // empty.
                    int size = mTypes.get(position).getAttributes().get(0).getOptions() != null
                            ? mTypes.get(position).getAttributes().get(0).getOptions().size() : 0;

                    for (int i = 0; i < size; i++) {
                        if (mTypes.get(position).getAttributes().get(0).getOptions() != null) {
                            String itemText = mTypes.get(position).getAttributes().get(0).getOptions().get(i).getName();
                            CheckableItemDTO checkableItemDTO = new CheckableItemDTO();
                            checkableItemDTO.setItemText(itemText);
                            checkableItemDTO.setId(Integer.valueOf(mTypes.get(position).getAttributes().get(0).getOptions().get(i).getId()));

                            // Only geofence, driver and custom type names add items; any other
                            // type name leaves the list empty.
                            switch (mTypes.get(position).getType()) {
                                case "geofence_in":
                                case "geofence_out":
                                case "geofence_inout":
                                    // List already holds every option: existing items and their
                                    // checked states are left as they are.
                                    if (mCheckableItemsList.get(mSelectedTypePosition).size() < size) {
                                        mCheckableItemsList.get(mSelectedTypePosition).add(checkableItemDTO);
                                        checkableItemDTO.setChecked(isGeofenceSelected(position, checkableItemDTO.getId()));
                                    } else
                                        checkableItemDTO.setChecked(
                                                mCheckableItemsList.get(mSelectedTypePosition).get(i).isChecked());
                                    break;
                                case "driver":
                                    if (mCheckableItemsList.get(mSelectedTypePosition).size() < size) {
                                        mCheckableItemsList.get(mSelectedTypePosition).add(checkableItemDTO);
                                        checkableItemDTO.setChecked(isDriverSelected(position, checkableItemDTO.getId()));
                                    } else
                                        checkableItemDTO.setChecked(
                                                mCheckableItemsList.get(mSelectedTypePosition).get(i).isChecked());
                                    break;
                                case "custom":
                                    if (mCheckableItemsList.get(mSelectedTypePosition).size() < size) {
                                        mCheckableItemsList.get(mSelectedTypePosition).add(checkableItemDTO);
                                        checkableItemDTO.setChecked(isCustomEventSelected(position, checkableItemDTO.getId()));
                                    } else
                                        checkableItemDTO.setChecked(
                                                mCheckableItemsList.get(mSelectedTypePosition).get(i).isChecked());
                                    break;

                            }
                        } else {
                            Log.e(TAG, "generateCheckableItemList: mTypes.get(i).getAttributes().get(0).getOptions() == null");
                        }
                    }
                } else {
                    Log.e(TAG, "generateCheckableItemList: mSelectedTypePosition == Default.UNSET_INT");
                }
            } else {
                Log.e(TAG, "generateCheckableItemList: mTypes == null ||  mTypes.get(i).getAttributes() == null");
            }
        } else {
            Log.d(TAG, "generateCheckableItemList: position == null");
        }
    }

    /**
     * Matches by the decimal text of the id against the saved string id, so event 42 matches "42";
     * it returns false for any position other than the edited alert's.
     */
    private boolean isCustomEventSelected(int pos, int eventId) {
        if (mSelectedCustomEvents != null && mEditAlertDataSelectedPosition != Default.UNSET_INT
                && mEditAlertDataSelectedPosition == pos)

            for (EventCustom eventCustom : mSelectedCustomEvents) {
                if (String.valueOf(eventId).equals(eventCustom.getId()))
                    return true;
            }
        return false;
    }

    /**
     * Same rule as isCustomEventSelected, applied to the saved drivers.
     */
    private boolean isDriverSelected(int pos, int driverId) {
        if (mSelectedDriversChanged != null && mEditAlertDataSelectedPosition != Default.UNSET_INT
                && mEditAlertDataSelectedPosition == pos)

            for (Driver driver : mSelectedDriversChanged) {
                if (String.valueOf(driverId).equals(driver.getId()))
                    return true;
            }
        return false;
    }

    /**
     * Creates the outer list if needed; when it has no slot at position yet, one empty inner list
     * is appended per type. Example: with 4 types and an empty outer list, position 2 yields 4
     * lists. Default.UNSET_INT adds nothing.
     */
    private void initCheckableList(int position) {
        if (mCheckableItemsList == null) {
            mCheckableItemsList = new ArrayList<>();
        }
        if (position != Default.UNSET_INT && mCheckableItemsList.size() <= position) {
            if (mTypes != null) {
                for (int i = 0; i < mTypes.size(); i++) {
                    mCheckableItemsList.add(new ArrayList<>());
                }
            } else {
                Log.e(TAG, "initCheckableList: mTypes == null");
                mView.onError(R.string.errorHappened);
            }
        }
    }

    /**
     * Same rule as isCustomEventSelected, applied to the saved geofences.
     */
    private boolean isGeofenceSelected(int pos, int geofenceId) {
        if (mSelectedGeofences != null && mEditAlertDataSelectedPosition != Default.UNSET_INT &&
                mEditAlertDataSelectedPosition == pos) {

            for (Geofence geofence : mSelectedGeofences) {
                if (String.valueOf(geofenceId).equals(geofence.getId()))
                    return true;
            }
        }
        return false;
    }
}
