/*
 * Screen for notification storage settings: email recipients as chips, a list of cloud targets, an
 * attach-document switch and an option to append a field to the file name. onCreateView injects
 * dependencies and inflates the binding. onViewCreated wires the controls to the presenter, then
 * attaches the view and asks the presenter to load settings. The presenter pushes results back
 * through the NotificationStorageView methods. Activities started for the address book, the cloud
 * connectors and contacts return to onActivityResult, which routes each result to the presenter by
 * request code.
 */
package dalviren;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dratavo.R;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;
import com.dratavo.databinding.FragmentL2fNotificationStorageBinding;
import com.dalreza.addressbook.AddressBookActivity;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.dalreza.dalletro.utils.AddBtnView;

import app.dalletro.ui.ChipListController;
import app.dalletro.ui.InformationDialog;
import app.dalletro.ui.L2fDialogs;

import app.widget.SpaceStrippingWatcher;

import l2f.model.CloudStorageItem;
import l2f.model.EditorField;
import l2f.model.EmailAddress;
import l2f.model.NotificationData;

import dalletro.L2fBaseFragment;

public class NotificationStorageFragment extends L2fBaseFragment implements NotificationStorageView {
    /**
     * Package-visible so PresenterBinder can assign it. It must be set before onViewCreated, which
     * wires listeners to it.
     */
    protected NotificationStoragePresenter presenter;
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private FragmentL2fNotificationStorageBinding binding;
    private CloudListAdapter cloudAdapter;
    private ChipListController<EmailAddress> emailChips;

    private void openAddressBook() {
        // The cast requires the host to be a BaseMvpActivity. Without a connection only an error
        // dialog shows. Otherwise the address book starts with request code 15, which
        // onActivityResult turns into a new recipient.
        if (((BaseMvpActivity) getActivity()).isConnectionLost()) {
            showCustomDialog(R.string.l2f_error_projects_network_not_available);
        } else {
            Intent intent = AddressBookActivity.newIntent(getActivity());
            startActivityForResult(intent, 15);
        }
    }

    private void onAppendToggled(View view) {
        // Runs only on user clicks, after the switch has flipped, so it passes the new state.
        // setChecked in showSettings doesn't call it, so restoring settings triggers no save.
        presenter.setAppendToFileName(binding.swAppendToFileName.isChecked());
    }

    private void onAddressBookClicked(View view) {
        openAddressBook();
    }

    private void onFieldPickerClicked(View view) {
        presenter.requestFieldPick();
    }

    private void onHeaderClicked(View view) {
        InformationDialog.show(getActivity(), getFragmentManager(), R.string.l2f_4_header, R.string.l2f_4_content);
    }

    private void onAttachToggled(View view) {
        presenter.setAttachDocument(binding.swAttachDocument.isChecked());
    }

    /**
     * Wired as the chip remove listener; the presenter removes the address from settings and
     * saves.
     */
    private void onEmailChipSelected(EmailAddress item) {
        presenter.saveRecipient(item);
    }

    private void onEmailAdded(String email) {
        presenter.addEmail(new EmailAddress(email));
    }

    private void onAppendChecked(CompoundButton cb, boolean checked) {
        // Registered as the checked-change listener, so it also runs when showSettings calls
        // setChecked. That keeps the field label in step with restored settings.
        binding.tvSelectField.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearAttachment() {
        binding.swAttachDocument.setChecked(false);
    }

    @Override
    public void showEmailChip(EmailAddress emailInfo) {
        emailChips.addItem(emailInfo);
    }

    @Override
    public void showProgress() {
        binding.clProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSettings(NotificationData settings) {
        binding.swAttachDocument.setChecked(settings.isAttachDocument());
        binding.swAppendToFileName.setChecked(settings.hasAppendToFileName());
        // Shows the chosen field name when one is set, and the hint text otherwise.
        binding.tvSelectField.setText(settings.hasAppendToFileName() ? settings.getAppendToFileName() : getString(R.string.l2f_append_hint));

        emailChips.setItems(settings.getEmails());
        cloudAdapter.setItems(settings.getCloudItems());
    }

    @Override
    public void showAppendHint() {
        binding.tvSelectField.setText(R.string.l2f_append_hint);
    }

    @Override
    public void openCloudConnector(int cloudId) {
        Intent cloudIntent = CloudsConnectorActivity.intentWithTypeAndLogout(getActivity(), cloudId);
        startActivityForResult(cloudIntent, 1488);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the progress bar's space in the layout, unlike GONE.
        binding.clProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openConnectorForType(int cloudId) {
        Intent fileRefServiceIntent;
        int requestCode;
        // For ids 1, 3 and 4 the request code is the cloud id plus 10. Any other id, for example 2
        // or 7, opens the type-2 connector with request code 12. onActivityResult maps these codes
        // back to presenter calls.
        if (cloudId == 1) {
            fileRefServiceIntent = CloudsConnectorActivity.intentWithType1(getActivity());
            requestCode = 11;
        } else if (cloudId == 3) {
            fileRefServiceIntent = CloudsConnectorActivity.intentWithType3(getActivity());
            requestCode = 13;
        } else if (cloudId == 4) {
            fileRefServiceIntent = CloudsConnectorActivity.intentWithType4(getActivity());
            requestCode = 14;
        } else {
            fileRefServiceIntent = CloudsConnectorActivity.intentWithType2(getActivity());
            requestCode = 12;
        }
        startActivityForResult(fileRefServiceIntent, requestCode);
    }

    @Override
    public void showFieldPicker(NotificationData settings) {
        FieldPickerDialog.show(getFragmentManager(), getActivity(), settings.getAllEditorFields(), settings.getAppendToFileName());
    }

    @Override
    public void showEmailPicker() {
        L2fDialogs.showPermissionDialog(getFragmentManager(), getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results stop here, before any branch reads data.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // The address book's result carries the email and the display name as extras.
        if (requestCode == 15) {
            String email = data.getStringExtra("RECIPIENT_EMAIL_KEY");
            String name = data.getStringExtra("RECIPIENT_NAME_KEY");

            presenter.addEmail(new EmailAddress(email, name));
        } else if (requestCode >= 11 && requestCode <= 14 && (data.hasExtra("ERROR") || !data.hasExtra("RESULT"))) {
            // cloud connector requests (11..14) that came back without a result
            String errorText = CloudsConnectorActivity.getError(data);
            // A non-empty error text shows a dialog; otherwise the result is dropped quietly. Any
            // result from 11 to 14 that reaches the branches below has RESULT and no ERROR.
            if (!TextUtils.isEmpty(errorText)) {
                showCustomDialog(errorText);
            }
        } else if (requestCode == 12) {
            // Each connector code calls its own presenter method with the RESULT parcelable: 12
            // gives a Google Drive file reference, 11 a folder reference, 13 an account and 14 a
            // string value.
            presenter.connectGoogleDriveAccount(data.getParcelableExtra("RESULT"));
        } else if (requestCode == 11) {
            presenter.connectCloudAccount(data.getParcelableExtra("RESULT"));
        } else if (requestCode == 13) {
            presenter.connectOtherCloud(data.getParcelableExtra("RESULT"));
        } else if (requestCode == 14) {
            presenter.handleServiceAccount(data.getParcelableExtra("RESULT"));
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            try {
                Uri contactData = data.getData();
                cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                    String email = cursor.getString(column);
                    EmailAddress emailInfo = new EmailAddress(email);
                    presenter.addEmail(emailInfo);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dependencies are injected before any view code runs.
        getDalleTroPanel().inject(this);
        binding = FragmentL2fNotificationStorageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view hierarchy and the presenter is detached at the same
        // point, because most view methods it calls go through binding.
        binding = null;
        presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new PermissionHelper(this);

        TextView title = view.findViewById(R.id.tvHeader);
        title.setOnClickListener(this::onHeaderClicked);

        emailChips = new ChipListController<>(binding.cgEmails);
        emailChips.setRemoveListener(this::onEmailChipSelected);
        // The three row actions go to the presenter. The switch calls toggleCloud. The connect
        // button calls openCloudConnector, which calls back openConnectorForType. The logout link
        // calls loadCloud, whose success opens the connector with logout through
        // openCloudConnector and refreshes the row.
        cloudAdapter = new CloudListAdapter(presenter::toggleCloud, presenter::openCloudConnector, presenter::loadCloud);
        binding.rvClouds.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvClouds.setAdapter(cloudAdapter);
        binding.btnAddEmail.setValidator(new EmailValidator());
        binding.btnAddEmail.getEditText().addTextChangedListener(new SpaceStrippingWatcher(binding.btnAddEmail.getEditText()));
        binding.btnAddEmail.setListener(this::onEmailAdded);
        binding.swAppendToFileName.setOnCheckedChangeListener(this::onAppendChecked);
        binding.swAppendToFileName.setOnClickListener(this::onAppendToggled);
        binding.btnAddressBook.setOnClickListener(this::onAddressBookClicked);
        binding.tvSelectField.setOnClickListener(this::onFieldPickerClicked);
        binding.swAttachDocument.setOnClickListener(this::onAttachToggled);

        // Attaches the view before loading, so the result of loadSettings has a view to show it
        // in.
        presenter.attachView(this);
        presenter.loadSettings(savedInstanceState);
    }

    @Override
    public void updateCloudItem(CloudStorageItem cloudItem) {
        cloudAdapter.updateCloud(cloudItem);
    }

    public class EmailValidator implements AddBtnView.Validator {
        @Override
        public boolean validate(String currentText) {
            if (!TextUtils.isEmpty(currentText) && !Patterns.EMAIL_ADDRESS.matcher(currentText).matches()) {
                showCustomDialog(R.string.forgot_password_dialog_toast_email_format);
                return false;
            }
            return true;
        }
    }

    public void onFieldSelected(EditorField field) {
        // Shows the field id at once instead of waiting for the settings to reload.
        presenter.selectField(field);
        binding.tvSelectField.setText(field.getFieldId());
    }
}
