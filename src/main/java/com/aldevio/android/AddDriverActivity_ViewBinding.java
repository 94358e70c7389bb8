/*
 * Looks up the views of an AddDriverActivity layout by resource id, writes them into the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one searches any given root.
 * The stored target is the only state, and it lets unbind succeed once per binding.
 */
package com.aldevio.android;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddDriverActivity_ViewBinding implements Unbinder {
  private AddDriverActivity target;

  /**
   * The lookups search the decor view, so the activity's content view must already be set or every
   * required lookup fails.
   */
  public AddDriverActivity_ViewBinding(AddDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source, naming the field in the message. The typed
   * lookups also throw if the view is not an EditText or Spinner, so the layout must provide all
   * ten ids.
   */
  public AddDriverActivity_ViewBinding(AddDriverActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.devices = Utils.findRequiredViewAsType(source, R.id.device, "field 'devices'", Spinner.class);
    target.rfid = Utils.findRequiredViewAsType(source, R.id.rfid, "field 'rfid'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.addDriver = Utils.findRequiredView(source, R.id.addDriver, "field 'addDriver'");
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.loading_layout = Utils.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing makes a second unbind throw instead of silently
    // repeating.
    AddDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.devices = null;
    target.rfid = null;
    target.phone = null;
    target.email = null;
    target.description = null;
    target.addDriver = null;
    target.contentLayout = null;
    target.loading_layout = null;
  }
}
