package com.aldevio.android.tools.alert_data.schedules;

import com.aldevio.android.base.BasePresenter;
import com.aldevio.android.base.BaseView;
import com.aldevio.android.tools.alert_data.model.add_alert.Item;
import com.aldevio.android.tools.alert_data.model.add_alert.Schedule;
import com.aldevio.android.tools.alert_data.model.edit_alert.Schedules;
import com.aldevio.android.tools.alert_data.schedules.model.SelectedSchedules;

import java.util.ArrayList;
import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface SchedulesContract {

    /**
     * Generic view contract
     */
    interface View extends BaseView<Presenter> {

        /**
         * Called when loading begins
         */
        void onLoadingStarted();

        /**
         * Called when loading is complete
         */
        void onLoadingFinished();

        /**
         * Sets data into view
         *
         * @param schedules ArrayList of schedules
         */
        void setData(ArrayList<Schedule> schedules);

        /**
         * Called when workdays should be enabled\disabled
         */
        void onToggleWorkdays();

        /**
         * Called when weekends should be enabled\disabled
         */
        void onToggleWeekends();

        /**
         * Called when scheduling should run all week
         */
        void onToggleAlways();

        /**
         * Called when scheduling should be enabled\disabled
         */
        void onToggleSchedulingClicked();

        /**
         * Determines whether if scheduling is enabled
         *
         * @return boolean isEnabled(true) or not(false)
         */
        boolean isSchedulingEnabled();

        /**
         * Generates selected schedules object from currently selected schedules
         *
         * @return SelectedSchedules object
         */
        SelectedSchedules getSelectedSchedules();

        /**
         * @return current presenter
         */
        Presenter getPresenter();

        /**
         * Updates UI according to current data
         */
        void updateUi();

    }

    /**
     * Generic presenter contract
     */
    interface Presenter extends BasePresenter {

        /**
         * @return columns(top) titles
         */
        ArrayList<String> getItemsColumnTitles();

        /**
         * @return rows(left) titles
         */
        ArrayList<String> getItemsRowsTitles();

        /**
         * @return items for cards
         */
        List<List<Item>> getItemsForContent();

        /**
         * Fills all items data for cards, columns(top) titles and rows(left) titles
         */
        void prepareDataForExcelPanel();

        /**
         * @return ArrayList of schedules
         */
        ArrayList<Schedule> getSchedules();

        /**
         * Determines whether scheduling should be enabled(true) or not(false)
         *
         * @return boolean isEnabled(true) or not(false)
         */
        boolean isSchedulingEnabled();

        /**
         * Toggles if scheduling should be enabled\disabled
         */
        void toggleScheduling();

        /**
         * Toggles all schedule items for selected day
         *
         * @param column column position in list
         * @return true if data changed
         */
        boolean toggleDay(int column);

        /**
         * Toggles a single schedule item
         *
         * @param row    row position in list
         * @param column column position in list
         * @return true if data changed
         */
        boolean toggleScheduleItem(int row, int column);

        /**
         * Toggles all workdays items
         *
         * @return true if data changed
         */
        boolean toggleWorkdays();

        /**
         * Toggles all weekend items
         *
         * @return true if data changed
         */
        boolean toggleWeekends();

        /**
         * Toggles all items
         *
         * @return true if data changed
         */
        boolean toggleAlways();

        /**
         * Generates selected schedules object from currently selected schedules
         *
         * @return SelectedSchedules object
         */
        SelectedSchedules getSelectedSchedules();

        /**
         * Fills schedules with data coming from another source
         *
         * @param schedulesFromOtherSource schedules which will be used in schedules fragment
         */
        void setData(ArrayList<Schedule> schedulesFromOtherSource);

        /**
         * Fills selected schedules with data coming from another source
         *
         * @param selectedSchedulesFromOtherSource selected schedules which will be shown in schedules fragment
         */
        void setSelectedSchedules(Schedules selectedSchedulesFromOtherSource);

        /**
         * Enables scheduling
         */
        void enableScheduling();

    }

    /**
     * Adapter view contract
     */
    interface AdapterView {

        /**
         * Called when item for specific position is toggled
         *
         * @param row    row position in list
         * @param column column position in list
         */
        void onItemToggled(int row, int column);

        /**
         * Called when top(header) item for specific position is toggled
         *
         * @param column column position in list
         */
        void onTopItemToggled(int column);

    }

}
