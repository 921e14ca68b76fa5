/*
 * Shows one course's header and a two-tab pager below it. The course comes from the intent and
 * fills the cover image, the name and a study period line. College-type courses get a college
 * study list as their first tab, other courses get a directory list. Both types get an
 * introduction tab second. The tab bar and the pager follow each other through onTabSelect and
 * onPageSelected.
 */
package cn.galvedex.exam.view.activity.course;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.util.GlideUtil;
import cn.galvedex.base.view.activity.BaseActivity;
import cn.galvedex.base.view.adapter.TabFragmentAdapter;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.server.vo.TabEntity;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.fragment.college.CollegeStudyListFragment;
import cn.galvedex.exam.view.fragment.course.CourseDetailIntroduceFragment;
import cn.galvedex.exam.view.fragment.course.CourseDirectoryListFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 *
 */
public class CourseDetailActivity extends BaseActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.detailTV)
    TextView detailTV;
    @BindView(R.id.imageView)
    ImageView imageView;

    private CourseVO courseVO;

    /**
     * The title order must match the order fragments are added in initViewPager, because the
     * adapter pairs them by index.
     */
    private String[] mTitles = {"课程目录", "详情介绍"};

    /**
     * 标题切换
     */
    private ArrayList<CustomTabEntity> mTabEntityList = new ArrayList<>(); //fragment切换选择器

    protected List<Fragment> fragmentList = new ArrayList<>();  //fragment集合

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .fullScreen(true)
                .init();
    }

    @Override
    public int themeStyleID() {
        return R.style.ImageTranslucentTheme;
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_course_detail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewAndData() {

        // The extra is read under the class's full name, which is the key CourseListActivity uses
        // to send it.
        courseVO = getIntent().getParcelableExtra(CourseVO.class.getName());

        if (courseVO != null) {
            GlideUtil.loadServerImage(getApplicationContext(), BaseRequestServer.getFileUrl() + courseVO.getCourseUrl(), imageView, R.drawable.e_morentupian2);

            nameTV.setText(courseVO.getName());
            // College-type courses hide the study period line altogether.
            if(CourseVO.COLLEGE_TYPE.equals(courseVO.getModeType())) {
                detailTV.setVisibility(View.GONE);
            } else {
                // The four branches cover which ends are set. For example, with only a start, the
                // line reads "学习时段:<start> 至 不限". With neither, it reads "学习时段:学习时长不限".
                if (courseVO.getStartTime() != null && courseVO.getEndTime() != null) {
                    detailTV.setText("学习时段:" + Utils.formatTime(courseVO.getStartTime()) + " 至 " + Utils.formatTime(courseVO.getEndTime()));
                } else if (courseVO.getStartTime() != null && courseVO.getEndTime() == null) {
                    detailTV.setText("学习时段:" + String.format("%s 至 不限", Utils.formatTime(courseVO.getStartTime())));
                } else if (courseVO.getStartTime() == null && courseVO.getEndTime() != null) {
                    detailTV.setText("学习时段:" + String.format("不限 至 %s", Utils.formatTime(courseVO.getEndTime())));
                } else {
                    detailTV.setText("学习时段:" + "学习时长不限");
                }
            }
        }

        initViewPager();
    }

    private void initViewPager() {
        for (String title : mTitles) {
            mTabEntityList.add(new TabEntity(title));
        }

        commonTabLayout.setTabData(mTabEntityList);
        commonTabLayout.setOnTabSelectListener(this);

        // The first tab depends on the course type, so both kinds of course show the same tab
        // titles but with different content.
        if(CourseVO.COLLEGE_TYPE.equals(courseVO.getModeType())) {
            CollegeStudyListFragment studyListFragment = new CollegeStudyListFragment();
            studyListFragment.setCourseVO(courseVO);
            fragmentList.add(studyListFragment);
        } else {
            CourseDirectoryListFragment directoryListFragment = new CourseDirectoryListFragment();
            directoryListFragment.setCourseVO(courseVO);
            fragmentList.add(directoryListFragment);
        }

        // The introduction fragment is always added second, to match the second title.
        CourseDetailIntroduceFragment introduce = new CourseDetailIntroduceFragment();
        introduce.setCourseVO(courseVO);
        fragmentList.add(introduce);

        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, mTitles, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // The limit equals the page count (2), so both fragments stay alive and are not rebuilt
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    @OnClick(R.id.leftIV)
    void clickLeftIV() {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping the pager moves the tab highlight.
        commonTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        // Tapping a tab moves the pager to the same index.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
