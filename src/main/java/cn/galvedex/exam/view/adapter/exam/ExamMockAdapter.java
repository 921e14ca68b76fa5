/*
 * Binds each Exam to a row of e_adapter_exam_mock and shows just its name; only the layout differs
 * from ExamMainAdapter.
 */
package cn.galvedex.exam.view.adapter.exam;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Exam;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamMockAdapter extends BaseQuickAdapter<Exam, BaseViewHolder> {

    public ExamMockAdapter() {
        super(R.layout.e_adapter_exam_mock);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Exam exam) {
        helper.setText(R.id.nameTV , exam.getName());
    }
}
