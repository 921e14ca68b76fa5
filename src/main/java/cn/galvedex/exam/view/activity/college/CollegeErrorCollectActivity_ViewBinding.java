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

public class CollegeErrorCollectActivity_ViewBinding implements Unbinder {
    private CollegeErrorCollectActivity target;

    @UiThread
    public CollegeErrorCollectActivity_ViewBinding(CollegeErrorCollectActivity target) {
        // The decor view is the search root for the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeErrorCollectActivity_ViewBinding(CollegeErrorCollectActivity target, View source) {
        this.target = target;

        // Throws if the layout has no tabLayout view, naming the field in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollegeErrorCollectActivity target = this.target;
        // Rejects a second unbind once the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
    }
}
