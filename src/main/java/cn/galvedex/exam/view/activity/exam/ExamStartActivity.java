/*
 * Runs an exam attempt: it shows the paper's questions, counts down the remaining time, lets the
 * user mark questions and hand in, and can watch how often the app leaves the foreground.
 * assemblyPager loads or creates the local ExamRecord, fills the adapter and asks the server for
 * the time. Only that answer, success or failure, starts the countdown, which is measured against
 * TimeService.currentTime. When anti-cheating is "Y", each trip to the background appends a
 * timestamp to the record's comma-separated switch list, and each return checks that list against
 * the allowed count. Hand-in comes from the popup, the countdown end or too many switches, and the
 * presenter's callbacks close the screen.
 */
package cn.galvedex.exam.view.activity.exam;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.galvedex.base.app.AppManager;
import cn.galvedex.base.view.widget.AppDialog;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.ExamRecord;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.ExamRecordHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.enums.ExamTypeEnum;
import cn.galvedex.exam.model.eventbean.EventExamBean;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.server.vo.ServerTimeVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.presenter.exam.ExamPaperPresenter;
import cn.galvedex.exam.presenter.exam.ExamSubmitPresenter;
import cn.galvedex.exam.presenter.user.ServerTimePresenter;
import cn.galvedex.exam.view.popup.PopupWindowSubmitExam;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开始考试
 */

public class ExamStartActivity extends BaseExamStartActivity implements CountdownView.OnCountdownEndListener, ExamSubmitPresenter.ISubmitExam,
    ServerTimePresenter.IGetServerTime {

    /**
     * Marker icon for the current question; collectState swaps its drawable.
     */
    @BindView(R.id.collectExamIV)
    ImageView collectExamIV;
    private CountdownView countdownView;
    private View rightView;
    private ExamSubmitPresenter examSubmitPresenter;
    /**
     * Exam settings from the launching intent: name, end time, total minutes, model, anti-cheating
     * flag and allowed switch count.
     */
    private ExamRecordVO examRecordVO;
    /**
     * Local copy of the attempt, holding the start time, the saved position and the switch
     * timestamps. The foreground and background handlers reload it from the database.
     */
    private ExamRecord examRecord;

    /**
     * Set on the first window focus, so the scroll and the event there happen once per activity
     * instance.
     */
    private boolean firstFlag;

    private PopupWindowSubmitExam popupWindowSubmitExam;
    private ServerTimePresenter serverTimePresenter;

    /**
     * Kept so a new foreground check can dismiss the previous dialog before showing another.
     */
    private AppDialog switchDialog;

    /**
     * 锁屏时会多记录一次切屏，回到前台时需要减去
     * */
    private boolean isScreenChange = false;

    /**
     * Kept so onDestroy can unregister this same listener instance.
     */
    private Utils.OnAppStatusChangedListener appStatusListener;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            // SCREEN_ON and USER_PRESENT are registered too, but they fall to the default branch
            // and change nothing.
            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    // 锁屏, 标记本次切屏由锁屏引起
                    isScreenChange = true;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public String getTitleName() {
        return examRecordVO != null ? examRecordVO.getExamName() : null;
    }

    @Override
    public void initToolView() {
        // Read before super.initToolView(), so the record is already set if getTitleName() is
        // called during that call.
        examRecordVO = getIntent().getParcelableExtra(ExamRecordVO.class.getName());

        super.initToolView();

        titleTV.setVisibility(View.VISIBLE);
        bottomLL.setVisibility(View.VISIBLE);
    }

    @Override
    public ExamTypeEnum getExamType() {
        return ExamTypeEnum.EXAM_TYPE_ENUM;
    }

    @Override
    public void assemblyPager() {
        //添加计时器数据
        initRightView();

        // The countdown is not started here. getServerTimeSuccess and getServerTimeFailed both
        // call setCountDownView, so it starts once the server time request finishes, either way.
        serverTimePresenter = new ServerTimePresenter(this, this);
        serverTimePresenter.getServerTime(true);


        // 提交考试
        examSubmitPresenter = new ExamSubmitPresenter(this, this);

        countdownView.setOnCountdownEndListener(this);

        if (examRecordVO != null) {
            // 查看本地是否有 ExamRecord 信息
            examRecord = ExamRecordHelper.getInstance().queryByExamId(examRecordVO.getExamId());
            // First opening of this exam: a new record is stored with TimeService.currentTime as
            // its start, so a later reopening can resume from it.
            if (examRecord == null) {
                examRecord = new ExamRecord(examRecordVO.getExamId(), examRecordVO.getExamName(),
                        examRecordVO.getExamEndTime(), 0, TimeService.currentTime, examRecordVO.getTotalTime());
                ExamRecordHelper.getInstance().insertOrReplaceData(examRecord); // 保存考试记录信息
            }else {
                // Reopening: the stored start time is copied onto examRecordVO, so
                // setCountDownView counts from the first opening rather than from now.
                examRecordVO.setStartTime(new Date(examRecord.getStartTime()));
            }

            // 组装试卷数据
            List<Question> questionList = ExamPaperPresenter.assemblyPager(examRecordVO.getExamId());
            // 刷新数据
            adapter.setNewData(questionList);
            adapter.setExamType(getExamType());
        }

        // Only with the flag "Y" are the listeners registered. onForegroundApp also runs once
        // right away, so the rules dialog, or the current switch count, shows as soon as the exam
        // opens.
        if (examRecordVO.getIsAntiCheatingApp().equals("Y")) {
            registerAppStatusChanged();
            onForegroundApp();  //注册切屏弹框
        }

    }

    private void registerAppStatusChanged() {

        // One receiver gets three separate registrations, and the single unregisterReceiver in
        // onDestroy removes all of them.
        IntentFilter closeFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mBroadcastReceiver, closeFilter);

        closeFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(mBroadcastReceiver, closeFilter);

        closeFilter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        registerReceiver(mBroadcastReceiver, closeFilter);

        // The same listener is unregistered in onDestroy().
        AppUtils.registerAppStatusChangedListener(appStatusListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                onForegroundApp();
            }

            @Override
            public void onBackground(Activity activity) {
                onBackgroundApp();
            }
        });
    }

    /**
     * 防作弊, 回到前台时检查切屏次数
     * */
    private void onForegroundApp() {
        // The record is reloaded because onBackgroundApp writes the newest timestamp to the
        // database. Each comma-separated entry counts as one switch, so "t1,t2,t3" gives 3.
        if (examRecordVO.getIsAntiCheatingApp().equals("Y")) {//当前开启作弊检测
            examRecord = ExamRecordHelper.getInstance().queryByExamId(examRecordVO.getExamId());//查询当前切换时间点
            if (examRecord == null) {
                return;
            }
            if (!TextUtils.isEmpty(examRecord.getSwitchTimeRecord())) {
                String[] datas = examRecord.getSwitchTimeRecord().split(",");
                // Locking the screen also sends the app to the background, so that entry is
                // dropped instead of counted and no dialog shows. For example, "t1,t2" becomes
                // "t1", and a lone "t1" becomes an empty string, after which the next return shows
                // the rules dialog again.
                if (isScreenChange) {
                    isScreenChange = false;
                    List origin = Arrays.asList(datas);
                    List lists = new ArrayList(origin);
                    // origin is a fixed-size Arrays.asList view, so the removal is done on the
                    // ArrayList copy. The int index removes the last, newest entry.
                    lists.remove(origin.size() - 1);//锁屏自动切屏一次，需要减去
                    // Rejoins the remaining entries with commas, then strips the trailing comma.
                    String originData = "";
                    for (Object data : lists) {
                        originData += data +",";
                    }
                    if (!TextUtils.isEmpty(originData)) {
                        originData = originData.substring(0, originData.length() - 1);//去掉最后一个逗号
                    }
                    LogUtils.e("切换时间点==" + originData);
                    examRecord.setSwitchTimeRecord(originData);
                    ExamRecordHelper.getInstance().insertOrReplaceData(examRecord);
                    return;
                }
                if (switchDialog != null && switchDialog.isShowing()) {
                    switchDialog.dismiss();
                }
                // Hand-in happens only when the count is strictly above the limit. With a limit of
                // 3, the third switch shows the warning dialog and the fourth submits.
                if (datas.length > examRecordVO.getSwitchCountApp()) {
                    ToastUtils.showLong("您的切屏次数超过" + examRecordVO.getSwitchCountApp() +"次,系统即将自动交卷");
                    // Submission runs 2000 ms after the toast, and the check inside skips it if
                    // the record is gone by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (examRecordVO != null) {
                                examSubmitPresenter.submitExam(examRecordVO);
                            }
                        }
                    }, 2 * 1000);
                } else {
                    // Below the limit: a warning showing the current count, closed by its button.
                    switchDialog = new AppDialog(this)
                            .title("你已切屏" + datas.length + "次！")
                            .message("注：超过" + examRecordVO.getSwitchCountApp() + "次切屏系统自动交卷")
                            .negativeBtn("知道了", (dlg)-> switchDialog.cancel());
                    switchDialog.show();
                }
            } else {
                // No switches recorded yet: the dialog states the rule and the limit before
                // answering starts.
                switchDialog = new AppDialog(this)
                        .title("提示")
                        .message("本次考试已开启作弊监控,切换屏幕超过" + examRecordVO.getSwitchCountApp() + "次,将会自动交卷")
                        .negativeBtn("开始答题", (dlg)-> switchDialog.cancel());
                switchDialog.show();
            }
        }
    }

    private void onBackgroundApp() {
        // Timestamps are TimeService.currentTime formatted by TimeUtils.millis2String. The first
        // is stored alone and later ones are appended after a comma. The record is written back so
        // that onForegroundApp reads the new entry.
        examRecord = ExamRecordHelper.getInstance().queryByExamId(examRecordVO.getExamId());//查询当前切换时间点
        if (examRecord != null) {
            if (examRecordVO.getIsAntiCheatingApp().equals("Y")) {//当前开启作弊检测
                if (TextUtils.isEmpty(examRecord.getSwitchTimeRecord())) {
                    examRecord.setSwitchTimeRecord(TimeUtils.millis2String(TimeService.currentTime));
                } else {
                    examRecord.setSwitchTimeRecord(examRecord.getSwitchTimeRecord() + "," + TimeUtils.millis2String(TimeService.currentTime));
                }
                ExamRecordHelper.getInstance().insertOrReplaceData(examRecord);
            }
        }
    }

    private void initRightView() {
        // The countdown view is inflated and passed to addRightView, so it exists before any
        // countdown call.
        rightView = View.inflate(getApplicationContext(), R.layout.e_view_count_down, null);
        countdownView = rightView.findViewById(R.id.countdownView);
        addRightView(rightView);
    }

    private void setCountDownView() {
        if (examRecordVO == null) {
            return;
        }

        // Model "1" counts total minutes from the start: with start S and 90 minutes, the
        // remaining time is S + 5,400,000 - now, in ms. If neither start time is present, no
        // countdown starts. Any other model counts down to the fixed exam end time.
        if ("1".equals(examRecordVO.getModel())) {
            // 限时开始考试
            if (examRecordVO.getStartTime() != null) {
                countdownView.start(examRecordVO.getStartTime().getTime() + examRecordVO.getTotalTime() * 60 * 1000 - TimeService.currentTime);
            } else if (examRecord != null) {
                countdownView.start(examRecord.getStartTime() + examRecordVO.getTotalTime() * 60 * 1000 - TimeService.currentTime);
            }
        } else {
            // 定时开始考试
            countdownView.start(examRecordVO.getExamEndTime().getTime() - TimeService.currentTime);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && !firstFlag) {
            firstFlag = true;
            // 滚动到指定位置
            if (examRecord != null) {
                // Restores the question position saved in the stored record.
                scrollToPosition(examRecord.getCurrentPosition());
            }

            // 首次获得焦点, 发送考试事件
            EventBus.getDefault().post(new EventExamBean("00005"));
        }
    }

    /**
     * 试题滚动
     * */
    @Override
    public void onPageScroll() {
        super.onPageScroll();

        // 刷新题目收藏状态
        Question currentQuestion = adapter.getItem(scrollHelper.getCurrentPage());
        if (currentQuestion != null) {
            collectState(currentQuestion);
        }
    }

    @OnClick(R.id.collectExamLL)
    void clickCollect() {
        Question question = adapter.getItem(scrollHelper.getCurrentPage());
        if (question != null) {
            // Toggles the marker between "1" and empty and saves the question immediately, so the
            // mark is stored in the database.
            if (TextUtils.isEmpty(question.getMarker())) {
                question.setMarker("1");
            } else {
                question.setMarker("");
            }
            QuestionHelper.getInstance().insertOrReplaceData(question);
            // 刷新题目收藏状态
            collectState(question);
        }

    }

    private void collectState(Question question) {
        // Any marker other than "1", including empty, shows the unmarked icon.
        if (question.getMarker().equals("1")) {
            collectExamIV.setImageResource(R.drawable.biaoji_1);
        } else {
            collectExamIV.setImageResource(R.drawable.biaoji_2);
        }
    }

    @OnClick(R.id.sheetExamLL)
    void clickSheetExam() {
        // Opens the sheet with the same record under the class-name key that ExamSheetListActivity
        // reads.
        Intent intent = new Intent(this, ExamSheetListActivity.class);
        intent.putExtra(ExamRecordVO.class.getName(), examRecordVO);
        startActivity(intent);
    }

    @OnClick(R.id.submitExamBtn)
    void clickSubmitExam() {
        // The unanswered count is queried at click time. Compared with clickLeftListener, only the
        // texts differ and the left value passed is "0" here instead of "2".
        showPopupWindow("确定交卷？", "还有" + QuestionHelper.getInstance().queryNotAnswerCount(examRecordVO.getExamId()) + "道试题未作答",
                        "确定交卷", "继续答题", "0", "1");

    }

    @Override
    public void clickLeftListener() {
        showPopupWindow("确定退出考试？", "还有" + QuestionHelper.getInstance().queryNotAnswerCount(examRecordVO.getExamId()) + "道试题未作答",
                        "确定退出", "继续答题", "2", "1");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit confirmation and is consumed, so the exam stays open until confirmed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //这里重写返回事件
            clickLeftListener();
            // Returning true keeps the default Back handling from running.
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
        // The popup is created once with the record. Before each show, the current page is stored
        // on examRecordVO, the object given to the popup at creation.
        if (popupWindowSubmitExam == null) {
            popupWindowSubmitExam = new PopupWindowSubmitExam(ExamStartActivity.this, examRecordVO);
        }
        examRecordVO.setCurrentPosition(scrollHelper.getCurrentPage());
        popupWindowSubmitExam.setPopupWindowStyle(title, content, positiveText, negativeText, left, right);
        popupWindowSubmitExam.show(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止计时器
        countdownView.stop();

        AppUtils.unregisterAppStatusChangedListener(appStatusListener);//取消监控作弊APP
        // The receiver is unregistered only under the same flag it was registered under.
        if (examRecordVO.getIsAntiCheatingApp().equals("Y")) {
            unregisterReceiver(mBroadcastReceiver);
        }

        // Closing the exam screen is recorded as one more switch entry.
        if (examRecordVO.getIsAntiCheatingApp().equals("Y")) {
            // 保存切屏时间
            onBackgroundApp();
        }
    }

    @Override
    public void onEnd(CountdownView cv) {
        // 倒计时结束, 考试时间到, 自动提交交卷
        ToastUtils.showLong("考试时间结束，2s后自动交卷");
        // Same 2000 ms delayed submit as the switch-limit path, skipped if the record is null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (examRecordVO != null) {
                    examSubmitPresenter.submitExam(examRecordVO);
                }
            }
        }, 2000);

    }

    @Override
    public void submitExamSuccess() {
        ToastUtils.showLong("交卷成功");

        finish();
        // 关闭所有考试页面
        AppManager.getAppManager().finishActivity(ExamStartActivity.class);

        // 下一步界面
        Intent intent = new Intent(this, ExamSubmitHintActivity.class);
        // The hint screen opens only after a successful hand-in.
        startActivity(intent);
    }

    @Override
    public void submitExamFailed(String errorMessage) {
        ToastUtils.showLong(errorMessage);
        // 交卷失败也退出考试界面
        EventBus.getDefault().post(new EventExamBean("00007"));

        finish();
    }

    @Override
    public void getServerTimeSuccess(ServerTimeVO serverTimeVO) {
        //同步服务器时间
        Intent serviceIntent = new Intent(this, TimeService.class);
        serviceIntent.putExtra(ServerTimeVO.class.getName(), serverTimeVO);
        startService(serviceIntent);

        // 设置倒计时数据
        setCountDownView();
    }

    @Override
    public void getServerTimeFailed(String errorMessage) {
        // 设置倒计时数据
        setCountDownView();

        // The countdown has already been started using whatever TimeService.currentTime holds.
        ToastUtils.showLong(errorMessage);
        LogUtils.e("获取服务器时间失败：" + errorMessage);

    }
}
