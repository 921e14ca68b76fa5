/*
 * Wires AccountBindActivity's view fields and two click handlers from a root view, and undoes that
 * wiring in unbind. The single-argument constructor uses the activity window's decor view as that
 * root. getAuthCodeTV and registerBtn are also kept in view7f0800e4 and view7f0801ad so that
 * unbind can clear their listeners. The other three views are only assigned to the activity's
 * fields. Clicks reach the activity through DebouncingOnClickListener rather than directly.
 */
package cn.galvedex.exam.view.activity.setting.account;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
    private AccountBindActivity target;

    private View view7f0800e4;
    private View view7f0801ad;

    @UiThread
    public AccountBindActivity_ViewBinding(AccountBindActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is absent or the view
        // has another type, so the layout must contain every bound id.
        target.phoneUV = Utils.findRequiredViewAsType(source, R.id.phoneUV, "field 'phoneUV'", UtilityView.class);
        target.authCodeUV = Utils.findRequiredViewAsType(source, R.id.authCodeUV, "field 'authCodeUV'", UtilityView.class);
        // One lookup serves both the field and the click handler, and the description names both
        // for the error message.
        view = Utils.findRequiredView(source, R.id.getAuthCodeTV, "field 'getAuthCodeTV' and method 'clickGetAuthCodeTV'");
        target.getAuthCodeTV = Utils.castView(view, R.id.getAuthCodeTV, "field 'getAuthCodeTV'", TextView.class);
        view7f0800e4 = view;
        // The debouncing listener ignores repeated clicks that arrive too close together before
        // calling the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGetAuthCodeTV();
            }
        });
        view = Utils.findRequiredView(source, R.id.registerBtn, "field 'registerBtn' and method 'clickRegisterBtn'");
        target.registerBtn = Utils.castView(view, R.id.registerBtn, "field 'registerBtn'", Button.class);
        view7f0801ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRegisterBtn();
            }
        });
        target.lineTV = Utils.findRequiredViewAsType(source, R.id.lineTV, "field 'lineTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBindActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneUV = null;
        target.authCodeUV = null;
        target.getAuthCodeTV = null;
        target.registerBtn = null;
        target.lineTV = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener objects.
        view7f0800e4.setOnClickListener(null);
        view7f0800e4 = null;
        view7f0801ad.setOnClickListener(null);
        view7f0801ad = null;
    }
}
