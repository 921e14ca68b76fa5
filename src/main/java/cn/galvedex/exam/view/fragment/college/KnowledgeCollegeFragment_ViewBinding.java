/*
 * Connects a KnowledgeCollegeFragment's title text and clickable title row to views in an inflated
 * layout, and later removes those links. The constructor looks up each view by id and fails if one
 * is absent. It keeps the row so that unbind can remove its click listener. Taps on the row go
 * through a debouncing listener to the fragment's onClick.
 */
package cn.galvedex.exam.view.fragment.college;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class KnowledgeCollegeFragment_ViewBinding implements Unbinder {
  private KnowledgeCollegeFragment target;

  private View titleRLView;

  @UiThread
  public KnowledgeCollegeFragment_ViewBinding(KnowledgeCollegeFragment target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleRL, "method 'onClick'");
    titleRLView = view;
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
    KnowledgeCollegeFragment target = this.target;
    // Clearing target first means the binding can be undone only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;

    titleRLView.setOnClickListener(null);
    titleRLView = null;
  }
}
