/*
 * Binds ExamFragment's views with ButterKnife's Utils helpers. The constructor finds the title
 * text, arrow image, title row, dot frame and dot image in the source view, casts each one to its
 * widget type and stores it in the fragment's fields. Clicks on the title row and the dot frame
 * both go to the fragment's onClick. Those two clickable views are also kept here so that unbind
 * can detach their listeners. unbind may run only once: it clears the fragment's fields and these
 * references, and a second call throws.
 */
package cn.galvedex.exam.view.fragment.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class ExamFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private ExamFragment target;

  private View view2131231270;

  private View view2131230898;

  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.arrowIV, "field 'arrowIV'", ImageView.class);
    // The untyped lookup is used because this one view serves both as the titleRL field and as the
    // click source. It is cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.titleRL, "field 'titleRL' and method 'onClick'");
    target.titleRL = Utils.castView(view, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    view2131231270 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dotFL, "field 'dotFL' and method 'onClick'");
    target.dotFL = Utils.castView(view, R.id.dotFL, "field 'dotFL'", FrameLayout.class);
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dotIV = Utils.findRequiredViewAsType(source, R.id.dotIV, "field 'dotIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFragment target = this.target;
    // The target is read into a local and nulled before anything else, so a second unbind call
    // fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.arrowIV = null;
    target.titleRL = null;
    target.dotFL = null;
    target.dotIV = null;

    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
  }
}
