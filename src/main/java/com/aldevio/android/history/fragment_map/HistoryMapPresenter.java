/*
 * Sits between the map fragment and its arguments: it reads the serialized history result and
 * optional selected item from the bundle, starts the view's initMap once the map is ready, and
 * builds the styled route polyline from the points the view returns. Progress shows from reading
 * the arguments until initMap has returned, on activities that implement ProgressDisplay.
 */
package com.aldevio.android.history.fragment_map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.history.details.ProgressDisplay;
import com.aldevio.android.models.HistoryItem;

import java.util.List;

import org.osmdroid.util.GeoPoint;

public class HistoryMapPresenter implements MapContract.HistoryMapPresenter {
    public static final String TAG = "HistoryMapPresenter";
    private Context mContext;
    private MapContract.MainView mMainView;
    private GetHistoryResult mGetHistoryResult;
    private HistoryItem mHistoryItem;
    Activity mActivity;

    public HistoryMapPresenter(Context context, MapContract.MainView mainView, Activity activity) {
        mContext = context;
        mMainView = mainView;
        mActivity = activity;
    }

    @Override
    public void getBundleData(Bundle bundle) {
        // Progress is shown before the checks, so it stays up on the error paths too.
        showProgress();

        if (bundle == null) {
            mMainView.showSearchError();
            return;
        }

        mGetHistoryResult = (GetHistoryResult) bundle.getSerializable(Constants.GET_HISTORY_RESULT);
        // The selected item may be absent; only a missing history result is an error.
        mHistoryItem = (HistoryItem) bundle.getSerializable(Constants.HISTORY_ITEM);

        if (mGetHistoryResult == null) {
            mMainView.showSearchError();
        }
    }

    @Override
    public void startInitMap() {
        // Without a result nothing is drawn and progress is left showing.
        if (mGetHistoryResult == null) {
            return;
        }

        mMainView.initMap(mGetHistoryResult.items, mGetHistoryResult, mHistoryItem);

        // Progress hides once initMap returns, which can be before the posted camera moves and the
        // icon loads finish.
        hideProgress();
    }

    @Override
    public void getPolylineOptions(List<GeoPoint> geoPoints) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(Color.parseColor("#819afc"));

        float width = 0;
        if (mContext != null) {
            // Line width is 3dp converted to pixels with the display density.
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, mContext.getResources().getDisplayMetrics());

            Log.i(TAG, width + "");
            polylineOptions.width(width);
        } else {
            width = 0;
            Log.i(TAG, width + "");
            // With no context the width is 0 and the activity is closed, though the polyline is
            // still handed back to the view.
            mActivity.finish();
        }

        polylineOptions.width(width);

        // Points keep the order the view sent them in, oldest first.
        for(GeoPoint geoPoint : geoPoints) {
            LatLng point = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
            polylineOptions.add(point);
        }

        mMainView.setPolylineOptions(polylineOptions);
    }

    protected void showProgress() {
        if (mActivity instanceof ProgressDisplay) {
            ((ProgressDisplay) mActivity).showProgress();
        }
    }

    protected void hideProgress() {
        if (mActivity instanceof ProgressDisplay) {
            ((ProgressDisplay) mActivity).hideProgress();
        }
    }
}
