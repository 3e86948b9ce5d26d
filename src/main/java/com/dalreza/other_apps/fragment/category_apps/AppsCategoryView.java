/*
 * View contract for a category screen, which receives the scanned app entries of that category.
 */
package com.dalreza.other_apps.fragment.category_apps;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dalreza.other_apps.data.OtherApp;

import java.util.List;

public interface AppsCategoryView extends BaseLoadingView {
    void showApps(List<OtherApp.OtherSimpleApp> apps);
}
