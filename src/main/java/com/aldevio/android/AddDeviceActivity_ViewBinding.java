/*
 * Binds an AddDeviceActivity's views to its fields with Butter Knife's required-view lookups, and
 * clears those fields again when unbound.
 */
package com.aldevio.android;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddDeviceActivity_ViewBinding implements Unbinder {
    private AddDeviceActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set before
     * this runs.
     */
    public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is not found under source, and the quoted field
        // name appears in that error.
        target.expandable_list = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandable_list'", ExpandableListView.class);
        target.add_device = Utils.findRequiredView(source, R.id.add_device, "field 'add_device'");
        target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
        target.content_layout = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
        target.loading_layout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    }

    @Override
    public void unbind() {
        AddDeviceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any second unbind call fail the null check
        // above.
        this.target = null;

        target.expandable_list = null;
        target.add_device = null;
        target.back = null;
        target.content_layout = null;
        target.loading_layout = null;
    }
}
