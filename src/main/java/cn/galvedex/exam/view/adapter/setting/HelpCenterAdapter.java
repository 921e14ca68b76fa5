/*
 * Lists help-center entries in a single text view, and the field that fills it depends on the type
 * fixed at construction.
 */
package cn.galvedex.exam.view.adapter.setting;

import android.widget.TextView;

import cn.galvedex.exam.R;
import cn.galvedex.exam.constant.AppConstant;
import cn.galvedex.exam.model.server.vo.HelpCenterVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HelpCenterAdapter extends BaseQuickAdapter<HelpCenterVO, BaseViewHolder> {

    private int type;

    public HelpCenterAdapter(int type) {
        super(R.layout.e_adapter_help_center);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, HelpCenterVO item) {
        TextView titleTV = holder.getView(R.id.titleTV);
        // HELP_LIST_TYPE rows show the name, and any other type value shows the title instead.
        if (type == AppConstant.HELP_LIST_TYPE) {
            titleTV.setText(item.getName());
        } else {
            titleTV.setText(item.getTitle());
        }
    }
}
