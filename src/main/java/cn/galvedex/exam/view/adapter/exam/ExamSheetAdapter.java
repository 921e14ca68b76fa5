/*
 * Binds each paper part as a section with a five-column grid of question numbers drawn by
 * ExamSheetChildAdapter. In score mode the questions come from the part itself; in any other mode
 * QuestionHelper loads them for the part.
 */
package cn.galvedex.exam.view.adapter.exam;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.exam.R;
import cn.galvedex.exam.constant.AppConstant;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.helper.QuestionHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamSheetAdapter extends BaseQuickAdapter<PaperToPart, BaseViewHolder> {

    private String examType;

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public ExamSheetAdapter() {
        super(R.layout.e_adapter_exam_sheet);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperToPart item) {

        helper.setText(R.id.nameTV, item.getName());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        ExamSheetChildAdapter adapter = (ExamSheetChildAdapter) recyclerView.getAdapter();

        // Only a row view bound for the first time gets a new child adapter; recycled rows reuse
        // the one they already hold.
        if (adapter == null) {
            adapter = new ExamSheetChildAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            recyclerView.setAdapter(adapter);
        }

        // The exam type is pushed on every bind, so a value changed through setExamType reaches
        // reused child adapters once their rows rebind.
        adapter.setExamType(examType);
        if (AppConstant.EXAM_TYPE_SCORE.equals(examType)) {
            adapter.setNewData(item.getQuestionList());
        } else {
            adapter.setNewData(QuestionHelper.getInstance().getQuestionListByPart(item));
        }
    }
}
