/*
 * Links the statistics view, which shows a result with its flattened points or an error, to a
 * presenter that reads the arguments and opens a dialog for a list position.
 */
package com.aldevio.android.history.fragment_statistics;

import android.content.Intent;
import android.os.Bundle;

import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.models.HistoryItemCoord;

import java.util.ArrayList;

public interface StatisticsContract {
    interface MainView {
        void showSearchError();

        void displayList(GetHistoryResult getHistoryResult, ArrayList<HistoryItemCoord> historyItemCoords);
    }

    interface StatisticsDetailPresenter {
        void getBundle(Bundle bundle, Intent intent);

        void openDialogFragment(int position);
    }
}
