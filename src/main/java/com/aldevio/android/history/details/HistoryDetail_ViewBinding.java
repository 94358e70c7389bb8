/*
 * Looks up the three views that HistoryDetail marks with @BindView by id and assigns them to its
 * fields. The lookup fails if a view is missing or has another type. The one-argument constructor
 * searches the window's decor view. unbind clears the fields and may run only once.
 */
package com.aldevio.android.history.details;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldevio.android.R;

public class HistoryDetail_ViewBinding implements Unbinder {
  private HistoryDetail target;

  @UiThread
  public HistoryDetail_ViewBinding(HistoryDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetail_ViewBinding(HistoryDetail target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mBackButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    HistoryDetail target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.navigation = null;
    target.mBackButton = null;
  }
}
