/*
 * Binds the activity's back image, bottom button container and scrollable pager to its fields by
 * resource id, and clears those fields again on unbind.
 */
package com.aldevio.android.tools.alert_data;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.R;

public class AlertsNavigationActivity_ViewBinding implements Unbinder {
  private AlertsNavigationActivity target;

  public AlertsNavigationActivity_ViewBinding(AlertsNavigationActivity target) {
    // Searches from the window's decor view, so the views are found anywhere in the activity's
    // hierarchy once its content is set.
    this(target, target.getWindow().getDecorView());
  }

  public AlertsNavigationActivity_ViewBinding(AlertsNavigationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.imageView_back, "field 'ivBack'", ImageView.class);
    target.llBottomButtonContainer = Utils.findRequiredViewAsType(source, R.id.liniearLayout_bottom_button_container, "field 'llBottomButtonContainer'", LinearLayout.class);
    target.svpPager = Utils.findRequiredViewAsType(source, R.id.scrollableViewPager_container, "field 'svpPager'", ScrollableViewPager.class);
  }

  @Override
  public void unbind() {
    AlertsNavigationActivity target = this.target;
    // Unbinding twice throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBottomButtonContainer = null;
    target.svpPager = null;
  }
}
