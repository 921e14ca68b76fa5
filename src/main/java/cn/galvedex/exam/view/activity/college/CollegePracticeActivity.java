/*
 * Runs a college practice or exam session. CollegeExamPresenter loads the user's question list,
 * and each question takes one page of a horizontal RecyclerView that PageScrollHelper pages
 * through. A countdown starts from the session's remaining time. Page changes, collect clicks and
 * EventBus jumps all refresh the collect icon from the question on the current page. Leaving by
 * back or by the left icon saves the answers, the remaining seconds and the current page, except
 * when the answer status is "2". That status also puts the adapter in recite mode and sends the
 * sheet button to the report screen.
 */
package cn.galvedex.exam.view.activity.college;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.galvedex.base.view.activity.BaseActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.enums.AnswerTypeEnum;
import cn.galvedex.exam.model.eventbean.EventPageBean;
import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.vo.college.CollegeMyAnswer;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.presenter.college.CollegeExamPresenter;
import cn.galvedex.exam.util.PageScrollHelper;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.adapter.college.CollegeStartAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 考试练习页面
 */
public class CollegePracticeActivity extends BaseActivity implements PageScrollHelper.OnPageScrollListener, CollegeExamPresenter.IQuestionsList, CollegeExamPresenter.ICollection, CollegeExamPresenter.ISubmit {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    //倒计时
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    //收藏按钮
    @BindView(R.id.collectExamIV)
    ImageView collectExamIV;
    @BindView(R.id.collectExamTV)
    TextView collectExamTV;
    //题目切换工具类
    public PageScrollHelper scrollHelper;
    @BindView(R.id.sheetExamBtn)
    Button sheetExamBtn;

    @BindView(R.id.titleTV)
    TextView titleTV;
    //适配器
    public CollegeStartAdapter adapter;
    private List<Question> questions;
    /**
     * Session data taken from the launching intent. The screen reads its id, answer status, name,
     * remaining time and last position, and forwards it to the sheet or report screen.
     */
    protected KnowledgeCollegeVO collegeVO;
    /**
     * Created in initViewAndData. It carries the delayed page-turns and the timeout submit, and
     * onDestroy clears it.
     */
    protected Handler handler;
    protected CollegeExamPresenter examPresenter;
    /**
     * Makes onWindowFocusChanged restore the saved position only on the first focus change. It is
     * cleared after that first call whatever the outcome.
     */
    private boolean firstFlag = true; //是否第一次加载数据

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_college_exam;
    }

    @Override
    public void initViewAndData() {
        // The intent must carry a KnowledgeCollegeVO under its class-name key, because every later
        // step dereferences collegeVO.
        collegeVO = getIntent().getParcelableExtra(KnowledgeCollegeVO.class.getName());
        examPresenter = new CollegeExamPresenter(this, this, this);
        // The id is sent as a string. The result arrives in getQuestionsListSuccess, which fills
        // the adapter and starts the countdown.
        examPresenter.getMyQuestionList(collegeVO.getAnswerStatus(), collegeVO.getId() + "", this);
        handler = new Handler();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The horizontal layout gives one question per screen width, which the offset arithmetic
        // in scrollToPosition relies on.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CollegeStartAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // Must come after the adapter is created, because it sets the exam type on it.
        showModeTypeView();
        scrollHelper = new PageScrollHelper(getApplicationContext(), recyclerView);
        scrollHelper.setOnPageScrollListener(this);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                ToastUtils.showLong("时间结束，2s后自动交卷");
                // On timeout the answers are submitted 2 s later, unless the screen is destroyed
                // first. Pending page-turns on the same handler do not affect this.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (examPresenter != null) {
                            examPresenter.examFinish(collegeVO.getId(), new Gson().toJson(Utils.getUserAnswer(adapter.getData())));
                        }
                    }
                }, 2000);

            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restores lastPosition once, after the window has focus and the RecyclerView has a width
        // to compute offsets from. The bound check skips the restore when fewer questions are
        // loaded, e.g. lastPosition 5 with only 3 items.
        if (firstFlag && hasFocus && collegeVO.getLastPosition() < adapter.getItemCount()) {
            scrollToPosition(collegeVO.getLastPosition());
            Question item = adapter.getItem(scrollHelper.getCurrentPage());
            if (item != null) {
                collectState(item);
            }
        }
        firstFlag = false;
    }

    /**
     * 展示不同状态
     */
    protected void showModeTypeView() {
        // Status "2" hides the timer, shows the name as the title, switches the adapter to recite
        // mode and labels the button as a report. Any other status keeps the timer and the
        // answer-sheet label.
        if (collegeVO.getAnswerStatus().equals("2")) {
            countdownView.setVisibility(View.GONE);
            titleTV.setText(collegeVO.getName());
            adapter.setExamType(AnswerTypeEnum.RECITE_TYPE_ENUM);
            sheetExamBtn.setText("答题报告");
        } else {
            adapter.setExamType(AnswerTypeEnum.EXAM_TYPE_ENUM);
            sheetExamBtn.setText("答题卡");
        }
    }

    protected Question collectQuestion;

    @OnClick({R.id.collectExamLL, R.id.sheetExamBtn, R.id.leftIV})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.collectExamLL) {//收藏
            // Captured on the collect click only, so getCollectionSuccess toggles the question that
            // was current at that click. While the questions load there is none to collect.
            collectQuestion = adapter.getItem(scrollHelper.getCurrentPage());
            if (collectQuestion != null) {
                examPresenter.collectionQuestion(collegeVO.getAnswerStatus(), collegeVO.getId() + "", collectQuestion.getId() + "");
            }
        } else if (id == R.id.sheetExamBtn) {
            //答题卡
            Intent intent = new Intent();
            // The next screen gets the VO, the remaining time in milliseconds and the question
            // list. The cast requires adapter.getData() to be an ArrayList of Parcelable
            // questions.
            intent.putExtra(KnowledgeCollegeVO.class.getName(), collegeVO);
            intent.putExtra("time", countdownView.getRemainTime());
            intent.putParcelableArrayListExtra("question_list", (ArrayList<? extends Parcelable>) adapter.getData());
            if (collegeVO.getAnswerStatus().equals("2")) {
                intent.setClass(this, CollegeInformActivity.class);
            } else {
                intent.setClass(this, CollegeSheetListActivity.class);
            }
            startActivity(intent);
        } else if (id == R.id.leftIV) {
            saveAnswer();
        }
    }

    /**
     * 收藏状态
     */
    protected void collectState(Question question) {
        if (question.isCollect()) {
            collectExamIV.setBackgroundResource(R.drawable.e_icon_shoucang_1);
            collectExamTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
        } else {
            collectExamIV.setBackgroundResource(R.drawable.e_icon_shoucang);
            collectExamTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        }

    }

    @Override
    public void onBackPressed() {
        saveAnswer();
    }

    /**
     * 剩余时间和当前答到的题目序号
     */
    protected void saveAnswer() {
        // Only sessions whose status is not "2" and that have at least one entry from
        // Utils.getUserAnswer are saved. The screen finishes either way. Remaining time is sent in
        // whole seconds, e.g. 125,400 ms becomes 125.
        if (!collegeVO.getAnswerStatus().equals("2")) {
            List<CollegeMyAnswer> userAnswer = Utils.getUserAnswer(adapter.getData());
            if (!userAnswer.isEmpty()) {
                long second = countdownView.getRemainTime() / 1000;
                examPresenter.saveAnswer(collegeVO.getId(), second, scrollHelper.getCurrentPage(), new Gson().toJson(userAnswer));
            }

        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownView != null) {
            countdownView.stop();
        }
        // Drops a pending page-turn or auto-submit.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到翻页事件后延时切到下一题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollNextPage(EventPageBean eventBean) {
        // Only the message "00001" turns the page. The turn waits one second, then runnable
        // animates it over 400 ms.
        if ("00001".equals(eventBean.getMessage())) {
            handler.postDelayed(runnable, 1000);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetSuccess(EventUpdateExamBean eventBean) {
        // A reset or a submit finished elsewhere makes this session stale, so the screen closes.
        switch (eventBean.getMessage()) {
            case "RESET_SUCCESS":
            case "SUBMIT_SUCCESS":
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAnswerList(CollegeMyAnswer answer) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollPage(Question question) {//滑动到固定页码
        // Question indexes start at 1, so index 3 scrolls to position 2.
        if (question != null) {
            scrollToPosition(question.getIndex() - 1);
            collectState(question);
        }
    }

    public void scrollToPosition(int position) {
        // The offset is position times the list width, e.g. position 2 on a 1080-px list gives
        // 2160. This keeps PageScrollHelper's offset in step with the jump made by
        // scrollToPosition.
        scrollHelper.setOffsetX(recyclerView.getWidth() * position);
        recyclerView.scrollToPosition(position);
    }

    protected Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Advances one page past whatever page is current when the delay ends.
            scrollHelper.setCurrentPage(scrollHelper.getCurrentPage() + 1, 400);
        }
    };

    /**
     * 滑动监听结果
     */
    @Override
    public void onPageScroll() {
        Question item = adapter.getItem(scrollHelper.getCurrentPage());
        if (item != null) {
            collectState(item);
        }
        // Rebinds every page so the page now shown reflects the adapter's current data.
        adapter.notifyDataSetChanged();
    }

    /**
     * 问题列表
     */
    @Override
    public void getQuestionsListSuccess(List<Question> questionsBean) {
        // A null or empty list leaves the timer stopped and the adapter empty.
        if (questionsBean == null || questionsBean.isEmpty()) {
            return;
        }
        // The correct answer is stored on each question before setNewData, so the adapter already
        // has it when it binds.
        for (Question question : questionsBean) {
            String answer = selectRightAnswer(question);
            question.setAnswer(answer);//正确答案
        }
        // Remaining time is in seconds and start takes milliseconds. The long multiply keeps large
        // values from overflowing int.
        countdownView.start(collegeVO.getAnswerRemainingTime() * 1000L);
        adapter.setNewData(questionsBean);
        // The list opens on page 0, so the icon follows the first question.
        collectState(questionsBean.get(0));
    }

    /**
     * Joins the numbers of the answers whose ifCorrect is "1", in list order. Two correct options
     * numbered x and y give "xy"; with no correct option the result is an empty string.
     */
    public String selectRightAnswer(Question questions) {
        List<Answer> answerList = questions.getAnswerList();
        String rightAnswer = "";
        for (Answer answer : answerList) {
            if (answer.getIfCorrect().equals("1")) {//正确答案
                rightAnswer += answer.getNumber();
            }
        }
        return rightAnswer;
    }

    @Override
    public void getQuestionsListFail() {

    }

    /**
     * 收藏/取消收藏
     */
    @Override
    public void getCollectionSuccess(Object o) {
        // Flips the local flag only after the server call succeeds, between "Y" and "N", and then
        // redraws the icon for the question captured at the click.
        if (collectQuestion != null) {
            if (collectQuestion.isCollect()) {
                collectQuestion.setIsCollection("N");
            } else {
                collectQuestion.setIsCollection("Y");
            }
            collectState(collectQuestion);
        }
    }

    @Override
    public void getCollectionFail() {

    }

    @Override
    public void getSubmitSuccess(Object o) {

    }

    @Override
    public void getSubmitFail() {

    }
}
