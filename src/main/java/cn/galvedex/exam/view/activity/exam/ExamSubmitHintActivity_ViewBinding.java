/*
 * Binds ExamSubmitHintActivity's views from a source view: it looks up textView1 as a field, then
 * attaches debounced click listeners that call clickKnow from knowBtn and clickBack from that same
 * textView1. Both clicked views are kept so unbind can detach their listeners. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind clears target first, so a
 * second call throws.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class ExamSubmitHintActivity_ViewBinding implements Unbinder {
  private ExamSubmitHintActivity target;

  private View view2131230996;

  private View view2131231008;

  @UiThread
  public ExamSubmitHintActivity_ViewBinding(ExamSubmitHintActivity target) {
    // Lookups start from the decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSubmitHintActivity_ViewBinding(final ExamSubmitHintActivity target, View source) {
    this.target = target;

    View view;
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.knowBtn, "method 'clickKnow'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKnow();
      }
    });
    // This is the same view stored in textView1 above; the click listener added here is what
    // routes its taps to clickBack.
    view = Utils.findRequiredView(source, R.id.textView1, "method 'clickBack'");
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSubmitHintActivity target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;

    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
  }
}
