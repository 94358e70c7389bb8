/*
 * Wires InputReportActivity's five bound fields to views found by id under a source view, and
 * clears them on unbind. Lookups run in declaration order, and any missing id throws at bind time.
 * The one-argument form uses the activity's decor view, so the content view must already be set.
 */
package com.aldevio.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InputReportActivity_ViewBinding implements Unbinder {
  private InputReportActivity target;

  @UiThread
  public InputReportActivity_ViewBinding(InputReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputReportActivity_ViewBinding(InputReportActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
    // Only actionbar_title and expandable_list are looked up with a type check, as a TextView and
    // an ExpandableListView. back, save_report and loading_layout are plain Views, so the layout
    // may use any widget for them.
    target.actionbar_title = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'actionbar_title'", TextView.class);
    target.save_report = Utils.findRequiredView(source, R.id.save_report, "field 'save_report'");
    target.expandable_list = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandable_list'", ExpandableListView.class);
    target.loading_layout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InputReportActivity target = this.target;
    // A cleared target means unbind already ran; repeating it throws IllegalStateException rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbinding.
    target.back = null;
    target.actionbar_title = null;
    target.save_report = null;
    target.expandable_list = null;
    target.loading_layout = null;
  }
}
