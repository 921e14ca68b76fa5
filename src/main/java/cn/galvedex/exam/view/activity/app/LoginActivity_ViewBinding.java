/*
 * Connects LoginActivity's ButterKnife-annotated fields and onClick method to the views of its
 * layout. The constructor looks up each required view by id and assigns it to the activity's
 * field. For the five clickable ids it installs a DebouncingOnClickListener that forwards to
 * onClick, and it keeps those views so unbind can detach them. unbind clears the activity's fields
 * and listeners and may run only once.
 */
package cn.galvedex.exam.view.activity.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  private View deleteIV1ClickView;

  private View deleteIV2ClickView;

  private View downIV1ClickView;

  private View loginBtnClickView;

  /**
   * weChatMT has no field on the activity, so this is the only reference held to that view.
   */
  private View weChatMTClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // The required-view lookups throw when an id is absent from the layout or the view has another
    // type, so removing one of these ids from the layout makes binding fail.
    target.accountET = Utils.findRequiredViewAsType(source, R.id.accountET, "field 'accountET'", EditText.class);
    target.pwdET = Utils.findRequiredViewAsType(source, R.id.pwdET, "field 'pwdET'", EditText.class);
    View view;
    // Lookup and cast are split so the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.deleteIV1, "field 'deleteIV1' and method 'onClick'");
    target.deleteIV1 = Utils.castView(view, R.id.deleteIV1, "field 'deleteIV1'", ImageView.class);
    deleteIV1ClickView = view;
    // DebouncingOnClickListener swallows clicks that arrive in quick succession, so a double tap
    // results in one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteIV2, "field 'deleteIV2' and method 'onClick'");
    target.deleteIV2 = Utils.castView(view, R.id.deleteIV2, "field 'deleteIV2'", ImageView.class);
    deleteIV2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downIV1, "field 'downIV1' and method 'onClick'");
    target.downIV1 = Utils.castView(view, R.id.downIV1, "field 'downIV1'", ImageView.class);
    downIV1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", LinearLayout.class);
    loginBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountLine = Utils.findRequiredView(source, R.id.accountLine, "field 'accountLine'");
    target.pwdLine = Utils.findRequiredView(source, R.id.pwdLine, "field 'pwdLine'");
    view = Utils.findRequiredView(source, R.id.weChatMT, "method 'onClick'");
    weChatMTClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails at once instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountET = null;
    target.pwdET = null;
    target.deleteIV1 = null;
    target.deleteIV2 = null;
    target.downIV1 = null;
    target.loginBtn = null;
    target.accountLine = null;
    target.pwdLine = null;

    // The listeners capture the target activity, so removing them from the kept views stops those
    // views from holding it.
    deleteIV1ClickView.setOnClickListener(null);
    deleteIV1ClickView = null;
    deleteIV2ClickView.setOnClickListener(null);
    deleteIV2ClickView = null;
    downIV1ClickView.setOnClickListener(null);
    downIV1ClickView = null;
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
    weChatMTClickView.setOnClickListener(null);
    weChatMTClickView = null;
  }
}
