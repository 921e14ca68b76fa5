/*
 * Binds CollegeExamFragment.FooterViewHolder to a footer view. Its two TextView fields are looked
 * up by id, and taps on the wrongLL and collectionLL views go through debouncing listeners to the
 * holder's onViewClicked. References to those two views are kept only so that unbind can detach
 * their listeners.
 */
package cn.galvedex.exam.view.fragment.college;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class CollegeExamFragment$FooterViewHolder_ViewBinding implements Unbinder {
  private CollegeExamFragment.FooterViewHolder target;

  private View wrongLLView;

  private View collectionLLView;

  @UiThread
  public CollegeExamFragment$FooterViewHolder_ViewBinding(final CollegeExamFragment.FooterViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field or method if the id is missing from source.
    target.percentTV = Utils.findRequiredViewAsType(source, R.id.percentTV, "field 'percentTV'", TextView.class);
    target.depictTV = Utils.findRequiredViewAsType(source, R.id.depictTV, "field 'depictTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wrongLL, "method 'onViewClicked'");
    wrongLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectionLL, "method 'onViewClicked'");
    collectionLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeExamFragment.FooterViewHolder target = this.target;
    // unbind works once: the target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.percentTV = null;
    target.depictTV = null;

    wrongLLView.setOnClickListener(null);
    wrongLLView = null;
    collectionLLView.setOnClickListener(null);
    collectionLLView = null;
  }
}
