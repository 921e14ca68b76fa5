/*
 * Drives practice question pages for the college module. It supplies each question's own answer
 * list and a child adapter that rebinds this whole adapter when the child calls back. It also
 * supplies a footer that shows the correct answer next to the examinee's answer, joined into plain
 * letters.
 */
package cn.galvedex.exam.view.adapter.college;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.view.adapter.practice.BasePracticeStartAdapter;
import cn.galvedex.exam.view.adapter.practice.BasePracticeStartChildAdapter;

import java.util.List;

public class CollegeStartAdapter extends BasePracticeStartAdapter {

    @Override
    protected List<Answer> getAnswer(Question item) {
        return item.getAnswerList();
    }

    @Override
    public BasePracticeStartChildAdapter getAdapter() {
        // Each child adapter gets its own listener, and when the child invokes it every question
        // page rebinds.
        return new CollegeStartChildAdapter(() -> notifyDataSetChanged());
    }

    /**
     * 选择正确答案
     */
    @Override
    public String selectRightAnswer(Question item) {
        String rightAnswer = "";
        // When no answer is cached, the numbers of all options flagged "1" are joined in list
        // order and stored on the question for later calls. For example, options A(1), B(0), C(1)
        // give "AC". If no option is flagged, the empty result is stored and recomputed on the
        // next call.
        if (TextUtils.isEmpty(item.getAnswer())) {
            for (Answer answer : item.getAnswerList()) {
                if (answer.getIfCorrect().equals("1")) {
                    rightAnswer += answer.getNumber();
                }
            }
            item.setAnswer(rightAnswer);
        } else {
            rightAnswer = item.getAnswer();
        }
        return rightAnswer;
    }

    @Override
    public void initFooterView(View holder, Question item) {
        // Commas are stripped from the examinee's answer so "A,C" displays as "AC", in the same
        // form as the joined correct answer.
        super.initFooterView(holder, item);
        ((TextView) holder.findViewById(R.id.answerTV)).setText(String.valueOf(
                "正确答案：" + selectRightAnswer(item) + "\n你的答案：" + StringUtils.null2Length0(item.getExamineeAnswer()).replaceAll(",", "")));
    }
}
