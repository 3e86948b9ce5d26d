/*
 * Drives the "require from recipient" section of the shared signing screen binding: checkboxes for
 * phone number, social media and photo, plus a chip list of additional documents. bindData wires
 * the listeners, copies the session's settings into the checkboxes and fills the chip list. Adding
 * a document or removing a chip is forwarded to the presenter, and applyDocuments takes a new
 * document list from the outside. collectSettings reads the checkboxes back into a new
 * SigningSettings. The sending hooks and result callbacks do nothing here.
 */
package lanraro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.s2s.ui.LanraRoPresenter;

import com.dratavo.R;
import com.dratavo.databinding.FragmentLanraRoBinding;
import com.dalreza.s2s.model.data.AdditionalDocument;
import com.dalreza.s2s.model.data.SignatureSession;
import com.dalreza.s2s.model.data.SigningSettings;

import app.dalletro.ui.ChipListController;

import java.util.List;

import app.sharing.mvp.ShareNavigator;

import mvp.BaseMvpFragment;
import mvp.PresenterContext;

public class RecipientSecurityPresenter extends BaseMvpFragment<LanraRoPresenter, FragmentLanraRoBinding> {
    /**
     * Created lazily in the first bindData call and reused afterwards, so repeated binds only
     * replace its items; the methods that read it assume bindData has already run.
     */
    private ChipListController<AdditionalDocument> documentsAdapter;


    public RecipientSecurityPresenter(ShareNavigator navigator,
                                      LanraRoPresenter fragmentPresenter,
                                      PresenterContext presenterContext,
                                      FragmentLanraRoBinding binding) {
        super(navigator, fragmentPresenter, presenterContext, binding);
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    private void updateAddDocumentsState() {
        boolean enabled;

        // at most five additional documents can be requested
        if (documentsAdapter.getItems() != null && documentsAdapter.getItems().size() != 5) {
            enabled = true;
        } else {
            enabled = false;
        }

        setVisible(binding.s2sSecurityFromRecipient.addAdditionalDocuments, enabled);
    }

    private void onRecipientInfoHintClicked(View v) {
        showHint(R.string.s2s_require_from_recipient_info_hint_title, R.string.s2s_require_from_recipient_info_hint_message);
    }

    private void addDocument(String documentKey) {
        presenter.addAdditionalDocument(documentKey);
    }

    private void openDocument(AdditionalDocument document) {
        // Registered as the chip list's remove listener, so removing a chip asks the presenter to
        // drop that document.
        presenter.removeAdditionalDocument(document);
    }


    @Override
    public SigningSettings collectSettings() {
        SigningSettings settings = new SigningSettings();

        settings.phoneNumber = binding.s2sSecurityFromRecipient.phoneNumber.isChecked();
        settings.socialMedia = binding.s2sSecurityFromRecipient.socialMedia.isChecked();
        settings.photo = binding.s2sSecurityFromRecipient.photo.isChecked();
        // defaultSettings comes from the shared buttons container rather than this section's
        // views, and neither restoreState nor bindData writes it back.
        settings.defaultSettings = binding.btnsContainer.defaultSettings.isChecked();

        return settings;
    }

    @Override
    public void applyDocuments(Object data) {
        // The cast expects a List<AdditionalDocument>. Only the add button's visibility is
        // refreshed here; its label is set in bindData.
        documentsAdapter.setItems((List<AdditionalDocument>) data);
        updateAddDocumentsState();
    }

    private void updateAddDocumentButtonText() {
        if (documentsAdapter.getItems() != null && !documentsAdapter.getItems().isEmpty()) {
            binding.s2sSecurityFromRecipient.addAdditionalDocuments.setText(resolveString(R.string.btn_add_another_additional_document));
        } else {
            binding.s2sSecurityFromRecipient.addAdditionalDocuments.setText(resolveString(R.string.btn_add_additional_document));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // Restores the three checkbox flags from the parcelled settings; the document list and
        // defaultSettings are not restored by this method.
        SigningSettings settings = savedInstanceState.getParcelable("SETTINGS_SAVER_KEY");

        binding.s2sSecurityFromRecipient.phoneNumber.setChecked(settings.phoneNumber);
        binding.s2sSecurityFromRecipient.socialMedia.setChecked(settings.socialMedia);
        binding.s2sSecurityFromRecipient.photo.setChecked(settings.photo);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void enableSending() {

    }

    @Override
    public void disableSending() {

    }

    @Override
    public void bindData(Object data) {
        SignatureSession session = (SignatureSession) data;

        binding.s2sSecurityFromRecipient.titleFromRecipient.setOnClickListener(this::onRecipientInfoHintClicked);
        binding.s2sSecurityFromRecipient.addAdditionalDocuments.setListener(this::addDocument);
        // This default label is replaced by updateAddDocumentButtonText below once the chip list
        // has been filled.
        binding.s2sSecurityFromRecipient.addAdditionalDocuments.setText(resolveString(R.string.btn_add_additional_document));

        SigningSettings settings = session.settings;
        if (settings != null) {
            binding.s2sSecurityFromRecipient.phoneNumber.setChecked(settings.phoneNumber);
            binding.s2sSecurityFromRecipient.photo.setChecked(session.settings.photo);
            binding.s2sSecurityFromRecipient.socialMedia.setChecked(session.settings.socialMedia);
        }

        if (documentsAdapter == null) {
            documentsAdapter = new ChipListController<>(binding.s2sSecurityFromRecipient.additionalDocuments);
            documentsAdapter.setRemoveListener(this::openDocument);
        }

        // The chips must be set before the two update calls, because both read the adapter's items
        // to choose the label and the button's visibility.
        documentsAdapter.setItems(session.attachments);

        updateAddDocumentButtonText();
        updateAddDocumentsState();
    }
}
