/*
 * Loading-view contract extended with calls that show or hide the main content area.
 */
package app.views.contracts;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface BaseLoadingView extends LoadingView {

    void showContent();
    void hideContent();
}
