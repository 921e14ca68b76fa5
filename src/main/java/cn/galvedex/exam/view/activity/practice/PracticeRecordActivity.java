/*
 * Shows progress for the current question bank and practice mode: the total number of questions,
 * how many were answered, how many were right and how many were wrong. From here the user can
 * restart or continue practice. The bank id is read from the launching intent in initToolView.
 * setNum recomputes the four counts from the database helpers on every onResume, so they refresh
 * when the user comes back to this screen. The two buttons record the chosen resume mode in
 * RecordTypeEnum before starting PracticeExamActivity.
 */
package cn.galvedex.exam.view.activity.practice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.helper.PracticeRecordHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.enums.PracticeTypeEnum;
import cn.galvedex.exam.model.enums.QuestionTypeEnum;
import cn.galvedex.exam.model.enums.RecordTypeEnum;

import com.gyf.immersionbar.ImmersionBar;

public class PracticeRecordActivity extends BaseToolbarActivity {

    /**
     * Set once from the intent; it defaults to 0 when the extra is absent.
     */
    private Long bankId;
    /**
     * The counts live in fields because onClick passes errorCount and rightCount on to the
     * practice screen; they hold whatever the last setNum computed.
     */
    private int allCount = 0;
    private int practiceCount = 0;
    private int rightCount = 0;
    private int errorCount = 0;

    @BindView(R.id.allNumTV)
    TextView allNumTV;
    @BindView(R.id.practiceTV)
    TextView practiceTV;
    @BindView(R.id.correctTV)
    TextView correctTV;
    @BindView(R.id.errorTV)
    TextView errorTV;

    @Override
    protected void onResume() {
        super.onResume();
        setNum();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(R.id.top_view).fullScreen(true).init();
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_practice_record;
    }

    @Override
    public String getTitleName() {
        // The title is empty; initToolView still makes the title text white and the toolbar
        // background transparent.
        return "";
    }

    @Override
    public int themeStyleID() {
        return R.style.ImageTranslucentTheme;
    }

    @Override
    public void initToolView() {
        super.initToolView();

        this.bankId = getIntent().getLongExtra("bank_id",0L);
        this.leftIV.setImageResource(R.drawable.e_btn_fanhui_1);
        this.titleTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * 设置数据
     */
    private void setNum() {
        // The practice mode is read from global state, not from the intent. A null value would
        // make the switch throw a NullPointerException.
        PracticeTypeEnum practiceType = PracticeTypeEnum.getCurrentPracticeType();
        switch (practiceType) {
            case NORMAL_PRACTICE:        //普通
                allCount = QuestionHelper.getInstance().getPracticeAllCount(bankId, false);
                break;
            case HARD_PRACTICE:
                allCount = QuestionHelper.getInstance().getPracticeAllCount(bankId, true);
                break;
            // Wrong-answer mode and favorite mode share one total: the record count for the bank.
            case WRONG_PRACTICE:          //错题
            case FAVORITE_PRACTICE:          //收藏
                allCount = PracticeRecordHelper.getInstance().queryModelCount(bankId);
                break;
            case TYPE_PRACTICE:
                // Type mode counts only the questions of the currently selected question type.
                allCount = QuestionHelper.getInstance().getTypeCount(bankId, QuestionTypeEnum.getCurrentQuestionType().getValue());
                break;
        }

        // Type mode takes its done and right counts from the type-specific queries; every other
        // mode uses the model queries.
        if(practiceType == PracticeTypeEnum.TYPE_PRACTICE) {
            practiceCount = PracticeRecordHelper.getInstance().queryTypeHasDoneCount(bankId);
            rightCount = PracticeRecordHelper.getInstance().queryTypeRightCount(bankId);
        } else {
            practiceCount = PracticeRecordHelper.getInstance().queryModelHasDoneCount(bankId);
            rightCount = PracticeRecordHelper.getInstance().queryModelCorrectCount(bankId);
        }
        // The wrong count is derived rather than queried: for example, 12 done and 9 right give 3
        // wrong.
        errorCount = practiceCount - rightCount;

        // Concatenating with an empty string turns the int into text; passing the int alone to
        // setText would be treated as a string resource id.
        this.allNumTV.setText(allCount + "");
        this.practiceTV.setText(practiceCount + "");
        this.correctTV.setText(rightCount + "");
        this.errorTV.setText(errorCount + "");
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
    }

    @OnClick({R.id.repeatBtn,R.id.continueBtn})
    void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.repeatBtn:
                // Restart: mark the record type as retry, start the exam for this bank, then
                // delete this bank's answer records.
                RecordTypeEnum.setCurrentRecordType(RecordTypeEnum.RETRY_PRACTICE);
                intent = new Intent(this,PracticeExamActivity.class).
                        putExtra("bank_id",bankId);
                this.startActivity(intent);
                //清空答题记录
                PracticeRecordHelper.getInstance().deleteRecordByBankId(bankId);
                break;
            case R.id.continueBtn:
                // Continue: the current right and wrong counts go along in the intent, so the exam
                // screen receives the progress made so far.
                RecordTypeEnum.setCurrentRecordType(RecordTypeEnum.CONTINUE_PRACTICE);
                intent = new Intent(this,PracticeExamActivity.class).
                        putExtra("error_count",errorCount).
                        putExtra("right_count",rightCount).
                        putExtra("bank_id",bankId);
                this.startActivity(intent);
                break;
        }
    }
}
