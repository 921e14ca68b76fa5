/*
 * Binds knowledge-college items into list rows showing each item's name and one count, chosen by
 * the mode string given at construction.
 */
package cn.galvedex.exam.view.adapter.college;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollegeErrorAdapter extends BaseQuickAdapter<KnowledgeCollegeVO, BaseViewHolder> {

    private String modelType;

    public CollegeErrorAdapter(String modelType) {
        super(R.layout.e_adapter_college_collect);
        this.modelType = modelType;
    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeCollegeVO item) {
        holder.setText(R.id.titleTV, item.getName());
        // Mode "3" shows the wrong-answer count. Any other value, including null, shows the
        // collection count.
        if ("3".equals(modelType)) {
            holder.setText(R.id.numberTV, "错题：" + item.getWrongCount());
        } else {
            holder.setText(R.id.numberTV, "收藏：" + item.getCollectionCount());
        }
    }
}
