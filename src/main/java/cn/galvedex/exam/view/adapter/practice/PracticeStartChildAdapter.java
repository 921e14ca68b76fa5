/*
 * Saves practice results through PracticeRecordHelper, and in recite mode marks the correct
 * options.
 */
package cn.galvedex.exam.view.adapter.practice;

import cn.galvedex.exam.model.callback.IPracticeListener;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.PracticeRecordHelper;
import cn.galvedex.exam.model.enums.PracticeTypeEnum;

public class PracticeStartChildAdapter extends BasePracticeStartChildAdapter {

    public PracticeStartChildAdapter(IPracticeListener listener) {
        super(listener);
    }

    @Override
    public void selectRightAnswer(Question question) {

        // A correct answer is recorded under the current practice type with flag 1.
        PracticeRecordHelper.getInstance().
                insertOrReplaceRecord(question, PracticeTypeEnum.getCurrentPracticeType().getValue(),1);
    }

    @Override
    public void selectErrorAnswer(Question question) {

        // A wrong answer is written twice: once under the wrong-practice type with a null flag,
        // and once under the current practice type with flag 0.
        PracticeRecordHelper.getInstance().
                insertOrReplaceRecord(question, PracticeTypeEnum.WRONG_PRACTICE.getValue(),null);
        PracticeRecordHelper.getInstance().
                insertOrReplaceRecord(question, PracticeTypeEnum.getCurrentPracticeType().getValue(),0);
    }

    @Override
    public void showAnswerState(Answer item) {

        // Options flagged "1" turn green and all others gray, so the key is shown without any user
        // selection.
        if ("1".equals(item.getIfCorrect())) {
            item.setAnswerState("1");
        } else {
            item.setAnswerState("2");
        }
    }
}
