/*
 * Connects ExamMockStartActivity to its layout. The constructor looks up the recyclerView field
 * and attaches debounced click listeners on sheetExamLL and submitExamBtn, which call
 * clickSheetExam and clickSubmitExam. unbind reverses this once; the stored target also serves as
 * the already-unbound flag, so a second call throws.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class ExamMockStartActivity_ViewBinding implements Unbinder {
  private ExamMockStartActivity target;

  /**
   * Kept so that unbind can remove the listener attached in the constructor.
   */
  private View sheetExamLLView;

  private View submitExamBtnView;

  @UiThread
  public ExamMockStartActivity_ViewBinding(ExamMockStartActivity target) {
    // The single-argument form searches the window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamMockStartActivity_ViewBinding(final ExamMockStartActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sheetExamLL, "method 'clickSheetExam'");
    sheetExamLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSheetExam();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitExamBtn, "method 'clickSubmitExam'");
    submitExamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmitExam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamMockStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    sheetExamLLView.setOnClickListener(null);
    sheetExamLLView = null;
    submitExamBtnView.setOnClickListener(null);
    submitExamBtnView = null;
  }
}
