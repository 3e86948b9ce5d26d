/*
 * Splits the saved-tools list into model, presenter and view roles: the presenter asks the model
 * for tools, a selection result or a delete count, and tells the view what to show or which screen
 * to open.
 */
package com.dratavo.editor.editor_signature.fragment.tools_list;

import com.dratavo.common_uses.mvp_base.BaseLoadingView;
import com.dratavo.common_uses.mvp_base.MyBasePresenter;
import com.dratavo.editor.editor_signature.GalleryUtils;
import com.dratavo.editor.editor_signature.fragment.data.OutputContainer;
import com.dratavo.editor.widget.widget.newtool.Tool;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contract for a list of signable Tool.
 */
public interface ToolsListContract {

    interface ToolsListModel {

        /**
         * Filtered by launch type and an optional subtype restriction; the presenter pushes each
         * emitted list to the view.
         */
        Observable<List<Tool>> getTools(GalleryUtils.LaunchType launchType, String[] restrictSubtypes);

        Observable<OutputContainer> onItemSelected(Tool tool);

        /**
         * Emits a count that the presenter compares with zero to choose between removing a row and
         * opening the add screen.
         */
        Observable<Integer> deleteTool(Tool tool);
    }

    /**
     * Reacts to user interaction with the view
     * and controls switching between different screens
     */
    interface ToolsListPresenter extends MyBasePresenter {

        void startFlow(GalleryUtils.LaunchType signatureLaunchType, String[] restrictSubtypes);

        void onAddBtnClick();

        void onItemClick(Tool item);

        void onItemDeleteClick(Tool tool);

        void onItemEditClick(Tool item);
    }

    /**
     * Shows data recieved from presenter and interacts with user
     */
    interface ToolsListView extends BaseLoadingView {

        void setData(List<Tool> data);

        void showChooserScreen(boolean fromSignatureFlow);

        void showEditItemScreen(Tool tool);

        void onToolRemoved(Tool tool);

        void onItemSelected(OutputContainer outputContainer);

        void showAddScreen();
    }
}
