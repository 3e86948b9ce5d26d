/*
 * Screen contract that receives a loaded list of category apps to display.
 */
package app.category;

import com.dratavo.common_uses.mvp_base.LoadingView;

import java.util.List;

import app.catalog.PromotedApp;

public interface AppsCategoryView extends LoadingView {

    void showCategories(List<PromotedApp.AssetApp> categories);

}
