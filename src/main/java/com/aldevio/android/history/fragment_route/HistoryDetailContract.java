/*
 * Pairs the route-detail screen's view, which shows either an error or a history list, with a
 * presenter that reads the screen's arguments.
 */
package com.aldevio.android.history.fragment_route;

import android.os.Bundle;

import com.aldevio.android.api.responses.GetHistoryResult;

public interface HistoryDetailContract {
    interface MainView {
        void showSearchError();

        void displayList(GetHistoryResult getHistoryResult);
    }

    interface HistoryDetailPresenter {
        void getBundleData(Bundle bundle);
    }
}
