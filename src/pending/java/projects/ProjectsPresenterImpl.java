/*
 * Drives the projects screen from ProjectsModel. Loading, selecting and deleting subscribe to
 * model streams, and each resulting ProjectGroup goes through handleProjectsResult. That method
 * shows the group and then sets the add button. Selection also shows loading when the subscription
 * starts, dismisses it when the stream ends, and maps certain errors to dialogs. Subscriptions are
 * collected in the base presenter's disposables.
 */
package projects;

import android.os.Bundle;
import android.util.Log;

import app.cloud.credentials.StorageException;

import com.dratavo.R;
import com.dratavo.common_uses.mvp_base.BaseMvpPresenter;
import com.dratavo.mydocs.data.Project;

import io.SubscriptionHandle;

import java.util.List;

import errors.PermissionException;

import l2f.model.ProjectInfo;
import l2f.model.ProjectGroup;

import validation.TransferException;

public class ProjectsPresenterImpl extends BaseMvpPresenter<ProjectsView> implements ProjectsPresenter {

    private ProjectsModel model;

    public ProjectsPresenterImpl(ProjectsModel model) {
        this.model = model;
    }

    private void onSubscribeStart(SubscriptionHandle handle) {
        // The handle is not used; only the moment the subscription starts matters.
        getView().showLoading();
    }

    /**
     * Tests the error type in order. A PermissionException shows its own message; a
     * StorageException and a TransferException each show a fixed string resource; anything else
     * goes to the base handleError.
     */
    private void handleError3(Throwable throwable) {
        throwable.printStackTrace();
        PermissionException permissionException =
                throwable instanceof PermissionException ? (PermissionException) throwable : null;
        if (permissionException != null) {
            getView().showCustomDialog(permissionException.getMessage());
            return;
        }
        StorageException storageException =
                throwable instanceof StorageException ? (StorageException) throwable : null;
        if (storageException != null) {
            getView().showCustomDialog(R.string.error_project_equals);
            return;
        }

        TransferException transferException =
                throwable instanceof TransferException ? (TransferException) throwable : null;
        if (transferException != null) {
            getView().showCustomDialog(R.string.l2f_error_projects_network_not_available);
            return;
        }

        handleError(throwable);
    }

    @Override
    public void onAddClicked() {
        // Project limit reached
        if (model.getProjectCount() >= 5) {
            return;
        }

        // Reached only with fewer than five projects, the same limit updateControls uses to hide
        // the button.
        getView().openDestinationPicker();
    }

    private void handleProjectsResult(ProjectGroup projectGroup) {
        getView().showProject(projectGroup);

        // Once the group is created, the add-button controls below are skipped.
        if (!projectGroup.isNotCreated()) {
            // Project already created: the "add document" button is hidden.
            getView().hideAddButton();
            return;
        }

        updateControls(projectGroup.getProjects().size());
    }

    private void updateControls(int projectCount) {
        if (projectCount < 5) {
            getView().showAddButton();
        } else {
            getView().hideAddButton();
        }

        // For example, a count of 0 shows the button with the first-time label, 3 shows it with
        // the other label, and 5 hides it.
        getView().setAddButtonLabel(projectCount == 0);
    }

    @Override
    public void onProjectSelected(Project project) {
        // doFinally runs dismissLoading after both success and error.
        disposables.add(
                model.selectProject(project)
                        .doOnSubscribe(handle -> onSubscribeStart(handle))
                        .doFinally(getView()::dismissLoading)
                        .subscribe(projectGroup -> handleProjectsResult(projectGroup), throwable -> handleError3(throwable))
        );
    }

    @Override
    public void onNameChanged2(String text) {
        Log.d(tag, "onNameChanged() called with: text = [" + text + "]");
        model.setProjectName(text);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // The bundle is not read: state comes from model.loadProjects, and errors are only
        // printed.
        disposables.add(model.loadProjects()
                .subscribe(projects -> handleProjectsResult(projects), Throwable::printStackTrace)
        );
    }

    @Override
    public void onProjectsReordered(List<ProjectInfo> projects) {
        model.setProjects(projects);
    }

    @Override
    public void onProjectRemoved(ProjectInfo item) {
        // The group emitted after deletion is shown again, so the add button reappears once the
        // count drops below five.
        disposables.add(
                model.deleteProject(item)
                        .subscribe(projects -> handleProjectsResult(projects))
        );
    }
}
