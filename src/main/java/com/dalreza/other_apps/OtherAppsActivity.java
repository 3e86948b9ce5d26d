/*
 * Hosts the other-apps screen: start builds the launch intent through AppUtils and starts it, and
 * onCreate inflates the layout and places a single OtherAppsFragment into fragment_container.
 */
package com.dalreza.other_apps;

import android.content.Context;
import android.os.Bundle;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dalreza.other_apps.fragment.other_apps.OtherAppsFragment;

public class OtherAppsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(AppUtils.createActivityIntent(context, OtherAppsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);

        // On recreation the fragment manager restores the existing fragment itself, so adding it
        // only on a fresh start avoids stacking a duplicate on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new OtherAppsFragment(), OtherAppsFragment.class.getSimpleName())
                    .commit();
        }
    }
}
