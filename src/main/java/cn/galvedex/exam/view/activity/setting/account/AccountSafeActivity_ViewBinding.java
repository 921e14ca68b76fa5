/*
 * Attaches debounced click listeners to AccountSafeActivity's two rows and removes them in unbind.
 * The row views are looked up but not stored as activity fields. They are kept in view7f080020 and
 * view7f08015a only so that unbind can reach them. The single-argument constructor uses the
 * window's decor view as the root.
 */
package cn.galvedex.exam.view.activity.setting.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    private AccountSafeActivity target;

    private View view7f080020;
    private View view7f08015a;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted method description if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.accountInfoUV, "method 'clickAccountInfoUV'");
        view7f080020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAccountInfoUV();
            }
        });
        view = Utils.findRequiredView(source, R.id.modifyPasswordUV, "method 'clickModifyPasswordUV'");
        view7f08015a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickModifyPasswordUV();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountSafeActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f080020.setOnClickListener(null);
        view7f080020 = null;
        view7f08015a.setOnClickListener(null);
        view7f08015a = null;
    }
}
