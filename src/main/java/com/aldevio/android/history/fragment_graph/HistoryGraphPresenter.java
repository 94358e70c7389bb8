/*
 * Turns the history result passed in the fragment arguments into one chartable series per sensor
 * and hands it to the view. getBundle checks the arguments, shows progress, flattens every item's
 * coordinates, then starts LoadGraphData, which builds the series off the UI thread. onPostExecute
 * passes the series, the history and the flattened coordinates to displayGraph, then hides
 * progress.
 */
package com.aldevio.android.history.fragment_graph;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.github.mikephil.charting.data.Entry;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.history.details.ProgressDisplay;
import com.aldevio.android.models.HistoryItem;
import com.aldevio.android.models.HistoryItemCoord;
import com.aldevio.android.models.HistorySensor;
import com.aldevio.android.models.HistorySensorData;
import com.aldevio.android.models.PrecalculatedGraphData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class HistoryGraphPresenter implements GraphContract.HistoryGraphPresenter {
    private Context mContext;
    private GraphContract.MainView mMainView;
    private Activity mActivity;
    private GetHistoryResult mGetHistoryResult;
    /**
     * Flattened coordinates of every history item, filled in getBundle and passed on to the view.
     */
    private ArrayList<HistoryItemCoord> mHistoryItemCoords;

    private static final String TAG = "HistoryGraphPresenter";

    public HistoryGraphPresenter(Context context, GraphContract.MainView view, Activity activity){
        mContext = context;
        mMainView = view;
        mActivity = activity;
    }

    @Override
    public void getBundle(Bundle bundle, Intent intent) {
        // An empty bundle means no arguments were passed, so the error is reported before progress
        // is shown.
        if (bundle.isEmpty()){
            mMainView.showSearchError();
            return;
        }
        showProgress();

        // A missing entry yields null here and takes the error path.
        mGetHistoryResult = (GetHistoryResult) bundle.getSerializable(Constants.GET_HISTORY_RESULT);

        if (mGetHistoryResult == null){
            mMainView.showSearchError();
            return;
        }
        mHistoryItemCoords = new ArrayList<>();
        for (HistoryItem historyItem: mGetHistoryResult.items){
            mHistoryItemCoords.addAll(historyItem.items);
        }
        // The single null argument is never read; doInBackground works from mGetHistoryResult.
        new LoadGraphData().execute(new ArrayList[]{ null });
    }

    class LoadGraphData extends AsyncTask<ArrayList<PrecalculatedGraphData>, ArrayList<PrecalculatedGraphData>, ArrayList<PrecalculatedGraphData>>{

        /**
         * Reassigned for each sensor; only the returned list keeps the built objects.
         */
        PrecalculatedGraphData currentData;

        @SafeVarargs
        @Override
        protected final ArrayList<PrecalculatedGraphData> doInBackground(ArrayList<PrecalculatedGraphData>... arrayLists) {
            // Rebuilds the same flattened coordinate list as getBundle, in item order.
            ArrayList<HistoryItemCoord> historyItemCoords = new ArrayList<>();
            for (HistoryItem historyItem: mGetHistoryResult.items){
                historyItemCoords.addAll(historyItem.items);
            }

            ArrayList<PrecalculatedGraphData> precalculatedGraphDatas = new ArrayList<>();

            for (HistorySensor sensorsItem: mGetHistoryResult.sensors){
                ArrayList<Float> sensorDataValues = new ArrayList<>();
                ArrayList<Long> sensorDataTimestamps = new ArrayList<>();

                // Each matching reading adds a value and its coordinate's timestamp at the same
                // index, so both lists stay in step. Coordinates without sensors_data are skipped.
                for (HistoryItemCoord historyItemCoord: historyItemCoords){
                    if (historyItemCoord.sensors_data != null){
                        for (HistorySensorData historySensorData: historyItemCoord.sensors_data){
                            if (historySensorData.id.equals(sensorsItem.id)){
                                sensorDataValues.add(Float.valueOf(historySensorData.value));
                                sensorDataTimestamps.add(Long.valueOf(historyItemCoord.getTimestamp()));
                            }
                        }
                    }
                }
                currentData = new PrecalculatedGraphData();
                currentData.sensor_id = sensorsItem.id;
                currentData.sensorDataValues = sensorDataValues;
                currentData.sensorDataTimestamps = sensorDataTimestamps;
                ArrayList<String> xVals = new ArrayList<>();
                // The formatter reads each timestamp as epoch milliseconds and renders a month-day
                // time label in the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault());
                for (int i =  0; i < sensorDataTimestamps.size(); i++){
                    xVals.add(sdf.format(sensorDataTimestamps.get(i)));
                }
                currentData.xVals = xVals;
                ArrayList<Entry> yVals = new ArrayList<>();
                // Entry(value, i) ties each value to label i: readings 5 at t1 and 7 at t2 give
                // labels [t1, t2] and entries (5,0), (7,1). A sensor with no readings still gets
                // an empty series.
                for (int i = 0; i < sensorDataTimestamps.size(); i++){
                    Entry sensorDataValue = new Entry(sensorDataValues.get(i), i);
                    yVals.add(sensorDataValue);
                }
                currentData.yVals = yVals;
                precalculatedGraphDatas.add(currentData);
            }
            return precalculatedGraphDatas;
        }

        /**
         * Runs on the UI thread, so the view can be updated here; a null result finishes the
         * activity instead of drawing.
         */
        @Override
        protected void onPostExecute(ArrayList<PrecalculatedGraphData> precalculatedGraphDatas) {
            if (precalculatedGraphDatas == null){
                mActivity.finish();
                Log.i(TAG, "Error: precalculatedGraphData is empty");
            }
            else {
                mMainView.displayGraph(mGetHistoryResult, mHistoryItemCoords, precalculatedGraphDatas);
                hideProgress();
            }
            super.onPostExecute(precalculatedGraphDatas);
        }
    }

    /**
     * Progress is only shown or hidden when the host activity implements ProgressDisplay;
     * otherwise these calls have no visible effect.
     */
    protected void showProgress() {
        Log.i(TAG, "SHOW");
        if (mActivity instanceof ProgressDisplay){
            ((ProgressDisplay)mActivity).showProgress();
        }
    }

    protected void hideProgress() {
        if (mActivity instanceof ProgressDisplay){
            ((ProgressDisplay)mActivity).hideProgress();
        }
    }
}
