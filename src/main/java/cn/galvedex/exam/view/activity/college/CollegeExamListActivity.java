/*
 * Pull-to-refresh list of papers for one KnowledgeCollegeVO taken from the intent. The presenter
 * loads the list at start, on pull, and when the event bus reports a reset or submit success; its
 * callbacks fill the adapter or just stop the spinner. Tapping an item opens
 * CollegePracticeActivity for that paper. Event bus registration runs in initViewAndData and is
 * undone in onDestroy.
 */
package cn.galvedex.exam.view.activity.college;

import android.content.Intent;
import android.view.View;

import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.presenter.college.CollegeExamPresenter;
import cn.galvedex.exam.view.adapter.college.CollegePracticeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollegeExamListActivity extends BaseListActivity implements CollegeExamPresenter.IExamList {

    private CollegeExamPresenter examPresenter;
    private CollegePracticeAdapter adapter;
    private KnowledgeCollegeVO collegeVO;

    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is also kept in a field so the presenter callbacks and click handler can
        // reach it.
        return adapter = new CollegePracticeAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        setOnRefreshListener();
        // Registered before the first request so later reset or submit events reach resetSuccess.
        EventBus.getDefault().register(this);
        examPresenter = new CollegeExamPresenter(this, this);
        examPresenter.getMyPaperListForExam(collegeVO.getId() + "");
        // The spinner stays on until getExamListSuccess or getExamListFail turns it off.
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Delivered on the main thread, so the presenter is always called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetSuccess(EventUpdateExamBean eventUpdateExamBean) {
        // Other messages are ignored; a null message would throw in the string switch.
        switch (eventUpdateExamBean.getMessage()) {
            case "RESET_SUCCESS":
            case "SUBMIT_SUCCESS":
                examPresenter.getMyPaperListForExam(collegeVO.getId() + "");
                break;
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        examPresenter.getMyPaperListForExam(collegeVO.getId() + "");
    }

    @Override
    public String getTitleName() {
        // collegeVO is assigned only here, and initViewAndData, onPullRefresh and resetSuccess all
        // dereference it, so this must run before them.
        collegeVO = getIntent().getParcelableExtra(KnowledgeCollegeVO.class.getName());
        return collegeVO.getName();
    }

    @Override
    public void getExamListSuccess(List<KnowledgeCollegeVO> arrayList) {
        swipeRefreshLayout.setRefreshing(false);
        // Replaces the whole list rather than appending, so a refresh never duplicates rows.
        adapter.setNewData(arrayList);
    }

    @Override
    public void getExamListFail() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        // Uses the field adapter rather than the parameter, and passes the tapped paper as a
        // parcelable extra.
        startActivity(new Intent(this, CollegePracticeActivity.class).putExtra(KnowledgeCollegeVO.class.getName(), this.adapter.getItem(position)));
    }
}
