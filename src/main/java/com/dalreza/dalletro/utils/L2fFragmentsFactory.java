/*
 * Maps a page position in the link-to-fill flow to a new fragment for that page. Positions are the
 * constants 0 to 3, and PAGE_COUNT is how many there are, so a pager sized by PAGE_COUNT only asks
 * for valid positions.
 */
package com.dalreza.dalletro.utils;

import androidx.fragment.app.Fragment;

import com.dalreza.dalletro.fragments.notificationandstorage.L2fNotificationsAndStorageFragment;
import com.dalreza.dalletro.fragments.project.L2fProjectsFragment;
import com.dalreza.dalletro.fragments.publish.L2fPublishFragment;
import com.dalreza.dalletro.fragments.securityandrecepient.L2fSecurityAndRecipientFragment;

/**
 * Builds the link-to-fill pages in their fixed order: projects, security and recipient,
 * notification and storage, publish.
 */
public class L2fFragmentsFactory {

    public static final int PAGE_PROJECTS = 0;
    public static final int PAGE_SECURITY_AND_RECIPIENT = 1;
    public static final int PAGE_NOTIFICATION_AND_STORAGE = 2;
    public static final int PAGE_PUBLISH = 3;
    /**
     * Must equal the number of cases in getFragment; adding a page means a new constant, a new
     * case, and raising this value.
     */
    public static final int PAGE_COUNT = 4;

    /**
     * Returns a new fragment on every call. Any position outside 0 to 3, such as 4 or -1, throws
     * IllegalArgumentException.
     */
    public static Fragment getFragment(int position) {
        switch (position) {
            case PAGE_PROJECTS:
                return new L2fProjectsFragment();
            case PAGE_SECURITY_AND_RECIPIENT:
                return new L2fSecurityAndRecipientFragment();
            case PAGE_NOTIFICATION_AND_STORAGE:
                return new L2fNotificationsAndStorageFragment();
            case PAGE_PUBLISH:
                return new L2fPublishFragment();
            default:
                throw new IllegalArgumentException("No link-to-fill page at position " + position);
        }
    }
}
