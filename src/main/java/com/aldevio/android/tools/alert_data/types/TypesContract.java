/*
 * Defines the view/presenter contract for choosing an alert type and filling in that type's
 * attribute. The View builds the input layouts, shows loading and reports whether the search
 * filter is active. The Presenter owns the state: the types list, the selected type position, the
 * attribute value, and checkable item lists kept per type position. TypesFragment is the View; it
 * writes user input through the Presenter's setters and toggles, and reads lists back by type
 * position.
 */
package com.aldevio.android.tools.alert_data.types;

import com.aldevio.android.base.BasePresenter;
import com.aldevio.android.base.BaseView;
import com.aldevio.android.tools.alert_data.model.add_alert.CheckableItemDTO;
import com.aldevio.android.tools.alert_data.model.add_alert.Type;
import com.aldevio.android.tools.alert_data.model.edit_alert.Driver;
import com.aldevio.android.tools.alert_data.model.edit_alert.EventCustom;
import com.aldevio.android.tools.alert_data.model.edit_alert.Geofence;

import java.util.ArrayList;
import java.util.List;

public interface TypesContract {

    interface View extends BaseView<Presenter> {

        /**
         * TypesFragment does not call this from its spinner listener; for a "custom" type it calls
         * getCustomEventsByDevices and adds the list only here.
         */
        void createCustomItemsLayout(Type selectedType, int selectedTypePosition);
        Presenter getPresenter();

        void updateUi();

        void onLoadingStarted();

        void onLoadingFinished();

        /**
         * TypesFragment returns true when the search text is non-empty, and onItemClick then maps
         * the clicked row back to the full list by id.
         */
        boolean isFilterApplied();

        void setTypes(ArrayList<Type> types);
    }

    interface Presenter extends BasePresenter {

        ArrayList<Integer> getSelectedDeviceIds();

        void generateCheckableItemList(int selectedTypePosition);

        /**
         * Lists are looked up by type position, and generateCheckableItemList must run for a
         * position first; TypesFragment.setTypes also passes Default.UNSET_INT here.
         */
        List<CheckableItemDTO> getCheckableItemList(int selectedTypePosition);

        void getCustomEventsByDevices(Type selectedType, int selectedTypePosition);

        String getSelectedTypeName();

        void setSelectedType(String selectedType);

        int getSelectedTypePosition();

        void setSelectedTypePosition(int selectedTypePosition);

        ArrayList<String> getSelectedAttributeValues();

        /**
         * The value comes back as an Integer compared with Default.UNSET_INT, but it is set as the
         * raw String from the text field.
         */
        Integer getSelectedAttributeValue();

        String getSelectedAttributeName();

        String getSelectedAttributeType();

        void setSelectedAttributeValue(String value);

        /**
         * The index points into the unfiltered list for the selected type position, not into the
         * rows the filtered adapter shows.
         */
        void toggleCheckableItem(int index, boolean checked);

        void toggleCheckableItemList(boolean checked);

        boolean findOutSelectedTypePosition();

        void setCheckedCustomEvents(ArrayList<EventCustom> eventsCustom);

        void setCheckedDriversChanged(ArrayList<Driver> driversChanged);

        void setCheckedGeofences(ArrayList<Geofence> geofences);

        void setTypes(ArrayList<Type> types);

        ArrayList<Type> getTypes();
    }

}
