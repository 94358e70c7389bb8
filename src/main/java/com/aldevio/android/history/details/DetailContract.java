/*
 * Defines the three roles of the history detail screen. The view reports failures, and the
 * presenter reads the search range and swaps fragments. The interactor fetches one history result
 * and reports back through OnFinishedListener. DetailPresenter implements that listener itself, so
 * the request's outcome lands directly in the presenter.
 */
package com.aldevio.android.history.details;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.models.HistoryItem;

public interface DetailContract {

    interface MainView {

        void showSearchError();
        void showInterentError();
        void showNoData();
    }

    interface DetailPresenter{

        void getIntentExtras(Intent intent);
        void getCustomDeviceData(int device_id, String fromDate, String fromTime, String toDate, String toTime);
        /**
         * Returns whether a fragment was actually placed; a null fragment gives false.
         */
        boolean loadFragment(Fragment fragment);
        void displayHistoryStatisticsFragment();
        void displayDetailFragment();
        /**
         * HistoryDetail passes null here when the map is chosen from the navigation bar.
         */
        void displayMapFragment(HistoryItem item);
        void displayGraphFragment();
    }

    interface GetNoticeIntractor {

        interface OnFinishedListener {
            void onFinished(GetHistoryResult items);
            void onFailure(Throwable t);
        }

        void getHistoryResult(OnFinishedListener onFinishedListener);
    }
}
