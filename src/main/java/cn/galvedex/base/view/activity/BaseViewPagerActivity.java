package cn.galvedex.base.view.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.galvedex.base.view.adapter.TabFragmentAdapter;
import cn.galvedex.exam.R;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * Title bar plus a ViewPager (id viewPager in the subclass layout) of getFragmentList(), with the
 * tabs of getTabLayout() titled by getTabTitles().
 */
public abstract class BaseViewPagerActivity extends BaseToolbarActivity {

    protected ViewPager viewPager;

    protected abstract View getTabLayout();

    protected abstract String[] getTabTitles();

    protected abstract List<Fragment> getFragmentList();

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        viewPager = findViewById(R.id.viewPager);
        // Titles first: a subclass may build its fragments from what getTabTitles() read.
        String[] titles = getTabTitles();
        List<Fragment> fragments = getFragmentList();
        viewPager.setAdapter(new TabFragmentAdapter(fragments, titles, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseViewPagerActivity.this.onPageSelected(position);
            }
        });
        ((SlidingTabLayout) getTabLayout()).setViewPager(viewPager);
    }

    public void onPageSelected(int position) {
    }
}
