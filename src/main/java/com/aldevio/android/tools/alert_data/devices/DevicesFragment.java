/*
 * Shows a named, searchable checkbox list of devices and forwards every edit to its presenter. The
 * device list arrives as a JSON string in the fragment arguments, is decoded in onCreate and is
 * handed to the presenter. setDevices or updateUi then rebuild the checkable items and attach a
 * new adapter. The presenter must be attached through setPresenter before onCreate runs. An
 * adapter must exist before the search field, the select buttons or list clicks are used.
 */
package com.aldevio.android.tools.alert_data.devices;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldevio.android.R;
import com.aldevio.android.base.BaseFragment;
import com.aldevio.android.tools.alert_data.devices.list.CheckboxListAdapter;
import com.aldevio.android.tools.alert_data.model.add_alert.CheckableItemDTO;
import com.aldevio.android.tools.alert_data.model.add_alert.Device;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DevicesFragment extends BaseFragment implements DevicesContract.View,
        View.OnClickListener, TextWatcher, AdapterView.OnItemClickListener {

    private static final String TAG = DevicesFragment.class.getSimpleName();
    private static final String ARGUMENT_DEVICES = "devices";

    private DevicesContract.Presenter mPresenter;

    private EditText etName;
    private EditText etSearch;
    private Button bSelectAllDevices;
    private Button bDeselectAllDevices;
    private ListView lvItems;

    public CheckboxListAdapter mAdapter;

    /**
     * Devices are serialized with Gson into a single string argument so they fit in the Bundle;
     * onCreate reverses this.
     */
    public static DevicesFragment newInstance(ArrayList<Device> devices) {

        Gson gson = new Gson();
        String jsonDevices = gson.toJson(devices);

        DevicesFragment fragment = new DevicesFragment();

        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_DEVICES, jsonDevices);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is dereferenced here, so the presenter must be attached before the fragment
        // is created.
        mPresenter.onCreate();

        if (getArguments() != null && getArguments().containsKey(ARGUMENT_DEVICES)) {

            Gson gson = new Gson();
            // A parameterized TypeToken is needed because ArrayList.class cannot carry the element
            // type; without it Gson would not produce Device objects.
            Type type = TypeToken.getParameterized(ArrayList.class, Device.class).getType();
            ArrayList<Device> devices = gson.fromJson(getArguments().getString(ARGUMENT_DEVICES), type);

            mPresenter.setDevices(devices);
        } else {
            Log.e(TAG, "onCreate: getArguments() == null || " +
                    "ARGUMENT_DEVICES need to be passed as argument");

            // The fragment has no view before onCreateView, so onError only logs at this point.
            onError(R.string.errorHappened);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_devices, container, false);

        etName = view.findViewById(R.id.name_et);

        // Each edit of the name field is pushed straight to the presenter, so getName reflects the
        // current text.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,int start,int count,int after){}

            @Override
            public void onTextChanged(CharSequence s,int start,int before,int count){}

            @Override
            public void afterTextChanged(Editable s) {
                mPresenter.setName(s.toString());
            }
        });

        etSearch = view.findViewById(R.id.search_et);
        bSelectAllDevices = view.findViewById(R.id.selectAll_btn);
        bDeselectAllDevices = view.findViewById(R.id.deselectAll_btn);
        lvItems = view.findViewById(R.id.devices_lv);

        lvItems.setTextFilterEnabled(true);

        // The fragment itself watches the search field and filters the list in afterTextChanged
        // below.
        etSearch.addTextChangedListener(this);
        bSelectAllDevices.setOnClickListener(this);
        bDeselectAllDevices.setOnClickListener(this);
        lvItems.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    /**
     * -1 is treated as no resource; with -1 or without a view, the error is only logged.
     */
    @Override
    public void onError(int errorResourceId) {
        if (getView() != null && errorResourceId != -1) {
            Snackbar.make(getView(), errorResourceId, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null || " +
                    "                errorResourceId == null");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // A message of "-" is suppressed like null and only logged.
        if (getView() != null && errorMessage != null && !errorMessage.equals("-")) {
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null || " +
                    "                errorMessage == null");
        }
    }

    @Override
    public void setPresenter(DevicesContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingFinished() {
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        // Select all and deselect all change every item in the presenter's list, and
        // notifyDataSetChanged then redraws the rows.
        switch (v.getId()) {
            case R.id.selectAll_btn:

                mPresenter.toggleCheckableItemList(true);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.deselectAll_btn:

                mPresenter.toggleCheckableItemList(false);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The adapter's filter narrows the visible rows, so while search text is present, list
        // positions no longer match positions in the presenter's list.
        mAdapter.getFilter().filter(s);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item comes from the adapter, so it is the row actually shown, even when the list is
        // filtered.
        CheckableItemDTO dto = (CheckableItemDTO) parent.getAdapter().getItem(position);

        // Example: with ids 5, 8 and 9 and a search showing only 9, a click at position 0 is
        // mapped by id to position 2 in the full list. An id that is not found leaves -1.
        if (isFilterApplied()) {
            // Map the filtered position back to the position in the full list
            int fullListPosition = -1;
            for (int i = 0; i < mPresenter.getCheckableItemList().size(); i++) {
                if (mPresenter.getCheckableItemList().get(i).getId() == dto.getId()) {
                    fullListPosition = i;
                    break;
                }
            }

            position = fullListPosition;
        }

        if (position != -1) {
            // The new state is the inverse of the item's state in the presenter's full list.
            mPresenter.toggleCheckableItem(position, !mPresenter.getCheckableItemList().get(position).isChecked());
            mAdapter.notifyDataSetChanged();
        } else {
            Log.e(TAG, "onItemClick: position == null");
            onError(R.string.errorHappened);
        }
    }

    @Override
    public boolean isFilterApplied() {
        // Any non-empty search text counts as a filter, including whitespace.
        return !etSearch.getText().toString().equals("");
    }

    @Override
    public void setDevices(ArrayList<Device> devices) {
        // Rebuilds the presenter's items and creates a new adapter, so check marks not backed by
        // selected devices are lost.
        if (devices != null) {
            mPresenter.setDevices(devices);
            mPresenter.regenerateCheckableItemList();
            mAdapter = new CheckboxListAdapter(getContext(), mPresenter.getCheckableItemList());

            lvItems.setAdapter(mAdapter);
        } else {
            Log.e(TAG, "setDevices: devices == null");
        }

    }

    @Override
    public DevicesContract.Presenter getPresenter() {
        return mPresenter;

    }

    @Override
    public void updateUi() {
        // Setting the text fires the name watcher, which writes the same name back to the
        // presenter.
        etName.setText(mPresenter.getName());

        // Items are marked from the presenter's selected devices, so those must be given through
        // setSelectedDevices before this call to appear checked.
        mPresenter.regenerateCheckableItemList();
        mAdapter = new CheckboxListAdapter(getContext(), mPresenter.getCheckableItemList());

        lvItems.setAdapter(mAdapter);
    }
}
