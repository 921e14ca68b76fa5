/*
 * Binds BrowserOpenFileActivity's frameLayout and progressBar fields to the views with matching
 * ids, and clears them again on unbind; one binding lasts from its constructor until a single
 * unbind call.
 */
package cn.galvedex.exam.view.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class BrowserOpenFileActivity_ViewBinding implements Unbinder {
  private BrowserOpenFileActivity target;

  @UiThread
  public BrowserOpenFileActivity_ViewBinding(BrowserOpenFileActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserOpenFileActivity_ViewBinding(BrowserOpenFileActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserOpenFileActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.progressBar = null;
  }
}
