/*
 * Reads a GetHistoryResult from the fragment's arguments and passes it to the view. The work is
 * wrapped in the host activity's progress indicator when that activity implements ProgressDisplay.
 */
package com.aldevio.android.history.fragment_route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.history.Utilities.Constants;
import com.aldevio.android.history.details.ProgressDisplay;

public class HistoryDetailPresenter implements HistoryDetailContract.HistoryDetailPresenter{
    private Context mContext;
    private HistoryDetailContract.MainView mMainView;
    private GetHistoryResult mGetHistoryResult;
    private Activity mActivity;

    public HistoryDetailPresenter(Context context, HistoryDetailContract.MainView mainView, Activity activity){
        mContext = context;
        mMainView = mainView;
        mActivity = activity;
    }

    @Override
    public void getBundleData(Bundle data) {
        showProgress();
        // With no arguments, the view gets an error and progress is hidden before returning, so
        // the indicator is not left showing.
        if (data == null){
            mMainView.showSearchError();
            hideProgress();
            return;
        }

        // getSerializable returns null when nothing is stored under Constants.GET_HISTORY_RESULT.
        mGetHistoryResult = (GetHistoryResult) data.getSerializable(Constants.GET_HISTORY_RESULT);
        if (mGetHistoryResult == null){
            mMainView.showSearchError();
        }

        mMainView.displayList(mGetHistoryResult);
        hideProgress();

    }

    /**
     * An activity that does not implement ProgressDisplay gets no indicator; both helpers then do
     * nothing.
     */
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
