/*
 * Looks up the SMS-send screen's views inside a root view and stores them in the activity's
 * package-visible fields, then sets those fields back to null on unbind. Each lookup is required,
 * so a missing id or a view of the wrong type fails at bind time, and the quoted field name
 * appears in the error message.
 */
package com.aldevio.android;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.custom.SameSelectionSpinner;

@SuppressWarnings("ALL")
public class SmsSendActivity_ViewBinding implements Unbinder {
  private SmsSendActivity target;

  public SmsSendActivity_ViewBinding(SmsSendActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must have run
    // first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public SmsSendActivity_ViewBinding(SmsSendActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.imageView_back, "field 'back'");
    target.send = Utils.findRequiredView(source, R.id.imageView_send, "field 'send'");
    target.actvDeviceName = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView_devices_name, "field 'actvDeviceName'", AutoCompleteTextView.class);
    target.sssTemplate = Utils.findRequiredViewAsType(source, R.id.sameSelectionSpinner_type, "field 'sssTemplate'", SameSelectionSpinner.class);
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageEt'", EditText.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.sms_main_layout, "field 'mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SmsSendActivity target = this.target;
    // Unbinding works only once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.send = null;
    target.actvDeviceName = null;
    target.sssTemplate = null;
    target.messageEt = null;
    target.mainLayout = null;
  }
}
