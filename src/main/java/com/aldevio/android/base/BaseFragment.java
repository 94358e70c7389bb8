/*
 * Gives fragments a single lazily built, non-cancelable progress dialog. showLoading creates and
 * shows it; hideLoading dismisses it.
 */
package com.aldevio.android.base;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aldevio.android.R;

public class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getSimpleName();
    private MaterialDialog mMaterialDialog;

    /**
     * getContext is null while the fragment is not attached, in which case nothing is shown and an
     * error is logged.
     */
    protected void showLoading() {
        if (getContext() != null) {
            if (mMaterialDialog == null) {
                // Created on first use and kept for later calls, so repeated show calls never
                // stack dialogs.
                mMaterialDialog = new MaterialDialog.Builder(getContext())
                        .title(R.string.progress_dialog_title)
                        .content(R.string.progress_dialog_content)
                        .progress(true, 0)
                        .cancelable(false)
                        .build();
            }

            if (!mMaterialDialog.isShowing()) {
                mMaterialDialog.show();
            }
        } else {
            Log.e(TAG, "showLoading: getContext() == null");
        }
    }

    protected void hideLoading() {
        if (getContext() != null) {
            // Nothing to hide if showLoading never built the dialog.
            if (mMaterialDialog == null) {
                return;
            }

            if (mMaterialDialog.isShowing()) {
                mMaterialDialog.dismiss();
            }
        } else {
            Log.e(TAG, "hideLoading: getContext() == null");
        }
    }
}
