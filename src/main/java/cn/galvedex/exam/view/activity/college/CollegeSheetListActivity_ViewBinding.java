/*
 * Binds the college sheet list screen on top of the practice sheet list bindings. The parent
 * binding runs first, then this class fills the college fields and sends taps on the sheet button
 * and the collect row to the activity's shared onClick. unbind clears this level's fields and
 * listeners before handing off to the parent unbind, so the two levels are set up and torn down in
 * reverse order.
 */
package cn.galvedex.exam.view.activity.college;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;
import cn.galvedex.exam.view.activity.practice.PracticeSheetListActivity_ViewBinding;

public class CollegeSheetListActivity_ViewBinding extends PracticeSheetListActivity_ViewBinding {
    private CollegeSheetListActivity target;

    private View sheetExamBtnView;
    private View collectExamLLView;

    @UiThread
    public CollegeSheetListActivity_ViewBinding(CollegeSheetListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollegeSheetListActivity_ViewBinding(final CollegeSheetListActivity target, View source) {
        // The parent constructor binds the inherited views first. Any view the parent needs must
        // exist in the same layout.
        super(target, source);

        this.target = target;

        target.collectExamIV = Utils.findRequiredViewAsType(source, R.id.collectExamIV, "field 'collectExamIV'", ImageView.class);
        target.collectExamTV = Utils.findRequiredViewAsType(source, R.id.collectExamTV, "field 'collectExamTV'", TextView.class);
        // This one view is both the sheetExamBtn field and an onClick source. It is kept here so
        // unbind can detach its listener.
        sheetExamBtnView = Utils.findRequiredView(source, R.id.sheetExamBtn, "field 'sheetExamBtn' and method 'onClick'");
        target.sheetExamBtn = Utils.castView(sheetExamBtnView, R.id.sheetExamBtn, "field 'sheetExamBtn'", Button.class);
        sheetExamBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        collectExamLLView = Utils.findRequiredView(source, R.id.collectExamLL, "method 'onClick'");
        collectExamLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CollegeSheetListActivity target = this.target;
        // A second unbind call throws instead of failing on the already-cleared view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collectExamIV = null;
        target.collectExamTV = null;
        target.sheetExamBtn = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so a detached
        // view cannot still call into a destroyed screen.
        sheetExamBtnView.setOnClickListener(null);
        sheetExamBtnView = null;
        collectExamLLView.setOnClickListener(null);
        collectExamLLView = null;

        // The parent's fields are cleared last, after this level has finished with its own views.
        super.unbind();
    }
}
