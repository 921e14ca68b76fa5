/*
 * Wires a PopupWindowSubmitExam to its inflated layout: the constructor finds the four views by
 * id, stores them in the popup's fields and sends button clicks to clickLeftBtn and clickRightBtn.
 * unbind reverses this once; a second call throws IllegalStateException.
 */
package cn.galvedex.exam.view.popup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class PopupWindowSubmitExam_ViewBinding implements Unbinder {
  private PopupWindowSubmitExam target;

  /**
   * Kept so unbind can remove the listeners after the popup's fields are nulled.
   */
  private View leftBtnView;

  private View rightBtnView;

  @UiThread
  public PopupWindowSubmitExam_ViewBinding(PopupWindowSubmitExam target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when a view is missing or of the wrong type, using the
    // description string in the message.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.messageTV, "field 'messageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'clickLeftBtn'");
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", Button.class);
    leftBtnView = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled, so a quick
    // double tap runs btnState once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'clickRightBtn'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowSubmitExam target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleTV = null;
    target.messageTV = null;
    target.leftBtn = null;
    target.rightBtn = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
