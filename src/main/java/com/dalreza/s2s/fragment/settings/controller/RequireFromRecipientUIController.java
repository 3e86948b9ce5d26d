/*
 * Drives the settings section that chooses what recipients must provide: three switches, a
 * default-settings switch and a chip list of additional documents. buildUI fills the switches and
 * chips from the loaded container. Adds and deletes go through the presenter, and the refreshed
 * list returns through updateData. createControllerSettingsHolder reads the switches back into a
 * holder for the fragment to merge.
 */
package com.dalreza.s2s.fragment.settings.controller;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.chip.ChipGroup;
import com.kyleduo.switchbutton.SwitchButton;
import com.dratavo.R;
import com.dalreza.dalletro.utils.AddBtnView;
import com.dalreza.dalletro.utils.ChipAdapterImpl;
import com.dalreza.s2s.activity.creation.S2SActivityProvider;
import com.dalreza.s2s.fragment.AbsFragmentUIController;
import com.dalreza.s2s.fragment.S2SFragment;
import com.dalreza.s2s.fragment.settings.LanraRoFragment;
import com.dalreza.s2s.fragment.settings.LanraRoPresenter;
import com.dalreza.s2s.model.data.S2SAdditionalDocument;
import com.dalreza.s2s.model.data.LanraRoDataContainer;
import com.dalreza.s2s.model.data.LanraRoHolder;

import java.util.List;

public class RequireFromRecipientUIController extends AbsFragmentUIController<LanraRoPresenter> {

    /**
     * The add button is hidden when the document list holds exactly this many items.
     */
    private static final int MAX_ADDITIONAL_DOCUMENTS = 5;

    @BindView(R.id.title_from_recipient)
    TextView titleFromRecipient;
    @BindView(R.id.phone_number)
    SwitchButton phoneNumber;
    @BindView(R.id.social_media)
    SwitchButton socialMedia;
    @BindView(R.id.photo)
    SwitchButton photo;
    @BindView(R.id.add_additional_documents)
    AddBtnView addAdditionalDocuments;
    @BindView(R.id.additional_documents)
    ChipGroup additionalDocuments;
    @BindView(R.id.default_settings)
    SwitchButton defaultSettings;
    /**
     * Created on the first buildUI and reused afterwards, so its delete listener is attached only
     * once.
     */
    private ChipAdapterImpl<S2SAdditionalDocument> documentsAdapter;

    public RequireFromRecipientUIController(S2SActivityProvider provider, LanraRoPresenter presenter, S2SFragment fragment) {
        super(provider, presenter, fragment);
    }

    @Override
    public void buildUI(Object data) {
        // Callers must pass an LanraRoDataContainer; any other type throws ClassCastException.
        LanraRoDataContainer dataContainer = ((LanraRoDataContainer) data);
        titleFromRecipient.setOnClickListener(view -> showHintDialog(R.string.s2s_require_from_recipient_info_hint_title, R.string.s2s_require_from_recipient_info_hint_message));
        // A new document is saved through the presenter, and the shown list is replaced when the
        // reply reaches updateData.
        addAdditionalDocuments.setListener(text -> presenter.saveAdditionalDocument(text));
        addAdditionalDocuments.setText(getString(R.string.btn_add_additional_document));
        // Without a settings holder, the switches keep whatever state they had, for example one
        // restored from the saved bundle.
        if (dataContainer.settingsHolder != null) {
            phoneNumber.setChecked(dataContainer.settingsHolder.phoneNumber);
            photo.setChecked(dataContainer.settingsHolder.photo);
            socialMedia.setChecked(dataContainer.settingsHolder.socialMedia);
        }
        if (documentsAdapter == null) {
            documentsAdapter = new ChipAdapterImpl<>(additionalDocuments);
            documentsAdapter.setListener(s2SAdditionalDocument -> presenter.deleteAdditionalDocument(s2SAdditionalDocument));
        }
        documentsAdapter.set(dataContainer.additionalDocuments);
        provideAdditionalDocumentBtnText();
        checkAdditionalDocumentsCount();
    }

    private void provideAdditionalDocumentBtnText() {
        // Shows the "another" label when at least one document exists; a null or empty list gets
        // the first-document label.
        if (documentsAdapter.getItems() != null && !documentsAdapter.getItems().isEmpty()) {
            addAdditionalDocuments.setText(getString(R.string.btn_add_another_additional_document));
        } else {
            addAdditionalDocuments.setText(getString(R.string.btn_add_additional_document));
        }
    }

    private void checkAdditionalDocumentsCount() {
        // The button is visible unless the list is null or has exactly MAX_ADDITIONAL_DOCUMENTS
        // entries. With 4 documents it shows; with 5 it is hidden.
        animateViewVisibility(addAdditionalDocuments,
                documentsAdapter.getItems() != null && documentsAdapter.getItems().size() != MAX_ADDITIONAL_DOCUMENTS
        );
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Reads the holder the fragment stored under its key; only the phone, social media and
        // photo switches are restored here.
        LanraRoHolder settingsSaver = ((LanraRoHolder) savedInstanceState.getParcelable(LanraRoFragment.SETTINGS_SAVER_KEY));
        phoneNumber.setChecked(settingsSaver.phoneNumber);
        socialMedia.setChecked(settingsSaver.socialMedia);
        photo.setChecked(settingsSaver.photo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Left empty because the fragment already saves this controller's values inside its merged
     * holder.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onConnectionSuccess() {

    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void updateData(Object data) {
        // The unchecked cast expects the document list the presenter passes from the model, and
        // visibility is then recomputed for the new size.
        documentsAdapter.set(((List<S2SAdditionalDocument>) data));
        checkAdditionalDocumentsCount();
    }

    @Override
    public LanraRoHolder createControllerSettingsHolder() {
        // A fresh holder with just the four switch values, which the fragment copies into its
        // combined holder.
        LanraRoHolder settingsHolder = new LanraRoHolder();

        settingsHolder.phoneNumber = phoneNumber.isChecked();
        settingsHolder.socialMedia = socialMedia.isChecked();
        settingsHolder.photo = photo.isChecked();
        settingsHolder.defaultSettings = defaultSettings.isChecked();

        return settingsHolder;
    }

    @Override
    public boolean isDataCorrect() {
        return false;
    }
}
