/*
 * Binds each course type to a row of e_adapter_course_type, showing only its name in typeTV.
 */
package cn.galvedex.exam.view.adapter.course;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.CourseTypeVO;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CourseTypeAdapter extends BaseQuickAdapter<CourseTypeVO, BaseViewHolder> {

    public CourseTypeAdapter() {
        super(R.layout.e_adapter_course_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTypeVO item) {
        helper.setText(R.id.typeTV , item.getName());
    }
}
