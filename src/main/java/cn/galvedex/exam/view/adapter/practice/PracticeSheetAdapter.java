/*
 * Builds the answer-sheet grid: header rows show a number, and question cells show a numbered
 * circle coloured by whether the stored answer matches the key. Tapping a cell stores the
 * question's index, posts the question through EventBus and finishes the current activity through
 * AppManager.
 */
package cn.galvedex.exam.view.adapter.practice;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.app.AppManager;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PracticeSheetAdapter extends BaseMultiItemQuickAdapter<Question, BaseViewHolder> {

    /**
     * View type 5 is bound to e_adapter_exam_sheet and type 1 to e_adapter_exam_sheet_child. Each
     * Question's item type picks its layout.
     */
    public PracticeSheetAdapter(List data) {
        super(data);
        addItemType(5, R.layout.e_adapter_exam_sheet);
        addItemType(1, R.layout.e_adapter_exam_sheet_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                TextView tvView = helper.getView(R.id.numberTV);
                //预留空间后使用数据中的position
                if (getHeaderLayoutCount() == 1) {
                    tvView.setText(helper.getAdapterPosition() + "");
                } else {
                    tvView.setText(helper.getAdapterPosition() + 1 + "");
                }
                questionState(item, tvView);
                tvView.setOnClickListener(v -> {
                    //预留空间后使用数据中的position
                    if (getHeaderLayoutCount() == 1) {
                        // The index follows the same rule as the displayed number, so whoever
                        // receives the posted question gets the number shown on the cell.
                        item.setIndex(helper.getAdapterPosition());
                    } else {
                        item.setIndex(helper.getAdapterPosition() + 1);
                    }
                    EventBus.getDefault().post(item);
                    // The finish is done after posting, so the event is already sent when this
                    // screen closes.
                    AppManager.getAppManager().finishActivity();
                });
                break;

            case 5:
                //预留空间后使用数据中的position
                if (getHeaderLayoutCount() == 1) {
                    helper.setText(R.id.nameTV, helper.getAdapterPosition() + "");
                } else {
                    helper.setText(R.id.nameTV, helper.getAdapterPosition() + 1 + "");
                }
                break;
        }
    }

    /**
     * 设置答题卡Item样式
     *
     * @param item
     * @param textView
     */
    protected void questionState(Question item, TextView textView) {

        // An empty stored answer means not attempted, shown as a gray circle. Otherwise an exact
        // string match with getAnswer makes it green, and anything else makes it red.
        if (!TextUtils.isEmpty(item.getExamineeAnswer())) {
            //答对绿色、答错红色
            if (item.getAnswer().equals(item.getExamineeAnswer())) {
                textView.setBackgroundResource(R.drawable.e_circle_bg_green);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.e_circle_bg_red);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        } else {
            textView.setBackgroundResource(R.drawable.e_circle_big_bg_gray);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        }
    }

}
