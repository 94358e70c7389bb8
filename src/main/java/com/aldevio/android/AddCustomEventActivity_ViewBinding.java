/*
 * Binds the activity's view fields to views looked up by resource ID in a given layout tree, then
 * clears them again. The constructors fill every field at once, and unbind() later sets the same
 * fields to null so the activity stops referencing its views. unbind() can succeed only once per
 * binding.
 */
package com.aldevio.android;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddCustomEventActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; null marks them as cleared.
   */
  private AddCustomEventActivity target;

  public AddCustomEventActivity_ViewBinding(AddCustomEventActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddCustomEventActivity_ViewBinding(AddCustomEventActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
    // The typed lookups also cast to the given widget class; back, addCustomEvent, contentLayout
    // and addCondition stay plain View.
    target.showAlways = Utils.findRequiredViewAsType(source, R.id.showAlways, "field 'showAlways'", CheckBox.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", Spinner.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.addCustomEvent = Utils.findRequiredView(source, R.id.addCustomEvent, "field 'addCustomEvent'");
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.paramName = Utils.findRequiredViewAsType(source, R.id.paramName, "field 'paramName'", EditText.class);
    target.comparison = Utils.findRequiredViewAsType(source, R.id.comparison, "field 'comparison'", Spinner.class);
    target.paramValue = Utils.findRequiredViewAsType(source, R.id.paramValue, "field 'paramValue'", EditText.class);
    target.addCondition = Utils.findRequiredView(source, R.id.addCondition, "field 'addCondition'");
  }

  @Override
  public void unbind() {
    AddCustomEventActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.showAlways = null;
    target.protocol = null;
    target.message = null;
    target.addCustomEvent = null;
    target.contentLayout = null;
    target.list = null;
    target.paramName = null;
    target.comparison = null;
    target.paramValue = null;
    target.addCondition = null;
  }
}
