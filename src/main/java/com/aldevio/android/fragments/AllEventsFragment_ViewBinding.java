/*
 * Binds the five view fields of AllEventsFragment from its inflated layout and clears them again.
 * The constructor looks up each view by id and requires it to exist and have the expected type.
 * unbind nulls the same fields and may be called only once.
 */
package com.aldevio.android.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.R;

public class AllEventsFragment_ViewBinding implements Unbinder {
    private AllEventsFragment target;

    public AllEventsFragment_ViewBinding(AllEventsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvList'", RecyclerView.class);
        target.srlContainer = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_container, "field 'srlContainer'", SwipeRefreshLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'pbLoading'", ProgressBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.textView_no_data, "field 'tvNoData'", TextView.class);
        target.tvFailedToDownloadData = Utils.findRequiredViewAsType(source, R.id.textView_failed_to_download_data, "field 'tvFailedToDownloadData'", TextView.class);
    }

    @Override
    public void unbind() {
        AllEventsFragment target = this.target;
        // A second unbind throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy.
        target.rvList = null;
        target.srlContainer = null;
        target.pbLoading = null;
        target.tvNoData = null;
        target.tvFailedToDownloadData = null;
    }
}
