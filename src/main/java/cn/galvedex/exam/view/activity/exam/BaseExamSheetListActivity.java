/*
 * Base class for the answer-sheet list screen. It supplies an ExamSheetAdapter as the list
 * adapter, swaps the toolbar's left icon and paints the list container gray, then hands data
 * loading to the subclass through initData. Subclasses fill the public adapter field from
 * initData. The submit button is bound from the sheetExamBtn view.
 */
package cn.galvedex.exam.view.activity.exam;

import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.view.adapter.exam.ExamSheetAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 考题答题卡界面
 */

public abstract class BaseExamSheetListActivity extends BaseListActivity {

    @BindView(R.id.sheetExamBtn)
    public Button submitExamBtn;

    public ExamSheetAdapter adapter;


    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is kept in a public field so that subclasses can reach the same instance the
        // base list was given.
        adapter = new ExamSheetAdapter();
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        leftIV.setImageResource(R.drawable.e_icon_gb);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));

        // initData runs after the base setup and the background change, so subclasses load data
        // into views that are already configured.
        initData();
    }

    public abstract void initData();

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_exam_sheet_list;
    }

    @Override
    public String getTitleName() {
        return "答题卡";
    }
}
