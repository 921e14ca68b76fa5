/*
 * Finds the two password input views of ModifyPasswordActivity by id and routes clicks on the save
 * button to clickSaveBtn. The save button view is kept in a field so that unbind can remove its
 * listener later. unbind nulls the activity's fields, clears that listener and throws
 * IllegalStateException if called a second time.
 */
package cn.galvedex.exam.view.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View saveBtnView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    target.oldPwdUV = Utils.findRequiredViewAsType(source, R.id.oldPwdUV, "field 'oldPwdUV'", UtilityView.class);
    target.newPwdUV = Utils.findRequiredViewAsType(source, R.id.newPwdUV, "field 'newPwdUV'", UtilityView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'clickSaveBtn'");
    saveBtnView = view;
    // A debouncing listener keeps a quick double tap from running the password checks and the
    // change request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSaveBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdUV = null;
    target.newPwdUV = null;

    // Removing the listener stops the button from calling into an activity whose bindings are
    // gone.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
