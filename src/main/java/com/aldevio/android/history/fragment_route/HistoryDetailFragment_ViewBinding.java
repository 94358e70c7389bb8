/*
 * Connects the detail fragment's two view fields to views in its inflated layout, and clears them
 * again on unbind.
 */
package com.aldevio.android.history.fragment_route;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.R;

public class HistoryDetailFragment_ViewBinding implements Unbinder {
  private HistoryDetailFragment target;

  @UiThread
  public HistoryDetailFragment_ViewBinding(HistoryDetailFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException if the id is missing from the layout, and
    // names the field in the message.
    target.recyclerViewDeviceList = Utils.findRequiredViewAsType(source, R.id.list_device, "field 'recyclerViewDeviceList'", RecyclerView.class);
    target.emptyDataView = Utils.findRequiredView(source, R.id.layout_empty_data, "field 'emptyDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailFragment target = this.target;
    // Unbinding twice is rejected: the first call nulls target, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewDeviceList = null;
    target.emptyDataView = null;
  }
}
