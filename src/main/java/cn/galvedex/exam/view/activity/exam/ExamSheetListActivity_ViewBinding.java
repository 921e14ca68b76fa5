/*
 * Wires the sheet's submit button to ExamSheetListActivity.clickSubmitExam, on top of the base
 * class bindings, and removes that wiring again on unbind.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class ExamSheetListActivity_ViewBinding extends BaseExamSheetListActivity_ViewBinding {
  private ExamSheetListActivity target;

  private View sheetExamBtnView;

  @UiThread
  public ExamSheetListActivity_ViewBinding(ExamSheetListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamSheetListActivity_ViewBinding(final ExamSheetListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if sheetExamBtn is not in the layout. The debouncing listener drops
    // rapid repeat taps, so one press calls clickSubmitExam once.
    view = Utils.findRequiredView(source, R.id.sheetExamBtn, "method 'clickSubmitExam'");
    sheetExamBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmitExam();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The listener is removed before the base unbind, so the button no longer calls into the
    // activity.
    sheetExamBtnView.setOnClickListener(null);
    sheetExamBtnView = null;

    super.unbind();
  }
}
