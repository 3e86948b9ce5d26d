/*
 * Groups the three interfaces of the project screen. The view calls the presenter on user actions,
 * and the presenter calls the model. Model results come back as L2fProjectScreenData, which the
 * presenter hands to the view.
 */
package com.dalreza.dalletro.fragments.project;

import android.os.Bundle;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.mydocs.data.Project;
import com.dalreza.dalletro.data.L2fProject;
import com.dalreza.dalletro.data.L2fProjectScreenData;

import io.reactivex.Observable;

import java.util.List;

public interface ProjectContract {

    interface ProjectModel {
        /**
         * The presenter treats each of these three streams' emissions as the full screen state and
         * redraws from it.
         */
        Observable<L2fProjectScreenData> addProject(Project project);

        Observable<L2fProjectScreenData> removeItem(L2fProject l2fProject);

        Observable<L2fProjectScreenData> getProjectsContainer();

        void onMoveFinish(final List<L2fProject> data);

        /**
         * Read synchronously by the presenter to enforce the five-project cap.
         */
        int getProjectsCount();

        void saveNewName(String name);
    }


    interface ProjectPresenter extends MyBasePresenter {

        void onCreate(Bundle savedInstanceState);

        void onMoveFinish(List<L2fProject> data);

        void onClickAdd();

        void onItemAdded(Project project);

        void onItemRemoved(L2fProject l2fProject);

        void onNameChanged(String name);

    }

    interface ProjectView extends BaseLoadingView {

        void startProjectChooser();

        void initScreen(L2fProjectScreenData containerModel);

        void close();

        void showAddButton();

        void hideAddButton();

        void setNavigationEnabled(boolean isNavigationViewEnabled);

        /**
         * The presenter passes true when the list is empty.
         */
        void updateBtnText(boolean needVisible);
    }
}
