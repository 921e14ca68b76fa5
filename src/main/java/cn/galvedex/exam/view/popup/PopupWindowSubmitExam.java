/*
 * Shows a centred two-button dialog over a dimmed activity for submitting or leaving an exam.
 * setPopupWindowStyle sets the texts and each button's action code, and must run after the views
 * are bound. A tap goes through btnState: the submit code passes the record to
 * ExamSubmitPresenter, whose callbacks either open ExamSubmitHintActivity or show the error as a
 * toast. The exit code saves the current position and finishes the top activity. When no exam
 * record was given, any tap goes straight to the hint screen.
 */
package cn.galvedex.exam.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.app.AppManager;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.base.view.popup.BasePopupWindow;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.helper.ExamRecordHelper;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.presenter.exam.ExamSubmitPresenter;
import cn.galvedex.exam.view.activity.exam.ExamMockSheetListActivity;
import cn.galvedex.exam.view.activity.exam.ExamMockStartActivity;
import cn.galvedex.exam.view.activity.exam.ExamSheetListActivity;
import cn.galvedex.exam.view.activity.exam.ExamStartActivity;
import cn.galvedex.exam.view.activity.exam.ExamSubmitHintActivity;

import com.blankj.utilcode.util.ToastUtils;

public class PopupWindowSubmitExam extends BasePopupWindow implements ExamSubmitPresenter.ISubmitExam {

    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.messageTV)
    TextView messageTV;
    @BindView(R.id.leftBtn)
    Button leftBtn;
    @BindView(R.id.rightBtn)
    Button rightBtn;

    private ExamRecordVO examRecordVO;
    private ExamSubmitPresenter examSubmitPresenter;
    /**
     * Action codes for setPopupWindowStyle, matched in btnState; a code it does not match, such as
     * STATE_CANCEL, only closes the popup.
     */
    public static final String STATE_SUBMIT = "0";
    public static final String STATE_CONTINUE = "1";
    public static final String STATE_EXIT = "2";
    public static final String STATE_CANCEL = "3";
    /**
     * Codes for the left and right buttons, null until setPopupWindowStyle runs.
     */
    private String leftState;
    private String rightState;

    /**
     * A message that StringUtils reports as blank hides messageTV with GONE, so it takes no space
     * and only the title sits above the buttons.
     */
    public void setPopupWindowStyle(String title, String message, String leftBtnStr, String rightBtnStr, String leftState, String rightState) {
        this.titleTV.setText(title);
        if(StringUtils.isNotBlank(message)) {
            this.messageTV.setText(message);
            this.messageTV.setVisibility(View.VISIBLE);
        } else {
            this.messageTV.setVisibility(View.GONE);
        }
        this.leftBtn.setText(leftBtnStr);
        this.rightBtn.setText(rightBtnStr);
        this.leftState = leftState;
        this.rightState = rightState;
    }

    /**
     * The presenter gets this popup as its ISubmitExam callback, so submit results come back
     * through submitExamSuccess or submitExamFailed.
     */
    public PopupWindowSubmitExam(Context context, ExamRecordVO examRecordVO) {
        super(context);
        this.examRecordVO = examRecordVO;
        this.examSubmitPresenter = new ExamSubmitPresenter(context, this);
    }

    @Override
    public void show(View view) {
        showAtLocation(view, Gravity.CENTER, 0, 0);
        // Dims the host window to 0.6 opacity behind the popup; the cast needs context to be an
        // Activity.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @OnClick(R.id.leftBtn)
    void clickLeftBtn() {
        btnState(leftState);
    }

    @OnClick(R.id.rightBtn)
    void clickRightBtn() {
        btnState(rightState);
    }


    private void btnState(String state) {
        // Runs first, so every code closes the popup, even STATE_CONTINUE, which does nothing else.
        dismiss();
        // With no record the state code is ignored and both buttons lead to the hint screen.
        if (examRecordVO == null) {
            jumpExamSubmitHintActivity();
        } else {
            switch (state) {
                case STATE_SUBMIT://提交考试
                    examSubmitPresenter.submitExam(examRecordVO);
                    break;
                case STATE_CONTINUE:// 继续
                    break;
                case STATE_EXIT://上次做到....
                    // Stores the reached question position under the exam id before the current
                    // activity finishes.
                    ExamRecordHelper.getInstance().updateCurrentPosition(examRecordVO.getExamId(), examRecordVO.getCurrentPosition());
                    AppManager.getAppManager().finishActivity();
                    break;

            }
        }
    }


    @Override
    public void submitExamSuccess() {
        jumpExamSubmitHintActivity();
    }

    @Override
    public void submitExamFailed(String msg) {
        // The popup is already dismissed, so the user stays on the current screen with the toast.
        ToastUtils.showLong(msg);
    }

    /**
     * Opens the hint screen, then finishes the normal and mock exam start and sheet-list
     * activities so none of them remain behind it.
     */
    private void jumpExamSubmitHintActivity() {
        Intent intent = new Intent(context, ExamSubmitHintActivity.class);
        context.startActivity(intent);
        AppManager.getAppManager().finishActivity(ExamStartActivity.class);
        AppManager.getAppManager().finishActivity(ExamSheetListActivity.class);
        AppManager.getAppManager().finishActivity(ExamMockStartActivity.class);
        AppManager.getAppManager().finishActivity(ExamMockSheetListActivity.class);
    }

    @Override
    public int contentViewResId() {
        return R.layout.e_popup_window_submit_exam;
    }
}
