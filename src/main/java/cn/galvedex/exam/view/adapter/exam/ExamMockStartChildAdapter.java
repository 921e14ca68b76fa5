package cn.galvedex.exam.view.adapter.exam;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.eventbean.EventPageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Answer option rows. Tapping one highlights it and posts a page event.
 */
public class ExamMockStartChildAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {


    public ExamMockStartChildAdapter() {
        super(R.layout.e_adapter_exam_start_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Answer item) {
        helper.setText(R.id.selectNumTV, item.getNumber());
        helper.setText(R.id.contentTV, item.getContent());
        // Each bind styles the row from its option's state ("3" picked), so a recycled row keeps
        // no highlight of another option.
        boolean picked = "3".equals(item.getAnswerState());
        helper.setBackgroundRes(R.id.selectNumTV, picked ? R.drawable.e_circle_bg_blue : R.drawable.e_circle_bg_gray);
        helper.setTextColor(R.id.selectNumTV, ContextCompat.getColor(mContext, picked ? R.color.white : R.color.blue));
        helper.setTextColor(R.id.contentTV, ContextCompat.getColor(mContext, picked ? R.color.blue : R.color.black));
        // The tapped option is restyled at once, and the rebind below greys the one picked before.
        // The listener is replaced on each bind, so it always refers to the current holder.
        helper.getView(R.id.selectItemLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (Answer answer : getData()) {
                    answer.setAnswerState("2");
                }
                item.setAnswerState("3");
                notifyDataSetChanged();
                TextView selectNumTV=helper.getView(R.id.selectNumTV);
                TextView contentTV=helper.getView(R.id.contentTV);
                selectNumTV.setBackgroundResource(R.drawable.e_circle_bg_blue);
                selectNumTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                contentTV.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
                // Posted after the restyling, so the highlight is applied before any subscriber
                // reacts.
                EventBus.getDefault().post(new EventPageBean("00001"));
            }
        });
    }
}
