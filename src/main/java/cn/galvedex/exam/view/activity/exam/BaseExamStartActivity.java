/*
 * Base screen for answering questions. It lays ExamStartAdapter pages on a horizontal RecyclerView
 * with PageScrollHelper paging, then lets the subclass choose the exam type and build the pages.
 * Page changes come from three places: the helper's scroll callback redraws the adapter, an
 * EventPageBean event advances one page, and a Question event jumps to that question. The activity
 * registers on EventBus during initViewAndData and unregisters in onDestroy, and both subscribers
 * run on the main thread.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.enums.ExamTypeEnum;
import cn.galvedex.exam.model.eventbean.EventPageBean;
import cn.galvedex.exam.util.PageScrollHelper;
import cn.galvedex.exam.view.adapter.exam.ExamStartAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题界面基类
 */

public abstract class BaseExamStartActivity extends BaseToolbarActivity implements PageScrollHelper.OnPageScrollListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bottomLL)
    public LinearLayout bottomLL;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.answerModelRB)
    RadioButton answerModelRB;
    @BindView(R.id.questionModelRB)
    RadioButton questionModelRB;

    @BindView(R.id.collectExamLL)
    LinearLayout collectExamLL;
    @BindView(R.id.sheetExamLL)
    LinearLayout sheetExamLL;
    @BindView(R.id.submitExamBtn)
    Button submitExamBtn;

    public ExamStartAdapter adapter;

    public PageScrollHelper scrollHelper;
    /**
     * This is only the default; getExamType replaces it during initViewAndData.
     */
    public ExamTypeEnum examType = ExamTypeEnum.EXAM_TYPE_ENUM;

    @Override
    public void initViewAndData() {
        super.initViewAndData();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new ExamStartAdapter();
        adapter.bindToRecyclerView(recyclerView);
        scrollHelper = new PageScrollHelper(getApplicationContext(), recyclerView);
        scrollHelper.setOnPageScrollListener(this);

        // Registration comes after adapter and scrollHelper exist, because both subscriber methods
        // call scrollHelper as soon as an event arrives.
        EventBus.getDefault().register(this);

        // examType must be assigned before setBottomShow, which switches on it.
        examType = getExamType();
        assemblyPager();
        setBottomShow();
        answerModelRB.setChecked(true);


    }

    /**
     * Every branch hides the radio group. Only EXAM_TYPE_ENUM shows the bottom bar;
     * SCORE_TYPE_ENUM and any other type hide it. setVisibilityRB can show the radio group again
     * afterwards.
     */
    private void setBottomShow() {
        switch (examType) {
            case EXAM_TYPE_ENUM:
                radioGroup.setVisibility(View.GONE);
                bottomLL.setVisibility(View.VISIBLE);
                break;
            case SCORE_TYPE_ENUM:
                radioGroup.setVisibility(View.GONE);
                bottomLL.setVisibility(View.GONE);
                break;
            default:
                radioGroup.setVisibility(View.GONE);
                bottomLL.setVisibility(View.GONE);
                break;
        }
    }

    public void setVisibilityRB(int visibility) {
        radioGroup.setVisibility(visibility);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollNextPage(EventPageBean eventPageBean) {

        // Only the exact message "00001" moves forward one page, passing 400 as the second
        // argument; any other message is ignored.
        if ("00001".equals(eventPageBean.getMessage())) {
            scrollHelper.setCurrentPage(scrollHelper.getCurrentPage() + 1, 400);
        }
    }


    @Override
    public void onPageScroll() {
        // Every page is rebound after each page scroll, so page views reflect the new position.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scrollPage(Question question) {
        // Question indices are treated as 1-based. For example, a question with index 3 moves to
        // page 2, passing 0 rather than the 400 used for next-page events.
        if (question != null)
            scrollHelper.setCurrentPage(question.getIndex() - 1, 0);
    }

    /**
     * The helper's horizontal offset is set to the list width times the position before the jump.
     * For example, position 2 on a 1080 px wide list gives 2160, so the helper's offset matches
     * the page the list lands on.
     */
    public void scrollToPosition(int position) {
        scrollHelper.setOffsetX(recyclerView.getWidth() * position);
        recyclerView.scrollToPosition(position);

    }

    /**
     * Subclasses build the question pages here. It runs after examType is set and before the
     * bottom bar visibility is applied.
     */
    public abstract void assemblyPager();

    public abstract ExamTypeEnum getExamType();

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_exam_start;
    }
}
