/*
 * Reuses the shared exam answer-sheet screen for a finished exam: the submit button is hidden, the
 * adapter is switched to score mode, and the parts come from the list that ExamScoreStartActivity
 * passes under the PaperToPart class name.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;

import cn.galvedex.exam.constant.AppConstant;
import cn.galvedex.exam.model.database.bean.PaperToPart;

import java.util.ArrayList;

/**
 * 职业考试-成绩报告-答题卡
 */
public class ExamScoreSheetListActivity extends BaseExamSheetListActivity {

    @Override
    public void initData() {
        // 隐藏提交按钮
        submitExamBtn.setVisibility(View.GONE);
        // 设置参数
        adapter.setExamType(AppConstant.EXAM_TYPE_SCORE);

        // 获取试题列表
        ArrayList<PaperToPart> paperToPartList = getIntent().getParcelableArrayListExtra(PaperToPart.class.getName());
        // 更新试题列表
        adapter.setNewData(paperToPartList);
    }
}
