/*
 * Lets the user pick an alert type from a spinner and edit that type's first attribute inside
 * rlDataHolder, either as an integer field or as a checkbox list. The types arrive as a Gson JSON
 * string in the arguments, are parsed in onCreate and handed to the presenter. The presenter then
 * owns all state: the type list, the selected position, the attribute value and the checkable item
 * lists. setPresenter must run before onCreate, because onCreate, onResume and view setup all call
 * the presenter. A custom type is built in two steps: the spinner listener asks the presenter for
 * custom events, and createCustomItemsLayout then adds the list.
 */
package com.aldevio.android.tools.alert_data.types;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldevio.android.R;
import com.aldevio.android.base.BaseFragment;
import com.aldevio.android.constants.Default;
import com.aldevio.android.tools.alert_data.devices.list.CheckboxListAdapter;
import com.aldevio.android.tools.alert_data.model.add_alert.Attribute;
import com.aldevio.android.tools.alert_data.model.add_alert.CheckableItemDTO;
import com.aldevio.android.tools.alert_data.model.add_alert.Type;

import java.util.ArrayList;

public class TypesFragment extends BaseFragment implements TypesContract.View, View.OnClickListener,
        TextWatcher, AdapterView.OnItemClickListener {

    private static final String TAG = TypesFragment.class.getSimpleName();
    /**
     * newInstance writes the JSON types list under this Bundle key and onCreate reads it back.
     */
    private static final String ARGUMENT_TYPES = "types";

    /**
     * Set only through setPresenter; newInstance does not set it, so the caller must attach a
     * presenter before the fragment reaches onCreate.
     */
    private TypesContract.Presenter mPresenter;

    /**
     * Replaced each time a checkbox list is built; onClick, afterTextChanged and onItemClick act
     * on whichever adapter was set last.
     */
    public CheckboxListAdapter mAdapter;

    private Button bDeselectAllDevices;
    private Button bSelectAllDevices;

    private EditText etIntegerValue;
    /**
     * isFilterApplied reads this field, so a multiselect or custom layout must have been built
     * before any item click.
     */
    private EditText etSearch;

    private Spinner sTypeAutoCompleteText;
    /**
     * Container for the current type's attribute editor; it is cleared on every spinner selection.
     */
    private RelativeLayout rlDataHolder;

    private ListView lvItems;

    /**
     * Serialising to a JSON string lets the types list travel in the Bundle as a plain String;
     * onCreate parses it back.
     */
    public static TypesFragment newInstance(ArrayList<Type> types) {

        Gson gson = new Gson();
        String json = gson.toJson(types);

        TypesFragment fragment = new TypesFragment();

        Bundle args = new Bundle();
        args.putString(ARGUMENT_TYPES, json);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void setPresenter(TypesContract.Presenter presenter) {
        // checkNotNull throws at once on a null presenter instead of failing later in a lifecycle
        // call.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // An id of -1 means there is no message, and without a view (before onCreateView or after
        // the view is destroyed) the error is only logged.
        if (getView() != null && errorResourceId != -1) {
            Snackbar.make(getView(), errorResourceId, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorResourceId == null");
        }

    }

    @Override
    public void onError(String errorMessage) {
        // The "-" placeholder is suppressed the same way as a null message.
        if (getView() != null && errorMessage != null && !errorMessage.equals("-")) {
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();

        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorMessage == null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter.onCreate();

        // TypeToken.getParameterized passes Gson the full ArrayList<Type> type, so the elements
        // come back as Type objects and not as generic maps.
        if (getArguments() != null
                && getArguments().containsKey(ARGUMENT_TYPES)) {

            /** Need this because of warning: Unchecked conversion from GSON fromJson() */
            @SuppressWarnings("unchecked")
            ArrayList<Type> types = (ArrayList<Type>) new Gson()
                    .fromJson(
                            getArguments().getString(ARGUMENT_TYPES),
                            TypeToken.getParameterized(ArrayList.class, Type.class).getType());
            mPresenter.setTypes(types);
        }
        else {
            // getView() is still null in onCreate, so the onError call below only logs and no
            // Snackbar is shown.
            Log.e(TAG, "onCreate: getArguments() == null" +
                    " || ARGUMENT_TYPES need to be passed as argument");
            onError(R.string.errorHappened);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_types, container, false);
        sTypeAutoCompleteText = view.findViewById(R.id.type_auto_complete_text);
        rlDataHolder = view.findViewById(R.id.type_items_layout);

        // Both views must be found first, and initViews reads mPresenter.getTypes(), so the types
        // must already be set in onCreate.
        initViews();

        return view;
    }

    private void initViews() {
        // The spinner rows use item_device with the text in type_item, and ArrayAdapter shows each
        // Type through its toString().
        ArrayAdapter<Type> itemAdapter = new ArrayAdapter<>(getContext(), R.layout.item_device, R.id.type_item, mPresenter.getTypes());
        sTypeAutoCompleteText.setAdapter(itemAdapter);
        sTypeAutoCompleteText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored before anything else, because item clicks and the
                // custom-event request later read it back from the presenter.
                mPresenter.setSelectedTypePosition(position);
                // Only one attribute editor is shown at a time, so the previous type's layout is
                // removed first.
                rlDataHolder.removeAllViews();
                Object selectedItem = parent.getItemAtPosition(position);
                if (selectedItem instanceof Type) {
                    Type type = (Type) selectedItem;
                    Log.d("SelectedType: ", type.getType());
                    String attrType;
                    // Type names not listed here add nothing, which leaves rlDataHolder empty.
                    switch (type.getType()) {
                        case "custom":
                            // Nothing is inflated here; the presenter is expected to answer
                            // through createCustomItemsLayout.
                            mPresenter.getCustomEventsByDevices(type, position);
                            break;
                        case "overspeed":
                        case "stop_duration":
                        case "driver":
                        case "geofence_in":
                        case "geofence_out":
                        case "geofence_inout":
                            // Only the first attribute is used, and attribute types other than
                            // "integer" and "multiselect" add no editor.
                            attrType = type.getAttributes().get(0).getType();
                            switch (attrType) {
                                case "integer":
                                    final View inflated_child = View.inflate(getContext(), R.layout.item_type_integer, null);
                                    TextView tvTitle = inflated_child.findViewById(R.id.integer_title);
                                    etIntegerValue = inflated_child.findViewById(R.id.name_et);

                                    // Fills in the saved value when the field is empty and the
                                    // presenter holds something other than UNSET_INT; for example,
                                    // a stored 80 shows as "80".
                                    if (etIntegerValue.getText().toString().equals("")
                                            && !mPresenter.getSelectedAttributeValue().equals(Default.UNSET_INT)) {
                                        etIntegerValue.setText(String.valueOf(mPresenter.getSelectedAttributeValue()));
                                    }

                                    // Each non-empty edit is sent to the presenter as a String,
                                    // but clearing the field is only logged, so the presenter
                                    // keeps the last non-empty value.
                                    etIntegerValue.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            if (etIntegerValue != null
                                                    && etIntegerValue.getText() != null
                                                    && !etIntegerValue.getText().toString().equals("")) {
                                                mPresenter.setSelectedAttributeValue(etIntegerValue.getText().toString());
                                            } else {
                                                Log.e(TAG, "afterTextChanged: etIntegerValue == null ||" +
                                                        "etIntegerValue.getText() == null");
                                            }
                                        }
                                    });
                                    tvTitle.setText(type.getAttributes().get(0).getTitle());
                                    rlDataHolder.addView(inflated_child);
                                    break;
                                case "multiselect":
                                    // Same list layout as createCustomItemsLayout, except that the
                                    // search field stays visible and text filtering is turned on.
                                    final View child = View.inflate(getContext(), R.layout.item_type_multiselect, null);
                                    ((TextView) child.findViewById(R.id.listTitle)).setText(type.getAttributes().get(0).getTitle());

                                    bSelectAllDevices = child.findViewById(R.id.selectAll_btn);
                                    bSelectAllDevices.setOnClickListener(TypesFragment.this);

                                    bDeselectAllDevices = child.findViewById(R.id.deselectAll_btn);
                                    bDeselectAllDevices.setOnClickListener(TypesFragment.this);

                                    etSearch = child.findViewById(R.id.multiselect_search_et);

                                    lvItems = child.findViewById(R.id.multiselect_lv);

                                    // The list for this position has to be generated before
                                    // getCheckableItemList can hand it to the adapter.
                                    mPresenter.generateCheckableItemList(position);
                                    mAdapter = new CheckboxListAdapter(getContext(), mPresenter.getCheckableItemList(position));
                                    mAdapter.notifyDataSetChanged();
                                    lvItems.setAdapter(mAdapter);
                                    lvItems.setTextFilterEnabled(true);
                                    // The fragment's own afterTextChanged filters mAdapter on each
                                    // change to the search text.
                                    etSearch.addTextChangedListener(TypesFragment.this);
                                    lvItems.setOnItemClickListener(TypesFragment.this);

                                    rlDataHolder.addView(child);

                                    break;
                            }
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // setSelection fires onItemSelected, which rebuilds the editor for the restored position;
        // UNSET_INT means no earlier choice.
        if (mPresenter.getSelectedTypePosition() != Default.UNSET_INT) sTypeAutoCompleteText.setSelection(mPresenter.getSelectedTypePosition());
    }

    @Override
    public void createCustomItemsLayout(Type selectedType, int selectedTypePosition) {
        // Builds the multiselect list with the search field hidden and no text filter, so
        // isFilterApplied sees an empty field and onItemClick uses row positions directly.
        View childCustoms = View.inflate(getContext(), R.layout.item_type_multiselect, null);
        ((TextView) childCustoms.findViewById(R.id.listTitle)).setText(selectedType.getAttributes().get(0).getTitle());

        bSelectAllDevices = childCustoms.findViewById(R.id.selectAll_btn);
        bSelectAllDevices.setOnClickListener(TypesFragment.this);

        bDeselectAllDevices = childCustoms.findViewById(R.id.deselectAll_btn);
        bDeselectAllDevices.setOnClickListener(TypesFragment.this);

        etSearch = childCustoms.findViewById(R.id.multiselect_search_et);

        lvItems = childCustoms.findViewById(R.id.multiselect_lv);
        etSearch.setVisibility(View.GONE);

        mPresenter.generateCheckableItemList(selectedTypePosition);
        mAdapter = new CheckboxListAdapter(getContext(), mPresenter.getCheckableItemList(selectedTypePosition));
        mAdapter.notifyDataSetChanged();
        lvItems.setAdapter(mAdapter);
        lvItems.setOnItemClickListener(TypesFragment.this);

        rlDataHolder.addView(childCustoms);
    }

    @Override
    public TypesContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void updateUi() {
        // The view is rebuilt only when a type position is set and the type name is not the "-"
        // placeholder; otherwise the generic error is shown.
        if (mPresenter.getSelectedTypePosition() != Default.UNSET_INT
                && !mPresenter.getSelectedTypeName().equals("-")) {
            initViews();
        } else {
            Log.e(TAG, "updateUi: mPresenter.getSelectedTypePosition() == null ||" +
                    " mPresenter.getSelectedTypeName().equals(Default.UNSET_STRING)");
            onError(R.string.errorHappened);
        }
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
        // Both buttons set every item in the current list to the same state and then redraw the
        // adapter.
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
        mAdapter.getFilter().filter(s);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so when a filter is active the position counts visible
        // rows, not rows of the full list.
        CheckableItemDTO itemClicked = (CheckableItemDTO) parent.getAdapter().getItem(position);

        // Looks up the clicked item's id in the full list; for example, if the search leaves only
        // id 7 at row 0 and id 7 sits at index 4, index 4 is toggled. If the id is not found, the
        // position stays UNSET_INT.
        if (isFilterApplied()) {
            position = Default.UNSET_INT;
            for (int i = 0; i < mPresenter.getCheckableItemList(mPresenter.getSelectedTypePosition()).size(); i++) {
                if (mPresenter.getCheckableItemList(mPresenter.getSelectedTypePosition()).get(i).getId() == itemClicked.getId()) {
                    position = i;
                    break;
                }
            }
        }

        if (position != Default.UNSET_INT) {
            // Flips the item's current checked state in the presenter, then redraws so the
            // checkbox matches.
            mPresenter.toggleCheckableItem(position, !mPresenter.getCheckableItemList(mPresenter.getSelectedTypePosition()).get(position).isChecked());
            mAdapter.notifyDataSetChanged();
        } else {
            Log.e(TAG, "onItemClick: position == null");
            onError(R.string.errorHappened);
        }
    }

    @Override
    public boolean isFilterApplied() {
        return !etSearch.getText().toString().equals("");
    }

    @Override
    public void setTypes(ArrayList<Type> types) {
        // Replaces the presenter's types, builds an adapter for position UNSET_INT and rebuilds
        // the spinner; a null list is only logged.
        if (types != null) {
            mPresenter.setTypes(types);
            mAdapter = new CheckboxListAdapter(getContext(), mPresenter.getCheckableItemList(Default.UNSET_INT));
            mAdapter.notifyDataSetChanged();

            initViews();
        } else {
            Log.e(TAG, "setTypes: list == null");
        }
    }
}
