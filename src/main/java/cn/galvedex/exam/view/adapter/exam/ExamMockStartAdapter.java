/*
 * Binds each Question to a page holding a nested RecyclerView whose ExamMockStartChildAdapter
 * lists the answer options between a question header and a footer. The child adapter, header and
 * footer are made on a row's first bind and fetched back on later binds. Options live on the
 * Question itself, so a pick made in the child adapter, which marks one option "3" and the rest
 * "2", is still there when the page rebinds.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExamMockStartAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    private TextView describeTV;

    public ExamMockStartAdapter() {
        super(R.layout.e_adapter_exam_mock_start);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Question question) {
        final RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        // A non-null adapter means an earlier bind already set up this nested list, so its header
        // and footer exist.
        ExamMockStartChildAdapter examMockStartChildAdapter=(ExamMockStartChildAdapter) recyclerView.getAdapter();
        View headerView;
        final View footerView;
        if(null==examMockStartChildAdapter) {
            examMockStartChildAdapter=new ExamMockStartChildAdapter();
            recyclerView.setAdapter(examMockStartChildAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            headerView = View.inflate(mContext, R.layout.e_view_exam_question_header, null);
            footerView= View.inflate(mContext, R.layout.e_view_exam_question_footer, null);
            examMockStartChildAdapter.addHeaderView(headerView);
            examMockStartChildAdapter.addFooterView(footerView);
        }else{
            // Fetching by getChildAt(0) relies on the header and footer added in the branch above
            // being the first child of each layout.
            headerView = examMockStartChildAdapter.getHeaderLayout().getChildAt(0);
            footerView = examMockStartChildAdapter.getFooterLayout().getChildAt(0);
        }
        // The footer's visibility follows the question's flag on every bind, since the reused
        // footer view would otherwise keep the previous page's state.
        if(question.getIsShowFooterView()){
            footerView.setVisibility(View.VISIBLE);
        }else{
            footerView.setVisibility(View.GONE);
        }
        // The four options A to D are rebuilt on each bind but stored only when the question has
        // none yet; getAnswerList must not return null here.
        List<Answer> answerList = new ArrayList<>();
        answerList.add(new Answer("A","这里答案A这里答案A这里答案A这里答案A这里答案A这里答案A这里答案A这里答案A这里答案A",
                "http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg"));
        answerList.add(new Answer("B","这里答案B",
                "http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg,http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg"));
        answerList.add(new Answer("C","这里答案C",
                "http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg"));
        answerList.add(new Answer("D","这里答案D",
                "http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg,http://ww4.sinaimg.cn/large/006uZZy8jw1faic21363tj30ci08ct96.jpg," +
                "http://ww4.sinaimg.cn/large/006uZZy8jw1faic259ohaj30ci08c74r.jpg,http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg," +
                "http://ww4.sinaimg.cn/large/006uZZy8jw1faic2b16zuj30ci08cwf4.jpg"));
        // The options are kept on the question, so a rebind keeps the one picked on its page.
        if (question.getAnswerList().isEmpty()) {
            question.setAnswerList(answerList);
        }
        examMockStartChildAdapter.setNewData(question.getAnswerList());
        describeTV=headerView.findViewById(R.id.describeTV);
        // The description starts open on question 1 and collapsed on every other page.
        if(question.getIndex()==1){
            describeTV.setVisibility(View.VISIBLE);
        }else{
            describeTV.setVisibility(View.GONE);
        }
        // Tapping the header's partRL toggles that page's description between VISIBLE and GONE.
        headerView.findViewById(R.id.partRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                describeTV=headerView.findViewById(R.id.describeTV);
                if(describeTV.getVisibility()==View.VISIBLE){
                    describeTV.setVisibility(View.GONE);
                }else{
                    describeTV.setVisibility(View.VISIBLE);
                }
            }
        });
        TextView selectNumTV=headerView.findViewById(R.id.selectNumTV);
        // The label is the question's index followed by a fixed type and score tag, for example
        // "3、[单选题][5分]" for question 3.
        selectNumTV.setText(String.valueOf(question.getIndex()+"、"+"[单选题][5分]"));
    }
}
