/*
 * Binds one exam record per list row: the exam name, a mock-or-formal label with the total score,
 * the last score, the start–end time range, a retest marker and a result icon. Every value comes
 * from the ExamRecordVO that BaseQuickAdapter hands to convert. Each branch sets both the icon and
 * the score colour, so a recycled row keeps nothing from its earlier record.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.util.DateUtils;
import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExamScoreAdapter extends BaseQuickAdapter<ExamRecordVO, BaseViewHolder> {

    public ExamScoreAdapter() {
        super(R.layout.e_adapter_exam_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamRecordVO item) {

        ImageView resultIV = helper.getView(R.id.imageView);
        TextView lastScoreTV = helper.getView(R.id.lastScoreTV);
        ImageView makeupIV = helper.getView(R.id.makeupIV);

        helper
                .setText(R.id.nameTV, item.getExamName());

        // A type of "1" gets the mock-exam label; any other type value gets the formal-exam label.
        if (item.getType().equals("1")) {
            helper.setText(R.id.totalScoreTV, String.valueOf("模拟考试 共" + StringUtils.substringZero(item.getTotalScore()) + "分"));
        } else {
            helper.setText(R.id.totalScoreTV, String.valueOf("正式考试 共" + StringUtils.substringZero(item.getTotalScore()) + "分"));
        }

        lastScoreTV.setText(StringUtils.substringZero(item.getLastScore()));

        helper
                .setText(R.id.timeTV, String.valueOf(DateUtils.dateToMDHMStr(item.getExamStartTime()) + " - " + DateUtils.dateToMDHMStr(item.getExamEndTime())));

        // The retest marker shows only for "Y". A null or any other value makes it INVISIBLE,
        // which keeps its space in the row.
        if (item.getIsRetest() != null) {
            if (item.getIsRetest().equals("Y")) {
                makeupIV.setVisibility(View.VISIBLE);
            } else {
                makeupIV.setVisibility(View.INVISIBLE);
            }
        } else {
            makeupIV.setVisibility(View.INVISIBLE);
        }

        // A blank last result gets the neutral icon and a blue score. "及格" (pass) gets the pass
        // icon and a green score, and any other result gets the fail icon and a red score.
        if (StringUtils.isNotBlank(item.getLastResult())) {
            if ("及格".equals(item.getLastResult())) {
                resultIV.setImageResource(R.drawable.e_icon_jg);
                lastScoreTV.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            } else {
                resultIV.setImageResource(R.drawable.e_icon_bjg);
                lastScoreTV.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }
        } else {
            resultIV.setImageResource(R.drawable.e_icon_wz);
            lastScoreTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        }
    }
}
