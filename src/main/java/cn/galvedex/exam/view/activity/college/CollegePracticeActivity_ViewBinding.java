/*
 * Connects CollegePracticeActivity's annotated fields to views in its layout by id. Clicks on the
 * sheet button, the collect row and the left icon go to its onClick through debouncing listeners.
 * The one-argument constructor binds against the window's decor view. unbind clears the target's
 * view fields and detaches the three listeners, and it may run only once.
 */
package cn.galvedex.exam.view.activity.college;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;
import cn.galvedex.exam.R;

public class CollegePracticeActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null marks the binding as already cleared.
     */
    private CollegePracticeActivity target;

    /**
     * The three click-bound views are kept so unbind can remove their listeners.
     */
    private View view7f0801e3;
    private View view7f080080;
    private View view7f080120;

    @UiThread
    public CollegePracticeActivity_ViewBinding(CollegePracticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegePracticeActivity_ViewBinding(final CollegePracticeActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, fails at bind time with the quoted field name
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.collectExamIV = Utils.findRequiredViewAsType(source, R.id.collectExamIV, "field 'collectExamIV'", ImageView.class);
        target.collectExamTV = Utils.findRequiredViewAsType(source, R.id.collectExamTV, "field 'collectExamTV'", TextView.class);
        // The sheet button is both a field and a click target, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.sheetExamBtn, "field 'sheetExamBtn' and method 'onClick'");
        target.sheetExamBtn = Utils.castView(view, R.id.sheetExamBtn, "field 'sheetExamBtn'", Button.class);
        view7f0801e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        // The collect row and the left icon have no fields; only their click listeners are
        // attached.
        view = Utils.findRequiredView(source, R.id.collectExamLL, "method 'onClick'");
        view7f080080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leftIV, "method 'onClick'");
        view7f080120 = view;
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
        CollegePracticeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.countdownView = null;
        target.collectExamIV = null;
        target.collectExamTV = null;
        target.sheetExamBtn = null;
        target.titleTV = null;

        // Removing the listeners stops the views from keeping a reference to the activity.
        view7f0801e3.setOnClickListener(null);
        view7f0801e3 = null;
        view7f080080.setOnClickListener(null);
        view7f080080 = null;
        view7f080120.setOnClickListener(null);
        view7f080120 = null;
    }
}
