/*
 * Binds each finished exam record to a row of e_adapter_exam_finish: name, total score, retest
 * badge, time window, a status icon and a closing label. Unlike ExamAdapter, it sets no countdown
 * or action, only read-only state.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.view.View;
import android.widget.ImageView;

import cn.galvedex.base.util.DateUtils;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamFinishAdapter extends BaseQuickAdapter<ExamRecordVO, BaseViewHolder> {

    public ExamFinishAdapter() {
        super(R.layout.e_adapter_exam_finish);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamRecordVO item) {
        ImageView imageView=helper.getView(R.id.imageView);
        helper.setText(R.id.nameTV  , item.getExamName());
        ImageView makeupIV=helper.getView(R.id.makeupIV);
        if(item.getTotalScore()!=null){
            // A null total score prints as 0 points.
            helper.setText(R.id.scoreTV , "共"+StringUtils.substringZero(item.getTotalScore()) +"分");
        }else{
            helper.setText(R.id.scoreTV , "共0分");
        }
        if(item.getIsRetest()!=null){
            if(item.getIsRetest().equals("Y")){
                makeupIV.setVisibility(View.VISIBLE);
            }else{
                makeupIV.setVisibility(View.INVISIBLE);
            }
        }else{
            makeupIV.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.timeTV , DateUtils.dateToMDHMStr(item.getExamStartTime())+" - "+DateUtils.dateToMDHMStr(item.getExamEndTime()));

        // Exam status "2" gets the e_ksz icon; any other status, null included, gets e_yjs.
        if("2".equals(item.getExamStatus())){
            imageView.setImageResource(R.drawable.e_ksz);
        }else{
            imageView.setImageResource(R.drawable.e_yjs);
        }
        // Examinee status "6" labels the row absent (缺考); every other status, null included, reads
        // as handed in (已交卷).
        if("6".equals(item.getExamineeStatus())){
            helper.setText(R.id.submitExamTV  , "缺考");
        }else{
            helper.setText(R.id.submitExamTV  , "已交卷");
        }
    }
}
