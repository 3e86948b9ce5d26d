/*
 * Runs the screen where a sender builds a list of signature recipients. The screen has an email
 * and name form, an optional second email and name pair shown in sign-only mode, a recipient list
 * adapter, and an address-book picker. bindView takes RecipientsData, fills the adapter, sets up
 * autocomplete and wires every listener. The add button runs validateFields and then either adds
 * or updates a Participant through the presenter, and the presenter reports back through
 * onRecipientAdded. The fields signOnly, editing, editedRecipientId, spinnerPosition,
 * addressBookClickId and the highlighted row go through a Bundle, and bindView reads them, so
 * restored values only show if restoreState runs before it.
 */
package s2s.recipient;

import presenter.S2sCreationPresenter;
import app.sharing.mvp.ShareNavigator;
import app.status.RecipientListAdapter;
import callback.ItemListener;
import data.RecipientsData;
import utils.KeyboardUtils;
import mvp.BaseMvpFragment;
import mvp.PresenterContext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavo.R;
import com.dratavo.databinding.FragmentS2sCreationBinding;
import com.dratavo.databinding.S2sAddRecipientFormBinding;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dalreza.addressbook.AddressBookActivity;
import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dalreza.s2s.model.data.Participant;
import com.utils.view.CustomTextInputLayout;
import com.utils.view.ImageTextButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen fragment that acts as the list adapter's ItemListener. It uses the inherited service
 * (presenter), session (binding), appKey and context.
 */
public class S2sCreationView
        extends BaseMvpFragment<S2sCreationPresenter, FragmentS2sCreationBinding>
        implements ItemListener {

    /**
     * The four input layouts in a fixed order: signer email, signer name, host email, host name.
     * validateFields reports the first failing field in this order.
     */
    private List<CustomTextInputLayout> layouts;
    private RecipientListAdapter recipientAdapter;
    /**
     * Kept in a field so that enableInput can reattach the same instance that disableInput
     * removed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View.OnTouchListener touchListener;
    /**
     * True while the host container is shown. It decides which fields are required, which
     * Participant constructor is used, how the Enter key moves between fields, and whether the
     * email hint carries the optional suffix.
     */
    private boolean signOnly;
    private int spinnerPosition = 0;
    /**
     * View id of the email field whose end drawable opened the address book. onActivityResult uses
     * it to pick which email and name pair receives the chosen contact.
     */
    private int addressBookClickId;
    /**
     * Set by fillRecipientForm and cleared by onRecipientAdded. While true, submitting updates
     * editedRecipientId instead of adding a new recipient.
     */
    private boolean editing;
    private long editedRecipientId;
    /**
     * Restored list row to highlight again. bindView skips it when it is -1 or when not editing.
     */
    private int highlightedPosition;

    public S2sCreationView(
            ShareNavigator appKey,
            S2sCreationPresenter service,
            PresenterContext presenterContext,
            FragmentS2sCreationBinding session) {
        super(appKey, service, presenterContext, session);
        // Bound once here so that every attach and detach uses one listener object.
        touchListener = S2sCreationView.this::onEmailTouch;
    }

    /**
     * Removes any existing "(optional)" text before appending it again, so repeated calls never
     * stack suffixes. With the optional string O and signOnly true, "Email" and "Email(O)" both
     * become "Email(O)". With signOnly false, both become "Email".
     */
    private String withOptionalSuffix(String title) {
        String optional = getString(R.string.optional);
        String base = title.replace("(" + optional + ")", "");
        return signOnly ? base + "(" + optional + ")"
                : base;
    }

    private void onTitleClick(View view) {
        showInfoDialog(R.string.s2s_add_recipients_info_hint_title, R.string.s2s_add_recipients_info_hint_message);
    }

    private void onAddClick(View view) {
        submitRecipient();
    }

    /**
     * Switch path for changing mode. The Enter chain differs between modes, so the key listeners
     * are rebound after signOnly changes.
     */
    private void onSignOnlyToggled(CompoundButton view, boolean checked) {
        KeyboardUtils.hideKeyboard(session.s2sAddRecipient.recipientForm.getRoot());
        signOnly = checked;
        session.s2sAddRecipient.recipientForm.hostContainer
                .setVisibility(checked ? View.VISIBLE : View.GONE);
        bindKeyListeners();
    }

    // Opens the address book when the drawable at the end of the field is tapped.
    private boolean onEmailTouch(View view, MotionEvent event) {
        // Only the finger-up event is handled; down and move events return false so the field
        // keeps its normal touch behaviour.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        EditText editText = (EditText) view;
        // Index 2 of getCompoundDrawables is the right drawable (order is left, top, right,
        // bottom). The field is expected to have one.
        final int DRAWABLE_RIGHT = 2;
        Drawable drawable = editText.getCompoundDrawables()[DRAWABLE_RIGHT];
        // A tap counts as a drawable hit when its x is at least the view's right edge minus the
        // drawable width. Example: right edge 1000 and drawable width 60 means taps at 940 or
        // beyond open the address book.
        if (event.getRawX() < (view.getRight() - drawable.getBounds().width())) {
            return false;
        }
        addressBookClickId = view.getId();
        openAddressBook();
        // Returning true consumes the event, so the field does not also treat the tap as normal
        // input.
        return true;
    }

    /**
     * Each setOnKeyListener call replaces the previous listener, so this can be called again after
     * a mode change to retarget signerName. In sign-only mode, Enter walks signerEmail,
     * signerName, hostEmail, hostName and then the add button. Otherwise it walks signerEmail,
     * signerName and then the add button.
     */
    private void bindKeyListeners() {
        session.s2sAddRecipient.recipientForm.signerEmail
                .setOnKeyListener(new EnterKeyListener(session.s2sAddRecipient.recipientForm.signerName));
        AutoCompleteTextView editText;
        EnterKeyListener listener;
        if (signOnly) {
            session.s2sAddRecipient.recipientForm.signerName
                    .setOnKeyListener(new EnterKeyListener(session.s2sAddRecipient.recipientForm.hostEmail));
            session.s2sAddRecipient.recipientForm.hostEmail
                    .setOnKeyListener(new EnterKeyListener(session.s2sAddRecipient.recipientForm.hostName));
            editText = session.s2sAddRecipient.recipientForm.hostName;
            listener = new EnterKeyListener(session.s2sAddRecipient.addRecipient);
        } else {
            editText = session.s2sAddRecipient.recipientForm.signerName;
            listener = new EnterKeyListener(session.s2sAddRecipient.addRecipient);
        }
        editText.setOnKeyListener(listener);
        // Rewrites the current hint instead of a fixed string. withOptionalSuffix first removes
        // any earlier suffix, so this stays correct across toggles.
        session.s2sAddRecipient.recipientForm.signerEmail
                .setHint(withOptionalSuffix(session.s2sAddRecipient.recipientForm.signerEmail.getHint().toString()));
    }

    private void submitRecipient() {
        // Nothing is sent unless every required field passes. validateFields has already shown the
        // error.
        if (!validateFields()) {
            return;
        }
        Participant signer;
        if (!signOnly) {
            signer = new Participant(session.s2sAddRecipient.recipientForm.signerName.getText().toString().trim(),
                    session.s2sAddRecipient.recipientForm.signerEmail.getText().toString().trim());
        } else {
            // In sign-only mode, the host fields supply the Participant's own name and email, and
            // the signer fields go in the fourth and fifth arguments. fillRecipientForm reverses
            // this mapping when a host recipient is loaded back.
            signer = new Participant(session.s2sAddRecipient.recipientForm.hostName.getText().toString().trim(),
                    session.s2sAddRecipient.recipientForm.hostEmail.getText().toString().trim(), null,
                    session.s2sAddRecipient.recipientForm.signerName.getText().toString().trim(),
                    session.s2sAddRecipient.recipientForm.signerEmail.getText().toString().trim(), null);
        }
        if (editing) {
            updateRecipient(signer, editedRecipientId);
        } else {
            saveRecipient(signer);
        }
    }

    /**
     * Called by the adapter when a listed recipient is chosen, and loads it for editing. Fields
     * are cleared first so that host values from an earlier recipient do not stay when a non-host
     * is loaded.
     */
    private void fillRecipientForm(Participant recipient) {
        clearFields();
        AutoCompleteTextView editText;
        // For a host recipient, the signer fields get hostForEmail and hostForName, and the host
        // fields get the recipient's own email and name. This mirrors how submitRecipient built
        // it.
        if (recipient.isHost) {
            session.s2sAddRecipient.recipientForm.signerEmail.setText(recipient.hostForEmail);
            session.s2sAddRecipient.recipientForm.signerName.setText(recipient.hostForName);
            session.s2sAddRecipient.recipientForm.hostEmail.setText(recipient.email);
            editText = session.s2sAddRecipient.recipientForm.hostName;
        } else {
            session.s2sAddRecipient.recipientForm.signerEmail.setText(recipient.email);
            editText = session.s2sAddRecipient.recipientForm.signerName;
        }
        editText.setText(recipient.name);
        editing = true;
        editedRecipientId = recipient.localId;
        // Reveals the form and button if they were hidden, so the loaded values can be seen.
        if (session.s2sAddRecipient.recipientForm.getRoot().getVisibility() == View.GONE) {
            setVisibleAnimated(session.s2sAddRecipient.addRecipient, true);
            setVisibleAnimated(session.s2sAddRecipient.recipientForm.getRoot(), true);
        }
        recipientAdapter.highlight(recipient);
        SwitchLabeled signerSwitch = session.s2sAddRecipient.recipientForm.signerSwitch;
        S2sAddRecipientFormBinding form = session.s2sAddRecipient.recipientForm;
        // The layout has either a switch or a spinner. The host flag maps to checked, or to
        // spinner index 1 (otherwise 0), and the control's listener is relied on to update
        // signOnly and the host container.
        if (signerSwitch != null) {
            form.signerSwitch.setChecked(recipient.isHost);
        } else {
            form.recipientType.setSelection(recipient.isHost ? 1 : 0);
        }
        session.s2sAddRecipient.recipientForm.signerEmail.setFocusable(true);
        session.s2sAddRecipient.recipientForm.signerEmail.requestFocus();
        // Relabels the add button, and cursors go to the end because setText leaves them at the
        // start.
        session.s2sAddRecipient.addRecipient.setBtnText(R.string.s2s_update_recipient_btn);
        moveCursorsToEnd();
    }

    /**
     * Adapter callback with the current recipient count. With 20 or more recipients, the add
     * button and form are disabled. With 0, the settings button is disabled. Example: count 19
     * keeps adding enabled, and count 20 turns it off. appKey is told of every change.
     */
    private void updateAddButton(int count) {
        ImageTextButton button;
        int textId;
        if (editing) {
            button = session.s2sAddRecipient.addRecipient;
            textId = R.string.s2s_update_recipient_btn;
        } else {
            button = session.s2sAddRecipient.addRecipient;
            textId = (count == 0 ? R.string.btn_add_recipient : R.string.btn_add_another_recipient);
        }
        button.setBtnText(textId);
        session.s2sAddRecipient.addRecipient.setBtnEnabled(count < 20);
        session.s2sAddRecipient.recipientForm.getRoot().setEnabled(count < 20);
        session.btnsContainer.settingsBtn.setEnabled(count != 0);
        appKey.onRecipientsChanged();
    }

    /**
     * Puts each field's cursor after its text, treating a null text as length 0.
     */
    private void moveCursorsToEnd() {
        session.s2sAddRecipient.recipientForm.hostEmail.setSelection(
                (session.s2sAddRecipient.recipientForm.hostEmail.getText() != null) ? session.s2sAddRecipient.recipientForm.hostEmail.getText().length() : 0);
        session.s2sAddRecipient.recipientForm.hostName.setSelection(
                (session.s2sAddRecipient.recipientForm.hostName.getText() != null) ? session.s2sAddRecipient.recipientForm.hostName.getText().length() : 0);
        session.s2sAddRecipient.recipientForm.signerEmail.setSelection(
                (session.s2sAddRecipient.recipientForm.signerEmail.getText() != null) ? session.s2sAddRecipient.recipientForm.signerEmail.getText().length() : 0);
        session.s2sAddRecipient.recipientForm.signerName.setSelection(
                (session.s2sAddRecipient.recipientForm.signerName.getText() != null) ? session.s2sAddRecipient.recipientForm.signerName.getText().length() : 0);
    }

    /**
     * Checks the layouts in order and stops at the first failure, so at most one error is shown
     * per submit. When not in sign-only mode, both host fields are skipped. In sign-only mode,
     * signerEmail is skipped only while empty, which matches its "optional" hint. Example:
     * sign-only with signerEmail "abc" is still checked and fails the email pattern. Empty fields
     * get the required error, and only the two email fields are pattern-checked.
     */
    private boolean validateFields() {
        for (CustomTextInputLayout layout : layouts) {
            EditText editText = layout.getEditText();
            boolean validateNotRequired = (!signOnly && (editText.getId() == session.s2sAddRecipient.recipientForm.hostEmail.getId()
                    || editText.getId() == session.s2sAddRecipient.recipientForm.hostName.getId()))
                    || (signOnly && (editText.getId() == session.s2sAddRecipient.recipientForm.signerEmail.getId()
                    && (session.s2sAddRecipient.recipientForm.signerEmail.getText() == null
                    || session.s2sAddRecipient.recipientForm.signerEmail.getText().toString().isEmpty())));
            if (validateNotRequired) {
                continue;
            }
            int errorId;
            if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                errorId = R.string.s2s_required_field_error;
            } else if ((editText.getId() == session.s2sAddRecipient.recipientForm.signerEmail.getId()
                    || editText.getId() == session.s2sAddRecipient.recipientForm.hostEmail.getId())
                    && !Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches()) {
                errorId = R.string.not_valid_email_error;
            } else {
                continue;
            }
            layout.setError(getString(errorId));
            return false;
        }
        return true;
    }

    @Override
    public void onEntryClicked(Participant receiver) {
        // Item clicks go straight to the presenter, which decides what happens.
        service.onRecipientClicked(receiver);
    }

    @Override
    public boolean hasRecipients() {
        // False before bindView has created the adapter.
        return recipientAdapter != null && recipientAdapter.getItems().size() != 0;
    }

    @Override
    public void onRecipientAdded(Object recipient) {
        // Results that arrive before bindView are dropped because there is no adapter yet.
        if (recipientAdapter == null) {
            return;
        }
        recipientAdapter.addItem((Participant) recipient);
        // An update also comes back through this method. It ends edit mode and puts back the add
        // label chosen by list size.
        if (editing) {
            editing = false;
            session.s2sAddRecipient.addRecipient.setBtnText((recipientAdapter.getItems().size() == 0)
                    ? R.string.btn_add_recipient
                    : R.string.btn_add_another_recipient);
        }
    }

    @Override
    public void restoreState(Bundle savedState) {
        // A null bundle means a fresh start, so field defaults stay.
        if (savedState == null) {
            return;
        }
        signOnly = savedState.getBoolean("IS_SIGN_ONLY_KEY");
        spinnerPosition = savedState.getInt("SPINNER_POSITION_KEY");
        addressBookClickId = savedState.getInt("ADDRESSBOOK_CLICK_ID_KEY");
        editing = savedState.getBoolean("IS_EDIT_KEY");
        editedRecipientId = savedState.getLong("RECIPIENT_EDIT_ID_KEY");
        // The keys match onSaveInstanceState. If no adapter existed at save time, this key was not
        // written and getInt yields 0.
        highlightedPosition = savedState.getInt("HIGHLIGHTED_POSITION_KEY");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindView(Object data) {

        // Order matters here: layouts exist before validation can run, the mode controls are set
        // before the host container visibility, and key listeners are bound last, once signOnly is
        // final.
        RecipientsData recipientsData = (RecipientsData) data;
        session.s2sAddRecipient.titleRecipients
                .setOnClickListener(this::onTitleClick);
        // The adapter calls back into this fragment in three ways: as ItemListener for clicks,
        // through fillRecipientForm when a recipient is picked for editing, and through
        // updateAddButton when the count changes.
        recipientAdapter = new RecipientListAdapter(session.s2sAddRecipient.recipients,
                this,
                this::fillRecipientForm,
                this::updateAddButton);
        recipientAdapter.setItems(recipientsData.recipients);
        session.s2sAddRecipient.addRecipient.setOnClickListener(this::onAddClick);
        layouts = Arrays.asList(
                session.s2sAddRecipient.recipientForm.signerEmailLayout,
                session.s2sAddRecipient.recipientForm.signerNameLayout,
                session.s2sAddRecipient.recipientForm.hostEmailLayout,
                session.s2sAddRecipient.recipientForm.hostNameLayout);
        if (session.s2sAddRecipient.recipientForm.signerSwitch != null) {
            // setChecked runs before the listener is attached, so a restored signOnly does not
            // fire onSignOnlyToggled. The host container visibility is therefore set explicitly
            // below.
            session.s2sAddRecipient.recipientForm.signerSwitch.setChecked(signOnly);
            session.s2sAddRecipient.recipientForm.signerSwitch
                    .setOnCheckedChangeListener(this::onSignOnlyToggled);
        } else {
            String[] types = context.getAppCompatDelegate().getResources().getStringArray(R.array.s2s_recipient_types);
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                    context.getAppCompatDelegate(), R.layout.s2s_spinner_item, types);
            session.s2sAddRecipient.recipientForm.recipientType.setAdapter(spinnerArrayAdapter);
            session.s2sAddRecipient.recipientForm.recipientType.setSelection(spinnerPosition);
            session.s2sAddRecipient.recipientForm.recipientType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                    KeyboardUtils.hideKeyboard(session.s2sAddRecipient.recipientForm.getRoot());
                    // Any type other than the "need to sign" entry counts as sign-only.
                    // spinnerPosition is kept so the selection survives recreation.
                    signOnly = !types[pos].equals(getString(R.string.s2s_need_to_sign));
                    spinnerPosition = pos;
                    session.s2sAddRecipient.recipientForm.hostContainer
                            .setVisibility(signOnly ? View.VISIBLE : View.GONE);
                    bindKeyListeners();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        session.s2sAddRecipient.recipientForm.hostContainer.setVisibility(signOnly
                ? View.VISIBLE
                : View.GONE);
        // Builds matching suggestion lists. For a contact with email E and name N, the email list
        // shows "E(N)" (or just "E" with no name), and the name list shows "N(E)".
        // ContactSuggestionClickListener copies the part in parentheses into the partner field,
        // and ContactTextWatcher trims the picked field to the part before '('.
        final List<String> emails = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        for (AddressBookRecipient contact : recipientsData.contacts) {
            String label = TextUtils.isEmpty(contact.contactName) ? contact.email
                    : contact.email + "(" + contact.contactName + ")";
            emails.add(label);
            label = contact.contactName + "(" + contact.email + ")";
            names.add(label);
        }
        ArrayAdapter<String> emailAutoCompleteAdapter = new ArrayAdapter<>(context.getAppCompatDelegate(),
                android.R.layout.simple_list_item_1, emails);
        ArrayAdapter<String> nameAutoCompleteAdapter = new ArrayAdapter<>(context.getAppCompatDelegate(),
                android.R.layout.simple_list_item_1, names);
        // Signer and host fields share one email adapter and one name adapter, so both pairs offer
        // the same contacts.
        session.s2sAddRecipient.recipientForm.signerEmail.setAdapter(emailAutoCompleteAdapter);
        session.s2sAddRecipient.recipientForm.signerName.setAdapter(nameAutoCompleteAdapter);
        session.s2sAddRecipient.recipientForm.hostEmail.setAdapter(emailAutoCompleteAdapter);
        session.s2sAddRecipient.recipientForm.hostName.setAdapter(nameAutoCompleteAdapter);
        // Each field's suggestion click fills its partner: name fills email, and email fills name.
        session.s2sAddRecipient.recipientForm.signerName
                .setOnItemClickListener(new ContactSuggestionClickListener(
                        session.s2sAddRecipient.recipientForm.signerEmail));
        session.s2sAddRecipient.recipientForm.signerEmail
                .setOnItemClickListener(new ContactSuggestionClickListener(
                        session.s2sAddRecipient.recipientForm.signerName));
        session.s2sAddRecipient.recipientForm.hostName
                .setOnItemClickListener(new ContactSuggestionClickListener(
                        session.s2sAddRecipient.recipientForm.hostEmail));
        session.s2sAddRecipient.recipientForm.hostEmail
                .setOnItemClickListener(new ContactSuggestionClickListener(
                        session.s2sAddRecipient.recipientForm.hostName));
        // Typing in any field clears that field's error, and picked labels are cut back to the
        // plain value.
        session.s2sAddRecipient.recipientForm.signerEmail
                .addTextChangedListener(new ContactTextWatcher(session.s2sAddRecipient.recipientForm.signerEmailLayout));
        session.s2sAddRecipient.recipientForm.hostEmail
                .addTextChangedListener(new ContactTextWatcher(session.s2sAddRecipient.recipientForm.hostEmailLayout));
        session.s2sAddRecipient.recipientForm.signerName
                .addTextChangedListener(new ContactTextWatcher(session.s2sAddRecipient.recipientForm.signerNameLayout));
        session.s2sAddRecipient.recipientForm.hostName
                .addTextChangedListener(new ContactTextWatcher(session.s2sAddRecipient.recipientForm.hostNameLayout));
        // Only the email fields open the address book, through their end drawable.
        session.s2sAddRecipient.recipientForm.signerEmail.setOnTouchListener(touchListener);
        session.s2sAddRecipient.recipientForm.hostEmail.setOnTouchListener(touchListener);
        // Re-highlights the row being edited after recreation.
        if (editing && highlightedPosition != -1) {
            recipientAdapter.highlightPosition(highlightedPosition);
        }
        bindKeyListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the request code passed by openAddressBook is handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != 1766) {
            return;
        }
        if (data == null) return;
        String contactEmail = data.getExtras().getString("RECIPIENT_EMAIL_KEY");
        String contactName = data.getExtras().getString("RECIPIENT_NAME_KEY");
        AutoCompleteTextView editText;
        // In sign-only mode the contact fills the pair whose drawable was tapped: signerEmail's id
        // means the signer pair, and any other id means the host pair.
        if (signOnly) {
            if (addressBookClickId == R.id.signer_email) {
                session.s2sAddRecipient.recipientForm.signerEmail.setText(contactEmail);
                editText = session.s2sAddRecipient.recipientForm.signerName;
            } else {
                session.s2sAddRecipient.recipientForm.hostEmail.setText(contactEmail);
                editText = session.s2sAddRecipient.recipientForm.hostName;
            }
        } else {
            Participant recipient = new Participant(contactName, contactEmail);
            // A contact missing either name or email is put into the signer fields for the user to
            // complete. A complete contact is added straight away through the presenter without
            // touching the form.
            if (TextUtils.isEmpty(recipient.name) || TextUtils.isEmpty(recipient.email)) {
                session.s2sAddRecipient.recipientForm.signerEmail.setText(recipient.email);
                editText = session.s2sAddRecipient.recipientForm.signerName;
                contactName = recipient.name;
            } else {
                service.addRecipient(recipient);
                return;
            }
        }
        editText.setText(contactName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("IS_SIGN_ONLY_KEY", signOnly);
        outState.putInt("SPINNER_POSITION_KEY", spinnerPosition);
        outState.putInt("ADDRESSBOOK_CLICK_ID_KEY", addressBookClickId);
        outState.putBoolean("IS_EDIT_KEY", editing);
        outState.putLong("RECIPIENT_EDIT_ID_KEY", editedRecipientId);
        // The highlighted row is written only when an adapter exists.
        if (recipientAdapter != null) {
            outState.putInt("HIGHLIGHTED_POSITION_KEY", recipientAdapter.getHighlightedPosition());
        }
    }

    /**
     * Disables adding and detaches the touch listeners, so the address book cannot open while
     * input is off.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void disableInput() {
        session.s2sAddRecipient.addRecipient.setEnabled(false);
        session.s2sAddRecipient.recipientForm.signerEmail.setOnTouchListener(null);
        session.s2sAddRecipient.recipientForm.hostEmail.setOnTouchListener(null);
    }

    /**
     * Reattaches the same touchListener held since the constructor.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void enableInput() {
        session.s2sAddRecipient.addRecipient.setEnabled(true);
        session.s2sAddRecipient.recipientForm.signerEmail.setOnTouchListener(touchListener);
        session.s2sAddRecipient.recipientForm.hostEmail.setOnTouchListener(touchListener);
    }

    public void saveRecipient(Participant participant) {
        service.addRecipient(participant);
    }

    /**
     * The request code here must match the one checked in onActivityResult.
     */
    public void openAddressBook() {
        context.getAppCompatDelegate().startActivityForResult(
                AddressBookActivity.newIntent(context.getAppCompatDelegate()), 1766);
    }

    /**
     * Builds the layouts list itself when bindView has not yet done so. Clearing fires each
     * ContactTextWatcher, which also removes the shown errors.
     */
    public void clearFields() {
        if (layouts == null) {
            layouts = Arrays.asList(
                    session.s2sAddRecipient.recipientForm.signerEmailLayout,
                    session.s2sAddRecipient.recipientForm.signerNameLayout,
                    session.s2sAddRecipient.recipientForm.hostEmailLayout,
                    session.s2sAddRecipient.recipientForm.hostNameLayout);
        }
        for (CustomTextInputLayout layout : layouts) {
            layout.getEditText().setText("");
        }
    }

    /**
     * Lets the presenter flag an email field. forHost chooses the host email layout, otherwise the
     * signer email layout.
     */
    public void showFieldError(int errorResourceId, boolean forHost) {
        CustomTextInputLayout layout = forHost ? session.s2sAddRecipient.recipientForm.hostEmailLayout
                : session.s2sAddRecipient.recipientForm.signerEmailLayout;
        layout.setError(getString(errorResourceId));
    }

    public void updateRecipient(Participant participant, long editedRecipientId) {
        service.updateRecipient(participant, editedRecipientId);
    }

    /**
     * Moves on when Enter is pressed in a field. An EditText target gets focus, and any other
     * target is clicked.
     */
    private static class EnterKeyListener implements View.OnKeyListener {
        private View target;

        public EnterKeyListener(View target) {
            this.target = target;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            // Reacting only on key-up makes one press advance once instead of on both down and up.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return false;
            }
            if (target instanceof EditText) {
                target.requestFocus();
            } else {
                target.callOnClick();
            }
            // Always returns false, so the key event still reaches the field's default handling.
            return false;
        }
    }

    /**
     * The field stored as emailField is the partner field that receives the value, which can be a
     * name field.
     */
    private static class ContactSuggestionClickListener implements AdapterView.OnItemClickListener {
        private AutoCompleteTextView emailField;

        public ContactSuggestionClickListener(AutoCompleteTextView emailField) {
            this.emailField = emailField;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the dropdown row's text, not the edited field, so the row still holds the full
            // label after ContactTextWatcher trims the field. Example: row "N(E)" puts E into the
            // partner field. A row without '(' changes nothing.
            String suggestedContact = ((TextView) view).getText().toString().trim();
            if (suggestedContact.contains("(")) {
                suggestedContact = suggestedContact.substring(suggestedContact.indexOf('(') + 1, suggestedContact.indexOf(')'));
                emailField.setText(suggestedContact);
            }
        }
    }

    /**
     * Inner class, so it can reach the fragment, tied to one layout's field.
     */
    private class ContactTextWatcher implements TextWatcher {
        private CustomTextInputLayout layout;

        public ContactTextWatcher(CustomTextInputLayout layout) {
            this.layout = layout;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit removes the error shown on this layout.
            layout.setError(null);
            separateEmailAndName(editable, layout);
        }

        // Keeps only the part before '(' of a picked suggestion.
        private void separateEmailAndName(Editable editable, CustomTextInputLayout layout) {
            // setText below runs this watcher again. The second pass finds no '(' and stops.
            // Example: "E(N)" becomes "E", and typed text containing '(' is cut the same way.
            if (editable == null || editable.toString().isEmpty()) return;
            EditText editText = layout.getEditText();
            if (editable.toString().contains("(")) {
                int separatorPos = editable.toString().indexOf('(');
                String separated = editable.toString().substring(0, separatorPos);
                if (editText != null) {
                    editText.setText(separated);
                }
            }
        }
    }

}
