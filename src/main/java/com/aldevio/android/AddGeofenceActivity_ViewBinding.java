/*
 * Binds eleven views of an AddGeofenceActivity layout into the activity's fields by resource id
 * and nulls them again on unbind. Only name and bgcolor are cast to EditText; the rest are stored
 * as plain views. Construction must run after the layout is in place, and unbind may follow only
 * once.
 */
package com.aldevio.android;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddGeofenceActivity_ViewBinding implements Unbinder {
  private AddGeofenceActivity target;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity has set
   * its content view.
   */
  public AddGeofenceActivity_ViewBinding(AddGeofenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a name or bgcolor view that is not an EditText, throws during construction,
   * so no field is left half bound.
   */
  public AddGeofenceActivity_ViewBinding(AddGeofenceActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
    target.addGeofence = Utils.findRequiredView(source, R.id.addGeofence, "field 'addGeofence'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.bgcolor = Utils.findRequiredViewAsType(source, R.id.bgcolor, "field 'bgcolor'", EditText.class);
    target.drawPolygon = Utils.findRequiredView(source, R.id.drawPolygon, "field 'drawPolygon'");
    target.setData = Utils.findRequiredView(source, R.id.setData, "field 'setData'");
    target.dataLayout = Utils.findRequiredView(source, R.id.dataLayout, "field 'dataLayout'");
    target.mapLayout = Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout'");
    target.zoom_in = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoom_in'");
    target.zoom_out = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoom_out'");
    target.loading_layout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
  }

  @Override
  public void unbind() {
    // Reading and then clearing this.target ties unbind to a single use, and a repeat call throws.
    AddGeofenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference here lets the activity outlive its layout without holding on
    // to the views.
    target.back = null;
    target.addGeofence = null;
    target.name = null;
    target.bgcolor = null;
    target.drawPolygon = null;
    target.setData = null;
    target.dataLayout = null;
    target.mapLayout = null;
    target.zoom_in = null;
    target.zoom_out = null;
    target.loading_layout = null;
  }
}
