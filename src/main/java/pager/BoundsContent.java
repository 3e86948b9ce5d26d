/*
 * Feeds a ViewPager from a caller-built page list: position n shows the nth fragment, and the page
 * count is the list's size.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of pages, shown in list order.
 */
public class BoundsContent extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public BoundsContent(List<Fragment> fragments, FragmentManager fragmentManager) {
        // Only the visible page is resumed; the other pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
