/*
 * Shows the result of a user's enrollment, including the audit state with its icon, colour and
 * remark, plus a text block with the applicant's details and answers. newInstance stores the
 * details in the arguments, and initViewAndData reads them back and renders them. updateEnrollData
 * later merges new gather info and audit status into the held details and renders again. When an
 * audit is rejected, the button calls the host EnrollActivity to enroll again.
 */
package cn.galvedex.exam.view.fragment.enroll;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.view.fragment.BaseFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.enroll.EnrollDetailsVO;
import cn.galvedex.exam.model.server.vo.enroll.EnrollItemVO;
import cn.galvedex.exam.view.activity.enroll.EnrollActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报名结果
 */
public class EnrollResultFragment extends BaseFragment {

    /**
     * The details travel as a Serializable argument under the class's full name, so they survive
     * fragment recreation.
     */
    public static EnrollResultFragment newInstance(EnrollDetailsVO enrollDetailsVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EnrollDetailsVO.class.getName(), enrollDetailsVO);
        EnrollResultFragment fragment = new EnrollResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.statusTV)
    TextView statusTV;
    @BindView(R.id.depictTV)
    TextView depictTV;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.replyBtn)
    Button replyBtn;

    private EnrollDetailsVO enrollDetailsVO;
    /**
     * Filled with one item per comma-separated gather title, such as "Name,School", which gives
     * two items.
     */
    private List<EnrollItemVO> listData = new ArrayList<>();

    @Override
    public void initViewAndData() {
        // The arguments must come from newInstance, and initView reads the details directly, so
        // they must be non-null.
        enrollDetailsVO = (EnrollDetailsVO) getArguments().getSerializable(EnrollDetailsVO.class.getName());
        initView();

        if (enrollDetailsVO != null && !TextUtils.isEmpty(enrollDetailsVO.getEnrollGatherInfo())) {
            // String.split drops trailing empty pieces, so "a,b," yields two titles while "a,,b"
            // yields three, one of them empty.
            String[] arr = enrollDetailsVO.getEnrollGatherInfo().split(",");
            for (String title : arr) {
                EnrollItemVO data = new EnrollItemVO();
                data.setTitle(title);
                listData.add(data);
            }
        }
    }

    /**
     * Only gather info and audit status are copied, and the other fields keep their first values;
     * the method requires initViewAndData to have set enrollDetailsVO.
     */
    public void updateEnrollData(EnrollDetailsVO details) {
        enrollDetailsVO.setGatherInfo(details.getGatherInfo());
        enrollDetailsVO.setAuditStatus(details.getAuditStatus());
        initView();
    }

    /**
     * 报名状态 审核中 1  审核通过 2 审核不通过 3
     */
    private void initView() {
        // An empty or null status, or any status other than "1" to "3", leaves the status text,
        // icon and button unchanged.
        if (!TextUtils.isEmpty(enrollDetailsVO.getAuditStatus())) {
            switch (enrollDetailsVO.getAuditStatus()) {
                case "1":
                    statusTV.setText("审核中");
                    depictTV.setText("请等待管理员审核...");
                    depictTV.setTextColor(getResources().getColor(R.color.blue3));
                    imageView.setBackgroundResource(R.drawable.icon_verifying);
                    replyBtn.setVisibility(View.GONE);
                    break;
                case "2":
                    statusTV.setText("报名成功");
                    depictTV.setText(enrollDetailsVO.getAuditRemark());
                    depictTV.setTextColor(getResources().getColor(R.color.green));
                    imageView.setBackgroundResource(R.drawable.icon_passed);
                    replyBtn.setVisibility(View.GONE);
                    break;
                case "3":
                    statusTV.setText("审核不通过");
                    depictTV.setText(enrollDetailsVO.getAuditRemark());
                    depictTV.setTextColor(getResources().getColor(R.color.red));
                    imageView.setBackgroundResource(R.drawable.icon_unpass);
                    // equals is called on the enroll status, so that status must be non-null here.
                    // A value of "3" shows a disabled grey button with the ended text, and any
                    // other value shows an enabled blue retry button.
                    if (enrollDetailsVO.getEnrollStatus().equals("3")) {
                        replyBtn.setVisibility(View.VISIBLE);
                        replyBtn.setText("报名已结束");
                        replyBtn.setBackgroundResource(R.drawable.e_corner_bg_gray);
                        replyBtn.setEnabled(false);
                    } else {
                        replyBtn.setVisibility(View.VISIBLE);
                        replyBtn.setText("重新报名");
                        replyBtn.setBackgroundResource(R.drawable.e_corner_bg_blue);
                        replyBtn.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }

        StringBuilder sb = new StringBuilder();
        // Each label is concatenated before appendString checks it, so a null field still adds a
        // line such as "姓名:null".
        appendString("姓名:" + enrollDetailsVO.getName(), sb);
        appendString("手机:" + enrollDetailsVO.getPhone(), sb);
        appendString("身份证号:" + enrollDetailsVO.getIdNumbers(), sb);
        appendString("部门:" + enrollDetailsVO.getDeptNames(), sb);
        if (!TextUtils.isEmpty(enrollDetailsVO.getGatherInfo())) {
            // A new Gson instance is created on each render, and the gather info must be a JSON
            // object of key-value pairs or parsing fails.
            Gson gson = new Gson();
            // Gson parses the JSON object into a map of String values, so a number or boolean
            // answer reads as its text.
            Map<String, String> map = gson.fromJson(enrollDetailsVO.getGatherInfo(), new TypeToken<Map<String, String>>() {}.getType());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                appendString(entry.getKey() + ":" + entry.getValue(), sb);
            }
        }
        textView1.setText(sb);
    }

    /**
     * The host activity must be an EnrollActivity, or the cast throws when the button is tapped.
     */
    @OnClick(R.id.replyBtn)
    void onClick() {
        ((EnrollActivity) getActivity()).replyEnroll();
    }

    /**
     * Skips null or empty strings and ends each kept line with a newline, so the finished text
     * ends with a trailing line break.
     */
    private void appendString(String s, StringBuilder sb) {
        if (!TextUtils.isEmpty(s)) {
            sb.append(s + "\n");
        }
    }

    @Override
    public int viewResID() {
        return R.layout.e_result_enroll_fragment;
    }
}
