/*
 * Connects CourseDetailActivity's pager, tab bar, text and image fields to its layout and routes
 * taps on leftIV to clickLeftIV. unbind nulls those fields and detaches the listener.
 */
package cn.galvedex.exam.view.activity.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

import com.flyco.tablayout.CommonTabLayout;

public class CourseDetailActivity_ViewBinding implements Unbinder {
    private CourseDetailActivity target;

    private View leftIVView;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // With no source view given, the views are looked up from the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
        target.detailTV = Utils.findRequiredViewAsType(source, R.id.detailTV, "field 'detailTV'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);

        // The leftIV view is kept only so that unbind can remove its listener. There is no field
        // for it in the activity.
        leftIVView = Utils.findRequiredView(source, R.id.leftIV, "method 'clickLeftIV'");
        // The debouncing listener ignores rapid repeated taps, so finish is not called several
        // times in a row.
        leftIVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickLeftIV();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CourseDetailActivity target = this.target;
        // A second unbind call throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.commonTabLayout = null;
        target.nameTV = null;
        target.detailTV = null;
        target.imageView = null;

        leftIVView.setOnClickListener(null);
        leftIVView = null;
    }
}
