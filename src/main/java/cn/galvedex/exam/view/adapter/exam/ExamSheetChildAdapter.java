/*
 * Draws one numbered question cell on the answer sheet, coloured according to examType, which
 * ExamSheetAdapter sets before each bind. When the cell is tapped, it posts that Question to the
 * default EventBus and then finishes the current activity through AppManager.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.app.AppManager;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.constant.AppConstant;
import cn.galvedex.exam.model.database.bean.Question;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ExamSheetChildAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    /**
     * Compared with AppConstant.EXAM_TYPE_SCORE. A null or any other value falls through to the
     * exam/practice colouring.
     */
    private String examType;

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public ExamSheetChildAdapter() {
        super(R.layout.e_adapter_exam_sheet_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {

        TextView numberTV = helper.getView(R.id.numberTV);
        numberTV.setText(String.valueOf(item.getIndex()));

        // Score mode uses the report colours in the same order: operation questions grey, then
        // unanswered grey with blue text, full marks green, and anything else red.
        if (AppConstant.EXAM_TYPE_SCORE.equals(examType)) {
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
        } else {
            // Outside score mode, a marker of "1" wins over every other state and shows yellow,
            // even for operation or answered questions. After that, operation questions are grey,
            // answered ones blue, and unanswered ones grey with blue text.
            if (item.getMarker().equals("1")) {
                numberTV.setBackgroundResource(R.drawable.e_circle_big_bg_yellow);
                numberTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else if (Question.OPERATION.equals(item.getType())) {
                numberTV.setBackgroundResource(R.drawable.e_circle_bg_gray);
                numberTV.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
            } else if (StringUtils.isNotBlank(item.getExamineeAnswer())) {
                numberTV.setBackgroundResource(R.drawable.e_circle_bg_blue);
                numberTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                numberTV.setBackgroundResource(R.drawable.e_circle_bg_gray);
                numberTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            }
        }

        numberTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Question itself is the event object, so subscribers receive the tapped
                // instance with its index and answer state.
                EventBus.getDefault().post(item);
                AppManager.getAppManager().finishActivity();
            }
        });
    }
}
