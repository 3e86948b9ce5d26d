/*
 * Presenter for the project-picking screen. It subscribes to the model's screen data and sends
 * each emitted L2fProjectScreenData to the view through setData. It forwards adds, removals,
 * reorders and name edits to the model. Add and remove results redraw the screen through the same
 * setData path, and every subscription goes into compositeDisposable. A cap of five projects is
 * checked before the chooser opens and again when deciding whether the add button stays visible.
 */
package com.dalreza.dalletro.fragments.project;

import android.os.Bundle;
import android.util.Log;

import com.dratavo.R;
import com.dratavo.common_uses.exception.NetworkNotAvailable;
import com.dratavo.common_uses.mvp_base.BasePresenter;
import com.dratavo.mydocs.data.Project;
import com.dratavo.mydocs.exceptions.PermissionException;
import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.data.L2fProjectScreenData;
import com.dalreza.dalletro.fragments.project.ProjectContract.ProjectModel;
import com.dalreza.dalletro.fragments.project.ProjectContract.ProjectPresenter;
import com.dalreza.dalletro.fragments.project.ProjectContract.ProjectView;
import com.dalreza.dalletro.model.ProjectEqualsException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class L2fProjectPresenter extends BasePresenter<ProjectView> implements ProjectPresenter {

    private ProjectModel model;

    public L2fProjectPresenter(ProjectModel model) {
        this.model = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Errors from the screen-data stream are only printed: the screen is not updated and no
        // dialog appears.
        Disposable disposable = model.getProjectsContainer()
                .subscribe(this::setData, Throwable::printStackTrace);
        compositeDisposable.add(disposable);
    }

    private void setData(L2fProjectScreenData containerModel) {
        getView().initScreen(containerModel);
        // When adding is disabled the button is hidden whatever the count. Otherwise the count
        // decides, so 3 projects shows it and 5 hides it.
        if (!containerModel.isAddDocumentEnable()) {
            getView().hideAddButton();
        } else {
            updateAddBtn(containerModel.getProjects().size());
        }
    }

    @Override
    public void onMoveFinish(List<L2fProject> data) {
        model.onMoveFinish(data);
    }

    @Override
    public void onClickAdd() {
        // Same cap as updateAddBtn: with 5 or more projects the tap is ignored and the chooser
        // never opens.
        if (model.getProjectsCount() >= 5) return;
        getView().startProjectChooser();
    }

    @Override
    public void onItemAdded(Project project) {
        Disposable disposable = model.addProject(project)
                .doOnSubscribe(disposable1 -> {
                    getView().showLoading();
                })
                .doFinally(getView()::dismissLoading)
                .subscribe(this::setData, throwable -> {
                    throwable.printStackTrace();
                    // Known failures are mapped to dialogs in this order: a permission error shows
                    // its own message, and a duplicate project or a missing network shows a fixed
                    // string. Anything else falls through to processError.
                    PermissionException pe = (throwable instanceof PermissionException) ? (PermissionException) throwable : null;
                    if (pe != null) {
                        getView().showCustomDialog(pe.getMessage());
                        return;
                    }
                    ProjectEqualsException projectEqualsException = (throwable instanceof ProjectEqualsException) ? (ProjectEqualsException) throwable : null;
                    if (projectEqualsException != null) {
                        getView().showCustomDialog(R.string.error_project_equals);
                        return;
                    }
                    NetworkNotAvailable networkException = (throwable instanceof NetworkNotAvailable) ? (NetworkNotAvailable) throwable : null;
                    if (networkException != null) {
                        getView().showCustomDialog(R.string.l2f_error_projects_network_not_available);
                        return;
                    }
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }


    private void updateAddBtn(int size) {
        if (size < 5) {
            getView().showAddButton();
        } else {
            getView().hideAddButton();
        }
        // True only for an empty list, which selects the first-document label.
        getView().updateBtnText(size == 0);
    }

    @Override
    public void onItemRemoved(L2fProject project) {
        // A failing removal is passed to processError.
        Disposable disposable = model.removeItem(project)
                .subscribe(this::setData, throwable -> {
                    throwable.printStackTrace();
                    processError(throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onNameChanged(String name) {
        Log.d(TAG, "onNameChanged() called with: text = [" + name + "]");
        model.saveNewName(name);
    }
}
