/*
 * Binds BaseExamSheetListActivity's submit button and releases it again. The constructor looks up
 * the sheetExamBtn view and assigns it to submitExamBtn, and unbind clears that field. unbind may
 * run only once, because target is null after the first call and a second call throws.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class BaseExamSheetListActivity_ViewBinding implements Unbinder {
  private BaseExamSheetListActivity target;

  @UiThread
  public BaseExamSheetListActivity_ViewBinding(BaseExamSheetListActivity target) {
    // With no explicit root, the view is searched from the window's decor view, so the activity's
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseExamSheetListActivity_ViewBinding(BaseExamSheetListActivity target, View source) {
    this.target = target;

    target.submitExamBtn = Utils.findRequiredViewAsType(source, R.id.sheetExamBtn, "field 'submitExamBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseExamSheetListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.submitExamBtn = null;
  }
}
