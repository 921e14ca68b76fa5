/*
 * Binds each enrollment to a row of e_adapter_exam_enroll with its name, enrollment window and an
 * audit-status icon, label and colour. Colours are read through getRecyclerView().getResources(),
 * so binding needs the adapter to be attached to a RecyclerView.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.text.TextUtils;

import cn.galvedex.base.util.DateUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.enroll.EnrollListVO;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamEnrollAdapter extends BaseQuickAdapter<EnrollListVO, BaseViewHolder> {

    public ExamEnrollAdapter() {
        super(R.layout.e_adapter_exam_enroll);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnrollListVO item) {
        helper.setText(R.id.nameTV , item.getEnrollName());
        // Start and end are epoch milliseconds formatted with DateUtils.ymdhmFormat2 and joined by
        // " - ".
        helper.setText(R.id.timeTV , TimeUtils.millis2String(item.getEnrollStartTime(), DateUtils.ymdhmFormat2)+
                " - "+TimeUtils.millis2String(item.getEnrollEndTime(), DateUtils.ymdhmFormat2));
        // TextUtils.isEmpty covers both null and "", so an enrollment with no audit status shows
        // as not enrolled.
        if(TextUtils.isEmpty(item.getAuditStatus())){
            helper.setBackgroundRes(R.id.imageView,R.drawable.icon_unsign);
            helper.setText(R.id.enrollStatus,"未报名");
            helper.setTextColor(R.id.enrollStatus,getRecyclerView().getResources().getColor(R.color.blue2));
        }else {
            // A status other than "1", "2" or "3" matches no case and leaves the icon, label and
            // colour as the row last had them.
            switch (item.getAuditStatus()){
                case "1": {//未审核
                    helper.setBackgroundRes(R.id.imageView, R.drawable.icon_verifying);
                    helper.setText(R.id.enrollStatus, "报名审核中");
                    helper.setTextColor(R.id.enrollStatus,getRecyclerView().getResources().getColor(R.color.blue));
                    break;

                }
                case "2": { //通过
                    helper.setBackgroundRes(R.id.imageView, R.drawable.icon_passed);
                    helper.setText(R.id.enrollStatus, "已报名");
                    helper.setTextColor(R.id.enrollStatus,getRecyclerView().getResources().getColor(R.color.green));
                    break;
                }
                case "3": {//未通过
                    helper.setBackgroundRes(R.id.imageView, R.drawable.icon_unpass);
                    helper.setText(R.id.enrollStatus, "报名审核未通过");
                    helper.setTextColor(R.id.enrollStatus,getRecyclerView().getResources().getColor(R.color.red));
                    break;
                }
            }
        }

    }
}
