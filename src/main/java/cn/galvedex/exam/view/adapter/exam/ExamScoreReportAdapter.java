/*
 * Binds each paper part as a titled section holding a five-column grid of its questions, drawn by
 * ExamScoreReportChildAdapter. The exam name and the full part list are handed down to each child
 * adapter, so a tapped question can open the score screen with the whole paper.
 */
package cn.galvedex.exam.view.adapter.exam;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.PaperToPart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExamScoreReportAdapter extends BaseQuickAdapter<PaperToPart, BaseViewHolder> {

    private String examName;
    private List<PaperToPart> paperToPartList;

    public ExamScoreReportAdapter(String examName) {
        super(R.layout.e_adapter_exam_score_report);
        this.examName = examName;
    }

    public void setPaperToPartList(List<PaperToPart> paperToPartList) {
        this.paperToPartList = paperToPartList;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperToPart item) {

        helper.setText(R.id.nameTV, item.getName());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        ExamScoreReportChildAdapter adapter = (ExamScoreReportChildAdapter) recyclerView.getAdapter();

        // The child adapter is created only the first time a row view is bound, and only then does
        // it receive paperToPartList. A recycled row keeps its adapter and just gets the new
        // part's questions, so setPaperToPartList must run before rows are first bound.
        if (adapter == null) {
            adapter = new ExamScoreReportChildAdapter(examName);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            recyclerView.setAdapter(adapter);
            adapter.setPaperToPartList(paperToPartList);
        }
        adapter.setNewData(item.getQuestionList());
    }
}
