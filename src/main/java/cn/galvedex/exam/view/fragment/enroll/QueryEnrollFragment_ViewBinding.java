/*
 * Binds QueryEnrollFragment's three text fields to textView1 through textView3 in a given root
 * view and releases them on unbind. It has no decor-view constructor, so the caller must pass the
 * fragment's inflated view.
 */
package cn.galvedex.exam.view.fragment.enroll;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class QueryEnrollFragment_ViewBinding implements Unbinder {
  private QueryEnrollFragment target;

  @UiThread
  public QueryEnrollFragment_ViewBinding(QueryEnrollFragment target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryEnrollFragment target = this.target;
    // Unbinding twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
