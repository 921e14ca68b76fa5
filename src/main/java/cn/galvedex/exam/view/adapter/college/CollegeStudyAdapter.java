/*
 * Binds knowledge-college courses into rows with a name, a courseware count and a cover image
 * fetched from the server.
 */
package cn.galvedex.exam.view.adapter.college;

import android.content.Context;
import android.widget.ImageView;

import cn.galvedex.base.util.GlideUtil;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollegeStudyAdapter extends BaseQuickAdapter<KnowledgeCollegeVO, BaseViewHolder> {

    private Context context;

    public CollegeStudyAdapter(Context activity) {
        super(R.layout.e_adapter_course_main);
        this.context = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, KnowledgeCollegeVO item) {
        ImageView imageView = holder.getView(R.id.imageView);
        holder.setText(R.id.nameTV, item.getName());
        holder.setText(R.id.detailTV, "共" + item.getMaterialCount() + "份课件");

        // The image URL is the server file base URL followed directly by the item's relative url,
        // with nothing added between them. The image is loaded with the Context passed to the
        // constructor.
        GlideUtil.loadServerImage(context, BaseRequestServer.getFileUrl() + item.getUrl(), imageView);
    }
}
