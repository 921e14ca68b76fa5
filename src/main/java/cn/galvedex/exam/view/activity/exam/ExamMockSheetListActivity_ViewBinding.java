/*
 * Extends the base sheet binding: the parent binds the shared views, then this adds the debounced
 * submit button click. unbind releases this binding's listener before the parent's bindings.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;

public class ExamMockSheetListActivity_ViewBinding extends BaseExamSheetListActivity_ViewBinding {
    private ExamMockSheetListActivity target;

    private View sheetExamView;

    @UiThread
    public ExamMockSheetListActivity_ViewBinding(ExamMockSheetListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamMockSheetListActivity_ViewBinding(final ExamMockSheetListActivity target, View source) {
        // The parent binding runs first so the base views exist before this binding adds its own.
        super(target,source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.sheetExamBtn, "method 'clickSubmitExam'");
        sheetExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmitExam();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws before anything is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        sheetExamView.setOnClickListener(null);
        sheetExamView = null;

        // Called last so the parent's views are released only after this binding's listener is
        // gone.
        super.unbind();
    }
}
