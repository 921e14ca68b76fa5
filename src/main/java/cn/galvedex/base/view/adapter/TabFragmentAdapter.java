/*
 * Serves a fixed list of fragments to a ViewPager, with a title per page from a parallel array.
 * getCount follows the fragment list, so titles must hold at least as many entries, or
 * getPageTitle throws for the extra positions. The same instances are returned on every getItem
 * call.
 */
package cn.galvedex.base.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments with their tab titles.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private String[] titles;

    public TabFragmentAdapter(List<Fragment> fragmentList, String[] titles, FragmentManager fm) {
        // This behaviour calls setUserVisibleHint on page changes, which MessageListFragment reads.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
