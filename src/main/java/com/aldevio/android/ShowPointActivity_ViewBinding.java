/*
 * Looks up the show-point screen's views inside a root view and stores them in the activity's
 * package-visible fields, then sets those fields back to null on unbind. Each lookup is required,
 * so a missing id or a view of the wrong type fails at bind time, and the quoted field name
 * appears in the error message.
 */
package com.aldevio.android;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.osmdroid.views.MapView;

@SuppressWarnings("ALL")
public class ShowPointActivity_ViewBinding implements Unbinder {
  private ShowPointActivity target;

  public ShowPointActivity_ViewBinding(ShowPointActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShowPointActivity_ViewBinding(ShowPointActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
    target.latitude = Utils.findRequiredViewAsType(source, R.id.latitude, "field 'latitude'", EditText.class);
    target.longitude = Utils.findRequiredViewAsType(source, R.id.longitude, "field 'longitude'", EditText.class);
    target.showPoint = Utils.findRequiredView(source, R.id.showPoint, "field 'showPoint'");
    target.zoom_in = Utils.findRequiredView(source, R.id.zoom_in, "field 'zoom_in'");
    target.zoom_out = Utils.findRequiredView(source, R.id.zoom_out, "field 'zoom_out'");
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.mapLayout = Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout'");
  }

  @Override
  public void unbind() {
    ShowPointActivity target = this.target;
    // Unbinding works only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.latitude = null;
    target.longitude = null;
    target.showPoint = null;
    target.zoom_in = null;
    target.zoom_out = null;
    target.map = null;
    target.mapLayout = null;
  }
}
