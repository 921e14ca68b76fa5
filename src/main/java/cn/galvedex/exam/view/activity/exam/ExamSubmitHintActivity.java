/*
 * Shows the notice after a successful hand-in. The know button and the toolbar's left action both
 * post event "00002", close this screen and open ExamFinishListActivity. Tapping textView1 only
 * closes the screen. Back posts "00002" and then leaves the rest to the default key handling.
 */
package cn.galvedex.exam.view.activity.exam;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.eventbean.EventExamBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 交卷提示
 */

public class ExamSubmitHintActivity extends BaseToolbarActivity {

    @BindView(R.id.textView1)
    TextView textView1;

    @Override
    public void initToolView() {
        super.initToolView();
        leftIV.setImageResource(R.drawable.e_icon_gb);
        // textView1 is made visible here, and tapping it closes the screen without posting the
        // event or opening the next screen.
        textView1.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_exam_submit_hint;
    }

    @Override
    public String getTitleName() {
        return "交卷提示";
    }

    @OnClick(R.id.knowBtn)
    void clickKnow() {
        clickLeftListener();
    }

    @OnClick(R.id.textView1)
    void clickBack() {
        // 点击返回, 关闭当前界面
        finish();
    }

    @Override
    public void clickLeftListener() {
        // Posted before finish and before ExamFinishListActivity is opened.
        EventBus.getDefault().post(new EventExamBean("00002"));

        finish();

        Intent intent = new Intent(this, ExamFinishListActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //这里重写返回事件
            EventBus.getDefault().post(new EventExamBean("00002"));
        }
        return super.onKeyDown(keyCode, event);
    }
}
