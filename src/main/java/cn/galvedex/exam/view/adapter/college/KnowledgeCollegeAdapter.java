package cn.galvedex.exam.view.adapter.college;

import android.content.Context;
import android.widget.ImageView;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.util.Utils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A mixed college feed where each item's type picks its layout.
 */
public class KnowledgeCollegeAdapter extends BaseMultiItemQuickAdapter<KnowledgeCollegeVO, BaseViewHolder> {

    private Context context;

    public KnowledgeCollegeAdapter(List<KnowledgeCollegeVO> list, Context context) {
        super(list);
        this.context = context;

        // Each item's type must be one of these six codes. Type 0 is the no-data view.
        addItemType(1, R.layout.e_adapter_college_recommend);
        addItemType(2, R.layout.e_adapter_college_title);
        addItemType(3, R.layout.e_adapter_college_practice);
        addItemType(4, R.layout.e_adapter_college_course);
        addItemType(0, R.layout.e_view_college_nodata);
        addItemType(5, R.layout.e_view_college_top_title);

    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeCollegeVO item) {
        // Type 0 has no case, so its layout is shown exactly as inflated.
        switch (holder.getItemViewType()) {
            case 1:
                ImageView imageView = holder.getView(R.id.imageView);
                holder.setText(R.id.titleTV, item.getName());
                // The url is passed as-is, unlike CollegeStudyAdapter, which prefixes the file
                // URL. The drawable shows when no image loads.
                Utils.loadServerImage(context, item.getUrl(), imageView, R.drawable.college_default);
                break;
            case 2:
                holder.setText(R.id.titleTV, item.getName());
                // The "more" label is shown only when isClick() is true.
                holder.setVisible(R.id.moreTV, item.isClick());
                break;
            case 3:
                holder.setText(R.id.titleTV, item.getName());
                holder.setText(R.id.totalTV, "共" + item.getPaperCount() + "份试卷");
                holder.setText(R.id.finishTV, "已做：" + item.getAnswerCount() + "份");
                break;
            case 4:
                ImageView imageView1 = holder.getView(R.id.imageView);
                holder.setText(R.id.titleTV, item.getName());
                holder.setText(R.id.contentTV, "共" + item.getMaterialCount() + "份课件");

                Utils.loadServerImage(context, item.getUrl(), imageView1, R.drawable.e_banner_default);
                break;
            case 5:
                // For example, a name "X" shows "X学习资料".
                holder.setText(R.id.titleTV, item.getName() + "学习资料");
                break;
        }
    }
}
