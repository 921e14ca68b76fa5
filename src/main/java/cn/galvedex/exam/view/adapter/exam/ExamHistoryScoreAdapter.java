/*
 * Supplies rows inflated from e_adapter_exam_history_score for Exam items; convert writes nothing,
 * so each row shows the layout as inflated.
 */
package cn.galvedex.exam.view.adapter.exam;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Exam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamHistoryScoreAdapter extends BaseQuickAdapter<Exam, BaseViewHolder> {

    public ExamHistoryScoreAdapter() {
        super(R.layout.e_adapter_exam_history_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Exam exam) {

    }

}
