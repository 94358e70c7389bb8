/*
 * Wires views from the activity's layout into its fields with Butter Knife and later releases
 * them. The constructor looks up each view by id under a root view, and unbind clears every field
 * it set. Unbind can run only once per binding.
 */
package com.aldevio.android;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.osmdroid.views.MapView;

public class AddPOIMarkerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which marks this binding as cleared.
   */
  private AddPOIMarkerActivity target;

  public AddPOIMarkerActivity_ViewBinding(AddPOIMarkerActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddPOIMarkerActivity_ViewBinding(AddPOIMarkerActivity target, View source) {
    this.target = target;

    // Fails if no view with this id exists under source; the quoted text names the field in that
    // error.
    target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
    target.addMarker = Utils.findRequiredView(source, R.id.addMarker, "field 'addMarker'");
    // Also casts the found view to the given class, so the layout must use a matching widget type.
    target.icons_list = Utils.findRequiredViewAsType(source, R.id.icons_list, "field 'icons_list'", GridView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.setLocation = Utils.findRequiredView(source, R.id.setLocation, "field 'setLocation'");
    target.setData = Utils.findRequiredView(source, R.id.setData, "field 'setData'");
    target.dataLayout = Utils.findRequiredView(source, R.id.dataLayout, "field 'dataLayout'");
    target.mapLayout = Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout'");
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.zoom_in = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoom_in'");
    target.zoom_out = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoom_out'");
    target.loading_layout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
  }

  @Override
  public void unbind() {
    AddPOIMarkerActivity target = this.target;
    // A second unbind call ends here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed while the activity object lives on.
    target.back = null;
    target.addMarker = null;
    target.icons_list = null;
    target.name = null;
    target.description = null;
    target.setLocation = null;
    target.setData = null;
    target.dataLayout = null;
    target.mapLayout = null;
    target.map = null;
    target.zoom_in = null;
    target.zoom_out = null;
    target.loading_layout = null;
  }
}
