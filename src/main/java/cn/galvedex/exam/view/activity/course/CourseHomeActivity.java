/*
 * Hosts the online learning home, which is a single CourseFragment placed in frameLayout under a
 * toolbar titled "在线学习".
 */
package cn.galvedex.exam.view.activity.course;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.view.fragment.course.CourseFragment;

import com.blankj.utilcode.util.FragmentUtils;

/**
 * 课程首页
 *
 */
public class CourseHomeActivity extends BaseToolbarActivity {

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_course_home;
    }

    @Override
    public String getTitleName() {
        return "在线学习";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();

        // A new fragment is built on every call, but it is only added when the container is empty.
        CourseFragment fragment = new CourseFragment();
        // A recreated screen keeps the CourseFragment that the fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null) {
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frameLayout);
        }
    }
}
