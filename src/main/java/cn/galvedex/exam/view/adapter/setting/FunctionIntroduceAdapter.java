/*
 * Lists version entries, showing each as "V" plus its version code next to its creation date
 * string; for example, code 12 shows as "V12".
 */
package cn.galvedex.exam.view.adapter.setting;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.FunctionVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FunctionIntroduceAdapter extends BaseQuickAdapter<FunctionVO, BaseViewHolder> {


    public FunctionIntroduceAdapter() {
        super(R.layout.e_adapter_function_introduce);
    }

    @Override
    protected void convert(BaseViewHolder holder, FunctionVO item) {
        holder.setText(R.id.titleTV, "V" + item.getVersionCode());
        holder.setText(R.id.timeTV, item.getCreateDate_str());
    }
}
