/*
 * Binds PracticeRecordActivity's four count text views and wires the restart and continue buttons
 * to its onClick(View) handler, which branches on the view id. The constructor must run after the
 * content view is set, because each lookup throws if its id is missing. unbind clears the fields
 * and the listeners once and throws on a repeated call.
 */
package cn.galvedex.exam.view.activity.practice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class PracticeRecordActivity_ViewBinding implements Unbinder {
  private PracticeRecordActivity target;

  /**
   * The buttons are not fields of the activity, so they are kept here only so that unbind can
   * detach their listeners.
   */
  private View repeatBtnView;
  private View continueBtnView;

  @UiThread
  public PracticeRecordActivity_ViewBinding(PracticeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeRecordActivity_ViewBinding(final PracticeRecordActivity target, View source) {
    this.target = target;

    View view;
    target.allNumTV = Utils.findRequiredViewAsType(source, R.id.allNumTV, "field 'allNumTV'", TextView.class);
    target.practiceTV = Utils.findRequiredViewAsType(source, R.id.practiceTV, "field 'practiceTV'", TextView.class);
    target.correctTV = Utils.findRequiredViewAsType(source, R.id.correctTV, "field 'correctTV'", TextView.class);
    target.errorTV = Utils.findRequiredViewAsType(source, R.id.errorTV, "field 'errorTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeatBtn, "method 'onClick'");
    repeatBtnView = view;
    // Debounced listener; both buttons share one handler, which tells them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.continueBtn, "method 'onClick'");
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allNumTV = null;
    target.practiceTV = null;
    target.correctTV = null;
    target.errorTV = null;

    // Detaching releases the listener objects, each of which holds a reference to the activity.
    repeatBtnView.setOnClickListener(null);
    repeatBtnView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
