/*
 * Hosts the filler and phone contacts pages, at positions 0 and 1, in a ViewPager2. initPager must
 * be called after construction to attach the adapter and page callback, and clearResources removes
 * that callback. Pages are found by the tag FragmentStateAdapter gives its fragments, "f" followed
 * by the item id, which by default equals the position. Lookups therefore return null until that
 * page has been created. The callback reports each selected position to the activity and asks the
 * page being settled on to provide its data.
 */
package com.dalreza.addressbook;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dalreza.addressbook.fragment.IContactsFragment;
import com.dalreza.addressbook.fragment.filler.DratavoContactsFragment;
import com.dalreza.addressbook.fragment.phone.PhoneContactsFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ContactsFragmentsController {

    public static final int FILLER_POSITION = 0;
    public static final int PHONES_POSITION = 1;

    private ContactsFragmentsAdapter adapter;

    private WeakReference<FragmentManager> fragmentManager;
    private WeakReference<ViewPager2> viewPager;

    private IContactsFragmentRoot fragmentRoot;

    private OnContactsPageChangedListener onContactsPageChangedListener;

    public ContactsFragmentsController(FragmentActivity fragmentActivity,
                                       ViewPager2 viewPager) {
        // The cast throws ClassCastException unless the activity implements IContactsFragmentRoot.
        this.fragmentRoot = (IContactsFragmentRoot) fragmentActivity;
        this.adapter = new ContactsFragmentsAdapter(fragmentActivity);
        this.fragmentManager = new WeakReference<>(fragmentActivity.getSupportFragmentManager());
        this.viewPager = new WeakReference<>(viewPager);
        this.onContactsPageChangedListener = new OnContactsPageChangedListener();
    }

    public void initPager() {
        viewPager.get().setAdapter(adapter);
        viewPager.get().registerOnPageChangeCallback(onContactsPageChangedListener);
    }

    public void clearResources() {
        viewPager.get().unregisterOnPageChangeCallback(onContactsPageChangedListener);
    }

    public IContactsFragment getCurrentFragment() {
        // Uses the pager's current position to build the tag, e.g. "f1" for the phone contacts
        // page.
        return (IContactsFragment) fragmentManager.get().findFragmentByTag("f" + viewPager.get().getCurrentItem());
    }

    public IContactsFragment getFragment(int fragmentPosition) {
        return (IContactsFragment) fragmentManager.get().findFragmentByTag("f" + fragmentPosition);
    }

    public void scrollToPhoneContacts() {
        viewPager.get().setCurrentItem(PHONES_POSITION, true);
    }

    public void scrollToFillerContacts() {
        viewPager.get().setCurrentItem(FILLER_POSITION, true);
    }

    private static class ContactsFragmentsAdapter extends FragmentStateAdapter {

        /**
         * One entry per position, seeded up front; createFragment builds a new instance each time
         * it is asked for a page and stores it here.
         */
        private Map<Integer, Fragment> fragments = new HashMap<>();

        public ContactsFragmentsAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            fragments.put(FILLER_POSITION, new DratavoContactsFragment());
            fragments.put(PHONES_POSITION, new PhoneContactsFragment());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 0 gets a phone contacts page.
            Fragment fragment = position == FILLER_POSITION
                    ? new DratavoContactsFragment() : new PhoneContactsFragment();
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The constructor seeds keys 0 and 1, and createFragment only receives positions below
            // this count, so the count stays 2.
            return fragments.size();
        }
    }

    private class OnContactsPageChangedListener extends ViewPager2.OnPageChangeCallback {

        /**
         * Starts at 0, matching the page ViewPager2 shows first.
         */
        private int positionForUpdate = FILLER_POSITION;

        @Override
        public void onPageSelected(int position) {
            // Remembered so onPageScrolled only acts for the newly selected page.
            positionForUpdate = position;
            fragmentRoot.swipeToggle(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Scroll frames report the first visible page. Swiping from 0 to 1 selects 1 while
            // frames still report 0, so provideData runs only once frames report 1. Swiping back
            // to 0 reports 0 on the settling frames, so it may run several times.
            if (position != positionForUpdate) return;
            IContactsFragment contactsFragment = getCurrentFragment();
            // Null when no fragment is registered under the current position's tag yet.
            if (contactsFragment == null) return;
            contactsFragment.provideData();
        }
    }
}
