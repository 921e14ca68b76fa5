/*
 * Binds WriteEnrollFragment's two text views and its recyclerView inside a root view the caller
 * supplies, and nulls them on unbind so the fragment drops those view references.
 */
package cn.galvedex.exam.view.fragment.enroll;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class WriteEnrollFragment_ViewBinding implements Unbinder {
  private WriteEnrollFragment target;

  @UiThread
  public WriteEnrollFragment_ViewBinding(WriteEnrollFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails at bind time instead of leaving a null field for later.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteEnrollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.recyclerView = null;
  }
}
