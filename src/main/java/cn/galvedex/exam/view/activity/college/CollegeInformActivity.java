/*
 * Report screen built on the answer-sheet list: it adds a header with accuracy and correct count,
 * turns the buttons into redo and view-analysis, and uses no countdown. The header is created in
 * initToolView, and rightNum counts over whatever questions the adapter holds at that moment.
 */
package cn.galvedex.exam.view.activity.college;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvedex.base.util.NumberUtil;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;

import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

public class CollegeInformActivity extends CollegeSheetListActivity {

    TextView accuracyTV;
    TextView describeTV;
    //正确题数
    int rightNumber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.blue)
                .init();
    }

    @Override
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.collectExamLL: //重做
                // Redo goes through a confirmation dialog rather than restarting at once.
                showDialog("确定重做？", "", "重做");
                break;
            case R.id.sheetExamBtn:
                // The analysis button simply closes this screen.
                finish();
                break;
        }
    }

    @Override
    public void initToolView() {
        super.initToolView();
        toolbar.setBackgroundResource(R.color.theme_color);
        titleTV.setTextColor(getResources().getColor(R.color.white));
        leftIV.setImageResource(R.drawable.base_icon_back);
        collectExamTV.setText("重做");
        sheetExamBtn.setText("查看解析");
        initHeadView();
    }


    private void initHeadView() {
        View viewHead = View.inflate(this, R.layout.e_college_inform_head, null);
        accuracyTV = viewHead.findViewById(R.id.accuracyTV);
        describeTV = viewHead.findViewById(R.id.describeTV);
        adapter.addHeaderView(viewHead);
        rightNum();
    }


    private void rightNum() {
        // Only answered questions can count as right, matched by exact string equality; unanswered
        // ones still count toward the total.
        for (Question question : adapter.getData()) {
            if (!TextUtils.isEmpty(question.getExamineeAnswer())) {
                if (question.getAnswer().equals(question.getExamineeAnswer())) {
                    rightNumber++;
                }
            }
        }
        double fennum = rightNumber;
        double count = adapter.getData().size();
        // Example: 3 right of 4 gives 3.0/4.0*100 = 75, which NumberUtil formats before the
        // percent sign is added.
        accuracyTV.setText(NumberUtil.convertDouble2(fennum / count * 100) + "%");
        describeTV.setText("答对" + rightNumber + "题，共" + adapter.getData().size()+"题");
    }


    @Override
    public String getTitleName() {
        return "答题报告";
    }


    @Override
    public int contentViewResID() {
        return R.layout.e_activity_college_inform;
    }

    @Override
    protected void countDown() {
    }
}
