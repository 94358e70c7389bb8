/*
 * Turns the history result in the fragment's arguments into one flat list of coordinate points for
 * the view. On a tap it shows an ItemDialogFragment for the point at that position. getBundle must
 * run before openDialogFragment, because it builds the list that the dialog lookup indexes.
 * Progress is shown through the host activity when it implements ProgressDisplay.
 */
package com.aldevio.android.history.fragment_statistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.history.details.ProgressDisplay;
import com.aldevio.android.models.HistoryItem;
import com.aldevio.android.models.HistoryItemCoord;

import java.util.ArrayList;

public class StatisticsPresenter implements StatisticsContract.StatisticsDetailPresenter{
    public static final String TAG = "StatisticsPresenter";
    private FragmentManager mFragmentManager;
    private Context mContext;
    private StatisticsContract.MainView mMainView;
    private GetHistoryResult mGetHistoryResult;
    private Activity mActivity;
    private ArrayList<HistoryItemCoord> mHistoryItemCoords;

    public StatisticsPresenter(Context context,
                               StatisticsContract.MainView mainView,
                               Activity activity,
                               FragmentManager fragmentManager){
        mContext = context;
        mMainView = mainView;
        mActivity = activity;
        mFragmentManager = fragmentManager;
    }

    @Override
    public void getBundle(Bundle bundle, Intent intent) {
        // Empty arguments report an error before any progress is shown, so there is nothing to
        // hide.
        if (bundle.isEmpty()){
            mMainView.showSearchError();
            return;
        }
        showProgress();
        mGetHistoryResult = (GetHistoryResult) bundle.getSerializable(Constants.GET_HISTORY_RESULT);
        if (mGetHistoryResult == null){
            mMainView.showSearchError();
            hideProgress();
            return;
        }

        // Points are flattened in order: items with 3 and 2 points give a list of 5, and index 3
        // is the first point of the second item.
        mHistoryItemCoords = new ArrayList<>();
        for (HistoryItem historyItem : mGetHistoryResult.items){
            mHistoryItemCoords.addAll(historyItem.items);
        }

        if (mHistoryItemCoords != null || mGetHistoryResult != null){
            mMainView.displayList(mGetHistoryResult, mHistoryItemCoords);
            hideProgress();
        } else {
            mMainView.showSearchError();
        }
    }

    @Override
    public void openDialogFragment(int position) {
        // position must lie between 0 and size minus 1 of the flattened list, or get throws
        // IndexOutOfBoundsException.
        HistoryItemCoord data = mHistoryItemCoords.get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.HISTORY_ITEM_COORD, data);

        ItemDialogFragment f = new ItemDialogFragment();
        f.setArguments(bundle);
        // The dialog is shown through the fragment manager passed in by the fragment, with
        // Constants.DIALOG_FRAGMENT_ITEM as its tag.
        f.show(mFragmentManager, Constants.DIALOG_FRAGMENT_ITEM);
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
