/*
 * Builds the mixed knowledge-college home list, where each item's type code picks one of six
 * layouts. The layouts are a recommendation card, a section title, a practice summary, a course
 * card, a no-data placeholder and a top title. convert switches on the holder's view type and
 * fills only the views that layout holds.
 */
package cn.galvedex.exam.view.adapter.college;

import android.content.Context;
import android.widget.ImageView;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.util.Utils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KnowledgeCollegeAdapter extends BaseMultiItemQuickAdapter<KnowledgeCollegeVO, BaseViewHolder> {

    private Context context;

    /**
     * The list goes to the multi-item base adapter, which matches each item's type code against
     * the layouts registered below to choose what to inflate.
     */
    public KnowledgeCollegeAdapter(List<KnowledgeCollegeVO> list, Context context) {
        super(list);
        this.context = context;

        // Each item's type must be one of these six codes.
        addItemType(KnowledgeCollegeVO.RECOMMEND_TYPE, R.layout.e_adapter_college_recommend);
        addItemType(KnowledgeCollegeVO.TITLE_TYPE, R.layout.e_adapter_college_title);
        addItemType(KnowledgeCollegeVO.PRACTICE_TYPE, R.layout.e_adapter_college_practice);
        addItemType(KnowledgeCollegeVO.COURSE_TYPE, R.layout.e_adapter_college_course);
        addItemType(KnowledgeCollegeVO.NO_DATA_TYPE, R.layout.e_view_college_nodata);
        addItemType(KnowledgeCollegeVO.TOP_TITLE_TYPE, R.layout.e_view_college_top_title);

    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeCollegeVO item) {
        // NO_DATA_TYPE has no case, so its layout is shown exactly as inflated.
        switch (holder.getItemViewType()) {
            // The recommendation and course cases both load images through Utils.loadServerImage
            // with the item's url as given, unlike the study adapter, which adds a base URL first.
            // Each case uses its own placeholder drawable.
            case KnowledgeCollegeVO.RECOMMEND_TYPE:
                ImageView imageView = holder.getView(R.id.imageView);
                holder.setText(R.id.titleTV, item.getName());
                Utils.loadServerImage(context, item.getUrl(), imageView, R.drawable.college_default);
                break;
            case KnowledgeCollegeVO.TITLE_TYPE:
                holder.setText(R.id.titleTV, item.getName());
                // The "more" view is visible only when the item reports isClick as true.
                holder.setVisible(R.id.moreTV, item.isClick());
                break;
            case KnowledgeCollegeVO.PRACTICE_TYPE:
                holder.setText(R.id.titleTV, item.getName());
                // For example, a paper count of 5 and an answer count of 2 render as "共5份试卷" and
                // "已做：2份".
                holder.setText(R.id.totalTV, "共" + item.getPaperCount() + "份试卷");
                holder.setText(R.id.finishTV, "已做：" + item.getAnswerCount() + "份");
                break;
            case KnowledgeCollegeVO.COURSE_TYPE:
                ImageView imageView1 = holder.getView(R.id.imageView);
                holder.setText(R.id.titleTV, item.getName());
                holder.setText(R.id.contentTV, "共" + item.getMaterialCount() + "份课件");

                Utils.loadServerImage(context, item.getUrl(), imageView1, R.drawable.e_banner_default);
                break;
            case KnowledgeCollegeVO.TOP_TITLE_TYPE:
                // The top title is the item's name with a fixed suffix appended.
                holder.setText(R.id.titleTV, item.getName() + "学习资料");
                break;
        }
    }
}
