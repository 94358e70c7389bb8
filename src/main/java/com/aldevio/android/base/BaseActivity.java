/*
 * Base for activities that wraps the context through LanguageHelper, shows styled snackbars and
 * manages one shared, non-cancelable progress dialog. showLoading builds the dialog lazily and
 * hideLoading dismisses it, so the pair can be called repeatedly without stacking dialogs.
 */
package com.aldevio.android.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aldevio.android.R;
import com.aldevio.android.utils.LanguageHelper;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();
    private MaterialDialog mMaterialDialog;

    /**
     * Wrapping happens before the superclass attaches the context, so resources the activity loads
     * come from the context LanguageHelper returns.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageHelper.changeLang(base));
    }

    public void showSnackbar(String message, View parentView) {
        // The font is loaded from assets on every call so that icon glyphs in the message render.
        Typeface iconTypeface = Typeface.createFromAsset(getContext().getAssets(), "icomoon.ttf");

        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_SHORT);
        final View sbView = snackbar.getView();

        sbView.setBackgroundColor(getResources().getColor(R.color.blueDark));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTypeface(iconTypeface);
        snackbar.show();
    }

    protected ViewGroup getParentView() {
        // Returns the root of the layout set by setContentView, the first child of the content
        // frame; the cast fails if that root is not a ViewGroup.
        return (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }


    /**
     * Rebuilds the tag FragmentPagerAdapter gives its fragments, for lookup with
     * findFragmentByTag; viewId 42 and index 1 give "android:switcher:42:1".
     */
    public String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * Returns the activity itself, so the null checks below never fail here.
     */
    public Context getContext() {
        return this;
    }

    protected void showLoading() {
        if (getContext() != null) {
            if (mMaterialDialog == null) {
                // Built once and reused; an indeterminate progress with cancelable false keeps the
                // user from dismissing it with back.
                mMaterialDialog = new MaterialDialog.Builder(getContext())
                        .title(R.string.progress_dialog_title)
                        .content(R.string.progress_dialog_content)
                        .progress(true, 0)
                        .cancelable(false)
                        .build();
            }

            // The isShowing check keeps repeated calls from showing the dialog twice.
            if (!mMaterialDialog.isShowing()) {
                mMaterialDialog.show();
            }
        } else {
            Log.e(TAG, "showLoading: getContext() == null");
        }
    }

    protected void hideLoading() {
        if (getContext() != null) {
            // Calling hide before any show is a no-op.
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
