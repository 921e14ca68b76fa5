/*
 * Shows the examinee's unfinished exams (the presenter's complete flag is "N") as a paged,
 * pull-to-refresh list. A tapped record is routed by its examinee status: a toast, a paper
 * download, a server-side start, opening the exam page, or a submit popup. The tapped record is
 * kept in examRecordVO, and the paper and start callbacks act only on it. EventBus events reload
 * the list, change that record's status, or run a time check (handleTime) that moves every listed
 * record between statuses using TimeService.currentTime. The server time fetched on create is
 * handed to TimeService, which is started as a service.
 */
package cn.galvedex.exam.view.activity.exam;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.helper.ExamRecordHelper;
import cn.galvedex.exam.model.database.helper.PagerToPartHelper;
import cn.galvedex.exam.model.eventbean.EventExamBean;
import cn.galvedex.exam.model.eventbean.EventQueryExamBean;
import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.server.vo.ServerTimeVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.presenter.exam.ExamPaperPresenter;
import cn.galvedex.exam.presenter.exam.ExamPresenter;
import cn.galvedex.exam.presenter.exam.ExamStartPresenter;
import cn.galvedex.exam.presenter.user.ServerTimePresenter;
import cn.galvedex.exam.view.activity.app.MainActivity;
import cn.galvedex.exam.view.adapter.exam.ExamAdapter;
import cn.galvedex.exam.view.popup.PopupWindowSubmitExam;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamListActivity extends BaseListActivity implements ExamPaperPresenter.IGetExamPaper,ExamStartPresenter.IStartExam,
        ServerTimePresenter.IGetServerTime {

    private ExamAdapter adapter;
    /**
     * The record last tapped; the paper callbacks and the "00005"/"00007" events act on this one
     * record, not on a record matched by id.
     */
    private ExamRecordVO examRecordVO;

    private ExamPresenter examPresenter;
    private ExamPaperPresenter examPaperPresenter;
    private ExamStartPresenter examStartPresenter;
    private ServerTimePresenter serverTimePresenter;

    private PopupWindowSubmitExam popupWindowSubmitExam;

    /**
     * Runs the delayed paper checks posted by handleTime; onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    private Random random = new Random();

    @Override
    public BaseQuickAdapter initAdapter() {
        // Keeps a typed reference to the adapter the base list uses, so the query UI and
        // handleTime can read its data.
        return adapter = new ExamAdapter();
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightIV.setImageResource(R.drawable.e_yjsks);
        rightIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        // Static flag that stays true until onDestroy clears it.
        MainActivity.isInExamList = true;

        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        setOnRefreshListener();

        setLoadMoreListener();

        initGetOrderListListener();
        examPaperPresenter = new ExamPaperPresenter(this, this);
        examStartPresenter = new ExamStartPresenter(this, this);

        // Paired with unregister in onDestroy; refreshList and handleTime both receive their
        // events on the main thread.
        EventBus.getDefault().register(this);

        serverTimePresenter = new ServerTimePresenter(this, this);

        // On success getServerTimeSuccess starts TimeService; a failure is ignored.
        serverTimePresenter.getServerTime(false);

    }

    public void initGetOrderListListener() {
        // Adds the empty-state label to the standard list handling: a null or empty first page
        // shows noDataTV, any other hides it.
        QueryListUI<ExamRecordVO> queryListUI = new QueryListUI<ExamRecordVO>(adapter, swipeRefreshLayout, QueryListPresenter.ROWS) {
            @Override
            public void refreshListSuccess(List<ExamRecordVO> entities) {
                super.refreshListSuccess(entities);
                if (entities == null || entities.size() == 0) {
                    noDataTV.setVisibility(View.VISIBLE);
                } else {
                    noDataTV.setVisibility(View.GONE);
                }
            }
        };

        // The guard keeps a second call from replacing the presenter and its paging state.
        if (examPresenter == null) {
            examPresenter = new ExamPresenter(this, queryListUI);
            examPresenter.setComplete("N");
            examPresenter.refreshList(true);
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Pull-to-refresh, event "00002", startExamSuccess and handleTime all reload the list
        // through this method.
        examPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        examPresenter.loadMoreList();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        // Stored so the async paper and start callbacks can check they still concern this record.
        // Statuses "1" and "2" and status "6" only show a toast; other statuses not handled below
        // do nothing.
        examRecordVO = ((ExamRecordVO) adapter.getData().get(position));
        //考试未开始
        if ("1".equals(examRecordVO.getExamineeStatus()) || "2".equals(examRecordVO.getExamineeStatus())) {
            ToastUtils.showShort("考试未开始!");
        } else if ("6".equals(examRecordVO.getExamineeStatus())) {
            ToastUtils.showShort("您已迟到!");
        } else if ("3".equals(examRecordVO.getExamineeStatus())) {
            // A status "3" record without a total score reloads the list instead of starting.
            if(examRecordVO.getTotalScore()==null) {
                onPullRefresh();
                return;
            }
            //此时到试卷列表查询有没有该试卷查询不到获取试卷进入开始考试页面
            if (!PagerToPartHelper.getInstance().checkExistByExamId(examRecordVO)) {
                // No paper is stored locally, so it is downloaded first; getExamPaperSuccess then
                // calls starExam because the status is still "3".
                examPaperPresenter.getExamPaper(examRecordVO, true);
            } else {
                examStartPresenter.starExam(examRecordVO);
            }
        } else if ("4".equals(examRecordVO.getExamineeStatus())) {
            //此时到试卷列表查询有没有该试卷查询不到获取试卷进入开始考试页面
            if (!PagerToPartHelper.getInstance().checkExistByExamId(examRecordVO)) {
                examPaperPresenter.getExamPaper(examRecordVO, true);
            } else {
                // Status "4" with the paper already stored opens the exam page without another
                // start request.
                jumpExamStartActivity();
            }
        } else if ("7".equals(examRecordVO.getExamineeStatus())) {
            //显示交卷弹窗
            if ("1".equals(examRecordVO.getModel())) {
                //最晚也可以交卷的时间
                long lateEndTime=examRecordVO.getExamStartTime().getTime()+(examRecordVO.getTotalTime()*60*1000);
                //如果大于服务器当前时间则继续进入考试
                if(lateEndTime>TimeService.currentTime){
                    //此时到试卷列表查询有没有该试卷查询不到获取试卷进入开始考试页面
                    if (!PagerToPartHelper.getInstance().checkExistByExamId(examRecordVO)) {
                        // Reached only while examStartTime plus totalTime minutes is still ahead
                        // of the server clock: start 10:00 and 90 minutes give 10:00 + 90*60*1000
                        // ms = 11:30, so a tap at 11:00 re-enters the exam and one at 11:31 shows
                        // the submit popup.
                        examPaperPresenter.getExamPaper(examRecordVO, true);
                    } else {
                        jumpExamStartActivity();
                    }
                }else{
                    //可以交卷
                    showPopupWindow();
                }
            } else {
                // Models other than "1" go straight to the submit popup.
                showPopupWindow();
            }
        }
    }

    private void jumpExamStartActivity() {
        Intent intent = new Intent(this, ExamStartActivity.class);
        // The whole record travels as an extra keyed by its class name.
        intent.putExtra(ExamRecordVO.class.getName(), examRecordVO);
        startActivity(intent);
    }

    private void showPopupWindow() {
        // Built for the record tapped now, so the popup submits that exam.
        popupWindowSubmitExam = new PopupWindowSubmitExam(this, examRecordVO);
        popupWindowSubmitExam.setPopupWindowStyle("确定交卷？", "", "取消", "确定", "3", "0");
        popupWindowSubmitExam.show(recyclerView);
    }

    @Override
    public void clickRightListener() {
        super.clickRightListener();
        // The right toolbar icon opens the finished-exam list.
        startActivity(new Intent(this, ExamFinishListActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventExamBean eventExamBean) {
        //考试列表刷新页面
        if ("00002".equals(eventExamBean.getMessage())) {
            // "00002" reloads; "00005" and "00007" set the last tapped record to "4" or "7" and
            // redraw, and are ignored before any tap.
            onPullRefresh();
        } else if ("00005".equals(eventExamBean.getMessage())) {
            if (examRecordVO != null) {
                examRecordVO.setExamineeStatus("4");
                adapter.notifyDataSetChanged();
            }
        } else if ("00007".equals(eventExamBean.getMessage())) {
            if (examRecordVO != null) {
                examRecordVO.setExamineeStatus("7");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the handler drops pending paper checks that would otherwise run after the
        // screen is gone.
        MainActivity.isInExamList = false;
        MainActivity.isExitExamRecord = true;
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void getExamPaperSuccess(Long examId) {
        // Results for any other exam, such as background downloads from handleTime, are ignored
        // here.
        if (examRecordVO != null&&examRecordVO.getExamId().equals(examId)) {
            if ("3".equals(examRecordVO.getExamineeStatus())) {
                // Status "3" still needs the server-side start; "4" and "7" open the exam page
                // directly.
                examStartPresenter.starExam(examRecordVO);
            } else if ("4".equals(examRecordVO.getExamineeStatus())||"7".equals(examRecordVO.getExamineeStatus())) {
                jumpExamStartActivity();
            }
        }
    }

    @Override
    public void getExamPaperFailed(String message,Long examId) {
        if (examRecordVO != null&&examRecordVO.getExamId().equals(examId)) {
            // A failure is shown only when it belongs to the tapped record and that record is in
            // status "3" or "4".
            if ("3".equals(examRecordVO.getExamineeStatus())||"4".equals(examRecordVO.getExamineeStatus())) {
                ToastUtils.showLong(message);
            }
        }
    }

    @Override
    public void startExamSuccess() {
        // The list is reloaded, and a missing start time is filled from the server clock, because
        // handleTime computes the model "1" deadline from getStartTime.
        onPullRefresh();
        if (examRecordVO != null) {
            if (examRecordVO.getStartTime() == null) {
                examRecordVO.setStartTime(new Date(TimeService.currentTime));
            }

            jumpExamStartActivity();
        }
    }

    @Override
    public void startExamFailed(String message) {
        ToastUtils.showLong(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleTime(EventUpdateExamBean exmaUpdateEvent) {
        if ("00004".equals(exmaUpdateEvent.getMessage())) {
            // Without the server time settings no countdown can be computed, so the tick is
            // skipped.
            if (TimeService.serverTimeVO == null || TimeService.serverTimeVO.getCurrentTime() == null || TimeService.serverTimeVO.getCachePaperTime() == null) {
                return;
            }
            // The list is empty before the first page arrives, so nothing is checked.
            List<ExamRecordVO> examRecordVOList = adapter.getData();
            if (examRecordVOList.size() == 0) {
                return;
            }
            // One refresh a tick, however many records change: concurrent refreshes append their pages.
            boolean refresh = false;
            for (ExamRecordVO examRecordVO : examRecordVOList) {
                // A record without an exam start time is skipped; later records are still checked.
                if (examRecordVO.getExamStartTime() == null) {
                    continue;
                }
                //考试未开始
                if ("1".equals(examRecordVO.getExamineeStatus())) {
                    // Milliseconds until the exam opens: start 10:00:00 and server time 09:58:30
                    // give 90000; with an exam countdown of 120 seconds the limit is 120000, so
                    // the record moves to "2".
                    long exmaUpdateCountDown = examRecordVO.getExamStartTime().getTime() - TimeService.currentTime;
                    LogUtils.e(examRecordVO.getExamName() + "->计算考试开考时间和当前服务器时间之差time:" + exmaUpdateCountDown);
                    //进入开考倒计时范围时改变状态
                    if (exmaUpdateCountDown <= (TimeService.serverTimeVO.getExamCountDown() * 1000L)) {
                        examRecordVO.setExamineeStatus("2");
                        adapter.notifyDataSetChanged();
                        //刷新列表获取试卷 ，判断试卷在不在获取试卷时间之内
                        refresh = true;
                        LogUtils.e("刷新数据，考生状态即将倒计时");
                    }
                } else if ("2".equals(examRecordVO.getExamineeStatus())) {//考试倒计时

                    //不断去判断时间差 判断试卷数据库有没有
                    if (!examRecordVO.isGetPaper()) {
                        // isGetPaper caches that the paper is stored, so later ticks skip the
                        // database lookup.
                        if (!PagerToPartHelper.getInstance().checkExistByExamId(examRecordVO)) {
                            // Every tick without a stored paper posts another one-minute check, so
                            // several can be pending at once; each runnable acts on the loop's
                            // record, not the field.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Ticks keep posting until the paper is stored: look again before loading.
                                    if (!PagerToPartHelper.getInstance().checkExistByExamId(examRecordVO)) {
                                        examPaperPresenter.getExamPaper(examRecordVO,false);
                                    }
                                }
                                //1分钟之后再判断
                            },1000*60);
                        } else {
                            // Once set, this record's paper is no longer checked on later ticks.
                            examRecordVO.setGetPaper(true);
                        }
                    }
                } else if ("3".equals(examRecordVO.getExamineeStatus()) || "4".equals(examRecordVO.getExamineeStatus())) {

                    // Positive once the server clock is past the exam end time.
                    long exmaUpdateCountDown =TimeService.currentTime - examRecordVO.getExamEndTime().getTime();
                    // Model "1": a record never started moves to "6" after the exam end; a started
                    // one moves to "7" once its own start plus totalTime minutes has passed, e.g.
                    // start 10:05 with 60 minutes gives 11:05.
                    if("1".equals(examRecordVO.getModel())){
                        if(examRecordVO.getStartTime()==null){
                            if (exmaUpdateCountDown >= 0) {
                                examRecordVO.setExamineeStatus("6");
                                adapter.notifyDataSetChanged();
                                refresh = true;
                            }
                        }else{
                            long exmaUpdateWrite=TimeService.currentTime-(examRecordVO.getStartTime().getTime()+(examRecordVO.getTotalTime()*60*1000));
                            if (exmaUpdateWrite >= 0) {
                                examRecordVO.setExamineeStatus("7");
                                adapter.notifyDataSetChanged();
                                refresh = true;
                            }
                        }
                    }else {
                        // Other models switch at the exam end: "7" when a local ExamRecord exists
                        // for the exam id, otherwise "6".
                        if (exmaUpdateCountDown >= 0) {
                            if (ExamRecordHelper.getInstance().queryByExamId(examRecordVO.getExamId()) != null) {
                                examRecordVO.setExamineeStatus("7");
                            } else {
                                examRecordVO.setExamineeStatus("6");
                            }
                            adapter.notifyDataSetChanged();
                            refresh = true;
                        }
                    }
                }else if("6".equals(examRecordVO.getExamineeStatus())){
                    // For status "6" any stored paper is deleted; a later tick that finds none
                    // sets isExitPaper, which stops the checks.
                    if(!examRecordVO.isExitPaper()){
                        if (PagerToPartHelper.getInstance().checkExistByExamId(examRecordVO)) {
                            PagerToPartHelper.getInstance().deletePagerToPartByExamId(examRecordVO.getExamId());
                        } else {
                            examRecordVO.setExitPaper(true);
                        }
                    }
                }
            }
            // Records that changed status trigger one reload after the loop.
            if (refresh) {
                onPullRefresh();
            }
        }
    }

    @Override
    public void getServerTimeFailed(String message) {

    }

    @Override
    public void getServerTimeSuccess(ServerTimeVO serverTimeVO) {
        // TimeService receives the server time as an extra keyed by the class name.
        Intent intent = new Intent(this, TimeService.class);
        intent.putExtra(ServerTimeVO.class.getName(), serverTimeVO);
        startService(intent);
    }

    @Override
    public String getTitleName() {
        return "考试";
    }

    @Override
    public void clickLeftListener() {
        // Posts "00008" before closing.
        EventBus.getDefault().post(new EventQueryExamBean("00008"));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // The back key behaves like the left toolbar button, then default key handling still
            // runs.
            clickLeftListener();
        }
        return super.onKeyDown(keyCode, event);
    }
}
