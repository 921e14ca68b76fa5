/*
 * Binds knowledge-college items into practice rows. Each row shows the item's name, a colored
 * answer-status badge, the total time in minutes and a completed-out-of-total count, all read from
 * the item on every bind.
 */
package cn.galvedex.exam.view.adapter.college;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollegePracticeAdapter extends BaseQuickAdapter<KnowledgeCollegeVO, BaseViewHolder> {

    public CollegePracticeAdapter() {
        super(R.layout.e_adapter_college_practice);
    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeCollegeVO item) {
        holder.setText(R.id.titleTV, item.getName());
        // The status view is made visible on every bind, so a recycled row never keeps a hidden
        // badge.
        holder.setVisible(R.id.statusTV, true);
        // The switch is on a String, so the status must not be null. "1" gives a green in-progress
        // badge and "2" a gray submitted badge. "0" and any unrecognised code share the yellow
        // not-started badge.
        switch (item.getAnswerStatus()) {
            case "0":
                holder.setText(R.id.statusTV, "未开始");
                holder.setBackgroundRes(R.id.statusTV, R.drawable.e_college_yellow_bg);
                break;
            case "1":
                holder.setText(R.id.statusTV, "做题中");
                holder.setBackgroundRes(R.id.statusTV, R.drawable.e_college_green_bg);
                break;
            case "2":
                holder.setText(R.id.statusTV, "已提交");
                holder.setBackgroundRes(R.id.statusTV, R.drawable.e_college_gray_bg);
                break;
            default:
                holder.setText(R.id.statusTV, "未开始");
                holder.setBackgroundRes(R.id.statusTV, R.drawable.e_college_yellow_bg);
                break;
        }
        holder.setText(R.id.totalTV, "共" + item.getTotalTime() + "分钟");
        // For example, a complete count of 3 and a total count of 10 render as "完成3/10".
        holder.setText(R.id.finishTV, "完成" + item.getCompleteCount() + "/" + item.getTotalCount());
    }
}
