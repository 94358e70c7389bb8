/*
 * Resolves LoginActivity's nineteen bound fields from a source view by resource id, and releases
 * them in unbind. Every lookup is required and type-checked against the field's declared widget
 * class. A missing id or a wrong widget type fails during binding, before the activity can touch a
 * null field. The one-argument constructor uses the activity's decor view, so the login layout
 * must be inflated first.
 */
package com.aldevio.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.custom.SameSelectionSpinner;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding against the decor view means the search covers the whole window, including any views
    // outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.imageView_background, "field 'ivBackground'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The spinner id must hold the app's own SameSelectionSpinner class; a plain Spinner at that
    // id fails the type check.
    target.serversSpinner = Utils.findRequiredViewAsType(source, R.id.sameSelectionSpinner_type, "field 'serversSpinner'", SameSelectionSpinner.class);
    target.signin = Utils.findRequiredViewAsType(source, R.id.signin, "field 'signin'", Button.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
    target.rememberMeCheckBox = Utils.findRequiredViewAsType(source, R.id.rememberMeCheckBox, "field 'rememberMeCheckBox'", CheckBox.class);
    target.support = Utils.findRequiredViewAsType(source, R.id.supportButton, "field 'support'", TextView.class);
    target.demo = Utils.findRequiredViewAsType(source, R.id.demoButton, "field 'demo'", TextView.class);
    target.manual = Utils.findRequiredViewAsType(source, R.id.textView_manual, "field 'manual'", TextView.class);
    // flagClickzone is bound as a TextView although it sits beside the flag ImageView, so whatever
    // view the layout puts at flag_clickzone must be a TextView.
    target.flagClickzone = Utils.findRequiredViewAsType(source, R.id.flag_clickzone, "field 'flagClickzone'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.am_progressBar, "field 'progress'", ProgressBar.class);
    // The main layout field is typed as the support-library ConstraintLayout, so the layout must
    // use that same class at main_login_layout.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_login_layout, "field 'mainLayout'", ConstraintLayout.class);
    target.poweredBy = Utils.findRequiredViewAsType(source, R.id.textView_powered_by, "field 'poweredBy'", TextView.class);
    target.aldevio = Utils.findRequiredViewAsType(source, R.id.textView_aldevio, "field 'aldevio'", TextView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logoimg, "field 'logoImage'", ImageView.class);
    target.rememberMeTextView = Utils.findRequiredViewAsType(source, R.id.textView_remember_me, "field 'rememberMeTextView'", TextView.class);
    // This is the last lookup. If any earlier id throws, the fields after it stay unset, but the
    // exception propagates anyway.
    target.adminLoginButton = Utils.findRequiredViewAsType(source, R.id.btn_admin_login, "field 'adminLoginButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means bindings were already released; the call throws rather than repeating
    // the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields assigned in the constructor are nulled, so the activity keeps no
    // references to the released views.
    target.ivBackground = null;
    target.username = null;
    target.password = null;
    target.serversSpinner = null;
    target.signin = null;
    target.register = null;
    target.rememberMeCheckBox = null;
    target.support = null;
    target.demo = null;
    target.manual = null;
    target.flagClickzone = null;
    target.flag = null;
    target.progress = null;
    target.mainLayout = null;
    target.poweredBy = null;
    target.aldevio = null;
    target.logoImage = null;
    target.rememberMeTextView = null;
    target.adminLoginButton = null;
  }
}
