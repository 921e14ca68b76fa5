/*
 * Binds each course to a row of e_adapter_course_main: its name, a study period built from
 * optional start and end times, and a cover image loaded from the server.
 */
package cn.galvedex.exam.view.adapter.course;

import cn.galvedex.base.util.GlideUtil;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.util.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseMainAdapter extends BaseQuickAdapter<CourseVO, BaseViewHolder> {

    public CourseMainAdapter() {
        super(R.layout.e_adapter_course_main);
    }
    @Override
    protected void convert(BaseViewHolder helper, CourseVO item) {
        helper.setText(R.id.nameTV , item.getName());
        // A missing start or end prints as "不限" (unlimited), and with both missing the whole line
        // reads as unlimited study time, so all four null combinations are covered.
        if(item.getStartTime()!=null&&item.getEndTime()!=null){
            helper.setText(R.id.detailTV , Utils.formatTime2(item.getStartTime())+" 至 "+Utils.formatTime2(item.getEndTime()));
        }else if(item.getStartTime()!=null&&item.getEndTime()==null){
            helper.setText(R.id.detailTV , Utils.formatTime2(item.getStartTime())+" 至 不限");
        }else if(item.getStartTime()==null&&item.getEndTime()!=null){
            helper.setText(R.id.detailTV , "不限"+" 至 "+Utils.formatTime2(item.getEndTime()));
        }else {
            helper.setText(R.id.detailTV , "学习时长不限");
        }
        // The cover URL is the server file base joined directly to the course's path, so the path
        // must carry any separator it needs.
        GlideUtil.loadServerImage(mContext, BaseRequestServer.getFileUrl()+item.getCourseUrl(),helper.getView(R.id.imageView), R.drawable.e_morentupian2);
    }
}
