/*
 * Resolves InputSmsTemplateActivity's four bound fields from its layout and nulls them on unbind.
 * It follows the same pattern as the GPRS screen's binding, with a required lookup per id that
 * throws if the view is missing.
 */
package com.aldevio.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InputSmsTemplateActivity_ViewBinding implements Unbinder {
  private InputSmsTemplateActivity target;

  @UiThread
  public InputSmsTemplateActivity_ViewBinding(InputSmsTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputSmsTemplateActivity_ViewBinding(InputSmsTemplateActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
    // The typed lookup also checks the class, so title and message must be EditText instances in
    // the layout. back and addNew accept any View.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.addNew = Utils.findRequiredView(source, R.id.addNew, "field 'addNew'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSmsTemplateActivity target = this.target;
    // After the first unbind the target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.message = null;
    target.addNew = null;
  }
}
