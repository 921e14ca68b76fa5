/*
 * Enrollment detail screen with a blue toolbar and status bar. It reads an ExamRecordVO parcelable
 * from the launching Intent and fills the name, total score, pass score, time range and
 * description views from it. The record is looked up with the ExamRecordVO class name as the extra
 * key, so callers must store it under that exact key. If the extra is absent, none of the views
 * are filled and each keeps what its layout set.
 */
package cn.galvedex.exam.view.activity.exam;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.galvedex.base.util.DateUtils;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.base.view.widget.UtilityView;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 报名详情界面
 */

public class ExamEnrollDetailActivity extends BaseToolbarActivity {

    @BindView(R.id.nameUV)
    UtilityView nameUV;
    @BindView(R.id.totalScoreUV)
    UtilityView totalScoreUV;
    @BindView(R.id.passScoreUV)
    UtilityView passScoreUV;
    @BindView(R.id.examTimeUV)
    UtilityView examTimeUV;
    @BindView(R.id.introduceTV)
    TextView introduceTV;

    @Override
    protected void initImmersionBar() {
        // The status bar is colored blue to match the toolbar, and dark status-bar font is turned
        // off so the light text stays readable on blue.
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(false, 0.2f)
                .statusBarColor(R.color.blue)
                .init();
    }

    @Override
    public void initToolView() {
        super.initToolView();
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        titleTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        leftIV.setImageResource(R.drawable.e_btn_fanhui_1);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        ExamRecordVO examRecordVO = getIntent().getParcelableExtra(ExamRecordVO.class.getName());

        if (examRecordVO != null) {
            nameUV.setContentText(examRecordVO.getExamName());

            // substringZero is applied to the score before the blank check. A score that yields a
            // blank string leaves the row untouched instead of showing only the unit suffix "分".
            if (StringUtils.isNotBlank(StringUtils.substringZero(examRecordVO.getTotalScore()))) {
                totalScoreUV.setContentText(StringUtils.substringZero(examRecordVO.getTotalScore()) + "分");
            }

            if (StringUtils.isNotBlank(StringUtils.substringZero(examRecordVO.getPassScore()))) {
                passScoreUV.setContentText(StringUtils.substringZero(examRecordVO.getPassScore()) + "分");
            }

            // Both ends of the exam period use the same DateUtils formatter and are joined with "
            // - " into one row.
            examTimeUV.setContentText(DateUtils.dateToYMDHMSStr2(examRecordVO.getExamStartTime()) + " - " + DateUtils.dateToYMDHMSStr2(examRecordVO.getExamEndTime()));
            // A null or empty remark shows "无" instead of leaving the description blank.
            if (TextUtils.isEmpty(examRecordVO.getExamRemark())) {
                introduceTV.setText("无");
            } else {
                introduceTV.setText(examRecordVO.getExamRemark());
            }

        }
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_exam_enroll_detail;
    }

    @Override
    public String getTitleName() {
        return "报名结果";
    }
}
