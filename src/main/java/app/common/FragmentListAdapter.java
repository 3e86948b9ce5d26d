/*
 * Serves a fixed list of fragments to a pager by position, keeping the given list itself, so later
 * changes to it show through.
 */
package app.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	
	public FragmentListAdapter(List<Fragment> fragments, FragmentManager fm) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The position must lie in 0 to size minus 1, or List.get throws.
		return fragments.get(position);
	}

}
