/*
 * Tabbed pager with one CollegeErrorCollectFragment per KnowledgeCollegeVO passed in the intent;
 * model type "3" titles it as the wrong-answer book, anything else as favourites. getTabTitles
 * reads that list from the intent into titleList, and getFragmentList iterates it, so titleList
 * must be set before fragments are built. The selected tab index is stored so onResume refreshes
 * only the visible fragment.
 */
package cn.galvedex.exam.view.activity.college;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.galvedex.base.view.activity.BaseViewPagerActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.view.fragment.college.CollegeErrorCollectFragment;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CollegeErrorCollectActivity extends BaseViewPagerActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    private CollegeTagListVO collegeTagListVO;
    public static final String MODEL_TYPE = "MODEL_TYPE";
    private String modelType;
    private List<KnowledgeCollegeVO> titleList;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected tab, written by onPageSelected and read by onResume; starts at the
     * first tab.
     */
    private int position = 0;

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        collegeTagListVO = (CollegeTagListVO) getIntent().getSerializableExtra(CollegeTagListVO.class.getName());
        modelType = getIntent().getStringExtra(MODEL_TYPE);
        // The MODEL_TYPE extra must be present, as equals is called on it directly.
        if (modelType.equals("3")) titleTV.setText("错题本");
        else titleTV.setText("我的收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while no fragments exist; otherwise the fragment at the stored tab index reloads
        // its data.
        if (!fragmentList.isEmpty())
            ((CollegeErrorCollectFragment) fragmentList.get(position)).refreshPage();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Saved so onResume knows which fragment is currently visible.
        this.position = position;
    }

    @Override
    protected View getTabLayout() {
        return tabLayout;
    }

    @Override
    protected String[] getTabTitles() {
        titleList = getIntent().getParcelableArrayListExtra(KnowledgeCollegeVO.class.getName());
        // One title per list entry; an empty list gives no tabs.
        String[] strings = new String[titleList.size()];
        for (int i = 0; i < titleList.size(); i++) {
            strings[i] = titleList.get(i).getName();
        }
        return strings;
    }

    @Override
    protected List<Fragment> getFragmentList() {
        for (KnowledgeCollegeVO knowledgeCollegeVO : titleList) {
            // Each tag ID becomes the fragment's string argument; fragments are appended, so
            // calling this twice would duplicate them.
            fragmentList.add(CollegeErrorCollectFragment.getInstanceFragment(knowledgeCollegeVO.getId() + ""));
        }
        return fragmentList;
    }


    @Override
    public int contentViewResID() {
        return R.layout.activity_college_home;
    }

    @Override
    public String getTitleName() {
        // Left empty because initViewAndData writes the title into titleTV itself.
        return "";
    }
}
