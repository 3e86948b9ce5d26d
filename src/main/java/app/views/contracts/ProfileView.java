/*
 * Profile screen contract that shows a name, a count and a project state, on top of loading and
 * content toggling.
 */
package app.views.contracts;

import account.model.ProjectState;

import com.dratavo.common_uses.mvp_base.LoadingView;

public interface ProfileView extends LoadingView, BaseLoadingView {

    void showProfileName(String name);

    void showProfileCount(int value);

    void showProjectState(ProjectState state);
}
