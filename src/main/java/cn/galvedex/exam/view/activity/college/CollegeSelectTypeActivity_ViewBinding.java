/*
 * Routes clicks on selectBtn in CollegeSelectTypeActivity to its onClick through a debouncing
 * listener bound to the window's decor view. unbind detaches that listener, and it may run only
 * once.
 */
package cn.galvedex.exam.view.activity.college;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class CollegeSelectTypeActivity_ViewBinding implements Unbinder {
    private CollegeSelectTypeActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View view7f0801dc;

    @UiThread
    public CollegeSelectTypeActivity_ViewBinding(CollegeSelectTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeSelectTypeActivity_ViewBinding(final CollegeSelectTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.selectBtn, "method 'onClick'");
        view7f0801dc = view;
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
        CollegeSelectTypeActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view7f0801dc.setOnClickListener(null);
        view7f0801dc = null;
    }
}
