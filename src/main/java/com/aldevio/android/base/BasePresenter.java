/*
 * Lifecycle hooks a presenter receives: creation and resume.
 */
package com.aldevio.android.base;

public interface BasePresenter {

    void onCreate();

    void onResume();

}
