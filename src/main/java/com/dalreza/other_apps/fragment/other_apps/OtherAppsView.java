/*
 * View contract for the main list, which mixes AppCategory headers and app items.
 */
package com.dalreza.other_apps.fragment.other_apps;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;

import java.util.List;

public interface OtherAppsView extends BaseLoadingView {
    void showApps(List<Object> data);
}
