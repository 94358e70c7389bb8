/*
 * Contract between the graph fragment and its presenter: the presenter reads the arguments it is
 * handed, then calls back the view either to draw the prepared sensor series or to report an
 * error.
 */
package com.aldevio.android.history.fragment_graph;

import android.content.Intent;
import android.os.Bundle;

import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.models.HistoryItemCoord;
import com.aldevio.android.models.PrecalculatedGraphData;

import java.util.ArrayList;

public interface GraphContract {
    interface MainView{
        void displayGraph(GetHistoryResult getHistoryResult, ArrayList<HistoryItemCoord> historyItemCoords, ArrayList<PrecalculatedGraphData> data);
        void showSearchError();
    }

    interface HistoryGraphPresenter{
        void getBundle(Bundle bundle, Intent intent);
    }
}
