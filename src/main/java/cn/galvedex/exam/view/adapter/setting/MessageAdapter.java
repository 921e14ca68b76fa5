/*
 * Renders messages with title, body and creation time, and styles each row by its read state. The
 * time is split into a date label and an hour-minute label. The date label works as a day header:
 * it shows on the first row and on any row whose day differs from the row above, and is gone
 * otherwise.
 */
package cn.galvedex.exam.view.adapter.setting;

import cn.galvedex.base.util.DateUtil;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.MessageVO;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageAdapter extends BaseQuickAdapter<MessageVO, BaseViewHolder> {

    public MessageAdapter() {
        super(R.layout.e_adapter_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageVO item) {
        String date = TimeUtils.millis2String(item.getCreateTime(), DateUtil.ymdFormat);
        holder.setText(R.id.dateTV, date);
        holder.setText(R.id.timeTV, TimeUtils.millis2String(item.getCreateTime(), DateUtil.hmFormat));
        holder.setText(R.id.titleTV, item.getTitle());
        holder.setText(R.id.contentTV, item.getBody());
        // Only the exact value "Y" counts as read: black title, gray body and the read icon. Any
        // other value gets the unread icon and a theme-colored title.
        if (item.getIsRead().equals("Y")) {
            holder.setBackgroundRes(R.id.msgIV, R.drawable.icon_readed);
            holder.setTextColor(R.id.titleTV, getRecyclerView().getResources().getColor(R.color.black));
            holder.setTextColor(R.id.contentTV, getRecyclerView().getResources().getColor(R.color.gray2));
        } else {
            holder.setBackgroundRes(R.id.msgIV, R.drawable.icon_unread);
            holder.setTextColor(R.id.titleTV, getRecyclerView().getResources().getColor(R.color.theme_color));
            holder.setTextColor(R.id.contentTV, getRecyclerView().getResources().getColor(R.color.black));
        }

        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.dateTV, true);
        } else {
            // Compares with the previous item in the data list. For example, if positions 3 and 4
            // fall on the same day, row 4 hides its date.
            MessageVO lastMessageVO = getData().get(holder.getAdapterPosition() - 1);
            String lastDate = TimeUtils.millis2String(lastMessageVO.getCreateTime(), DateUtil.ymdFormat);
            if (lastDate.equals(date)) {
                // setGone with false makes the label GONE, so the hidden header takes no space in
                // the row.
                holder.setGone(R.id.dateTV, false);
            } else {
                holder.setVisible(R.id.dateTV, true);
            }
        }
    }
}
