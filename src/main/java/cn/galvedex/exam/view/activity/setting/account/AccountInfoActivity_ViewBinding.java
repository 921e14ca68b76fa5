/*
 * Binds AccountInfoActivity's three row views and sends taps on the phone and email rows to its
 * shared onClick; unbind clears all of it. The single-argument constructor uses the window's decor
 * view as the lookup root. Only the two clickable rows are also stored, in view7f080180 and
 * view7f0800b8, because unbind needs them to remove the listeners.
 */
package cn.galvedex.exam.view.activity.setting.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
    private AccountInfoActivity target;

    private View view7f080180;
    private View view7f0800b8;

    @UiThread
    public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
        this.target = target;

        View view;
        // accountUV is bound for display only and gets no listener.
        target.accountUV = Utils.findRequiredViewAsType(source, R.id.accountUV, "field 'accountUV'", UtilityView.class);
        view = Utils.findRequiredView(source, R.id.phoneUV, "field 'phoneUV' and method 'onClick'");
        target.phoneUV = Utils.castView(view, R.id.phoneUV, "field 'phoneUV'", UtilityView.class);
        view7f080180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is passed on so that onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.emailUV, "field 'emailUV' and method 'onClick'");
        target.emailUV = Utils.castView(view, R.id.emailUV, "field 'emailUV'", UtilityView.class);
        view7f0800b8 = view;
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
        AccountInfoActivity target = this.target;
        // Calling unbind again throws once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accountUV = null;
        target.phoneUV = null;
        target.emailUV = null;

        // Clearing both listeners releases the anonymous listeners that reference the activity.
        view7f080180.setOnClickListener(null);
        view7f080180 = null;
        view7f0800b8.setOnClickListener(null);
        view7f0800b8 = null;
    }
}
