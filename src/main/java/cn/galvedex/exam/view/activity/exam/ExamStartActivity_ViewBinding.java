/*
 * Connects ExamStartActivity's marker icon and its three tap targets to the layout, on top of the
 * base class bindings. collectExamIV is looked up as an ImageView, and collectExamLL, sheetExamLL
 * and submitExamBtn get debounced click listeners that call clickCollect, clickSheetExam and
 * clickSubmitExam. unbind reverses each step before handing over to the base class, and a second
 * unbind throws.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

/**
 * 开始考试
 */

public class ExamStartActivity_ViewBinding extends BaseExamStartActivity_ViewBinding {
  private ExamStartActivity target;

  private View collectExamLLView;

  private View sheetExamLLView;

  private View submitExamBtnView;

  @UiThread
  public ExamStartActivity_ViewBinding(ExamStartActivity target) {
    // The one-argument form binds against the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamStartActivity_ViewBinding(final ExamStartActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the exception names the field
    // or method involved.
    target.collectExamIV = Utils.findRequiredViewAsType(source, R.id.collectExamIV, "field 'collectExamIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.collectExamLL, "method 'clickCollect'");
    collectExamLLView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not toggle the marker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCollect();
      }
    });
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
  public void unbind() {
    // target is copied to a local so the field can be cleared first while the activity's field is
    // still nulled through the local.
    ExamStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collectExamIV = null;

    collectExamLLView.setOnClickListener(null);
    collectExamLLView = null;
    sheetExamLLView.setOnClickListener(null);
    sheetExamLLView = null;
    submitExamBtnView.setOnClickListener(null);
    submitExamBtnView = null;

    super.unbind();
  }
}
