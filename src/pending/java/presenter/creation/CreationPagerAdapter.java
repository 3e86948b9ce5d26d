/*
 * Supplies the four creation pages. Each page is a new CreationPageFragment built for its
 * position, 0 through 3.
 */
package presenter.creation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dalletro.ui.CreationPageFragment;

public class CreationPagerAdapter extends androidx.fragment.app.s_2 {

    public CreationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        return CreationPageFragment.newInstance(position);
    }
}
