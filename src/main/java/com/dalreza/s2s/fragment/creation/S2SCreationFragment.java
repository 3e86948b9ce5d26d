/*
 * Creation step screen that splits its UI between a documents controller and a recipients
 * controller and drives both from one presenter. Lifecycle, dialog, connectivity, permission and
 * activity-result events fan out to every controller in list order. Presenter results land in the
 * S2SCreationView methods: full data goes to all controllers, document lists go to the documents
 * controller, and recipient results and errors go to the recipients controller.
 * checkFinishActionBtnState combines the controllers' isDataCorrect answers to gate the settings
 * button and the pager swipe.
 */
package com.dalreza.s2s.fragment.creation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.dratavo.R;
import com.dalreza.s2s.activity.creation.S2SActivityProvider;
import com.dalreza.s2s.fragment.AbsS2SFragment;
import com.dalreza.s2s.fragment.UIController;
import com.dalreza.s2s.fragment.creation.controller.DocumentsUIController;
import com.dalreza.s2s.fragment.creation.controller.RecipientsUIController;
import com.dalreza.s2s.model.container.S2SDataContainer;
import com.dalreza.s2s.model.data.S2SDocument;
import com.dalreza.s2s.model.data.S2SRecipient;

import java.util.Arrays;
import java.util.List;

public class S2SCreationFragment extends AbsS2SFragment implements S2SCreationView {

    private S2SCreationPresenter presenter;

    private S2SActivityProvider activityProvider;
    private List<UIController> controllers;
    private LinearLayout settingBtn;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host activity must implement S2SActivityProvider, or this cast throws
        // ClassCastException.
        activityProvider = (S2SActivityProvider) getActivity();

        // A new presenter is made each time the activity is created; it is attached before getData
        // so results have a view to deliver to.
        presenter = new S2SCreationPresenter();
        presenter.attachView(this);
        presenter.getData();

        // Both controllers share the presenter and this fragment as host; their order in this list
        // sets the order in which events reach them.
        controllers = Arrays.asList(
                new DocumentsUIController(activityProvider, presenter, this),
                new RecipientsUIController(activityProvider, presenter, this));
        for (UIController controller : controllers) {
            // getView returns the view made in onCreateView, which runs before this callback, so
            // each controller binds against the inflated layout.
            controller.bindViews(getView());
            // savedInstanceState is null on a first launch, so controllers must accept a null
            // bundle here.
            controller.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_s2s_creation, container, false);
        settingBtn = (LinearLayout) view.findViewById(R.id.settings_btn);
        // activityProvider is assigned later, in onActivityCreated, but the lambda only reads it
        // when clicked, after that has run.
        settingBtn.setOnClickListener(v -> activityProvider.setSettingsFragment());
        view.findViewById(R.id.cancel_btn).setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets each controller release its view bindings once the view is gone.
        for (UIController controller : controllers) {
            controller.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        for (UIController controller : controllers) {
            controller.onSaveInstanceState(outState);
        }
    }

    @Override
    public void showData(S2SDataContainer s2SData) {
        // Each controller takes the part of the container it needs, which is why the whole object
        // goes to all of them.
        for (UIController controller : controllers) {
            controller.buildUI(s2SData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (UIController controller : controllers) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void updateDocuments(List<S2SDocument> documents) {
        DocumentsUIController documentsUIController = getDocumentsController();
        // Document lists from add, delete and upload results reach only the documents controller.
        documentsUIController.updateData(documents);
    }

    @Override
    public void attachNewRecipient(S2SRecipient recipient) {
        // Added and updated recipients both arrive here and go to the recipients controller as an
        // update.
        getRecipientsController().updateData(recipient);
    }

    @Override
    public void showRecipientError(int errorRes, boolean isAffectBothControllers) {
        getRecipientsController().showRecipientError(errorRes, isAffectBothControllers);
    }

    @Override
    public void clearError() {
        getRecipientsController().clearError();
    }

    @Override
    public void onClickPositive(Object data, int dialogId) {
        for (UIController controller : controllers) {
            controller.catchDialogClick(data, dialogId);
        }
    }

    @Override
    public void clearInputs() {
        getRecipientsController().clearInputs();
    }

    @Override
    public void onConnectionLost() {
        for (UIController controller : controllers) {
            controller.onConnectionLost();
        }
    }

    @Override
    public void onConnectionSuccess() {
        for (UIController controller : controllers) {
            controller.onConnectionSuccess();
        }
    }

    @Override
    public void checkFinishActionBtnState() {
        // The step counts as complete only if every controller reports correct data; the loop
        // stops at the first false, so with documents incorrect the recipients controller is not
        // asked.
        boolean greenState = true;
        for (UIController controller : controllers) {
            if (!controller.isDataCorrect()) {
                greenState = false;
                break;
            }
        }
        // The same flag gates both the settings button and pager swiping, so the user cannot
        // advance either way while data is incorrect.
        settingBtn.setEnabled(greenState);
        if (greenState) {
            activityProvider.enableViewPagerScroll();
        } else {
            activityProvider.disableViewPagerScroll();
        }
    }

    /**
     * Linear search by type; returns null if no controller of that type is in the list.
     */
    @UiThread
    private DocumentsUIController getDocumentsController() {
        for (UIController controller : controllers) {
            if (controller instanceof DocumentsUIController) {
                return (DocumentsUIController) controller;
            }
        }
        return null;
    }

    @UiThread
    private RecipientsUIController getRecipientsController() {
        for (UIController controller : controllers) {
            if (controller instanceof RecipientsUIController) {
                return (RecipientsUIController) controller;
            }
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (UIController uiController : controllers) {
            uiController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActionScroll() {
        // Switches the window to resize for the soft keyboard, so the layout shrinks above it
        // rather than being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
