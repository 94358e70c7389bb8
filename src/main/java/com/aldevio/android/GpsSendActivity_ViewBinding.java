/*
 * Connects the view fields of GpsSendActivity to views found by id under a root view, and later
 * releases them. Butter Knife generates this pattern. The one-argument constructor searches the
 * activity's whole window. The two-argument constructor fills all seven fields at once, so any
 * missing view stops the binding. unbind clears the same seven fields and may run only once per
 * binding.
 */
package com.aldevio.android;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.custom.SameSelectionSpinner;

public class GpsSendActivity_ViewBinding implements Unbinder {
   private GpsSendActivity target;
   
   /**
    * This searches from the window's decor view, so the activity's content view must already be
    * set, or the lookups below fail.
    */
   public GpsSendActivity_ViewBinding(GpsSendActivity target) {
      this(target, target.getWindow().getDecorView());
   }
   
   public GpsSendActivity_ViewBinding(GpsSendActivity target, View source) {
      this.target = target;
      // If the id is absent under source, the lookup throws, and the quoted string names the field
      // in the error message.
      target.vBack = Utils.findRequiredView(source, R.id.imageView_back, "field 'vBack'");
      target.vSend = Utils.findRequiredView(source, R.id.imageView_send, "field 'vSend'");
      target.rlLoading = Utils.findRequiredView(source, R.id.loading_layout, "field 'rlLoading'");
      // The AsType lookups also cast the found view to the given class and fail if the view has a
      // different type.
      target.actvDeviceName = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView_devices_name, "field 'actvDeviceName'", AutoCompleteTextView.class);
      target.sssType = Utils.findRequiredViewAsType(source, R.id.sameSelectionSpinner_type, "field 'sssType'", SameSelectionSpinner.class);
      target.llParameterContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_parameter_container, "field 'llParameterContainer'", LinearLayout.class);
      target.mainLayout = Utils.findRequiredViewAsType(source, R.id.gprs_send_main_layout, "field 'mainLayout'", RelativeLayout.class);
   }
   
   @Override
   public void unbind() {
      GpsSendActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // Clearing target before the fields makes a second unbind call throw the exception above.
      this.target = null;
      target.vBack = null;
      target.vSend = null;
      target.rlLoading = null;
      target.actvDeviceName = null;
      target.sssType = null;
      target.llParameterContainer = null;
      target.mainLayout = null;
   }
}
