/*
 * Practice question list that loads each question's options from AnswerHelper. Each question gets
 * a PracticeStartChildAdapter whose listener refreshes this outer list.
 */
package cn.galvedex.exam.view.adapter.practice;

import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.AnswerHelper;

import java.util.List;

/**
 *  练习列表Adapter,  设置每一个问题 和 答案选项
 *
 */

public class PracticeStartAdapter extends BasePracticeStartAdapter {


    AnswerHelper answerHelper = AnswerHelper.getInstance();


    @Override
    protected List<Answer> getAnswer(Question item) {
        return answerHelper.getAnswerListByPractice(item);
    }

    @Override
    public BasePracticeStartChildAdapter getAdapter() {
        // The listener refreshes this whole adapter after every option tap in any child list.
        return new PracticeStartChildAdapter(() -> notifyDataSetChanged());
    }

}
