/*
 * Assigns a display state to each answer option of the current question. "1" marks the correct
 * option, "0" a wrong option the examinee chose and "2" a wrong option left unchosen. The states
 * are written into the Answer objects for the base child adapter to render. Both answer-selection
 * hooks are left empty.
 */
package cn.galvedex.exam.view.adapter.college;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.model.callback.IPracticeListener;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.view.adapter.practice.BasePracticeStartChildAdapter;

import com.chad.library.adapter.base.BaseViewHolder;

public class CollegeStartChildAdapter extends BasePracticeStartChildAdapter {

    public CollegeStartChildAdapter(IPracticeListener listener) {
        super(listener);
    }

    @Override
    public void showAnswerState(Answer item) {
        // An option counts as chosen when its number appears anywhere in the examinee's answer
        // string. For example, "B" is found in "A,B".
        String answer = question.getExamineeAnswer();
        if (StringUtils.isNotBlank(answer)) {
            // The multiple-choice and single-choice branches apply identical rules, so both kinds
            // of question are marked the same way.
            if (question.isMultipleChoice(question.getType())) {//多选
                if ("1".equals(item.getIfCorrect())) {//正确答案
                    item.setAnswerState("1");
                } else {//错误答案
                    if (answer.contains(item.getNumber())) {//选择了答案
                        item.setAnswerState("0");
                    } else {//没选择答案
                        item.setAnswerState("2");
                    }
                }
            } else {
                if ("1".equals(item.getIfCorrect())) {//正确答案
                    item.setAnswerState("1");
                } else {//错误答案
                    if (answer.contains(item.getNumber())) {//选择了答案
                        item.setAnswerState("0");
                    } else {//没选择答案
                        item.setAnswerState("2");
                    }
                }
            }
        } else {
            // With no examinee answer, only the correct option is marked. Wrong options keep
            // whatever state they already had.
            if ("1".equals(item.getIfCorrect())) {//正确答案
                item.setAnswerState("1");
            }
        }
    }

    @Override
    public void selectRightAnswer(Question item) {

    }

    @Override
    public void selectErrorAnswer(Question item) {

    }

    @Override
    protected void convert(BaseViewHolder holder, Answer item) {
        super.convert(holder, item);
    }
}
