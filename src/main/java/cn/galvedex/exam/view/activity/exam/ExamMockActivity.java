/*
 * Mock-exam landing screen on a translucent image theme with a transparent toolbar. Its two
 * buttons, bound through ButterKnife, open the mock-exam start screen and the history score list.
 */
package cn.galvedex.exam.view.activity.exam;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;

public class ExamMockActivity extends BaseToolbarActivity {

    @Override
    public String getTitleName() {
        return "职业道德";
    }

    @Override
    public int themeStyleID() {
        return R.style.ImageTranslucentTheme;
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_exam_mock;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // Swaps the back icon and makes the title white and the toolbar transparent so both sit
        // over the image theme.
        leftIV.setImageResource(R.drawable.e_btn_fanhui_1);
        titleTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
    }

    @OnClick(R.id.startExamBtn)
    void clickStartExam() {
        startActivity(new Intent(this, ExamMockStartActivity.class));
    }

    @OnClick(R.id.historyScoreBtn)
    void clickHistoryScore() {
        startActivity(new Intent(this, ExamHistoryScoreListActivity.class));
    }
}
