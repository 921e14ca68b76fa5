/*
 * Connects PracticeHomeActivity to its layout. The constructor looks up each required view under
 * the source view, stores it in the activity's fields, and attaches debounced click listeners to
 * six of them that forward to the activity's onClick methods. Those six clickable views are also
 * kept here so that unbind can detach their listeners. The constructor must run after the
 * activity's content view is set, because each lookup throws if its id is missing. unbind may run
 * only once and leaves the activity's view fields null.
 */
package cn.galvedex.exam.view.activity.practice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class PracticeHomeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared, which is how a second
   * unbind call is detected.
   */
  private PracticeHomeActivity target;

  /**
   * These clickable views are kept only so that unbind can remove the listeners set on them.
   */
  private View titleRLView;
  private View practiceLLView;
  private View difficultLLView;
  private View typeLLView;
  private View errorLLView;
  private View collectLLView;

  @UiThread
  public PracticeHomeActivity_ViewBinding(PracticeHomeActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeHomeActivity_ViewBinding(final PracticeHomeActivity target, View source) {
    this.target = target;

    View view;
    target.bankNameTV = Utils.findRequiredViewAsType(source, R.id.bankNameTV, "field 'bankNameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleRL, "field 'titleRL' and method 'onClick'");
    target.titleRL = Utils.castView(view, R.id.titleRL, "field 'titleRL'", RelativeLayout.class);
    titleRLView = view;
    // The title row calls the no-argument onClick, unlike the other clickable rows, which pass the
    // clicked view so that one handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.arrowLL = Utils.findRequiredViewAsType(source, R.id.arrowLL, "field 'arrowLL'", LinearLayout.class);
    // The practice row is stored as a plain View with no cast, so any view type carrying this id
    // is accepted.
    view = Utils.findRequiredView(source, R.id.practiceLL, "field 'practiceView' and method 'onClick'");
    target.practiceView = view;
    practiceLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.difficultLL, "field 'difficultView' and method 'onClick'");
    target.difficultView = view;
    difficultLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLL, "field 'typeLL' and method 'onClick'");
    target.typeLL = view;
    typeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.errorLL, "field 'errorView' and method 'onClick'");
    target.errorView = view;
    errorLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collectLL, "field 'collectView' and method 'onClick'");
    target.collectView = view;
    collectLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeHomeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankNameTV = null;
    target.titleRL = null;
    target.arrowLL = null;
    target.practiceView = null;
    target.difficultView = null;
    target.typeLL = null;
    target.errorView = null;
    target.collectView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds a
    // reference to the activity.
    titleRLView.setOnClickListener(null);
    titleRLView = null;
    practiceLLView.setOnClickListener(null);
    practiceLLView = null;
    difficultLLView.setOnClickListener(null);
    difficultLLView = null;
    typeLLView.setOnClickListener(null);
    typeLLView = null;
    errorLLView.setOnClickListener(null);
    errorLLView = null;
    collectLLView.setOnClickListener(null);
    collectLLView = null;
  }
}
