/*
 * Connects ObjectDetailsFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each ID in source and assigns it to the matching
 * field, failing with that field's name when a required view is absent or of the wrong type.
 * unbind nulls every field and drops the target, so it may be called only once.
 */
package com.aldevio.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.R;
import com.aldevio.android.utils.ListViewForEmbeddingInScrollView;

public class ObjectDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what lets unbind detect a second call.
   */
  private ObjectDetailsFragment target;

  @UiThread
  public ObjectDetailsFragment_ViewBinding(ObjectDetailsFragment target, View source) {
    this.target = target;

    target.adddressLabel = Utils.findRequiredViewAsType(source, R.id.address_label, "field 'adddressLabel'", TextView.class);
    target.timeLabel = Utils.findRequiredViewAsType(source, R.id.time_label, "field 'timeLabel'", TextView.class);
    target.stopDurationLabel = Utils.findRequiredViewAsType(source, R.id.stop_duration_label, "field 'stopDurationLabel'", TextView.class);
    target.driverLabel = Utils.findRequiredViewAsType(source, R.id.driver_label, "field 'driverLabel'", TextView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.onlineStatusIcon = Utils.findRequiredView(source, R.id.onlineStatusIcon, "field 'onlineStatusIcon'");
    target.onlineStatusText = Utils.findRequiredViewAsType(source, R.id.onlineStatusText, "field 'onlineStatusText'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.stopDuration = Utils.findRequiredViewAsType(source, R.id.stop_duration, "field 'stopDuration'", TextView.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
    target.sensorsList = Utils.findRequiredViewAsType(source, R.id.sensors_grid, "field 'sensorsList'", ListViewForEmbeddingInScrollView.class);
    target.llServicesContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_services_container, "field 'llServicesContainer'", LinearLayout.class);
    target.lvfeisvSensors = Utils.findRequiredViewAsType(source, R.id.listViewForEmbeddingInScrollView_services, "field 'lvfeisvSensors'", ListViewForEmbeddingInScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObjectDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the old views be collected while the fragment instance itself lives
    // on.
    target.adddressLabel = null;
    target.timeLabel = null;
    target.stopDurationLabel = null;
    target.driverLabel = null;
    target.deviceName = null;
    target.onlineStatusIcon = null;
    target.onlineStatusText = null;
    target.address = null;
    target.time = null;
    target.stopDuration = null;
    target.driver = null;
    target.sensorsList = null;
    target.llServicesContainer = null;
    target.lvfeisvSensors = null;
    target.loadingLayout = null;
    target.contentLayout = null;
  }
}
