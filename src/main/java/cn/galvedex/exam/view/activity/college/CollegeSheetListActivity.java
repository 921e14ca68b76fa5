/*
 * Shows the answer sheet for a college exam. It reuses PracticeSheetListActivity's list with a
 * CollegeSheetAdapter and turns the toolbar's collect slot into a redo action beside a submit
 * button. It reads the VO and the remaining time from the intent, counts answered questions for
 * the confirm dialogs, and runs its own countdown that submits when it ends. Submit and redo go
 * through CollegeExamPresenter. A successful submit, or a RESET_SUCCESS event on the bus, closes
 * the screen.
 */
package cn.galvedex.exam.view.activity.college;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.galvedex.base.view.widget.AppDialog;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.presenter.college.CollegeExamPresenter;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.activity.practice.PracticeSheetListActivity;
import cn.galvedex.exam.view.adapter.college.CollegeSheetAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 答题卡界面
 */
public class CollegeSheetListActivity extends PracticeSheetListActivity implements CollegeExamPresenter.ISubmit {

    /**
     * Created by countDown rather than looked up in the layout.
     */
    CountdownView countdownView;
    //重做按钮
    @BindView(R.id.collectExamIV)
    ImageView collectExamIV;
    @BindView(R.id.collectExamTV)
    TextView collectExamTV;
    //交卷按钮
    @BindView(R.id.sheetExamBtn)
    Button sheetExamBtn;
    private CollegeExamPresenter examPresenter;
    private KnowledgeCollegeVO collegeVO;
    /**
     * Remaining time in milliseconds from the intent; 0 when the extra is absent.
     */
    private long time;
    /**
     * Number of answered questions, filled once by selectNum and shown in both confirm dialogs.
     */
    protected int number;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownView != null) {
            countdownView.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // questionList comes from the superclass, which shows the list through this adapter.
        return new CollegeSheetAdapter(questionList);
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // Registered here and unregistered in onDestroy, so resetSuccess can receive events while
        // the screen is alive.
        EventBus.getDefault().register(this);
        examPresenter = new CollegeExamPresenter(this, this);
        collegeVO = getIntent().getParcelableExtra(KnowledgeCollegeVO.class.getName());
        time = getIntent().getLongExtra("time", 0);

        collectExamIV.setBackgroundResource(R.drawable.chongzuo);
        collectExamTV.setText("重做");
        sheetExamBtn.setText("交卷");
        sheetExamBtn.setVisibility(View.VISIBLE);

        // countDown uses time and collegeVO, so it must run after they are read from the intent.
        countDown();
        selectNum();
    }

    protected void countDown() {
        countdownView = new CountdownView(this);
        countdownView.start(time);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Submits as soon as the timer ends, with no delay.
                examPresenter.examFinish(collegeVO.getId(), new Gson().toJson(Utils.getUserAnswer(adapter.getData())));
            }
        });
    }

    @OnClick({R.id.collectExamLL, R.id.sheetExamBtn})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.collectExamLL) {//重做
            // Shows the answered count against the total, e.g. "已作答3题（共10题）" for 3 answered out of
            // 10.
            showDialog("确定重做？", "已作答" + number + "题（共" + adapter.getItemCount() + "题）", "重做");
        } else if (id == R.id.sheetExamBtn) {//交卷
            showDialog("确定交卷？", "已作答" + number + "题（共" + adapter.getItemCount() + "题）", "提交");
        }
    }

    protected void selectNum() {
        for (Question question : adapter.getData()) {
            // A question counts as answered when its examinee answer is neither null nor empty.
            if (!TextUtils.isEmpty(question.getExamineeAnswer())) {
                number++;
            }
        }
    }

    /**
     * The positive button's text chooses the action: "提交" submits the answers and any other text
     * resets the exam. The negative button dismisses the dialog and closes the sheet.
     */
    protected void showDialog(String title, String msg, final String str) {
        new AppDialog(this)
                .title(title).message(msg)
                .negativeBtn("继续答题", new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .positiveBtn(str, (dialog -> {
                    if (str.equals("提交")) {
                        examPresenter.examFinish(collegeVO.getId(), new Gson().toJson(Utils.getUserAnswer(adapter.getData())));
                    } else {
                        examPresenter.resetExam(collegeVO.getId());
                    }
                    dialog.dismiss();
                }))
                .show();
    }

    /**
     * 重做成功后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void resetSuccess(EventUpdateExamBean eventBean) {
        // Only a reset is handled here; a submit closes the screen through getSubmitSuccess.
        if (eventBean.getMessage().equals("RESET_SUCCESS")) {
            finish();
        }
    }

    @Override
    public void getSubmitSuccess(Object o) {
        ToastUtils.showLong("提交成功");
        finish();
    }

    @Override
    public void getSubmitFail() {

    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_college_inform;
    }
}
