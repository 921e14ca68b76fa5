/*
 * Connects an EnrollActivity to its layout. The constructor looks up each view by id and assigns
 * it to the matching field, then sends clicks on sureBtn to target.onClick through a debouncing
 * listener. unbind undoes this by nulling the fields and detaching the click listener, and it may
 * run only once.
 */
package cn.galvedex.exam.view.activity.enroll;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class EnrollActivity_ViewBinding implements Unbinder {
  private EnrollActivity target;

  private View view7f080209;

  @UiThread
  public EnrollActivity_ViewBinding(EnrollActivity target) {
    // With no explicit root, the lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollActivity_ViewBinding(final EnrollActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.queryLL = Utils.findRequiredViewAsType(source, R.id.queryLL, "field 'queryLL'", LinearLayout.class);
    target.writeLL = Utils.findRequiredViewAsType(source, R.id.writeLL, "field 'writeLL'", LinearLayout.class);
    target.endLL = Utils.findRequiredViewAsType(source, R.id.endLL, "field 'endLL'", LinearLayout.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.queryTV = Utils.findRequiredViewAsType(source, R.id.queryTV, "field 'queryTV'", TextView.class);
    target.writeTV = Utils.findRequiredViewAsType(source, R.id.writeTV, "field 'writeTV'", TextView.class);
    target.endTV = Utils.findRequiredViewAsType(source, R.id.endTV, "field 'endTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onClick'");
    target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
    // Kept so unbind can remove the listener from this exact view.
    view7f080209 = view;
    // DebouncingOnClickListener drops clicks that come too soon after the previous one, so rapid
    // taps are not each passed on.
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
    EnrollActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.queryLL = null;
    target.writeLL = null;
    target.endLL = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.queryTV = null;
    target.writeTV = null;
    target.endTV = null;
    target.sureBtn = null;

    view7f080209.setOnClickListener(null);
    view7f080209 = null;
  }
}
