/*
 * Shows the answer sheet for a running exam and lets the user hand it in from there. initData
 * reads the ExamRecordVO passed in the intent, loads that exam's PaperToPart rows into the adapter
 * and creates an ExamSubmitPresenter. The submit button then opens a confirmation popup built with
 * the same record. When the intent carries no record nothing is loaded, and the submit button does
 * nothing.
 */
package cn.galvedex.exam.view.activity.exam;

import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.galvedex.exam.R;
import cn.galvedex.exam.constant.AppConstant;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.helper.PagerToPartHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.presenter.exam.ExamSubmitPresenter;
import cn.galvedex.exam.view.popup.PopupWindowSubmitExam;

import java.util.List;

/**
 * 考试, 答题卡列表
 */
public class ExamSheetListActivity extends BaseExamSheetListActivity implements CountdownView.OnCountdownEndListener, ExamSubmitPresenter.ISubmitExam {

    /**
     * Record from the launching intent. It is null when the extra is absent, and clickSubmitExam
     * checks for that.
     */
    private ExamRecordVO examRecordVO;
    private ExamSubmitPresenter examSubmitPresenter;
    private PopupWindowSubmitExam popupWindowSubmitExam;

    @Override
    public void initData() {
        // The adapter is put in exam-start mode whether or not a record is found below.
        adapter.setExamType(AppConstant.EXAM_TYPE_START);

        examRecordVO = getIntent().getParcelableExtra(ExamRecordVO.class.getName());
        if (examRecordVO != null) {
            List<PaperToPart> paperToParts = PagerToPartHelper.getInstance().getPagerToPartListByExamId(examRecordVO.getExamId());
            adapter.setNewData(paperToParts);
        }
        // 提交考试
        examSubmitPresenter = new ExamSubmitPresenter(this, this);
    }

    @OnClick(R.id.sheetExamBtn)
    void clickSubmitExam() {
        // The unanswered count is queried on each click, so it reflects answers given since the
        // screen opened. Without a record there is no exam to hand in.
        if (examRecordVO == null) {
            return;
        }
        showPopupWindow("确定交卷？", "还有" + QuestionHelper.getInstance().queryNotAnswerCount(examRecordVO.getExamId()) + "道试题未作答",
                        "确定交卷", "继续答题", "0", "1");
    }

    /**
     * 展示PopupWindow
     * @param title
     * @param content
     * @param positiveText
     * @param negativeText
     * @param left
     * @param right
     */
    private void showPopupWindow(String title, String content, String positiveText, String negativeText, String left, String right) {
        // The popup is built once, on first use, with the record known at that moment. Later calls
        // only restyle it and show it again over recyclerView. The "0" and "1" strings are passed
        // through unchanged.
        if (popupWindowSubmitExam == null) {
            popupWindowSubmitExam = new PopupWindowSubmitExam(ExamSheetListActivity.this, examRecordVO);
        }
        popupWindowSubmitExam.setPopupWindowStyle(title, content, positiveText, negativeText, left, right);
        popupWindowSubmitExam.show(recyclerView);
    }

    @Override
    public void onEnd(CountdownView cv) {

    }

    @Override
    public void submitExamFailed(String errorMessage) {

    }

    @Override
    public void submitExamSuccess() {

    }
}
