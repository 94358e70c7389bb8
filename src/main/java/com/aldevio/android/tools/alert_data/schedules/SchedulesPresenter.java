/*
 * Keeps a weekly grid of time slots for a schedule screen. setData supplies one Schedule per day,
 * setSelectedSchedules optionally supplies saved slot titles per day, and prepareDataForExcelPanel
 * marks the matching items active and turns the day-by-slot lists into a slot-by-day grid. That
 * grid, mCellsList, with rows as time slots and columns as days 0 to 6 starting at Monday, is the
 * shared state that the toggle methods flip and getSelectedSchedules reads back. So
 * prepareDataForExcelPanel must run after both setters and before any grid toggle or read; until
 * then those calls report an error through the view. A scheduling flag is held alongside but is
 * not tied to the grid.
 */
package com.aldevio.android.tools.alert_data.schedules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;
import com.aldevio.android.R;
import com.aldevio.android.tools.alert_data.model.add_alert.Item;
import com.aldevio.android.tools.alert_data.model.add_alert.Schedule;
import com.aldevio.android.tools.alert_data.model.edit_alert.Schedules;
import com.aldevio.android.tools.alert_data.schedules.model.SelectedSchedules;

import java.util.ArrayList;
import java.util.List;

public class SchedulesPresenter implements SchedulesContract.Presenter {

    private static final String TAG = SchedulesPresenter.class.getSimpleName();

    private final Context mContext;
    private final SharedPreferences mPreferences;

    private final SchedulesContract.View mView;

    /**
     * Day rows as supplied; when saved selections are applied, index 0 is taken as Monday through
     * index 6 as Sunday. Starts empty rather than null, though setData may replace it with null.
     */
    private ArrayList<Schedule> mList = new ArrayList<>();
    /**
     * One title per day row, filled from the Schedule titles in list order.
     */
    private ArrayList<String> mRowTitlesList;
    /**
     * Slot titles for the grid header, taken from item titles up to the first "23:45".
     */
    private ArrayList<String> mCellTitlesList;
    /**
     * Transposed grid indexed as [slot][day], built by changeRowsWithColumns.
     */
    private List<List<Item>> mCellsList;
    /**
     * Saved per-day lists of slot titles to pre-mark; null means nothing is pre-marked.
     */
    private Schedules mSchedules;

    private boolean mSchedulingEnabled = false;

    /**
     * Registers itself with the view so the view can call back. A null view makes checkNotNull
     * throw.
     */
    public SchedulesPresenter(Context context,
                              SchedulesContract.View view) {
        mContext = context;
        mView = Preconditions.checkNotNull(view, "view cannot be null!");
        mView.setPresenter(this);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void setData(ArrayList<Schedule> list) {
        mList = list;
    }

    @Override
    public ArrayList<Schedule> getSchedules() {
        return mList;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void prepareDataForExcelPanel() {
        if (mList != null) {
            mRowTitlesList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                mRowTitlesList.add(mList.get(i).getTitle());
            }

            mCellTitlesList = new ArrayList<>();

            // Each non-null day list marks items in the mList entry at that day's fixed index, so
            // a saved Sunday list needs mList to hold at least seven entries.
            if (mSchedules != null) {
                List<String> schedules;

                if (mSchedules.getMonday() != null) {
                    schedules = mSchedules.getMonday();
                    mList.get(0).setItems(markSelectedIntervals((ArrayList<Item>) mList.get(0).getItems(), schedules));
                }
                if (mSchedules.getTuesday() != null) {
                    schedules = mSchedules.getTuesday();
                    mList.get(1).setItems(markSelectedIntervals((ArrayList<Item>) mList.get(1).getItems(), schedules));
                }
                if (mSchedules.getWednesday() != null) {
                    schedules = mSchedules.getWednesday();
                    mList.get(2).setItems(markSelectedIntervals((ArrayList<Item>) mList.get(2).getItems(), schedules));
                }
                if (mSchedules.getThursday() != null) {
                    schedules = mSchedules.getThursday();
                    mList.get(3).setItems(markSelectedIntervals((ArrayList<Item>) mList.get(3).getItems(), schedules));
                }
                if (mSchedules.getFriday() != null) {
                    schedules = mSchedules.getFriday();
                    mList.get(4).setItems(markSelectedIntervals((ArrayList<Item>) mList.get(4).getItems(), schedules));
                }
                if (mSchedules.getSaturday() != null) {
                    schedules = mSchedules.getSaturday();
                    mList.get(5).setItems(markSelectedIntervals((ArrayList<Item>) mList.get(5).getItems(), schedules));
                }
                if (mSchedules.getSunday() != null) {
                    schedules = mSchedules.getSunday();
                    mList.get(6).setItems(markSelectedIntervals((ArrayList<Item>) mList.get(6).getItems(), schedules));
                }
            }

            List<List<Item>> data = new ArrayList<>();

            Item item;
            // Column titles are collected once, up to the last time slot of the day
            boolean shouldStopScanningForTitles = false;

            // Titles are gathered across days in order until an item titled "23:45" is seen. For
            // example, if the first day runs 00:00, 00:15 … 23:45, the header gets 96 titles, all
            // from that day.
            for (int ii = 0; ii < mList.size(); ii++) {
                for (int i = 0; i < mList.get(ii).getItems().size(); i++) {
                    item = mList.get(ii).getItems().get(i);

                    if (!shouldStopScanningForTitles
                            && item != null
                            && item.getTitle() != null) {
                        mCellTitlesList.add(item.getTitle());

                        if (item.getTitle().equals("23:45")) {
                            shouldStopScanningForTitles = true;
                        }
                    } else {
                        Log.e(TAG, "initScheduleView: item == null");
                    }
                }

                // Each day's list is copied, but the Item objects are shared, so grid toggles also
                // change the items held in mList.
                data.add(new ArrayList<>(mList.get(ii).getItems()));
            }

            // Turns the seven day rows into slot rows for the grid.
            changeRowsWithColumns(data);
        } else {
            Log.e(TAG, "prepareDataForExcelPanel: mList == null");

            // A null day list leaves the grid and titles as they were and only reports the error.
            mView.onError(R.string.errorHappened);
        }
    }

    /**
     * Sets active the first item whose title equals each saved title. For example, ["08:00",
     * "08:15"] activates those two items, and a title with no match is ignored. The copied list
     * holds the same Item objects, so the items in originalList are activated too.
     */
    private List<Item> markSelectedIntervals(ArrayList<Item> originalList, List<String> schedules) {
        if (originalList != null && schedules != null) {
            ArrayList<Item> items =
                    new ArrayList<>(originalList);

            Item item;

            for (int ii = 0; ii < schedules.size(); ii++) {
                for (int i = 0; i < originalList.size(); i++) {
                    item = originalList.get(i);
                    if (schedules.get(ii).equals(item.getTitle())) {
                        items.get(i).setActive(true);
                        break;
                    }
                }
            }

            return items;
        } else {
            Log.e(TAG, "markSelectedIntervals: items == null ||\n " +
                    "               originalList == null");
            return null;
        }
    }

    // Transposes day rows into time-slot rows, one column per weekday
    private void changeRowsWithColumns(List<List<Item>> data) {
        // The slot count comes from the first day, so every other day needs at least that many
        // items. For example, seven days of 96 items give 96 rows of 7 cells. Empty input leaves
        // an empty grid rather than null.
        mCellsList = new ArrayList<>();
        int weekdaysCount = data.size();
        if (data.size() > 0) {
            int recordsPerWeekDay = data.get(0).size();
            for (int time = 0; time < recordsPerWeekDay; time++) {
                mCellsList.add(new ArrayList<Item>());
                for (int day = 0; day < weekdaysCount; day++) {
                    mCellsList.get(time).add(data.get(day).get(time));
                }
            }
        }
    }

    /**
     * Flips one cell, where row is the slot and column is the day. Only the upper bounds are
     * checked, against the row count and the width of the first row. When a check fails, the error
     * is reported and false is returned.
     */
    @Override
    public boolean toggleScheduleItem(int row, int column) {
        if (mCellsList != null && mCellsList.size() > 0) {
            if (mCellsList.size() - 1 >= row && mCellsList.get(0).size() - 1 >= column) {
                boolean active = mCellsList.get(row).get(column).getActive();
                mCellsList.get(row).get(column).setActive(!active);
                return true;
            } else {
                Log.e(TAG, "toggleScheduleItem: row or column indexes are too high");

                mView.onError(R.string.errorHappened);

                return false;
            }
        } else {
            Log.e(TAG, "toggleScheduleItem: mCellsList == null");

            mView.onError(R.string.errorHappened);

            return false;
        }
    }

    @Override
    public ArrayList<String> getItemsRowsTitles() {
        return mRowTitlesList;
    }

    @Override
    public ArrayList<String> getItemsColumnTitles() {
        return mCellTitlesList;
    }

    @Override
    public List<List<Item>> getItemsForContent() {
        return mCellsList;
    }

    /**
     * The column's first slot decides the new state, and every slot in that column is set to its
     * opposite, so a mixed column becomes uniform. For example, if Monday 00:00 is active, all
     * Monday slots turn off.
     */
    @Override
    public boolean toggleDay(int column) {
        if (mCellsList != null) {
            boolean active = mCellsList.get(0).get(column).getActive();

            for (int i = 0; i < mCellsList.size(); i++) {
                mCellsList.get(i).get(column).setActive(!active);
            }

            return true;
        } else {
            Log.e(TAG, "toggleDay: mCellsList == null");

            mView.onError(R.string.errorHappened);

            return false;
        }
    }

    /**
     * Monday's first slot decides the state. Columns 0 to 4 are set to its opposite, and columns 5
     * and 6 are read too, so the grid needs seven columns.
     */
    @Override
    public boolean toggleWorkdays() {
        if (mCellsList != null) {
            boolean active = mCellsList.get(0).get(0).getActive();

            for (int i = 0; i < mCellsList.size(); i++) {
                for (int ii = 0; ii < 5; ii++) {
                    mCellsList.get(i).get(ii).setActive(!active);
                }
            }

            // Weekend columns are cleared in either direction, so this call never leaves weekend
            // slots selected.
            for (int i = 0; i < mCellsList.size(); i++) {
                for (int ii = 5; ii <= 6; ii++) {
                    mCellsList.get(i).get(ii).setActive(false);
                }
            }

            return true;
        } else {
            Log.e(TAG, "toggleWorkdays: mCellsList == null");

            mView.onError(R.string.errorHappened);

            return false;
        }
    }

    /**
     * Mirrors toggleWorkdays. Saturday's first slot decides the state, columns 0 to 4 are cleared,
     * and columns 5 and 6 are set to its opposite.
     */
    @Override
    public boolean toggleWeekends() {
        if (mCellsList != null) {
            boolean active = mCellsList.get(0).get(5).getActive();

            for (int i = 0; i < mCellsList.size(); i++) {
                for (int ii = 0; ii < 5; ii++) {
                    mCellsList.get(i).get(ii).setActive(false);
                }
            }

            for (int i = 0; i < mCellsList.size(); i++) {
                for (int ii = 5; ii <= 6; ii++) {
                    mCellsList.get(i).get(ii).setActive(!active);
                }
            }

            return true;
        } else {
            Log.e(TAG, "toggleWeekends: mCellsList == null");

            mView.onError(R.string.errorHappened);

            return false;
        }
    }

    /**
     * Monday's first slot decides the state for the whole grid. For example, with Monday 00:00 off
     * and a few other cells on, every cell becomes active.
     */
    @Override
    public boolean toggleAlways() {
        if (mCellsList != null) {
            boolean active = mCellsList.get(0).get(0).getActive();

            for (int i = 0; i < mCellsList.size(); i++) {
                for (int ii = 0; ii < mCellsList.get(i).size(); ii++) {
                    mCellsList.get(i).get(ii).setActive(!active);
                }
            }
            return true;
        } else {
            Log.e(TAG, "toggleAlways: mCellsList == null");

            mView.onError(R.string.errorHappened);

            return false;
        }
    }

    /**
     * Flips the flag on each call, while enableScheduling below only ever sets it to true.
     */
    @Override
    public void toggleScheduling() {
        mSchedulingEnabled = !mSchedulingEnabled;
    }

    @Override
    public boolean isSchedulingEnabled() {
        return mSchedulingEnabled;
    }

    /**
     * Walks each day column from top to bottom and collects the ids of active cells in slot order.
     * These are ids, while markSelectedIntervals matches saved entries against titles. A day with
     * no active cell is left unset rather than given an empty list. When the grid is null, the
     * error is reported and the new object is returned with no day set.
     */
    @Override
    public SelectedSchedules getSelectedSchedules() {
        SelectedSchedules schedules = new SelectedSchedules();

        if (mCellsList != null) {
            ArrayList<String> monday = new ArrayList<>();
            for (int i = 0; i < mCellsList.size(); i++) {
                if (mCellsList.get(i).get(0).getActive()) {
                    monday.add(mCellsList.get(i).get(0).getId());
                }
            }
            if (monday.size() > 0) {
                schedules.setMonday(monday);
            }

            ArrayList<String> tuesday = new ArrayList<>();
            for (int i = 0; i < mCellsList.size(); i++) {
                if (mCellsList.get(i).get(1).getActive()) {
                    tuesday.add(mCellsList.get(i).get(1).getId());
                }
            }
            if (tuesday.size() > 0) {
                schedules.setTuesday(tuesday);
            }

            ArrayList<String> wednesday = new ArrayList<>();
            for (int i = 0; i < mCellsList.size(); i++) {
                if (mCellsList.get(i).get(2).getActive()) {
                    wednesday.add(mCellsList.get(i).get(2).getId());
                }
            }
            if (wednesday.size() > 0) {
                schedules.setWednesday(wednesday);
            }

            ArrayList<String> thursday = new ArrayList<>();
            for (int i = 0; i < mCellsList.size(); i++) {
                if (mCellsList.get(i).get(3).getActive()) {
                    thursday.add(mCellsList.get(i).get(3).getId());
                }
            }
            if (thursday.size() > 0) {
                schedules.setThursday(thursday);
            }

            ArrayList<String> friday = new ArrayList<>();
            for (int i = 0; i < mCellsList.size(); i++) {
                if (mCellsList.get(i).get(4).getActive()) {
                    friday.add(mCellsList.get(i).get(4).getId());
                }
            }
            if (friday.size() > 0) {
                schedules.setFriday(friday);
            }

            ArrayList<String> saturday = new ArrayList<>();
            for (int i = 0; i < mCellsList.size(); i++) {
                if (mCellsList.get(i).get(5).getActive()) {
                    saturday.add(mCellsList.get(i).get(5).getId());
                }
            }
            if (saturday.size() > 0) {
                schedules.setSaturday(saturday);
            }

            ArrayList<String> sunday = new ArrayList<>();
            for (int i = 0; i < mCellsList.size(); i++) {
                if (mCellsList.get(i).get(6).getActive()) {
                    sunday.add(mCellsList.get(i).get(6).getId());
                }
            }
            if (sunday.size() > 0) {
                schedules.setSunday(sunday);
            }
        } else {
            Log.e(TAG, "toggleDay: mCellsList == null");

            mView.onError(R.string.errorHappened);
        }

        return schedules;
    }

    /**
     * Only stored here. It takes effect on the next prepareDataForExcelPanel, which marks the
     * matching items.
     */
    @Override
    public void setSelectedSchedules(Schedules schedules) {
        mSchedules = schedules;
    }

    @Override
    public void enableScheduling() {
        mSchedulingEnabled = true;
    }
}
