/*
 * Screen commands: open the destination picker, show a group, and show, hide or relabel the add
 * button.
 */
package projects;

import com.dratavo.common_uses.mvp_base.LoadingView;

import l2f.model.ProjectGroup;

public interface ProjectsView extends LoadingView {
    void openDestinationPicker();
    void setAddButtonLabel(boolean isFirstTime);
    void showProject(ProjectGroup projectGroup);
    void hideAddButton();
    void showAddButton();
}
