/*
 * Two-tab pager holding an exam practice fragment and a course study fragment, titled with the
 * CollegeTagListVO name from the intent. It opens on the tab given by the "index" extra,
 * defaulting to the first.
 */
package cn.galvedex.exam.view.activity.college;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.galvedex.base.view.activity.BaseViewPagerActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.view.fragment.college.CollegeExamFragment;
import cn.galvedex.exam.view.fragment.college.CollegeStudyFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollegeHomeActivity extends BaseViewPagerActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    private CollegeTagListVO collegeTagListVO;
    private int index;
    /**
     * Order must match the fragments added in getFragmentList.
     */
    private String[] title = new String[]{"考试练习", "课程学习"};
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        // index was read in getTitleName, so that call must come before this one.
        viewPager.setCurrentItem(index);
    }

    @Override
    public String getTitleName() {
        // Read here alongside the title and applied later in initViewAndData.
        index = getIntent().getIntExtra("index", 0);
        collegeTagListVO = (CollegeTagListVO) getIntent().getSerializableExtra(CollegeTagListVO.class.getName());
        return collegeTagListVO.getName();
    }

    @Override
    protected View getTabLayout() {
        return tabLayout;
    }

    @Override
    protected String[] getTabTitles() {
        return title;
    }

    @Override
    protected List<Fragment> getFragmentList() {
        // Appended on each call, in the same order as the titles.
        fragmentList.add(new CollegeExamFragment());
        fragmentList.add(new CollegeStudyFragment());
        return fragmentList;
    }


    @Override
    public int contentViewResID() {
        return R.layout.activity_college_home;
    }
}
