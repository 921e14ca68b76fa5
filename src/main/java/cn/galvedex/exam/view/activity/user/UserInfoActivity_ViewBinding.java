/*
 * Binds the photo image and name row of UserInfoActivity and wires three debounced click handlers:
 * photoIV to clickPhoto, nameUV to clickName and photoRL to clickPhotoRL. photoIV and nameUV are
 * both fields and click targets, so each is found once, cast to its type and stored. photoRL is
 * only a click target, so only its view is kept for unbinding. unbind nulls the two fields,
 * removes all three listeners and throws IllegalStateException if called a second time.
 */
package cn.galvedex.exam.view.activity.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * These three views are kept only so unbind can detach their click listeners.
   */
  private View photoIVView;

  private View nameUVView;

  private View photoRLView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photoIV, "field 'photoIV' and method 'clickPhoto'");
    // castView fails with the quoted description if the layout's view is not an ImageView.
    target.photoIV = Utils.castView(view, R.id.photoIV, "field 'photoIV'", ImageView.class);
    photoIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.nameUV, "field 'nameUV' and method 'clickName'");
    target.nameUV = Utils.castView(view, R.id.nameUV, "field 'nameUV'", UtilityView.class);
    nameUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickName();
      }
    });
    // photoRL gets no field on the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.photoRL, "method 'clickPhotoRL'");
    photoRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhotoRL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before touching any view.
    this.target = null;

    target.photoIV = null;
    target.nameUV = null;

    photoIVView.setOnClickListener(null);
    photoIVView = null;
    nameUVView.setOnClickListener(null);
    nameUVView = null;
    photoRLView.setOnClickListener(null);
    photoRLView = null;
  }
}
