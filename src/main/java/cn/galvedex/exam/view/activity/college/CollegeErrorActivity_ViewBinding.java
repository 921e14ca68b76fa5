/*
 * Butter Knife binding that finds bottomLL and rightIV in the activity's view tree on top of the
 * parent's bindings, and routes rightIV clicks to onClickView through a debouncing listener.
 * unbind clears these in turn and then hands off to the parent's unbind.
 */
package cn.galvedex.exam.view.activity.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class CollegeErrorActivity_ViewBinding extends CollegePracticeActivity_ViewBinding {
    private CollegeErrorActivity target;

    private View rightIVView;

    @UiThread
    public CollegeErrorActivity_ViewBinding(CollegeErrorActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeErrorActivity_ViewBinding(final CollegeErrorActivity target, View source) {
        // The parent binds its fields first, so inherited views are ready before this class adds
        // its own.
        super(target, source);
        this.target = target;

        target.bottomLL = Utils.findRequiredViewAsType(source, R.id.bottomLL, "field 'bottomLL'", LinearLayout.class);
        View view;
        // findRequiredView throws if rightIV is absent; the description string only appears in
        // that error message.
        view = Utils.findRequiredView(source, R.id.rightIV, "field 'rightIV' and method 'onClickView'");
        target.rightIV = Utils.castView(view, R.id.rightIV, "field 'rightIV'", ImageView.class);
        // Kept so unbind can detach the click listener later.
        rightIVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CollegeErrorActivity target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomLL = null;
        target.rightIV = null;

        rightIVView.setOnClickListener(null);
        rightIVView = null;

        // The parent's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
