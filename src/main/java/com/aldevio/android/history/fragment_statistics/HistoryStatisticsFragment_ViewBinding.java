/*
 * Attaches the statistics fragment's list field to its layout view and detaches it on unbind.
 */
package com.aldevio.android.history.fragment_statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.R;

public class HistoryStatisticsFragment_ViewBinding implements Unbinder {
  private HistoryStatisticsFragment target;

  @UiThread
  public HistoryStatisticsFragment_ViewBinding(HistoryStatisticsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id, so the list field is never null
    // after binding.
    target.itemList = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'itemList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryStatisticsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemList = null;
  }
}
