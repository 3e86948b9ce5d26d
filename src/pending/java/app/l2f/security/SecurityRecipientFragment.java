/*
 * Shows recipient security options as switches, checkboxes, a password button, a date field and
 * removable document chips, and writes each user change back through the presenter. onViewCreated
 * first registers every listener, then attaches the presenter and asks it to load settings. Those
 * settings arrive through showSettings, into controls that already react. showSettings keeps the
 * ViewSettings object that the toggle and document handlers edit in place before calling
 * saveSettings, so those handlers depend on settings having been delivered first. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package app.l2f.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.dialog.DateTimePickerDialog;

import app.dalletro.ui.ChipListController;
import app.dalletro.ui.DateUtils2;
import app.dalletro.ui.InformationDialog;
import app.dalletro.ui.L2fDialogs;
import app.dalletro.ui.PasswordDialog;

import com.dratavo.R;
import com.dratavo.databinding.FragmentL2fSecurityRecepientBinding;

import dalletro.L2fBaseFragment;

import login.ClickThrottler;

import java.util.Calendar;
import java.util.List;

import l2f.model.Label;
import l2f.model.ViewSettings;

public class SecurityRecipientFragment extends L2fBaseFragment
        implements SecurityRecipientView {

    /**
     * Protected so that PresenterBinder in the same package can assign it. It must be set before
     * onViewCreated, which calls attachView on it.
     */
    protected SecurityPresenterContract presenter;
    private FragmentL2fSecurityRecepientBinding binding;
    private ChipListController<Label> documentsAdapter;
    /**
     * The ViewSettings instance that handlers edit and save. setSettings and showSettings replace
     * it, and it stays null until one of them runs.
     */
    private ViewSettings settings;

    /**
     * Swaps the stored settings without touching any control, so every switch keeps its current
     * checked state.
     */
    @Override
    public void setSettings(ViewSettings settings) {
        this.settings = settings;
    }

    @Override
    public void uncheckHipaa() {
        binding.swHipa.setChecked(false);
    }

    @Override
    public void showSettings(ViewSettings settings) {
        // Each control mirrors one ViewSettings flag. Calling setChecked on the public access
        // switch also fires its checked-change listener whenever the state actually changes, which
        // shows or hides the date field to match.
        binding.swHipa.setChecked(settings.isWidthEnabled());
        binding.swDocumentId.setChecked(settings.isHeightEnabled());
        binding.swPublicAccess.setChecked(settings.isModeEnabled());
        binding.etPublicAccess.setText(settings.getFooter());

        binding.swElectronicRecords.setChecked(settings.isColumnsEnabled());
        binding.swSignatureAgreement.setChecked(settings.isRowsEnabled());
        binding.swEmail.setChecked(settings.isPaddingEnabled());
        binding.swName.setChecked(settings.isBorderWidthEnabled());
        binding.cbPhoneNumb.setChecked(settings.isHeaderHeightEnabled());
        binding.cbSocialMedia.setChecked(settings.isLeftMarginEnabled());
        binding.cbPhoto.setChecked(settings.isRightMarginEnabled());

        // The chip list and both buttons are refreshed from the incoming settings before that
        // object becomes the stored one.
        documentsAdapter.setItems(settings.getLabels());
        updateAddButton(settings.getLabels());
        updatePasswordButton(settings);
        this.settings = settings;
    }

    @Override
    public void uncheckDocumentId() {
        binding.swDocumentId.setChecked(false);
    }

    @Override
    public void showFeatureDialog() {
        L2fDialogs.showPermissionDialog(getFragmentManager(), getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before inflating; onViewCreated later relies on presenter being non-null.
        getDalleTroPanel().inject(this);
        binding = FragmentL2fSecurityRecepientBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view tree. Any binding access after
        // this point fails until onCreateView inflates again.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        binding.tvHeader.setOnClickListener(this::onHeaderInfoClicked);
        binding.tvHeader2.setOnClickListener(this::onHeader2InfoClicked);
        binding.btnSetPassword.setOnClickListener(new ClickThrottler(this::onPasswordClicked));

        documentsAdapter = new ChipListController<>(binding.cgAdditionalDocuments);
        // Chip removals go to onDocumentAdded, which deletes the label from settings.
        documentsAdapter.setRemoveListener(this::onDocumentAdded);
        binding.btnAddDocument.setListener(this::onDocumentNameEntered);
        // The same switch has two listeners. The click handler saves user taps, while the
        // checked-change handler only toggles the date field's visibility, including for
        // programmatic changes.
        binding.swPublicAccess.setOnClickListener(this::onPublicAccessToggled);
        binding.swPublicAccess.setOnCheckedChangeListener(this::onPublicAccessChecked);
        binding.etPublicAccess.setOnClickListener(new ClickThrottler(this::onPublicDateClicked));

        binding.swHipa.setOnClickListener(this::onHipaaToggled);
        binding.swDocumentId.setOnClickListener(this::onDocumentIdToggled);

        binding.swElectronicRecords.setOnClickListener(new ClickThrottler(this::onElectronicToggled));
        binding.swSignatureAgreement.setOnClickListener(new ClickThrottler(this::onSignatureToggled));
        binding.swEmail.setOnClickListener(new ClickThrottler(this::onEmailToggled));
        binding.swName.setOnClickListener(new ClickThrottler(this::onNameToggled));
        binding.cbPhoneNumb.setOnClickListener(new ClickThrottler(this::onPhoneToggled));
        binding.cbSocialMedia.setOnClickListener(new ClickThrottler(this::onSocialToggled));
        binding.cbPhoto.setOnClickListener(new ClickThrottler(this::onPhotoToggled));

        // Attaching comes after all listeners are registered. loadSettings then fetches settings
        // and hands them to showSettings.
        presenter.attachView(this);
        presenter.loadSettings(savedInstance);
    }

    private void onHeaderInfoClicked(View view) {
        InformationDialog.show(getActivity(), getParentFragmentManager(), R.string.l2f_2_header, R.string.l2f_2_content);
    }

    private void onNameToggled(View view) {
        // Reads the already toggled state from the switch, copies it into settings and saves. The
        // other single-flag toggle handlers below follow the same pattern.
        settings.setBorderWidthEnabled(binding.swName.isChecked());
        presenter.saveSettings(settings);
    }

    private void onPhoneToggled(View view) {
        settings.setHeaderHeightEnabled(binding.cbPhoneNumb.isChecked());
        presenter.saveSettings(settings);
    }

    private void onHeader2InfoClicked(View view) {
        InformationDialog.show(getActivity(), getParentFragmentManager(), R.string.l2f_3_header, R.string.l2f_3_content);
    }

    private void onElectronicToggled(View view) {
        settings.setColumnsEnabled(binding.swElectronicRecords.isChecked());
        presenter.saveSettings(settings);
    }

    private void onSocialToggled(View view) {
        settings.setLeftMarginEnabled(binding.cbSocialMedia.isChecked());
        presenter.saveSettings(settings);
    }

    private void onPhotoToggled(View view) {
        settings.withRightMarginEnabled(binding.cbPhoto.isChecked());
        presenter.saveSettings(settings);
    }

    private void onPasswordClicked(View view) {
        // The button acts as both set and remove. With a title stored, a click clears it to null,
        // saves and restyles the button. Without a title, the click opens PasswordDialog instead.
        if (settings.hasTitle()) {
            settings.withTitle(null);
            presenter.saveSettings(settings);
            updatePasswordButton(settings);
        } else {
            PasswordDialog.show(getActivity(), getParentFragmentManager());
        }
    }

    /**
     * Stores the given password as the settings title, saves, and switches the button to its
     * remove state.
     */
    public void onPasswordSet(String password) {
        settings.withTitle(password);
        presenter.saveSettings(settings);
        updatePasswordButton(settings);
    }

    /**
     * Registered as the chip remove listener: it drops the label, saves, and relabels the add
     * button. For example, removing the last chip brings back the first-document text.
     */
    private void onDocumentAdded(Label document) {
        settings.removeLabel(document);
        presenter.saveSettings(settings);
        updateAddButton(settings.getLabels());
    }

    private void onDocumentNameEntered(String name) {
        // Caps the list at five labels. With five already present, a new name is rejected with a
        // dialog; with four, a new distinct name becomes the fifth.
        if (settings.getLabels().size() == 5) {
            showCustomDialog(R.string.only_five_documents_error);
            return;
        }
        Label document = new Label(name);
        // A duplicate name is ignored without a save or a new chip; containsLabel decides what
        // counts as equal.
        if (!settings.containsLabel(document)) {
            settings.addLabel(document);
            presenter.saveSettings(settings);
            documentsAdapter.addItem(document);
            updateAddButton(settings.getLabels());
        }
    }

    private void onPublicAccessToggled(View view) {
        settings.withModeEnabled(binding.swPublicAccess.isChecked());
        // Turning access on also sets a default expiry date as the footer, and turning it off
        // clears the footer to null. The field is refreshed from settings after saving.
        settings.withFooter(binding.swPublicAccess.isChecked() ? DateUtils2.defaultExpiryDate() : null);
        presenter.saveSettings(settings);
        binding.etPublicAccess.setText(settings.getFooter());
    }

    private void onPublicAccessChecked(CompoundButton view, boolean isChecked) {
        binding.etPublicAccess.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    private void onPublicDateClicked(View view) {
        // Opens a date picker, passing the current footer and the MM/dd/yyyy pattern.
        DateTimePickerDialog.showDatePicker(
                getFragmentManager(), getActivity(), settings.getFooter(), "MM/dd/yyyy");
    }

    /**
     * A date that isInFuture rejects shows an error and changes nothing. Otherwise the formatted
     * date goes into both the field and the footer, and is saved.
     */
    public void onDateSelected(Calendar calendar) {
        if (!DateUtils2.isInFuture(calendar)) {
            showCustomDialog(R.string.l2f_error_date);
            return;
        }
        String date = DateUtils2.formatDate(calendar);
        binding.etPublicAccess.setText(date);
        settings.withFooter(date);
        presenter.saveSettings(settings);
    }

    private void onHipaaToggled(View view) {
        // Turning HIPAA on does not save here; instead the presenter fetches updated settings and
        // may uncheck the switch again. Turning it off clears the flag and saves at once.
        if (binding.swHipa.isChecked()) {
            presenter.updateSettings();
        } else {
            settings.setWidthEnabled(false);
            presenter.saveSettings(settings);
        }
    }

    private void onDocumentIdToggled(View view) {
        // Same shape as onHipaaToggled, but turning the switch on goes through loadStoredSettings.
        if (binding.swDocumentId.isChecked()) {
            presenter.loadStoredSettings();
        } else {
            settings.setHeightEnabled(false);
            presenter.saveSettings(settings);
        }
    }

    private void updateAddButton(List<Label> labels) {
        // Zero labels shows the first-document text; one or more shows the add-another text.
        binding.btnAddDocument.setText((labels.size() == 0) ?
                R.string.btn_add_document : R.string.btn_add_another_document);
    }

    private void onSignatureToggled(View view) {
        settings.setRowsEnabled(binding.swSignatureAgreement.isChecked());
        presenter.saveSettings(settings);
    }

    private void updatePasswordButton(ViewSettings viewSettings) {
        // Both background and text follow hasTitle, so the button reads as remove when a password
        // is set and as set otherwise.
        binding.btnSetPassword.setBackgroundResource(viewSettings.hasTitle() ?
                R.drawable.background_l2f_remove_password : R.drawable.background_l2f_border);
        binding.btnSetPassword.setText(viewSettings.hasTitle() ?
                R.string.l2f_remove_password : R.string.l2f_set_password);
    }

    private void onEmailToggled(View view) {
        settings.setPaddingEnabled(binding.swEmail.isChecked());
        presenter.saveSettings(settings);
    }
}
