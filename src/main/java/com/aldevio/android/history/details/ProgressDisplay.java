/*
 * Lets a holder show or hide a progress indicator; HistoryDetail implements it with its progress
 * bar.
 */
package com.aldevio.android.history.details;

public interface ProgressDisplay {

    public void showProgress();

    public void hideProgress();

}
