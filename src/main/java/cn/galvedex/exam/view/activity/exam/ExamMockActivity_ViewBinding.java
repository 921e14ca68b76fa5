/*
 * Wires ExamMockActivity's two buttons to its clickStartExam and clickHistoryScore methods with
 * debounced listeners. The one-argument constructor binds against the window's decor view. unbind
 * detaches both listeners and drops every reference.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class ExamMockActivity_ViewBinding implements Unbinder {

    private ExamMockActivity target;
    private View startExamView;
    private View historyScoreView;

    @UiThread
    public ExamMockActivity_ViewBinding(ExamMockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamMockActivity_ViewBinding(final ExamMockActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the text names the bound
        // method for that error.
        view = Utils.findRequiredView(source, R.id.startExamBtn, "method 'clickStartExam'");
        startExamView = view;
        // DebouncingOnClickListener keeps a rapid double tap from starting the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickStartExam();
            }
        });
        view = Utils.findRequiredView(source, R.id.historyScoreBtn, "method 'clickHistoryScore'");
        historyScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHistoryScore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first means a second unbind call throws instead of touching the released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        startExamView.setOnClickListener(null);
        startExamView = null;
        historyScoreView.setOnClickListener(null);
        historyScoreView = null;
    }
}
