/*
 * View contract linking a view to its presenter type T and two error callbacks.
 */
package com.aldevio.android.base;

public interface BaseView <T> {

    void setPresenter(T presenter);

    /**
     * Takes an int message, while the overload below takes text.
     */
    void onError(int errorMsg);

    void onError(String errorMsg);
}
