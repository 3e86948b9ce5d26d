/*
 * Drives the share screen before a link exists: buildUi hides recipients and reminders, shows the
 * entities read-only, puts the form in its create-link state and keeps Done disabled. Pressing the
 * form button asks the presenter to move to the link-created state with the current settings. A
 * link edit setting chosen in the dialog goes to presenter.updateOwnerSettings, and the
 * UPDATE_OWNER_SETTINGS event then refreshes the form.
 */
package com.dalreza.share.ui.behavior;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.editor.adapters.AdapterDelegate;
import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.data.ShareEditLinkStatus;
import com.dalreza.share.model.data.ShareSetting;
import com.dalreza.share.model.data.ShareSettingWithDrawable;
import com.dalreza.share.model.data.ShareStateDataContainer;
import com.dalreza.share.model.state.ShareStateFactory;
import com.dalreza.share.ui.adapter.document.ShareDocumentAdapterDelegate;
import com.dalreza.share.ui.adapter.document.ShareEntityAdapter;
import com.dalreza.share.ui.view.FormUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class that will manage Share UI when user in
 * link setup state
 */
public class ShareLinkSetupBehavior extends ShareBehavior {

    public ShareLinkSetupBehavior(AppCompatActivity activity, SharePresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void buildUi(Object data, Bundle savedInstance) {
        // data must be a ShareStateDataContainer, or this cast throws ClassCastException.
        ShareStateDataContainer container = (ShareStateDataContainer) data;

        // Begun before hiding the views so that the visibility changes are captured by the
        // transition.
        TransitionManager.beginDelayedTransition(recipientsList);
        recipientsList.setVisibility(View.GONE);
        remindersContainer.setVisibility(View.GONE);
        new FormUtils.FormBuilder(form)
                .setFormState(FormUtils.FormState.CREATE_LINK)
                .setFormBtnClickListener(this::formBtnClick)
                .setLinkEditTypeClickListener(view -> showSettingsDialog(null, ShareEditLinkStatus.class))
                .build();
        // The create-link button is enabled right away; no input is required first.
        form.setBtnEnabled();

        setAddBtnEnabled(false);

        List<AdapterDelegate> list = Arrays.asList(new ShareDocumentAdapterDelegate(null));
        // The adapter holds its own copy of the entities.
        ShareEntityAdapter entityAdapter = new ShareEntityAdapter(list, new ArrayList<>(container.entities), null);
        modeSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Switching mode returns to email setup, passing null as the state data.
            presenter.changeState(ShareStateFactory.createShareEmailSetupState(), null);
        });
        // Entities cannot be removed in this state.
        entityAdapter.setDeletionEnabled(false);
        entitiesList.setAdapter(entityAdapter);
        entitiesList.setLayoutManager(new LinearLayoutManager(activityWeakReference.get(), RecyclerView.VERTICAL, false));

        //header
        finishAction.setBtnEnabled(false);
        // Done stays disabled here, and no click listener is set for it in this state.
        finishAction.setDrawable(null);
        finishAction.setBtnText(R.string.done);
    }

    /**
     * The container from createSettingsContainer becomes the data for the link-created state. The
     * form shows loading while the presenter changes state.
     */
    private void formBtnClick(View createLinkBtn) {
        presenter.changeState(ShareStateFactory.createShareLinkCreatedState(), createSettingsContainer());
        form.showFormLoading();
    }

    @Override
    public void onPresenterEvent(PresenterEvent event, Object data) {
        if(event == PresenterEvent.UPDATE_OWNER_SETTINGS) {
            // The event data is the ShareSettingWithDrawable to show as the link edit status.
            form.setCurrentLinkEditStatus((ShareSettingWithDrawable) data);
        }
    }

    @Override
    public void catchDialogClick(Object data, int typeOfDialog) {
        super.catchDialogClick(data, typeOfDialog);
        // Dialog type 6 carries a Pair whose first element is the chosen ShareSetting. Only that
        // setting is passed on, without the check-box settings.
        if(typeOfDialog == 6) {
            Pair<ShareSetting, Boolean> item  = (Pair<ShareSetting, Boolean>) data;
            presenter.updateOwnerSettings(item.first);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle ouState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * This state creates no subscriptions, so there is nothing to dispose.
     */
    @Override
    public void onDestroy() {

    }
}
