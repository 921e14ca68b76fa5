/*
 * Renders enterprise rows, each showing platform and enterprise names, and marks at most one row
 * as selected by comparing its id with the enterprise passed to setEnterprise. The matching row
 * gets a visible check icon and the blue rounded background. Every other row, and every row when
 * nothing is selected, gets the gray background with the icon gone.
 */
package cn.galvedex.exam.view.adapter.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Enterprise;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class EnterpriseAdapter extends BaseQuickAdapter<Enterprise, BaseViewHolder> {

    private Enterprise enterprise;
    public EnterpriseAdapter() {
        super(R.layout.e_adapter_enterprise);
    }

    /**
     * Only stores the selection and redraws nothing, so rows that are already bound keep their old
     * look until they are bound again.
     */
    public void setEnterprise(Enterprise enterprise){
        this.enterprise = enterprise;
    }
    @Override
    protected void convert(BaseViewHolder holder, Enterprise item) {
        holder.setText(R.id.platformNameTV, item.getPlatformName());
        holder.setText(R.id.enterpriseNameTV, item.getEnterpriseName());
        ImageView selectIV = holder.getView(R.id.selectIV);
        RelativeLayout enterpriseRL = holder.getView(R.id.enterpriseRL);
        if (enterprise != null) {
            if (enterprise.getId().equals(item.getId())) {
                selectIV.setVisibility(View.VISIBLE);
                enterpriseRL.setBackgroundResource(R.drawable.e_corner_select_company_blue);
            } else {
                selectIV.setVisibility(View.GONE);
                enterpriseRL.setBackgroundResource(R.drawable.e_corner_select_company_gray);
            }
        } else {
            selectIV.setVisibility(View.GONE);
            enterpriseRL.setBackgroundResource(R.drawable.e_corner_select_company_gray);
        }
    }
}
