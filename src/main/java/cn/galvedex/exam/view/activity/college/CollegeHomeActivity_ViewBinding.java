/*
 * Butter Knife binding that finds the tab layout in the activity's view tree and clears that field
 * again on unbind.
 */
package cn.galvedex.exam.view.activity.college;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

import com.flyco.tablayout.SlidingTabLayout;

public class CollegeHomeActivity_ViewBinding implements Unbinder {
    private CollegeHomeActivity target;

    @UiThread
    public CollegeHomeActivity_ViewBinding(CollegeHomeActivity target) {
        // The window's decor view serves as the root for view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeHomeActivity_ViewBinding(CollegeHomeActivity target, View source) {
        this.target = target;

        // Fails with a field-named message if tabLayout is missing.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollegeHomeActivity target = this.target;
        // A repeated unbind throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
    }
}
