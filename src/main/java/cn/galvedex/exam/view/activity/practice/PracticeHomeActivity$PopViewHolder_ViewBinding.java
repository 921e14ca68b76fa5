/*
 * Fills the four TextView fields of PracticeHomeActivity.PopViewHolder from a source view and
 * routes clicks on four row views to the holder's onClick(View). The row views are kept in fields
 * so that unbind can remove their listeners. unbind also clears the holder's fields and works only
 * once per binding.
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

public class PracticeHomeActivity$PopViewHolder_ViewBinding implements Unbinder {
  private PracticeHomeActivity.PopViewHolder target;

  private View line1View;
  private View line2View;
  private View line3View;
  private View line4View;

  @UiThread
  public PracticeHomeActivity$PopViewHolder_ViewBinding(PracticeHomeActivity.PopViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the layout passed
    // in must contain all four.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.line1, "method 'onClick'");
    line1View = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap on a row
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View view1 = Utils.findRequiredView(source, R.id.line2, "method 'onClick'");
    line2View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View view2 = Utils.findRequiredView(source, R.id.line3, "method 'onClick'");
    line3View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View view3 = Utils.findRequiredView(source, R.id.line4, "method 'onClick'");
    line4View = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind call sees null and
    // throws rather than clearing the views twice.
    PracticeHomeActivity.PopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's view fields and the row listeners drops the references to the inflated
    // layout that this binding set up.
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;

    line1View.setOnClickListener(null);
    line1View = null;
    line2View.setOnClickListener(null);
    line2View = null;
    line3View.setOnClickListener(null);
    line3View = null;
    line4View.setOnClickListener(null);
    line4View = null;
  }
}
