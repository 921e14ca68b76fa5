/*
 * Shows a course's introduction in one text view. It prefers the course text and falls back to the
 * plain text field when the course text is null or empty. setCourseVO must supply a course before
 * initViewAndData runs, because that method reads it directly.
 */
package cn.galvedex.exam.view.fragment.course;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.galvedex.base.view.fragment.BaseFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.CourseVO;

/**
 * 课程详情-课程介绍
 */
public class CourseDetailIntroduceFragment extends BaseFragment {

    @BindView(R.id.detailTV)
    TextView detailTV;

    private CourseVO courseVO;

    public void setCourseVO(CourseVO courseVO) {
        this.courseVO = courseVO;
    }

    @Override
    public void initViewAndData() {
        // For example, an empty course text and a text of "Intro" displays "Intro".
        if (!TextUtils.isEmpty(courseVO.getCourseText())) {
            detailTV.setText(courseVO.getCourseText());
        } else {
            detailTV.setText(courseVO.getText());
        }
    }

    @Override
    public int viewResID() {
        return R.layout.e_fragment_course_detail_introduce;
    }
}
