/*
 * Binds BaseExamStartActivity's eight views by id: the paging RecyclerView, the bottom bar, the
 * mode radio group and its two buttons, the collect and answer-sheet entries, and the submit
 * button. unbind nulls the same eight fields. Each lookup is required, so a layout missing any of
 * these ids throws during construction instead of leaving a field null.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class BaseExamStartActivity_ViewBinding implements Unbinder {
  private BaseExamStartActivity target;

  @UiThread
  public BaseExamStartActivity_ViewBinding(BaseExamStartActivity target) {
    // The decor view covers the whole window, so ids are resolved against the activity's full
    // content layout, which must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseExamStartActivity_ViewBinding(BaseExamStartActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.answerModelRB = Utils.findRequiredViewAsType(source, R.id.answerModelRB, "field 'answerModelRB'", RadioButton.class);
    target.questionModelRB = Utils.findRequiredViewAsType(source, R.id.questionModelRB, "field 'questionModelRB'", RadioButton.class);
    target.collectExamLL = Utils.findRequiredViewAsType(source, R.id.collectExamLL, "field 'collectExamLL'", LinearLayout.class);
    target.sheetExamLL = Utils.findRequiredViewAsType(source, R.id.sheetExamLL, "field 'sheetExamLL'", LinearLayout.class);
    target.submitExamBtn = Utils.findRequiredViewAsType(source, R.id.submitExamBtn, "field 'submitExamBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseExamStartActivity target = this.target;
    // This guards against unbinding twice. target is cleared before the fields are nulled, so a
    // second call finds it null and throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.bottomLL = null;
    target.radioGroup = null;
    target.answerModelRB = null;
    target.questionModelRB = null;
    target.collectExamLL = null;
    target.sheetExamLL = null;
    target.submitExamBtn = null;
  }
}
