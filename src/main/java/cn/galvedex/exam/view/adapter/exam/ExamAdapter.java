/*
 * Binds each exam record to a row of e_adapter_exam that shows its name, retest badge, score
 * label, time window, a countdown to the start and a status action. The badge, countdown and
 * action views get a visibility on every path, so recycled rows carry no stale state. When a
 * countdown ends, its listener sets the record's examinee status to "3", redraws the whole list
 * and posts an EventExamBean, so the row switches to its start-exam label and other subscribers
 * learn of the change.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.galvedex.base.util.DateUtils;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.eventbean.EventExamBean;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.service.TimeService;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class ExamAdapter extends BaseQuickAdapter<ExamRecordVO, BaseViewHolder> {

    public ExamAdapter() {
        super(R.layout.e_adapter_exam);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExamRecordVO item) {
        ImageView imageView=helper.getView(R.id.imageView);
        ImageView makeupIV=helper.getView(R.id.makeupIV);
        ImageView rightArrowIV=helper.getView(R.id.rightArrowIV);
        TextView stateExamineeTV=helper.getView(R.id.stateExamineeTV);
        TextView missingExamTV=helper.getView(R.id.missingExamTV);
        CountdownView countdownView=helper.getView(R.id.countdownView);
        helper.setText(R.id.nameTV , item.getExamName());
        // A null retest flag is treated like any value other than "Y": the badge stays INVISIBLE
        // and keeps its space in the layout.
        if(item.getIsRetest()!=null){
            if(item.getIsRetest().equals("Y")){
                makeupIV.setVisibility(View.VISIBLE);
            }else{
                makeupIV.setVisibility(View.INVISIBLE);
            }
        }else{
            makeupIV.setVisibility(View.INVISIBLE);
        }
        // Type "1" labels the row as a mock exam and any other type as a formal exam; a null total
        // score prints as 0 points.
        if(item.getTotalScore()!=null){
            if(item.getType().equals("1")){
                helper.setText(R.id.scoreTV , "模拟考试 共"+ StringUtils.substringZero(item.getTotalScore())
                        +"分");
            }else{
                helper.setText(R.id.scoreTV , "正式考试 共"+StringUtils.substringZero(item.getTotalScore())
                        +"分");
            }

        }else{
            if(item.getType().equals("1")){
                helper.setText(R.id.scoreTV , "模拟考试 共0分");
            }else{
                helper.setText(R.id.scoreTV , "正式考试 共0分");
            }
        }
        helper.setText(R.id.timeTV , DateUtils.dateToMDHMStr(item.getExamStartTime())+" - "+DateUtils.dateToMDHMStr(item.getExamEndTime()));

        // The countdown runs from the shared TimeService clock to the start time; for example, a
        // start of 10:00 read at 09:58 gives 120000 ms.
        long diff=item.getExamStartTime().getTime()-TimeService.currentTime;
        countdownView.start(diff);
        // The listener captures this record, so changing its status alters the list's data before
        // notifyDataSetChanged rebinds every row.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                LogUtils.e("倒计时结束:"+item.getExamName());
                item.setExamineeStatus("3");
                notifyDataSetChanged();
                EventBus.getDefault().post(new EventExamBean("00002"));
            }
        });

        if("2".equals(item.getExamStatus())){
            imageView.setImageResource(R.drawable.e_ksz);
            rightArrowIV.setVisibility(View.VISIBLE);
        }else if("3".equals(item.getExamStatus())){
            imageView.setImageResource(R.drawable.e_yjs);
            rightArrowIV.setVisibility(View.GONE);
        }else{
            imageView.setImageResource(R.drawable.e_wks);
            rightArrowIV.setVisibility(View.GONE);
        }
        // A record with no total score gets the no-paper label, and every other widget is hidden
        // whatever its status.
        if(item.getTotalScore()!=null){
            // Only examinee status "2" shows the countdown; every other status hides it and picks
            // the action label below.
            if("2".equals(item.getExamineeStatus())){
                countdownView.setVisibility(View.VISIBLE);
                stateExamineeTV.setVisibility(View.GONE);
                rightArrowIV.setVisibility(View.GONE);
                missingExamTV.setVisibility(View.GONE);
            }else{
                countdownView.setVisibility(View.GONE);
                if("3".equals(item.getExamineeStatus())){
                    stateExamineeTV.setText("开始考试");
                    stateExamineeTV.setVisibility(View.VISIBLE);
                    rightArrowIV.setVisibility(View.VISIBLE);
                    missingExamTV.setVisibility(View.GONE);
                }else if("4".equals(item.getExamineeStatus())){
                    stateExamineeTV.setText("继续考试");
                    stateExamineeTV.setVisibility(View.VISIBLE);
                    rightArrowIV.setVisibility(View.VISIBLE);
                    missingExamTV.setVisibility(View.GONE);
                }else if("6".equals(item.getExamineeStatus())){
                    missingExamTV.setText("缺考");
                    missingExamTV.setVisibility(View.VISIBLE);
                    stateExamineeTV.setVisibility(View.GONE);
                    rightArrowIV.setVisibility(View.GONE);
                }else if("7".equals(item.getExamineeStatus())) {
                    //模式"1"下，考试时长内可以继续考试，超时后交卷
                    if("1".equals(item.getModel())) {
                        // The deadline is the start time plus totalTime minutes: a start of 09:00
                        // with totalTime 90 keeps "继续考试" (continue) until 10:30, after which "交卷"
                        // (hand in) shows.
                        if (item.getExamStartTime().getTime() + item.getTotalTime() * 60 * 1000 > TimeService.currentTime) {
                            stateExamineeTV.setText("继续考试");
                            stateExamineeTV.setVisibility(View.VISIBLE);
                            rightArrowIV.setVisibility(View.VISIBLE);
                            missingExamTV.setVisibility(View.GONE);
                        } else {
                            stateExamineeTV.setText("交卷");
                            stateExamineeTV.setVisibility(View.VISIBLE);
                            rightArrowIV.setVisibility(View.VISIBLE);
                            missingExamTV.setVisibility(View.GONE);
                        }
                    }else{
                        // Outside mode "1", a status "7" record always offers hand-in, whatever
                        // the time.
                        stateExamineeTV.setText("交卷");
                        stateExamineeTV.setVisibility(View.VISIBLE);
                        rightArrowIV.setVisibility(View.VISIBLE);
                        missingExamTV.setVisibility(View.GONE);
                    }
                }else {
                    // Statuses with no branch of their own hide the action label, arrow and
                    // absence label, leaving the row with no action.
                    stateExamineeTV.setVisibility(View.GONE);
                    rightArrowIV.setVisibility(View.GONE);
                    missingExamTV.setVisibility(View.GONE);
                }
            }
        }else{
            missingExamTV.setText("无试卷");
            missingExamTV.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.GONE);
            stateExamineeTV.setVisibility(View.GONE);
            rightArrowIV.setVisibility(View.GONE);
        }
    }
}
