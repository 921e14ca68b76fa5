/*
 * Points a CourseDetailIntroduceFragment's detail text field at the matching view in its layout,
 * and clears the field again on unbind. The lookup fails at bind time if the layout has no view
 * with that id.
 */
package cn.galvedex.exam.view.fragment.course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class CourseDetailIntroduceFragment_ViewBinding implements Unbinder {
  private CourseDetailIntroduceFragment target;

  @UiThread
  public CourseDetailIntroduceFragment_ViewBinding(CourseDetailIntroduceFragment target,
      View source) {
    this.target = target;

    target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailIntroduceFragment target = this.target;
    // The target is nulled before the field is released, so a second unbind call finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTV = null;
  }
}
