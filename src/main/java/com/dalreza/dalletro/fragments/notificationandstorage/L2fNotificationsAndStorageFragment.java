/*
 * Shows the notification and storage settings screen: an attach-document switch, an
 * append-to-file-name switch with a field picker, a chip list of recipient emails and a list of
 * cloud storage connections. The fragment stays passive. Each user action is forwarded to the
 * injected presenter, which drives the screen back through the view methods such as setData,
 * addEmail, updateCloudList and startConnection. Cloud connect, cloud logout and address-book
 * picking launch other activities for a result, and onActivityResult routes each returned result
 * to the presenter by request code. The presenter is injected in onCreateView, attached in
 * onViewCreated, and detached in onDestroyView after the views are unbound.
 */
package com.dalreza.dalletro.fragments.notificationandstorage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.chip.ChipGroup;
import com.dratavo.R;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dalreza.addressbook.AddressBookActivity;
import com.dalreza.dalletro.clouds.CloudResultContainer;
import com.dalreza.dalletro.clouds.CloudsConnectorActivity;
import com.dalreza.dalletro.data.L2fCloudItemV2;
import com.dalreza.dalletro.data.L2fEditorField;
import com.dalreza.dalletro.data.L2fEmail;
import com.dalreza.dalletro.data.L2fNotificationAndStorageData;
import com.dalreza.dalletro.fragments.BaseL2fFragment;
import com.dalreza.dalletro.utils.AddBtnView;
import com.dalreza.dalletro.utils.ChipAdapterImpl;
import com.dalreza.dalletro.utils.L2fDialogFactory;
import com.dalreza.dalletro.utils.L2fConstants;
import com.dalreza.dalletro.utils.L2fInformationDialog;
import com.dalreza.login_screen.other.WithoutSpacaTextWatcher;

import javax.inject.Inject;

public class L2fNotificationsAndStorageFragment extends BaseL2fFragment implements
        NotificationAndStorageContract.NotificationAndStorageView {
    /**
     * onActivityResult checks the four cloud request codes as one range from CODE_DROPBOX to
     * CODE_ONE_DRIVE, so these four values must stay contiguous, with Dropbox lowest and OneDrive
     * highest.
     */
    private static final int CODE_DROPBOX = 11;
    private static final int CODE_GOOGLE = 12;
    private static final int CODE_BOX = 13;
    private static final int CODE_ONE_DRIVE = 14;
    /**
     * Kept outside the 11 to 14 cloud range so address-book results never fall into the cloud
     * error check.
     */
    private static final int ADDRESS_BOOK_CODE = 15;
    /**
     * Handled in onActivityResult by reading the email column of the returned contact URI.
     */
    private static final int GET_CONTACT_CODE = 1;

    @BindView(R.id.btnAddEmail)
    AddBtnView addEmailView;
    @BindView(R.id.swAttachDocument)
    SwitchCompat swAttachDocument;
    @BindView(R.id.swAppendToFileName)
    SwitchCompat swAppendToFileName;
    @BindView(R.id.tvSelectField)
    TextView btnSelectField;
    @BindView(R.id.cgEmails)
    ChipGroup cgEmails;
    @BindView(R.id.clProgressBar)
    ProgressBar progressBar;
    @BindView(R.id.rvClouds)
    RecyclerView rvClouds;
    @BindView(R.id.tvStoreDocuments)
    View tvStoreDocuments;
    @BindView(R.id.tvStoreDocs2)
    View tvStoreDocs2;
    @BindView(R.id.btnAddressBook)
    View btnAddressBook;

    @Inject
    protected NotificationAndStorageContract.NotificationAndStoragePresenter presenter;

    private Unbinder bind;
    private ChipAdapterImpl<L2fEmail> emailChipAdapter;
    private L2fCloudsAdapter cloudsAdapter;
    /**
     * Package-private and created anew in each onViewCreated.
     */
    PermissionRequestHandler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection runs before the layout is inflated, so presenter is already set when
        // onViewCreated wires listeners to it.
        provideComponent().inject(this);
        return inflater.inflate(R.layout.fragment_l2f_notification_storage, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills every @BindView field; the Unbinder is kept so onDestroyView can release those
        // references.
        bind = ButterKnife.bind(this, view);
        handler = new PermissionRequestHandler(this);
        ((TextView) view.findViewById(R.id.tvHeader)).setOnClickListener(v -> L2fInformationDialog
                .show(getActivity(), getFragmentManager(), R.string.l2f_4_header, R.string.l2f_4_content));

        // Removing a chip only reports the item to the presenter; the chip list changes when the
        // presenter calls back with new data.
        emailChipAdapter = new ChipAdapterImpl<>(cgEmails);
        emailChipAdapter.setListener(item -> presenter.onRemoveEmail(item));
        // The three cloud row callbacks go straight to the presenter as method references, so the
        // adapter holds no connection logic.
        cloudsAdapter = new L2fCloudsAdapter(presenter::onConnectionStatusChange,
                presenter::onClickConnect, presenter::onClickLogout);
        rvClouds.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClouds.setAdapter(cloudsAdapter);

        // EmailValidator lets empty text through and rejects non-empty text that is not an email
        // address.
        addEmailView.setValidator(new EmailValidator());
        addEmailView.getEditText().addTextChangedListener(
                new WithoutSpacaTextWatcher(addEmailView.getEditText()));
        addEmailView.setListener(text -> presenter.onAddEmail(new L2fEmail(text)));

        // The checked-change listener also fires for programmatic setChecked calls, such as those
        // in setData, so the field button's visibility always follows the switch state.
        swAppendToFileName.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            btnSelectField.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // A click listener fires only on user taps, so the presenter hears real toggles and not
        // setData's setChecked; isChecked already holds the new state at that point.
        swAppendToFileName.setOnClickListener(v -> {
            presenter.onClickAppendSwitch(swAppendToFileName.isChecked());
        });

        btnAddressBook.setOnClickListener(v -> startContactPicker());

        btnSelectField.setOnClickListener(v -> presenter.onClickSelectField());

        // Same click-only pattern as the append switch, so disableAttachDocument and setData do
        // not echo back to the presenter.
        swAttachDocument.setOnClickListener(v -> {
            presenter.onCheckAttachDocument(swAttachDocument.isChecked());
        });

        // attachView must come before onCreate, because the presenter may call view methods such
        // as setData while creating.
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState);
    }

    private void startContactPicker() {
        // Assumes the host activity is a BaseActivity. When the connection is lost, a dialog is
        // shown instead of opening the address book.
        if (((BaseActivity)getActivity()).isConnectionLost()) {
            showCustomDialog(R.string.l2f_error_projects_network_not_available);
        } else {
            startActivityForResult(AddressBookActivity.getIntent(getActivity()), ADDRESS_BOOK_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is dropped for every request code before data is read.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        // get email from address book
        if (requestCode == ADDRESS_BOOK_CODE) {
            // Both name and email come back as extras and go to the presenter as one L2fEmail.
            String recipientEmail = data.getStringExtra("RECIPIENT_EMAIL_KEY");
            String recipientName = data.getStringExtra("RECIPIENT_NAME_KEY");
            presenter.onAddEmail(new L2fEmail(recipientEmail, recipientName));
            return;
        }

        // A cloud result carrying an ERROR extra, or lacking RESULT, stops here. For example,
        // request 12 with ERROR set shows the message (if non-empty) and never reaches
        // onGoogleConnected. The branches below therefore always have a RESULT extra.
        if (requestCode >= CODE_DROPBOX && requestCode <= CODE_ONE_DRIVE
            && (data.hasExtra("ERROR") || !data.hasExtra("RESULT"))) {
            String error = CloudsConnectorActivity.getErrorMessage(data);
            if (!TextUtils.isEmpty(error)) {
                showCustomDialog(error);
            }
            return;
        }

        if (requestCode == CODE_GOOGLE) {
            // The RESULT parcel is cast to the container subtype matching the request code, so the
            // code-to-cloud mapping must agree with startConnection.
            presenter.onGoogleConnected(
                (CloudResultContainer.Google)data.getParcelableExtra("RESULT"));
            return;
        }

        if (requestCode == CODE_DROPBOX) {
            presenter.onDropBoxConnected(
                (CloudResultContainer.DropBox)data.getParcelableExtra("RESULT"));
            return;
        }

        if (requestCode == CODE_BOX) {
            presenter.onBoxConnected((CloudResultContainer.Box)data.getParcelableExtra("RESULT"));
            return;
        }

        if (requestCode == CODE_ONE_DRIVE) {
            presenter.onOneDriveConnected(
                (CloudResultContainer.OneDrive)data.getParcelableExtra("RESULT"));
            return;
        }

        // Reads the email column from the first row of the returned contact URI. Any exception is
        // only logged, and finally closes the cursor on both paths.
        if (requestCode == GET_CONTACT_CODE && resultCode == Activity.RESULT_OK) {
            Cursor cursor = null;
            try {
                Uri result = data.getData();
                cursor = getActivity().getContentResolver().query(result, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    String email = cursor
                        .getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    L2fEmail item = new L2fEmail(email);
                    presenter.onAddEmail(item);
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
    public void onDestroyView() {
        super.onDestroyView();
        // bind is null if onViewCreated never ran.
        if (bind != null) {
            bind.unbind();
        }
        // Detaching after unbinding stops the presenter from reaching the view once its widgets
        // are nulled.
        presenter.detachView();
    }

    @Override
    public void setData(L2fNotificationAndStorageData data) {
        swAttachDocument.setChecked(data.isAttachDocument());
        swAppendToFileName.setChecked(data.isAppendToFileName());
        // The chosen field name is shown only while appending is on; otherwise the label shows the
        // hint text.
        btnSelectField.setText(data.isAppendToFileName() ? data.getAppendToFileName()
            : getString(R.string.l2f_append_hint));

        // Both lists are replaced as a whole rather than merged.
        emailChipAdapter.set(data.getEmails());
        cloudsAdapter.setItems(data.getCloudItemsV2());
    }

    @Override
    public void showSwitchLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSwitchLoading() {
        // INVISIBLE keeps the bar's layout space, so hiding it does not shift nearby views.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSelectFieldsDialog(L2fNotificationAndStorageData data) {
        // The dialog gets the editor fields and the current selection. The chosen field comes back
        // through onItemSelected.
        ItemsDialog.show(getFragmentManager(), getActivity(),
            data.getEditorFields(), data.getAppendToFileName());
    }

    @Override
    public void disableAttachDocument() {
        // setChecked does not trigger the switch's click listener, so the presenter is not
        // notified again.
        swAttachDocument.setChecked(false);
    }

    @Override
    public void showPermissionDialog() {
        L2fDialogFactory.showPermissionDialog(getFragmentManager(), getActivity());
    }

    @Override
    public void addEmail(L2fEmail item) {
        emailChipAdapter.add(item);
    }

    @Override
    public void clearFieldName() {
        btnSelectField.setText(R.string.l2f_append_hint);
    }

    @Override
    public void updateCloudList(L2fCloudItemV2 item) {
        cloudsAdapter.update(item);
    }

    @Override
    public void startConnection(int cloudId) {
        // Any cloud id other than Dropbox, Box or OneDrive opens the Google Drive connector.
        if (cloudId == L2fConstants.CLOUD_ID_DROPBOX) {
            startActivityForResult(CloudsConnectorActivity.getDropbox(getActivity()), CODE_DROPBOX);
        } else if (cloudId == L2fConstants.CLOUD_ID_BOX) {
            startActivityForResult(CloudsConnectorActivity.getBox(getActivity()), CODE_BOX);
        } else if (cloudId == L2fConstants.CLOUD_ID_ONE_DRIVE) {
            startActivityForResult(CloudsConnectorActivity.getOneDrive(getActivity()), CODE_ONE_DRIVE);
        } else {
            startActivityForResult(CloudsConnectorActivity.getGDrive(getActivity()), CODE_GOOGLE);
        }
    }

    @Override
    public void logoutCloud(int cloudId) {
        // This request code is outside the 11 to 14 range and matches no branch of
        // onActivityResult, so the result of the logout screen is not passed to the presenter.
        startActivityForResult(
            CloudsConnectorActivity.getLogoutIntent(getActivity(), cloudId), 1488);
    }

    /**
     * Called from outside this class. The presenter is told first, and then the label shows the
     * field id.
     */
    public void onItemSelected(L2fEditorField item) {
        presenter.onItemSelected(item);
        btnSelectField.setText(item.getFieldId());
    }

    /**
     * first is the email and second is the name, the same order the address-book branch uses for
     * L2fEmail.
     */
    public void onContactAdded(Pair<String, String> pair) {
        presenter.onAddEmail(new L2fEmail(pair.first, pair.second));
    }

    public class EmailValidator implements AddBtnView.Validator {

        @Override
        public boolean validate(String text) {
            if (!TextUtils.isEmpty(text) && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                showCustomDialog(R.string.forgot_password_dialog_toast_email_format);
                return false;
            }
            return true;
        }
    }
}
