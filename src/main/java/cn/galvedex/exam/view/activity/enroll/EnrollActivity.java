/*
 * Takes a user through a three-step enrollment: view the details, fill in the fields, see the
 * result. The enrollment from the intent is fetched in detail through EnrollPresenter, with this
 * activity as listener. On success the three step fragments are created in one container, and
 * stepIndex picks which one shows. The confirm button advances stepIndex, and on the fill-in step
 * it submits the entered fields instead; setTitleBg redraws the step header and the fragment
 * visibility for the current index, and replyEnroll returns to the first step.
 */
package cn.galvedex.exam.view.activity.enroll;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.enroll.EnrollDetailsVO;
import cn.galvedex.exam.model.server.vo.enroll.EnrollItemVO;
import cn.galvedex.exam.model.server.vo.enroll.EnrollListVO;
import cn.galvedex.exam.presenter.enroll.EnrollPresenter;
import cn.galvedex.exam.view.fragment.enroll.EnrollResultFragment;
import cn.galvedex.exam.view.fragment.enroll.QueryEnrollFragment;
import cn.galvedex.exam.view.fragment.enroll.WriteEnrollFragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 报名
 * */
public class EnrollActivity extends BaseToolbarActivity implements RequestListener<EnrollDetailsVO> {
    @BindView(R.id.queryLL)
    LinearLayout queryLL;
    @BindView(R.id.writeLL)
    LinearLayout writeLL;
    @BindView(R.id.endLL)
    LinearLayout endLL;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.queryTV)
    TextView queryTV;
    @BindView(R.id.writeTV)
    TextView writeTV;
    @BindView(R.id.endTV)
    TextView endTV;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    private EnrollListVO enrollListVO;
    private EnrollPresenter presenter;
    private QueryEnrollFragment queryFragment;
    private WriteEnrollFragment writeFragment;
    EnrollResultFragment resultFragment;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true,0.2f)
                .statusBarColor(R.color.background_color)
                .init();
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        // Keyed by the full class name, the same key ExamEnrollListActivity uses.
        enrollListVO = getIntent().getParcelableExtra(EnrollListVO.class.getName());
        presenter = new EnrollPresenter(this, this);
        presenter.getEnrollDetails(enrollListVO.getEnrollId());
        //1未开始 2已开始 3已结束
        switch (enrollListVO.getEnrollStatus()) {
            case "1":
                sureBtn.setText("报名时间未开始");
                sureBtn.setBackgroundColor(getResources().getColor(R.color.gray6));
                sureBtn.setEnabled(false);
                break;
            case "2":
                sureBtn.setText("下一步");
                sureBtn.setBackgroundResource(R.drawable.e_select_bg_blue);
                sureBtn.setEnabled(true);
                break;
            case "3":
                sureBtn.setText("报名时间已结束");
                sureBtn.setBackgroundColor(getResources().getColor(R.color.gray6));
                sureBtn.setEnabled(false);
                break;
        }
    }
    /**
     * 0 shows the query step, 1 the fill-in step and 2 the result; clicks and server replies move
     * it, and setTitleBg must run after each change.
     */
    private int stepIndex = 0;
    @OnClick(R.id.sureBtn)
    void onClick(View view) {
        // Until the details request succeeds there are no step fragments, so a click does nothing.
        if (view.getId() == R.id.sureBtn && queryFragment != null) {
            if (stepIndex == 1) {
                //提交
                List<EnrollItemVO> list = writeFragment.getListData();
                Map<String, Object> params = new HashMap<>();
                if (list!=null && !list.isEmpty()){
                    // The linked map keeps the fields in list order; if a title repeats, its last
                    // content wins.
                    Map<String,Object> enrollInfo=new LinkedHashMap<>();
                    for (EnrollItemVO enrollItemVO : list) {
                        // The first blank field stops the whole submission with a toast naming
                        // that field, and nothing is sent.
                        if(TextUtils.isEmpty(enrollItemVO.getContent())){
                            ToastUtils.showShort("请填写" + enrollItemVO.getTitle() + "信息");
                            return;
                        } else {
                            enrollInfo.put(enrollItemVO.getTitle(),enrollItemVO.getContent());
                        }
                    }
                    // Left out entirely when the form has no items, so the request then carries
                    // only enrollId.
                    params.put("gatherInfo",enrollInfo);
                }
                params.put("enrollId", enrollListVO.getEnrollId());
                presenter.submitEnrollInfo(params, new RequestListener<EnrollDetailsVO>() {
                    @Override
                    public void onRequestSuccess(EnrollDetailsVO data) {
                        // Goes from 1 to 2 only after the server accepts, and the result fragment
                        // is then refreshed with the reply.
                        stepIndex++;
                        setTitleBg();
                        resultFragment.updateEnrollData(data);
                    }

                    @Override
                    public void onRequestFailure(String errorMsg) {
                        ToastUtils.showShort(errorMsg);
                    }

                    @Override
                    public void onRequestCancel() {

                    }
                });
            } else {
                // From step 0 this moves to 1; on step 2 the button is hidden, so no click reaches
                // here from there.
                stepIndex++;
                setTitleBg();
            }
        }
    }
    /**  重新报名  **/
    public void replyEnroll(){
        // Back to step 0; case 0 of setTitleBg resets every header item, which clears all traces
        // of step 2.
        stepIndex=0;
        setTitleBg();
    }

    private void setTitleBg(){
        // Case 1 changes only the items that differ from step 0, so it relies on the header having
        // been drawn for step 0 first, as the click path does.
        switch (stepIndex) {
            case 0:
                // showHide shows the first fragment and hides the others.
                FragmentUtils.showHide(queryFragment, writeFragment, resultFragment);
                queryLL.setBackgroundResource(R.drawable.e_bg_step);
                writeLL.setBackgroundResource(R.drawable.md_transparent);
                endLL.setBackgroundResource(R.drawable.md_transparent);
                textView1.setBackgroundResource(R.drawable.e_oval_select);
                textView1.setTextColor(getResources().getColor(R.color.white));
                textView2.setBackgroundResource(R.drawable.e_oval_unselect);
                textView2.setTextColor(getResources().getColor(R.color.gray5));
                textView3.setBackgroundResource(R.drawable.e_oval_unselect);
                textView3.setTextColor(getResources().getColor(R.color.gray5));
                sureBtn.setVisibility(View.VISIBLE);
                endTV.setTextColor(getResources().getColor(R.color.gray5));
                writeTV.setTextColor(getResources().getColor(R.color.gray5));
                queryTV.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                FragmentUtils.showHide(writeFragment, queryFragment, resultFragment);
                queryLL.setBackgroundResource(R.color.blue2);
                writeLL.setBackgroundResource(R.drawable.e_bg_step);
                endLL.setBackgroundResource(R.drawable.md_transparent);
                textView2.setBackgroundResource(R.drawable.e_oval_select);
                textView2.setTextColor(getResources().getColor(R.color.white));
                writeTV.setTextColor(getResources().getColor(R.color.white));
                sureBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                FragmentUtils.showHide(resultFragment, writeFragment, queryFragment);
                queryLL.setBackgroundResource(R.color.blue2);
                writeLL.setBackgroundResource(R.color.blue2);
                endLL.setBackgroundResource(R.color.blue2);
                textView3.setBackgroundResource(R.drawable.e_oval_select);
                textView3.setTextColor(getResources().getColor(R.color.white));
                endTV.setTextColor(getResources().getColor(R.color.white));
                textView2.setBackgroundResource(R.drawable.e_oval_select);
                textView2.setTextColor(getResources().getColor(R.color.white));
                writeTV.setTextColor(getResources().getColor(R.color.white));
                // The button is removed on the result step, so the only way to leave it is
                // replyEnroll.
                sureBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestSuccess(EnrollDetailsVO data) {
        // All three fragments are built from the same details and stacked in one container;
        // setTitleBg decides which one is visible.
        queryFragment = QueryEnrollFragment.newInstance(data);
        writeFragment = WriteEnrollFragment.newInstance(data);
        resultFragment = EnrollResultFragment.newInstance(data);
        FragmentUtils.add(getSupportFragmentManager(), queryFragment, R.id.frameLayout);
        FragmentUtils.add(getSupportFragmentManager(), writeFragment, R.id.frameLayout);
        FragmentUtils.add(getSupportFragmentManager(), resultFragment, R.id.frameLayout);
        // A non-empty audit status means an enrollment was already submitted, so the screen opens
        // straight on the result step.
        if(TextUtils.isEmpty(data.getAuditStatus())){
            stepIndex=0;
        } else {
            stepIndex=2;
        }
        setTitleBg();
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onRequestFailure(String errorMsg) {
        // A failure only shows a toast; the fragments stay null, so the confirm button does
        // nothing.
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_enroll;
    }

    @Override
    public String getTitleName() {
        return "报名";
    }
}
