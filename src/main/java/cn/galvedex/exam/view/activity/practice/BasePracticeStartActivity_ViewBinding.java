/*
 * Wires BasePracticeStartActivity's @BindView fields to views found under a source view, and
 * routes the checked changes of both mode radio buttons to onRadioCheck. Every lookup is required,
 * so a layout lacking any of these ids fails while the binding is constructed. The two radio
 * buttons are also kept in fields so unbind can remove their listeners after nulling each bound
 * field. target is cleared at the start of unbind, so a second call throws.
 */
package cn.galvedex.exam.view.activity.practice;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class BasePracticeStartActivity_ViewBinding implements Unbinder {
  private BasePracticeStartActivity target;

  private View view2131230790;

  private View view2131231140;

  @UiThread
  public BasePracticeStartActivity_ViewBinding(BasePracticeStartActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePracticeStartActivity_ViewBinding(final BasePracticeStartActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The view is found once and then type-checked as a RadioButton, so the same object serves as
    // the field and as the listener source.
    view = Utils.findRequiredView(source, R.id.answerModelRB, "field 'answerModelRB' and method 'onRadioCheck'");
    target.answerModelRB = Utils.castView(view, R.id.answerModelRB, "field 'answerModelRB'", RadioButton.class);
    view2131230790 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // Same pattern as the answer button. Both listeners call the one handler, which switches on
    // the id.
    view = Utils.findRequiredView(source, R.id.questionModelRB, "field 'questionModelRB' and method 'onRadioCheck'");
    target.questionModelRB = Utils.castView(view, R.id.questionModelRB, "field 'questionModelRB'", RadioButton.class);
    view2131231140 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    target.collectExamLL = Utils.findRequiredViewAsType(source, R.id.collectExamLL, "field 'collectExamLL'", LinearLayout.class);
    target.removeLL = Utils.findRequiredViewAsType(source, R.id.removeLL, "field 'removeLL'", LinearLayout.class);
    target.sheetExamLL = Utils.findRequiredViewAsType(source, R.id.sheetExamLL, "field 'sheetExamLL'", LinearLayout.class);
    target.collectIV = Utils.findRequiredViewAsType(source, R.id.collectIV, "field 'collectIV'", ImageView.class);
    target.collectTV = Utils.findRequiredViewAsType(source, R.id.collectTV, "field 'collectTV'", TextView.class);
    target.sheetExamTV = Utils.findRequiredViewAsType(source, R.id.sheetExamTV, "field 'sheetExamTV'", TextView.class);
    target.errorLL = Utils.findRequiredViewAsType(source, R.id.errorLL, "field 'errorLL'", LinearLayout.class);
    target.correctLL = Utils.findRequiredViewAsType(source, R.id.correctLL, "field 'correctLL'", LinearLayout.class);
    // The field errorTV is tied here to the layout id errorNumTV, which has a different name.
    target.errorTV = Utils.findRequiredViewAsType(source, R.id.errorNumTV, "field 'errorTV'", TextView.class);
    target.correctTV = Utils.findRequiredViewAsType(source, R.id.correctTV, "field 'correctTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePracticeStartActivity target = this.target;
    // target doubles as the flag for whether the bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomLL = null;
    target.radioGroup = null;
    target.answerModelRB = null;
    target.questionModelRB = null;
    target.collectExamLL = null;
    target.removeLL = null;
    target.sheetExamLL = null;
    target.collectIV = null;
    target.collectTV = null;
    target.sheetExamTV = null;
    target.errorLL = null;
    target.correctLL = null;
    target.errorTV = null;
    target.correctTV = null;

    ((CompoundButton) view2131230790).setOnCheckedChangeListener(null);
    // The listeners are cleared on the kept views so the buttons no longer call back into the
    // released activity.
    view2131230790 = null;
    ((CompoundButton) view2131231140).setOnCheckedChangeListener(null);
    view2131231140 = null;
  }
}
