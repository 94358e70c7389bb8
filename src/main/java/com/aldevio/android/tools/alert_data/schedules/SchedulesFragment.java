/*
 * Screen for picking alert schedule slots in a grid, with shortcut buttons for workdays, weekends
 * and always, plus a button that switches scheduling on or off. Schedules given to newInstance
 * travel in the argument Bundle as a Gson JSON string and are passed to the presenter in onCreate.
 * The presenter holds all selection state: grid taps arrive through the AdapterView callbacks,
 * button taps through onClick, and each is forwarded to a presenter toggle, with the adapter
 * refreshed only when that toggle reports a change. setPresenter must be called before onCreate,
 * and toggles, setData and updateUi need onCreateView to have run, because they use mAdapter and
 * the buttons.
 */
package com.aldevio.android.tools.alert_data.schedules;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.aldevio.android.R;
import com.aldevio.android.base.BaseFragment;
import com.aldevio.android.tools.alert_data.model.add_alert.Notification;
import com.aldevio.android.tools.alert_data.model.add_alert.Schedule;
import com.aldevio.android.tools.alert_data.schedules.model.SelectedSchedules;

import java.util.ArrayList;

/**
 * Fragment which handles schedules
 */
public class SchedulesFragment extends BaseFragment implements SchedulesContract.View, ExcelPanel.OnLoadMoreListener, SchedulesContract.AdapterView, View.OnClickListener {

    /**
     * Arguments
     */
    private static final String ARGUMENT_DATA = "data";
    /**
     * Tag used for debugging fragment
     */
    private static final String TAG = SchedulesFragment.class.getSimpleName();

    private ExcelPanel epSchedules;

    private SchedulesAdapter mAdapter;

    private Button bToggleWorkdays;
    private Button bToggleWeekends;
    private Button bToggleAlways;
    private Button bEnableScheduling;

    private CardView cvEnableScheduling;

    private SchedulesContract.Presenter mPresenter;


    /**
     * The list is turned into a JSON string because the Bundle holds it as plain text; onCreate
     * parses it back into Schedule objects.
     */
    public static SchedulesFragment newInstance(ArrayList<Schedule> data) {
        Gson gson = new Gson();
        String dataStr = gson.toJson(data);
        Bundle arguments = new Bundle();
        SchedulesFragment fragment = new SchedulesFragment();
        arguments.putString(ARGUMENT_DATA, dataStr);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPresenter must already be set through setPresenter, or this call throws
        // NullPointerException.
        mPresenter.onResume();
    }

    @Override
    public void setPresenter(SchedulesContract.Presenter presenter) {
        // checkNotNull throws NullPointerException for a null presenter instead of storing it.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onError(int errorResourceId) {
        // The value -1 means "no resource". A missing view, for example when onCreate reports
        // missing arguments before onCreateView has run, leads only to a log entry and no
        // Snackbar.
        if (getView() != null && errorResourceId != -1) {
            Snackbar.make(getView(), errorResourceId, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorResourceId == null");
        }
    }

    @Override
    public void onError(String errorMessage) {
        // A null message or the placeholder "-" is not shown, only logged.
        if (getView() != null && errorMessage != null && !errorMessage.equals("-")) {
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onError: getView() == null ||                 errorMessage == null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created before it receives the parsed schedules below.
        mPresenter.onCreate();
        if (getArguments() != null && getArguments().containsKey(ARGUMENT_DATA)) {
            Gson gson = new Gson();
            // TypeToken.getParameterized supplies the element type that erasure removes from
            // ArrayList; without it Gson would return generic map objects instead of Schedule
            // instances.
            ArrayList<Schedule> schedules = gson.fromJson(getArguments().getString(ARGUMENT_DATA),
                    TypeToken.getParameterized(ArrayList.class, Schedule.class).getType());
            mPresenter.setData(schedules);
        } else {
            Log.e(TAG, "onCreate: getArguments() == null || ARGUMENT_DATA need to be passed as argument");
            onError(R.string.errorHappened);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedules, container, false);

        epSchedules = view.findViewById(R.id.excelPanel_schedules);

        bToggleWorkdays = view.findViewById(R.id.button_workdays);
        bToggleWorkdays.setOnClickListener(this);

        bToggleWeekends = view.findViewById(R.id.button_weekends);
        bToggleWeekends.setOnClickListener(this);

        bToggleAlways = view.findViewById(R.id.button_always);
        bToggleAlways.setOnClickListener(this);

        bEnableScheduling = view.findViewById(R.id.button_enable_scheduling);
        bEnableScheduling.setOnClickListener(this);

        cvEnableScheduling = view.findViewById(R.id.cardView_enable_scheduling);
        // Must run after epSchedules is looked up, since initViews attaches the listener and
        // adapter to it.
        initViews();
        return view;
    }

    private void initViews() {
        epSchedules.setOnLoadMoreListener(this);
        mAdapter = new SchedulesAdapter(getContext(), this);
        mAdapter.enableFooter();
        mAdapter.enableHeader();
        epSchedules.setAdapter(mAdapter);
    }

    /**
     * Paging callbacks do nothing; the grid is filled only through setData and updateUi.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadHistory() {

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
    public void setData(ArrayList<Schedule> schedules) {
        // A null list is only logged, and the grid keeps whatever data it showed before.
        if (schedules != null) {
            mPresenter.setData(schedules);
            // The presenter first rebuilds the titles and the item matrix, and then the adapter
            // receives all three together.
            mPresenter.prepareDataForExcelPanel();
            mAdapter.setAllData(mPresenter.getItemsColumnTitles(), mPresenter.getItemsRowsTitles(), mPresenter.getItemsForContent());
        } else {
            Log.e(TAG, "setData: list == null");
        }
    }

    @Override
    public void onToggleWorkdays() {
        // Each toggle returns true only when items changed, so the grid is redrawn only in that
        // case.
        boolean isToggled = mPresenter.toggleWorkdays();
        if (isToggled) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onToggleWeekends() {
        boolean isToggled = mPresenter.toggleWeekends();
        if (isToggled) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onToggleAlways() {
        boolean isToggled = mPresenter.toggleAlways();
        if (isToggled) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onToggleSchedulingClicked() {
        // The presenter's state is read again after toggling, and the button text color and card
        // background swap roles between the enabled and disabled looks.
        mPresenter.toggleScheduling();
        if (mPresenter.isSchedulingEnabled()) {
            // Schedules are enabled
            bEnableScheduling.setTextColor(getResources().getColor(R.color.cardBackgroundColor));
            cvEnableScheduling.setBackgroundColor(getResources().getColor(R.color.btnTextColor));
            bEnableScheduling.setText(R.string.scheduling_enabled);
        } else {
            // Schedules are disabled
            bEnableScheduling.setTextColor(getResources().getColor(R.color.btnTextColor));
            cvEnableScheduling.setBackgroundColor(getResources().getColor(R.color.cardBackgroundColor));
            bEnableScheduling.setText(R.string.scheduling_disabled);
        }
    }

    @Override
    public boolean isSchedulingEnabled() {
        return mPresenter.isSchedulingEnabled();
    }

    @Override
    public SelectedSchedules getSelectedSchedules() {
        return mPresenter.getSelectedSchedules();
    }

    @Override
    public SchedulesContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void updateUi() {
        // Only the enabled look is applied here. When scheduling is off, the button keeps its
        // current appearance, such as the layout default.
        if (mPresenter.isSchedulingEnabled()) {
            // Scheduling is enabled
            bEnableScheduling.setTextColor(getResources().getColor(R.color.cardBackgroundColor));
            cvEnableScheduling.setBackgroundColor(getResources().getColor(R.color.btnTextColor));
            bEnableScheduling.setText(R.string.scheduling_enabled);
        }
        // Rebuilds the grid from the presenter's current data, such as schedules loaded through
        // setSelectedSchedules.
        mPresenter.prepareDataForExcelPanel();
        mAdapter.setAllData(mPresenter.getItemsColumnTitles(), mPresenter.getItemsRowsTitles(), mPresenter.getItemsForContent());
    }

    @Override
    public void onTopItemToggled(int column) {
        // The column comes from a top header tap and refers to one day column of the grid.
        boolean isToggled = mPresenter.toggleDay(column);
        if (isToggled) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemToggled(int row, int column) {
        boolean isToggled = mPresenter.toggleScheduleItem(row, column);
        if (isToggled) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // The four buttons share this listener, registered in onCreateView, and each is routed by
        // its view id to the matching toggle.
        switch (view.getId()) {
            case R.id.button_always:
                onToggleAlways();
                break;

            case R.id.button_workdays:
                onToggleWorkdays();
                break;

            case R.id.button_enable_scheduling:
                onToggleSchedulingClicked();
                break;

            case R.id.button_weekends:
                onToggleWeekends();
                break;
        }
    }
}
