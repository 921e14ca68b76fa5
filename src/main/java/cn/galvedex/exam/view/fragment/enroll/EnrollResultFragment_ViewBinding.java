/*
 * Binds an EnrollResultFragment's four display views and its retry button to views in the inflated
 * layout, and sends taps on the button to the fragment's onClick through a debouncing listener.
 * The constructor fails if any id is missing or a view has the wrong type. unbind clears every
 * field, removes the listener and can run only once.
 */
package cn.galvedex.exam.view.fragment.enroll;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class EnrollResultFragment_ViewBinding implements Unbinder {
  private EnrollResultFragment target;

  /**
   * Held separately from target.replyBtn so that unbind can still remove the listener after the
   * fragment's fields are nulled.
   */
  private View replyBtnView;

  @UiThread
  public EnrollResultFragment_ViewBinding(EnrollResultFragment target, View source) {
    this.target = target;

    View view;
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.statusTV = Utils.findRequiredViewAsType(source, R.id.statusTV, "field 'statusTV'", TextView.class);
    target.depictTV = Utils.findRequiredViewAsType(source, R.id.depictTV, "field 'depictTV'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view really is a Button.
    view = Utils.findRequiredView(source, R.id.replyBtn, "field 'replyBtn' and method 'onClick'");
    target.replyBtn = Utils.castView(view, R.id.replyBtn, "field 'replyBtn'", Button.class);
    replyBtnView = view;
    // The debouncing listener drops taps that follow too closely after an earlier one, so one
    // burst of taps calls replyEnroll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollResultFragment target = this.target;
    // Nulling target first makes any repeat unbind throw, so the fields and listener are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.statusTV = null;
    target.depictTV = null;
    target.imageView = null;
    target.replyBtn = null;

    replyBtnView.setOnClickListener(null);
    replyBtnView = null;
  }
}
