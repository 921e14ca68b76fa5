/*
 * Finds the contentUV view of an EditUserInfoActivity by its id and assigns it to the activity's
 * field. The one-argument constructor searches the window's decor view. unbind clears the field
 * and works only once.
 */
package cn.galvedex.exam.view.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    target.contentUV = Utils.findRequiredViewAsType(source, R.id.contentUV, "field 'contentUV'", UtilityView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field is nulled means a second unbind hits the check above and
    // throws.
    this.target = null;

    target.contentUV = null;
  }
}
