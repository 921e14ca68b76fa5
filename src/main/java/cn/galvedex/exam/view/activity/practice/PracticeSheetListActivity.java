/*
 * Shows an answer sheet: the question list passed in the intent is laid out in a five-column grid,
 * and the submit button is hidden. Subclasses may override getAdapter to supply a different
 * adapter over the same list.
 */
package cn.galvedex.exam.view.activity.practice;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.view.adapter.practice.PracticeSheetAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 显示答题卡
 */
public class PracticeSheetListActivity extends BaseToolbarActivity {
    public BaseQuickAdapter<Question, BaseViewHolder> adapter;
    protected List<Question> questionList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sheetExamBtn)
    public Button submitExamBtn;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_exam_sheet_list;
    }

    @Override
    public String getTitleName() {
        return "答题卡";
    }

    @Override
    public void initToolView() {
        super.initToolView();

        // The list must be read before getAdapter is called, because the adapter is built from it.
        questionList = getIntent().getParcelableArrayListExtra("question_list");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = this.getAdapter();
        // Each question's item type is used as its span out of the five columns: type 1 fills one
        // cell, and type 5 fills a whole row.
        adapter.setSpanSizeLookup((manager, position) -> questionList.get(position).getItemType());
        recyclerView.setAdapter(adapter);
        submitExamBtn.setVisibility(View.GONE);
        leftIV.setImageResource(R.drawable.e_icon_gb);
    }

    /**
     * Sets the field as well as returning it; initToolView assigns the result again, so both refer
     * to the same adapter.
     */
    protected BaseQuickAdapter getAdapter() {
        this.adapter = new PracticeSheetAdapter(questionList);
        return this.adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
    }
}
