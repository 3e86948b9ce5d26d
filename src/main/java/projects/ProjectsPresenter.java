/*
 * Events the projects screen reports to its presenter: add clicks, a picked project, name edits,
 * state restore, reordering and removal.
 */
package projects;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.PresenterLifecycle;
import com.dratavo.mydocs.data.Project;

import java.util.List;

import l2f.model.ProjectInfo;

public interface ProjectsPresenter extends PresenterLifecycle {
    void onAddClicked();
    void onProjectSelected(Project project);
    void onNameChanged2(String text);
    void onRestoreState(Bundle savedInstanceState);
    void onProjectsReordered(List<ProjectInfo> projects);
    void onProjectRemoved(ProjectInfo item);
}
