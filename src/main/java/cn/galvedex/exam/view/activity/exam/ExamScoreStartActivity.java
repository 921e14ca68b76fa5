/*
 * Replays a finished exam one question per page, built from the parts passed in the intent, and
 * opens the score answer sheet from the toolbar. assemblyPager flattens every part's questions
 * into one list for the adapter, and the first window focus jumps to the question index given in
 * the intent. The same part list is forwarded to ExamScoreSheetListActivity when the right toolbar
 * action is used.
 */
package cn.galvedex.exam.view.activity.exam;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import butterknife.OnClick;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.enums.ExamTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业考试-成绩报告-开始考试
 */
public class ExamScoreStartActivity extends BaseExamStartActivity {

    // 标记是不是第一次加载试题
    private boolean firstState = true;
    /**
     * Kept from assemblyPager so that clickRightListener can forward the same list.
     */
    private List<PaperToPart> paperToPartList;

    @Override
    public String getTitleName() {
        return StringUtils.null2Length0(getIntent().getStringExtra("score_exam_name"));
    }

    @Override
    public void initToolView() {
        super.initToolView();
        titleTV.setVisibility(View.VISIBLE);

        rightIV.setImageResource(R.drawable.e_icon_dtk);
        rightTV.setText("答题卡");

        rightIV.setVisibility(View.VISIBLE);
        rightTV.setVisibility(View.VISIBLE);
    }

    @Override
    public ExamTypeEnum getExamType() {
        return ExamTypeEnum.SCORE_TYPE_ENUM;
    }

    @Override
    public void assemblyPager() {
        // 获取成绩报告-答题卡中所有答题信息
        paperToPartList = getIntent().getParcelableArrayListExtra(PaperToPart.class.getName());
        // A null or empty list leaves both the adapter data and its exam type untouched.
        if (paperToPartList != null && paperToPartList.size() > 0){
            List<Question> questionList = new ArrayList<>();
            for (PaperToPart paperToPart : paperToPartList){
                for(int i=0; i<paperToPart.getQuestionList().size(); i++){
                    Question question = paperToPart.getQuestionList().get(i);
                    // Within each part, only index 0 keeps its remark. For example, a part with
                    // three questions shows its remark on the first question and blanks it on the
                    // other two. The change is made on the shared question objects, so the list
                    // later passed to the answer sheet carries the cleared remarks too.
                    if (i != 0){
                        // 把除了第一个问题外的试卷要点取消，只显示要点
                        question.setPartRemark("");
                    }
                    questionList.add(question);
                }
            }

            // 添加试题
            adapter.setNewData(questionList);
            // 设置考试类型为成绩报告
            adapter.setExamType(getExamType());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // firstState limits the jump to the first focus gain, so later focus returns, such as
            // coming back from the answer sheet, keep the current page.
            if (firstState) {
                // 跳转到指定索引条目
                scrollHelper.setCurrentPage((getIntent().getIntExtra("exam_current_index", 0)-1), 0);

                firstState = false;
            }
        }
    }

    @OnClick(R.id.rightIV)
    void clickRightIV(){
        // Clicks on rightIV share the same path as the toolbar's right action.
        clickRightListener();
    }

    @Override
    public void clickRightListener() {
        // 打开答题卡
        Intent intent = new Intent(this, ExamScoreSheetListActivity.class);
        // 传递试卷列表信息
        intent.putParcelableArrayListExtra(PaperToPart.class.getName(), (ArrayList<? extends Parcelable>) paperToPartList);
        startActivity(intent);
    }
}
