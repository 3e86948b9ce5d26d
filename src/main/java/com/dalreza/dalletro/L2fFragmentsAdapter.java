/*
 * Pager adapter whose pages and page count both come from L2fFragmentsFactory, so position n
 * always maps to that factory's fragment n.
 */
package com.dalreza.dalletro;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalreza.dalletro.utils.L2fFragmentsFactory;

public class L2fFragmentsAdapter extends FragmentPagerAdapter {

    public L2fFragmentsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return L2fFragmentsFactory.getFragment(position);
    }

    @Override
    public int getCount() {
        return L2fFragmentsFactory.PAGE_COUNT;
    }
}
