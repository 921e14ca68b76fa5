/*
 * Binds BindSuccessActivity's description and tip text views and sends taps on knowBtn to
 * clickKnow; unbind releases all three. Only knowBtn is kept, in view7f080114, because unbind must
 * clear its listener.
 */
package cn.galvedex.exam.view.activity.setting.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class BindSuccessActivity_ViewBinding implements Unbinder {
    private BindSuccessActivity target;

    private View view7f080114;

    @UiThread
    public BindSuccessActivity_ViewBinding(BindSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSuccessActivity_ViewBinding(final BindSuccessActivity target, View source) {
        this.target = target;

        View view;
        // Both text views must exist in the layout, or the lookup fails with the quoted field
        // description.
        target.depictTV = Utils.findRequiredViewAsType(source, R.id.depictTV, "field 'depictTV'", TextView.class);
        target.tipTV = Utils.findRequiredViewAsType(source, R.id.tipTV, "field 'tipTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.knowBtn, "method 'clickKnow'");
        view7f080114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickKnow();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindSuccessActivity target = this.target;
        // Calling unbind again throws once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.depictTV = null;
        target.tipTV = null;

        view7f080114.setOnClickListener(null);
        view7f080114 = null;
    }
}
