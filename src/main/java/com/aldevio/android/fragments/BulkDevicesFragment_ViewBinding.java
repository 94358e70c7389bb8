/*
 * Binds the three views of BulkDevicesFragment by id when constructed and nulls them in unbind.
 * Each lookup throws if the view is absent or has another type, and unbind throws if called twice.
 */
package com.aldevio.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.R;

public class BulkDevicesFragment_ViewBinding implements Unbinder {
  private BulkDevicesFragment target;

  public BulkDevicesFragment_ViewBinding(BulkDevicesFragment target, View source) {
    this.target = target;

    // These ids have to exist in the view passed in, which the fragment inflates from
    // bulk_devices_fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.closeDrawer = Utils.findRequiredViewAsType(source, R.id.close_drawer_button, "field 'closeDrawer'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }

  @Override
  public void unbind() {
    BulkDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the null check above.
    this.target = null;

    target.recyclerView = null;
    target.closeDrawer = null;
    target.searchView = null;
  }
}
