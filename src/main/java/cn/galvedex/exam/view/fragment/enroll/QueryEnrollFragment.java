/*
 * Shows an enrollment's name, its open period and its remark in three text views. newInstance
 * places the details in the arguments, and initViewAndData reads them back. If the argument is
 * missing, the views keep their layout defaults.
 */
package cn.galvedex.exam.view.fragment.enroll;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.galvedex.base.util.DateUtils;
import cn.galvedex.base.view.fragment.BaseFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.enroll.EnrollDetailsVO;

import com.blankj.utilcode.util.TimeUtils;

/**
 * 报名信息
 */
public class QueryEnrollFragment extends BaseFragment {

    /**
     * Stores the details under the class's full name, which is the key initViewAndData reads.
     */
    public static QueryEnrollFragment newInstance(EnrollDetailsVO enrollDetailsVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EnrollDetailsVO.class.getName(), enrollDetailsVO);
        QueryEnrollFragment fragment = new QueryEnrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.textView3)
    TextView textView3;

    private EnrollDetailsVO enrollDetailsVO;

    /**
     * The lint suppression covers the concatenated time range passed to setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initViewAndData() {
        enrollDetailsVO = (EnrollDetailsVO) getArguments().getSerializable(EnrollDetailsVO.class.getName());
        if (enrollDetailsVO != null) {
            textView1.setText(enrollDetailsVO.getEnrollName());
            // Start and end times are millisecond timestamps, both formatted with the same
            // DateUtils pattern and joined by " - " into a single line.
            textView2.setText(TimeUtils.millis2String(enrollDetailsVO.getEnrollStartTime(), DateUtils.ymdhmFormat2)
                    + " - " + TimeUtils.millis2String(enrollDetailsVO.getEnrollEndTime(), DateUtils.ymdhmFormat2));
            textView3.setText(enrollDetailsVO.getEnrollRemark());
        }
    }


    @Override
    public int viewResID() {
        return R.layout.e_query_enroll_fragment;
    }
}
