/*
 * Adds one binding on top of BaseExamStartActivity_ViewBinding: after the base constructor wires
 * its views, a debounced click on rightIV calls clickRightIV. unbind clears this class's listener
 * first and then calls the base unbind, so a repeated call throws here before reaching the base.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class ExamScoreStartActivity_ViewBinding extends BaseExamStartActivity_ViewBinding {
  private ExamScoreStartActivity target;

  private View rightIVView;

  @UiThread
  public ExamScoreStartActivity_ViewBinding(ExamScoreStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamScoreStartActivity_ViewBinding(final ExamScoreStartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rightIV, "method 'clickRightIV'");
    rightIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightIV();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This class keeps its own target, separate from the base class's, and uses it to detect a
    // repeated unbind.
    target = null;

    rightIVView.setOnClickListener(null);
    rightIVView = null;

    super.unbind();
  }
}
