/*
 * Colours one numbered question cell of a score report by its outcome and opens
 * ExamScoreStartActivity when the number is tapped. The parent ExamScoreReportAdapter supplies the
 * exam name and the full part list. These go into the intent along with the question's index, so
 * the opened screen can start at that question.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.view.activity.exam.ExamScoreStartActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExamScoreReportChildAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    private String examName;
    private List<PaperToPart> paperToPartList;

    public ExamScoreReportChildAdapter(String examName) {
        super(R.layout.e_adapter_exam_sheet_child);
        this.examName = examName;
    }

    public void setPaperToPartList(List<PaperToPart> paperToPartList) {
        this.paperToPartList = paperToPartList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        TextView numberTV = helper.getView(R.id.numberTV);
        numberTV.setText(String.valueOf(item.getIndex()));

        // Order matters here. Operation questions are checked first and stay grey whether answered
        // or not. Next, an empty answer is grey with blue text. A score equal to the question's
        // full score is green, and anything else is red.
        if (Question.OPERATION.equals(item.getType())) {
            numberTV.setBackgroundResource(R.drawable.e_circle_bg_gray);
            numberTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
        } else if (StringUtils.isBlank(item.getExamineeAnswer())) {
            numberTV.setBackgroundResource(R.drawable.e_circle_big_bg_gray);
            numberTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        } else if (item.getScore().equals(item.getExamineeScore())) {
            numberTV.setBackgroundResource(R.drawable.e_circle_bg_green);
            numberTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            numberTV.setBackgroundResource(R.drawable.e_circle_bg_red);
            numberTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        numberTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExamScoreStartActivity.class);
                // The raw ArrayList cast needs the stored list to be an ArrayList at runtime;
                // otherwise a ClassCastException is thrown before the activity starts.
                intent.putParcelableArrayListExtra(PaperToPart.class.getName(), (ArrayList) paperToPartList);
                intent.putExtra("exam_current_index", item.getIndex());
                intent.putExtra("score_exam_name", examName);
                mContext.startActivity(intent);
            }
        });
    }
}
