/*
 * Drives the history detail screen. It reads the device id and date/time range from the launching
 * Intent, starts a GetDeviceDataImpl request and receives that request's callbacks. A non-empty
 * result is stored, gets speed and altitude sensors put at the front, and the statistics fragment
 * is shown first. Each display method needs that stored result; before it exists, the view's
 * search error is shown instead. Each fragment receives the whole result as a Serializable
 * argument and replaces the content of fragment_container.
 */
package com.aldevio.android.history.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.aldevio.android.R;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.history.fragment_graph.HistoryGraphFragment;
import com.aldevio.android.history.fragment_map.HistoryMapFragment;
import com.aldevio.android.history.fragment_route.HistoryDetailFragment;
import com.aldevio.android.history.fragment_statistics.HistoryStatisticsFragment;
import com.aldevio.android.models.HistoryItem;
import com.aldevio.android.models.HistorySensor;
import com.aldevio.android.utils.MainApplication;
import com.aldevio.android.utils.MyPreferenceManager;

public class DetailPresenter implements DetailContract.DetailPresenter, DetailContract.GetNoticeIntractor.OnFinishedListener {

    private static final String TAG = DetailPresenter.class.getSimpleName();

    private Context mContext;
    private DetailContract.MainView mainView;
    private FragmentManager fragmentManager;

    /**
     * Set only in onFinished for a non-empty result; null until then, which every display method
     * treats as an error.
     */
    private GetHistoryResult mGetHistoryResult;
    /**
     * Kept so onDestroy can cancel the request that is still running.
     */
    private GetDeviceDataImpl mGetDeviceData;

    public DetailPresenter(Context context, DetailContract.MainView mainView, FragmentManager fragmentManager) {

        this.mContext = context;
        this.mainView = mainView;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Get values from Intent. Start search
     * @param intent received intent
     */
    @Override
    public void getIntentExtras(Intent intent) {
        // A missing device id becomes 0; missing string extras become null and are passed on
        // unchanged.
        int deviceId = intent.getIntExtra(Constants.DEVICE_ID, 0);
        String fromDate = intent.getStringExtra(Constants.FROM_DATE);
        String fromTime = intent.getStringExtra(Constants.FROM_TIME);
        String toDate = intent.getStringExtra(Constants.TO_DATE);
        String toTime = intent.getStringExtra(Constants.TO_TIME);

        getCustomDeviceData(deviceId, fromDate, fromTime, toDate, toTime);
    }

    /**
     * Start request for history items
     * @param deviceId Id of device
     * @param fromDate from date
     * @param fromTime from time
     * @param toDate to date
     * @param toTime to time
     */
    @Override
    public void getCustomDeviceData(int deviceId, String fromDate, String fromTime, String toDate, String toTime) {
        // Each search builds a new interactor, and only the latest one is kept for onDestroy to
        // cancel.
        mGetDeviceData = new GetDeviceDataImpl(mContext, deviceId, fromDate, fromTime, toDate, toTime);
        mGetDeviceData.getHistoryResult(this);
    }

    /**
     * Stop the pending request, the screen is closed
     */
    public void onDestroy() {
        // A cancelled call's failure is dropped in GetDeviceDataImpl, so a closing screen gets no
        // error callback.
        mGetDeviceData.cancel();
    }


    /**
     * Replace activity fragment
     * @param fragment current fragment
     */
    @Override
    public boolean loadFragment(Fragment fragment) {
        //switching fragment
        if (fragment != null) {
            // commitAllowingStateLoss lets the replace run even after the activity has saved its
            // state, for example when the response arrives while the screen is in the background;
            // the change may then be lost on restore.
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commitAllowingStateLoss();
            return true;
        }
        return false;
    }


    @Override
    public void displayHistoryStatisticsFragment() {
        // Covers a tab tapped before the response arrived; HistoryDetail's showSearchError also
        // finishes the activity.
        if (mGetHistoryResult == null){
            mainView.showSearchError();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.GET_HISTORY_RESULT, mGetHistoryResult);

        HistoryStatisticsFragment fragment = new HistoryStatisticsFragment();
        fragment.setArguments(bundle);
        loadFragment(fragment);
    }




    @Override
    public void displayDetailFragment(){
        if (mGetHistoryResult == null){
            mainView.showSearchError();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.GET_HISTORY_RESULT, mGetHistoryResult);

        HistoryDetailFragment fragment = new HistoryDetailFragment();
        fragment.setArguments(bundle);

        loadFragment(fragment);
    }


    @Override
    public void displayMapFragment(HistoryItem item){
        if (mGetHistoryResult == null){
            mainView.showSearchError();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.GET_HISTORY_RESULT, mGetHistoryResult);
        // The item goes under its own key beside the full result and may be null when the map
        // comes from the navigation bar.
        bundle.putSerializable(Constants.HISTORY_ITEM, item);

        HistoryMapFragment fragment = new HistoryMapFragment();
        fragment.setArguments(bundle);

        loadFragment(fragment);
    }


    @Override
    public void displayGraphFragment(){
        if (mGetHistoryResult == null){
            mainView.showSearchError();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.GET_HISTORY_RESULT, mGetHistoryResult);

        HistoryGraphFragment fragment = new HistoryGraphFragment();
        fragment.setArguments(bundle);
        loadFragment(fragment);
    }


    /**
     * Callback when GetHistoryResult is received
     * @param getHistoryResult result of search
     */
    @Override
    public void onFinished(GetHistoryResult getHistoryResult) {

        // A null body and an empty item list both end in showNoData, which closes the screen.
        if (getHistoryResult != null) {
            if (getHistoryResult.items.isEmpty()){
                Log.i(TAG, "GetHistoryResult is empty");
                mainView.showNoData();

            } else {

                // Stored before the sensors are inserted, so the object handed to fragments later
                // already includes them.
                this.mGetHistoryResult = getHistoryResult;

                MyPreferenceManager myPreferenceManager = MainApplication.get().getPrefManager();
                // Indexes 0 and 1 put speed first and altitude second ahead of the server's
                // sensors: server sensors [A, B] become [speed, altitude, A, B]. Each unit comes
                // from preferences with a leading space.
                this.mGetHistoryResult.sensors.add(0, new HistorySensor("speed", mContext.getResources().getString(R.string.speed), " " + myPreferenceManager.getUnitOfSpeed()));
                this.mGetHistoryResult.sensors.add(1, new HistorySensor("altitude", mContext.getResources().getString(R.string.altitude), " " + myPreferenceManager.getUnitOfAltitude()));

                if (mGetHistoryResult == null){
                    mainView.showSearchError();
                }

                // Statistics is the first view shown after a successful load.
                displayHistoryStatisticsFragment();
            }

        } else {
            Log.i(TAG, "GetHistoryResult is empty");
            mainView.showNoData();
        }

    }


    /**
     * Callback when something wrong happened
     * @param t error
     */
    @Override
    public void onFailure(Throwable t) {
        // Receives both transport errors and non-2xx responses wrapped as HttpException; the view
        // then closes the screen.
        mainView.showInterentError();
    }

}
