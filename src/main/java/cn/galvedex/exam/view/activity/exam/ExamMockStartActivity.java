/*
 * Runs a timed mock exam screen in which a horizontal RecyclerView shows one question per page,
 * paged by PageScrollHelper, with a countdown in the toolbar's right slot. initViewAndData builds
 * the right view first so that countdownView exists, then fills the adapter, attaches the scroll
 * helper, starts the timer and registers with EventBus; onDestroy stops the timer and unregisters.
 * Answer events arrive on the main thread, mark the current question and move the pager forward.
 * Submitting and leaving both go through one shared popup that is restyled each time it is shown.
 */
package cn.galvedex.exam.view.activity.exam;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.eventbean.EventPageBean;
import cn.galvedex.exam.util.PageScrollHelper;
import cn.galvedex.exam.view.adapter.exam.ExamMockStartAdapter;
import cn.galvedex.exam.view.popup.PopupWindowSubmitExam;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模拟考试-开始考试
 *
 */
public class ExamMockStartActivity extends BaseToolbarActivity implements PageScrollHelper.OnPageScrollListener, CountdownView.OnCountdownEndListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ExamMockStartAdapter adapter;
    private View rightView;
    private CountdownView countdownView;
    private PageScrollHelper scrollHelper;
    /**
     * Created on first use in showPopupWindow and reused after that.
     */
    private PopupWindowSubmitExam popupWindowSubmitExam;
    /**
     * Filled in initViewAndData so that page index p holds the question built with p+1, which
     * means page 0 is question 1; scrollNextPage relies on this to index by page.
     */
    private List<Question> questionList;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_exam_mock_start;
    }

    @Override
    public String getTitleName() {
        return "职业道德";
    }

    @Override
    public void initToolView() {
        super.initToolView();
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        // Must run before countdownView.start below, because this call is what assigns
        // countdownView.
        initRightView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExamMockStartAdapter();
        adapter.bindToRecyclerView(recyclerView);

        questionList = new ArrayList<>();
        // i runs from 1 to 50 inclusive, giving 50 questions whose list index equals their page
        // index in the scroll helper.
        for (int i=1; i<51; i++){
            Question question = new Question(i);
            questionList.add(question);
        }
        adapter.setNewData(questionList);

        scrollHelper = new PageScrollHelper(getApplicationContext(), recyclerView);
        scrollHelper.setOnPageScrollListener(this);

        // 设置倒计时：2小时
        countdownView.start(7200000);
        countdownView.setOnCountdownEndListener(this);

        // Registered here and unregistered in onDestroy, so the subscription lives exactly as long
        // as this screen.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化右边布局
     */
    private void initRightView() {
        rightView = View.inflate(getApplicationContext(), R.layout.e_view_count_down, null);
        countdownView = rightView.findViewById(R.id.countdownView);
        addRightView(rightView);
    }

    @OnClick(R.id.sheetExamLL)
    void clickSheetExam(){
        startActivity(new Intent(this, ExamMockSheetListActivity.class));
    }

    @OnClick(R.id.submitExamBtn)
    void clickSubmitExam(){
        // 提交试卷
        showPopupWindow("确定交卷？", "还有3道试题未作答","确定交卷", "继续答题", "0", "1");
    }

    @Override
    public void clickLeftListener() {
        // 退出考试、全部题目都作答了也不提示；部分作答了，就提示是否退出考试
        // 退出后，系统将自动提交！
        showPopupWindow("确定退出考试？", "退出后，系统将自动交卷！","确定退出", "继续答题", "0", "1");
    }

    private void showPopupWindow(String title, String tips, String confirmTitle, String cancelTitle, String types, String bgAlphas){
        // Lazy creation keeps one popup for both the submit flow and the exit flow.
        if(popupWindowSubmitExam == null){
            popupWindowSubmitExam = new PopupWindowSubmitExam(this, null);
        }

        // 每次显示都重新设置相关UI样式
        popupWindowSubmitExam.setPopupWindowStyle(title, tips, confirmTitle, cancelTitle, types, bgAlphas);
        popupWindowSubmitExam.show(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownView.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEnd(CountdownView cv) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)     //订阅，方法名随意
    public void scrollNextPage(EventPageBean bean) {
        // Only events whose message equals this exact code advance the pager; any other message is
        // ignored.
        if ("00001".equals(bean.getMessage())){
            // 选项全部作答完毕，就显示提示信息
            questionList.get(scrollHelper.getCurrentPage()).setIsShowFooterView(true);
            adapter.notifyDataSetChanged();

            // 然后自动滑动到下一页
            scrollHelper.setCurrentPage(scrollHelper.getCurrentPage()+1, 800);
        }
    }

    @Override
    public void onPageScroll() {
        // 重置其他页面视图状态
        adapter.notifyDataSetChanged();
    }
}
