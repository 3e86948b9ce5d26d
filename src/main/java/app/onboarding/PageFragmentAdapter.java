/*
 * Supplies onboarding pages to a pager, pairing layoutIds[i] with items.get(i) at each position.
 */
package app.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PageFragmentAdapter extends FragmentStatePagerAdapter {

    private int[] layoutIds;
    private List<PageItem> items;

    public PageFragmentAdapter(FragmentManager fm, int behavior, int[] layoutIds, List<PageItem> items) {
        super(fm, behavior);
        this.layoutIds = layoutIds;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count comes from layoutIds alone, so items needs at least as many entries, or
        // getItem throws IndexOutOfBoundsException.
        return layoutIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(layoutIds[position], items.get(position));
    }
}
