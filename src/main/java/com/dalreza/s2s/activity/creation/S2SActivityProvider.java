/*
 * Operations a hosting activity exposes: permission requests with separate success and cancel
 * callbacks, its fragment manager, turning ViewPager swiping off and back on, showing settings,
 * and the activity itself.
 */
package com.dalreza.s2s.activity.creation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.dratavo.common_uses.PermissionRequestHandler;

public interface S2SActivityProvider {

    void requestPermission(PermissionRequestHandler.PermissionCallback success, PermissionRequestHandler.PermissionCallback cancel, String... permissions);

    FragmentManager getActivityFragmentManager();

    void disableViewPagerScroll();

    void enableViewPagerScroll();

    void setSettingsFragment();

    AppCompatActivity getActivity();
}
