/*
 * Runs the recipient form of a creation screen. It lists recipients through an adapter, offers
 * address-book suggestions in the email and name fields, and turns valid form input into add or
 * update calls on the presenter. A switch, or a spinner when the layout has no switch, sets
 * isSignHostChecked. That flag decides which host fields are shown, checked and chained by Enter,
 * and where address-book results go. Edit mode starts when a listed recipient's edit callback runs
 * and ends in updateData. buildUI reads the restored flags, so onRestoreInstanceState only affects
 * the form if it runs before buildUI.
 */
package com.dalreza.s2s.fragment.creation.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dalreza.addressbook.AddressBookActivity;
import com.dalreza.s2s.activity.creation.S2SActivityProvider;
import com.dalreza.s2s.adapter.S2SRecipientAdapter;
import com.dalreza.s2s.adapter.listeners.S2SRecipientActionsListener;
import com.dalreza.s2s.fragment.AbsFragmentUIController;
import com.dalreza.s2s.fragment.S2SFragment;
import com.dalreza.s2s.fragment.creation.S2SCreationPresenter;
import com.dalreza.s2s.model.container.S2SDataContainer;
import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dalreza.s2s.model.data.S2SRecipient;
import com.utils.view.CustomTextInputLayout;
import com.utils.view.ImageTextButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecipientsUIController extends AbsFragmentUIController<S2SCreationPresenter>
    implements S2SRecipientActionsListener {

    /**
     * Request code that onActivityResult checks so that only address-book results fill the form.
     */
    private static final int ADDRESSBOOK_REQUEST_CODE = 1766;

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; a key missing from the
     * bundle reads back as false or 0.
     */
    private static final String ADDRESSBOOK_CLICK_ID_KEY = "ADDRESSBOOK_CLICK_ID_KEY";
    private static final String IS_SIGN_ONLY_KEY = "IS_SIGN_ONLY_KEY";
    private static final String SPINNER_POSITION_KEY = "SPINNER_POSITION_KEY";
    private static final String IS_EDIT_KEY = "IS_EDIT_KEY";
    private static final String RECIPIENT_EDIT_ID_KEY = "RECIPIENT_EDIT_ID_KEY";
    private static final String HIGHLIGHTED_POSITION_KEY = "HIGHLIGHTED_POSITION_KEY";

    /**
     * Once the list reaches this size, processListSize disables the add button and the form.
     */
    private static final int RECIPIENTS_MAX_SIZE = 20;

    @BindView(R.id.title_recipients)
    TextView titleRecipients;

    @BindView(R.id.recipient_form)
    LinearLayout recipientForm;
    @BindView(R.id.signer_email)
    AutoCompleteTextView recipientEmail;
    @BindView(R.id.signer_name)
    AutoCompleteTextView recipientName;

    @BindView(R.id.host_container)
    LinearLayout hostContainer;
    @BindView(R.id.host_email)
    AutoCompleteTextView hostEmail;
    @BindView(R.id.host_name)
    AutoCompleteTextView hostName;

    @BindView(R.id.add_recipient)
    ImageTextButton addRecipient;

    /**
     * This view may be absent from the layout; buildUI then uses the recipientType spinner
     * instead.
     */
    @BindView(R.id.signer_switch)
    SwitchLabeled signTypeSwitch;
    @BindView(R.id.recipient_type)
    Spinner recipientType;

    @BindView(R.id.recipients)
    LinearLayout recipients;

    @BindView(R.id.signer_email_layout)
    CustomTextInputLayout recipientEmailLayout;
    @BindView(R.id.signer_name_layout)
    CustomTextInputLayout recipientNameLayout;

    @BindView(R.id.host_email_layout)
    CustomTextInputLayout hostEmailLayout;
    @BindView(R.id.host_name_layout)
    CustomTextInputLayout hostNameLayout;

    @BindView(R.id.settings_btn)
    LinearLayout settings;

    /**
     * Null until buildUI runs, which is why updateData and isDataCorrect check it first.
     */
    private S2SRecipientAdapter addRecipientAdapter;
    /**
     * The four input layouts in validation order, so the first failing field in this order gets
     * the error.
     */
    private List<CustomTextInputLayout> inputs;

    /**
     * True in host mode, where a recipient is built with host fields and the signer email becomes
     * optional.
     */
    private boolean isSignHostChecked;
    private int spinnerPosition = 0;
    /**
     * View id of the email field whose address-book icon was tapped; onActivityResult uses it to
     * choose which pair of fields to fill.
     */
    private int addressbookViewIdClicked;
    private boolean isEdit;
    /**
     * Local id of the recipient being edited, which onAddRecipientBtnClick passes to
     * updateRecipient.
     */
    private long recipientEditId;
    /**
     * Restored highlight position; a value of -1 skips highlighting in buildUI.
     */
    private int highlightedPosition;


    public RecipientsUIController(S2SActivityProvider activityProvider,
                                  S2SCreationPresenter presenter,
                                  S2SFragment host) {
        super(activityProvider, presenter, host);
    }

    /**
     * Builds the form from an S2SDataContainer passed as initData. It reads the state restored
     * earlier to set the mode, the highlight and the key chain.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void buildUI(Object initData) {
        S2SDataContainer container = (S2SDataContainer) initData;
        titleRecipients.setOnClickListener(
                v -> showHintDialog(R.string.s2s_add_recipients_info_hint_title,
                                  R.string.s2s_add_recipients_info_hint_message));

        // The adapter gets this controller for list actions, onEditRecipientClick for edits, and
        // processListSize for size changes that refresh the button state.
        addRecipientAdapter = new S2SRecipientAdapter(recipients,
                this,
                this::onEditRecipientClick,
                this::processListSize);

        addRecipientAdapter.setData(container.s2SRecipients);

        addRecipient.setOnClickListener(v -> onAddRecipientBtnClick());

        inputs = Arrays.asList(recipientEmailLayout, recipientNameLayout,
                               hostEmailLayout, hostNameLayout);

        // The switch is checked before its listener is attached, so the restored value does not
        // fire the listener; that is why host visibility is also set after this block.
        if (signTypeSwitch != null) {
            signTypeSwitch.setChecked(isSignHostChecked);
            signTypeSwitch.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                // Starting a delayed transition on the form's parent animates the host container
                // appearing or disappearing.
                TransitionManager.beginDelayedTransition((ViewGroup) recipientForm.getParent());
                isSignHostChecked = isChecked;
                hostContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                manageInputs();
            }));
        } else {
            final String[] types = activityProvider.getActivity().
                                                getResources().
                                                getStringArray(R.array.s2s_recipient_types);

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activityProvider.getActivity(),
                    R.layout.s2s_spinner_item, types);
            recipientType.setAdapter(adapter);
            recipientType.setSelection(spinnerPosition);
            recipientType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TransitionManager.beginDelayedTransition((ViewGroup) recipientForm.getParent());
                    // Any spinner entry whose text is not the s2s_need_to_sign string turns host
                    // mode on.
                    isSignHostChecked = !(types[position].equals(getString(R.string.s2s_need_to_sign)));
                    spinnerPosition = position;
                    hostContainer.setVisibility(isSignHostChecked ? View.VISIBLE : View.GONE);
                    manageInputs();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // no action
                }
            });
        }

        // Applies the current mode directly, because neither listener has run yet for the restored
        // value.
        hostContainer.setVisibility(isSignHostChecked ? View.VISIBLE : View.GONE);

        List<String> autoCompletionHelper = new ArrayList<>();
        List<String> autoCompletionNameHelper = new ArrayList<>();

        // Email suggestions read "E(N)", or just "E" when the contact has no name. Name
        // suggestions always read "N(E)", which gives "(E)" when the name is empty.
        for (AddressBookRecipient obj : container.addressbookRecipients) {
            if (TextUtils.isEmpty(obj.contactName)) {
                autoCompletionHelper.add(obj.email);
            } else {
                autoCompletionHelper.add(obj.email + "(" + obj.contactName + ")");
            }

            autoCompletionNameHelper.add(
                    obj.contactName + "(" + obj.email + ")");
        }

        ArrayAdapter<String> autoCompletionAdapter = new ArrayAdapter<String>(activityProvider.getActivity(),
                android.R.layout.simple_list_item_1, autoCompletionHelper);
        ArrayAdapter<String> autoCompleteNameAdapter = new ArrayAdapter<String>(activityProvider.getActivity(),
                android.R.layout.simple_list_item_1, autoCompletionNameHelper);
        recipientEmail.setAdapter(autoCompletionAdapter);
        recipientName.setAdapter(autoCompleteNameAdapter);

        // The host fields share the signer fields' adapters, so both pairs offer the same
        // suggestions.
        hostEmail.setAdapter(autoCompletionAdapter);
        hostName.setAdapter(autoCompleteNameAdapter);

        // Each field is paired with its partner, so picking a suggestion fills the partner with
        // the bracketed part.
        recipientName.setOnItemClickListener(new OnItemSelectedListener(recipientEmail));
        recipientEmail.setOnItemClickListener(new OnItemSelectedListener(recipientName));
        hostName.setOnItemClickListener(new OnItemSelectedListener(hostEmail));
        hostEmail.setOnItemClickListener(new OnItemSelectedListener(hostName));

        // These watchers clear the field's error and cut a picked suggestion down to the text
        // before its bracket.
        recipientEmail.addTextChangedListener(new TextWatcher(recipientEmailLayout));
        hostEmail.addTextChangedListener(new TextWatcher(hostEmailLayout));

        recipientName.addTextChangedListener(new TextWatcher(recipientNameLayout));
        hostName.addTextChangedListener(new TextWatcher(hostNameLayout));

        recipientEmail.setOnTouchListener(adressbookTouchListener);
        hostEmail.setOnTouchListener(adressbookTouchListener);

        // Re-highlights the edited row after recreation, but only while edit mode is active.
        if (isEdit && highlightedPosition != -1) {
            addRecipientAdapter.highlightRecipient(highlightedPosition);
        }

        manageInputs();
    }

    /**
     * Called by the adapter with the list size. With 20 or more recipients, the add button and the
     * form are disabled. Settings stay disabled while the list is empty, and the host fragment
     * then re-checks its finish button.
     */
    private void processListSize(int size) {
        if (isEdit) {
            addRecipient.setBtnText(R.string.s2s_update_recipient_btn);
        } else {
            addRecipient.setBtnText(size == 0 ? R.string.btn_add_recipient :
                    R.string.btn_add_another_recipient);
        }

        addRecipient.setBtnEnabled(size < RECIPIENTS_MAX_SIZE);
        recipientForm.setEnabled(size < RECIPIENTS_MAX_SIZE);
        settings.setEnabled(size != 0);

        host.checkFinishActionBtnState();
    }

    /**
     * Saves the mode, spinner position, tapped field and edit state. The highlight is saved only
     * once the adapter exists.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean(IS_SIGN_ONLY_KEY, isSignHostChecked);
        bundle.putInt(SPINNER_POSITION_KEY, spinnerPosition);
        bundle.putInt(ADDRESSBOOK_CLICK_ID_KEY, addressbookViewIdClicked);
        bundle.putBoolean(IS_EDIT_KEY, isEdit);
        bundle.putLong(RECIPIENT_EDIT_ID_KEY, recipientEditId);

        if (addRecipientAdapter != null) {
            bundle.putInt(HIGHLIGHTED_POSITION_KEY, addRecipientAdapter.getHighlightedPosition());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isSignHostChecked = savedInstanceState.getBoolean(IS_SIGN_ONLY_KEY);
            spinnerPosition = savedInstanceState.getInt(SPINNER_POSITION_KEY);
            addressbookViewIdClicked = savedInstanceState.getInt(ADDRESSBOOK_CLICK_ID_KEY);
            isEdit = savedInstanceState.getBoolean(IS_EDIT_KEY);
            recipientEditId = savedInstanceState.getLong(RECIPIENT_EDIT_ID_KEY);
            highlightedPosition = savedInstanceState.getInt(HIGHLIGHTED_POSITION_KEY);
        }
    }

    /**
     * In host mode the picked contact fills the signer pair or the host pair, depending on which
     * email icon was tapped. Otherwise a contact with both a name and an email is added at once,
     * and an incomplete one is copied into the form for the user to finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == ADDRESSBOOK_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            String email = data.getExtras().getString("RECIPIENT_EMAIL_KEY");
            String name = data.getExtras().getString("RECIPIENT_NAME_KEY");
            if (isSignHostChecked) {
                if (addressbookViewIdClicked == R.id.signer_email) {
                    recipientEmail.setText(email);
                    recipientName.setText(name);
                } else {
                    hostEmail.setText(email);
                    hostName.setText(name);
                }
            } else {
                S2SRecipient recipient = new S2SRecipient(name, email);
                if(TextUtils.isEmpty(recipient.name) || TextUtils.isEmpty(recipient.email)) {
                    recipientEmail.setText(recipient.email);
                    recipientName.setText(recipient.name);
                } else {
                    presenter.addRecipient(recipient);
                }
            }
        }
    }

    /**
     * Adds the item the presenter returns. If edit mode was on, it ends here and the button text
     * goes back to the add wording, for example "add another" when the list is not empty.
     */
    @Override
    public void updateData(Object data) {
        if(addRecipientAdapter == null)
            return;
        addRecipientAdapter.addItem((S2SRecipient) data);

        if (isEdit) {
            isEdit = false;
            addRecipient.setBtnText((addRecipientAdapter.getData().size() == 0) ?
                    R.string.btn_add_recipient : R.string.btn_add_another_recipient);
        }
    }


    /**
     * Disables adding and removes the address-book touch handling while offline;
     * onConnectionSuccess restores both.
     */
    @Override
    public void onConnectionLost() {
        addRecipient.setEnabled(false);
        recipientEmail.setOnTouchListener(null);
        hostEmail.setOnTouchListener(null);
    }

    @Override
    public void onConnectionSuccess() {
        addRecipient.setEnabled(true);
        recipientEmail.setOnTouchListener(adressbookTouchListener);
        hostEmail.setOnTouchListener(adressbookTouchListener);
    }

    /**
     * True only when the adapter exists and holds at least one recipient.
     */
    @Override
    public boolean isDataCorrect() {
        return addRecipientAdapter != null && addRecipientAdapter.getData().size() != 0;
    }

    //opens the address book when the right drawable of an email field is tapped
    private View.OnTouchListener adressbookTouchListener = (v, event) -> {
        // Index 2 of getCompoundDrawables is the right drawable. A tap counts only on ACTION_UP
        // with raw x at or past getRight minus that drawable's width; for example, right 500 and
        // width 48 accept x of 452 or more.
        if (event.getAction() != MotionEvent.ACTION_UP ||
                event.getRawX() < v.getRight() - (((EditText) v).getCompoundDrawables()[2]).getBounds().width()) {
            return false;
        } else {
            // The id is stored before the address book opens so that the result can be routed when
            // it comes back.
            addressbookViewIdClicked = v.getId();
            addressbookClick();
            // Returning true consumes the touch so the field does not treat it as a normal tap.
            return true;
        }
    };


    /**
     * On a suggestion pick, copies the text between the first "(" and the first ")" into the
     * paired field; for example, "N(E)" puts "E" in the email field. Text without "(" changes
     * nothing.
     */
    private static class OnItemSelectedListener implements AdapterView.OnItemClickListener {

        private AutoCompleteTextView pairEditText;

        public OnItemSelectedListener(AutoCompleteTextView pairEditText) {
            this.pairEditText = pairEditText;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            String text = ((TextView) view).getText().toString().trim();

            if (text.contains("(")) {
                int firstBracketIndex = text.indexOf('(') + 1;
                int lastBracketIndex = text.indexOf(')');
                String pairText = text.substring(firstBracketIndex, lastBracketIndex);
                pairEditText.setText(pairText);
            }
        }
    }

    /**
     * On Enter release, focuses the next view if it is an EditText and otherwise clicks it, as
     * with the add button. It always returns false, so the key event still reaches the field.
     */
    private static class KeyListener implements View.OnKeyListener {

        private View nextFocus;

        public KeyListener(View nextViewForFocus) {
            this.nextFocus = nextViewForFocus;
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_UP) {

                if (nextFocus instanceof EditText) {
                    nextFocus.requestFocus();
                } else {
                    nextFocus.callOnClick();
                }
                return false;
            }

            return false;
        }
    }

    /**
     * Rebuilds the Enter-key chain for the current mode: email, name, then the host fields if
     * shown, ending at the add button. It then refreshes the signer email hint.
     */
    private void manageInputs() {
        recipientEmail.setOnKeyListener(new KeyListener(recipientName));

        if (isSignHostChecked) {
            recipientName.setOnKeyListener(new KeyListener(hostEmail));
            hostEmail.setOnKeyListener(new KeyListener(hostName));
            hostName.setOnKeyListener(new KeyListener(addRecipient));
        } else {
            recipientName.setOnKeyListener(new KeyListener(addRecipient));
        }

        // In host mode the hint gets the bracketed "optional" suffix, and in signer-only mode the
        // suffix is removed, matching validateInputs, which skips an empty signer email only in
        // host mode.
        recipientEmail.setHint(buildHintMessage(recipientEmail.getHint().toString()));
    }

    /**
     * Moves each cursor to the end of its text, using position 0 when getText is null.
     */
    private void setCursorToEnd() {
        hostEmail.setSelection(hostEmail.getText() != null ? hostEmail.getText().length() : 0);
        hostName.setSelection(hostName.getText() != null ? hostName.getText().length() : 0);
        recipientEmail.setSelection(recipientEmail.getText() != null ? recipientEmail.getText().length() : 0);
        recipientName.setSelection(recipientName.getText() != null ? recipientName.getText().length() : 0);
    }

    /**
     * Loads a listed recipient into the form for editing. For a host recipient, its hostFor fields
     * go to the signer inputs and its own name and email go to the host inputs, mirroring the
     * argument order used in onAddRecipientBtnClick.
     */
    private void onEditRecipientClick(S2SRecipient recipient) {
        clearInputs();
        if (recipient.isHost) {
            recipientEmail.setText(recipient.hostForEmail);
            recipientName.setText(recipient.hostForName);
            hostEmail.setText(recipient.email);
            hostName.setText(recipient.name);
        } else {
            recipientEmail.setText(recipient.email);
            recipientName.setText(recipient.name);
        }
        isEdit = true;
        recipientEditId = recipient.localId;

        // Shows the form and button again if they were hidden, so the loaded values are visible.
        if (recipientForm.getVisibility() == View.GONE) {
            animateViewVisibility(addRecipient, true);
            animateViewVisibility(recipientForm, true);
        }

        addRecipientAdapter.highlightRecipient(recipient);

        // Setting the switch or spinner fires its listener when the value changes, which shows or
        // hides the host fields and rebuilds the key chain; spinner index 1 is used for host and 0
        // otherwise.
        if (signTypeSwitch != null) {
            signTypeSwitch.setChecked(recipient.isHost);
        } else {
            recipientType.setSelection(recipient.isHost ? 1 : 0);
        }

        recipientEmail.setFocusable(true);
        recipientEmail.requestFocus();
        addRecipient.setBtnText(R.string.s2s_update_recipient_btn);
        setCursorToEnd();
    }

    /**
     * Does nothing unless validation passes. It then builds a plain or host recipient from trimmed
     * field text and updates the edited recipient or adds a new one.
     */
    private void onAddRecipientBtnClick() {
        if (!validateInputs()) {
            return;
        }

        S2SRecipient recipient;
        if (!isSignHostChecked) {
            recipient = new S2SRecipient(recipientName.getText().toString().trim(),
                    recipientEmail.getText().toString().trim());
        } else {
            recipient = new S2SRecipient(hostName.getText().toString().trim(),   //host name
                    hostEmail.getText().toString().trim(),                   //host email
                    null,
                    recipientName.getText().toString().trim(),               //name
                    recipientEmail.getText().toString().trim(),              //email
                    null);
        }

        if (isEdit) {
            updateRecipient(recipient, recipientEditId);
        } else {
            addRecipient(recipient);
        }
    }

    /**
     * Checks fields in the inputs order. Host fields are skipped outside host mode, and an empty
     * signer email is skipped in host mode. The first empty field or email rejected by
     * Patterns.EMAIL_ADDRESS gets an error and stops the check.
     */
    private boolean validateInputs() {
        for (CustomTextInputLayout textInput : inputs) {
            final EditText editText = textInput.getEditText();
            if ((!isSignHostChecked && (editText.getId() == hostEmail.getId() ||
                    editText.getId() == hostName.getId()))
                    || (isSignHostChecked && editText.getId() == recipientEmail.getId() &&
                    (recipientEmail.getText() == null || recipientEmail.getText().toString().isEmpty()))) {
                continue;
            }

            if (editText.getText() == null || editText.getText().toString().isEmpty()) {
                textInput.setError(getString(R.string.s2s_required_field_error));
                return false;
            } else if (editText.getId() == recipientEmail.getId() || editText.getId() == hostEmail.getId()) {
                if (!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches()) {
                    textInput.setError(getString(R.string.not_valid_email_error));
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * May run before buildUI, so inputs is built here if needed. It empties all four fields, host
     * fields included.
     */
    public void clearInputs() {
        if(inputs == null) {
            inputs = Arrays.asList(recipientEmailLayout, recipientNameLayout,
                    hostEmailLayout, hostNameLayout);
        }

        for (CustomTextInputLayout textInput : inputs) {
            final EditText edit = textInput.getEditText();
            edit.setText("");
        }
    }

    /**
     * Appends "(optional)" in host mode and removes that exact bracketed suffix otherwise, using
     * the localized optional string.
     */
    private String buildHintMessage(String message) {
        String optional = getString(R.string.optional);
        if(isSignHostChecked) {
            return message + "(" + optional + ")";
        } else {
            return message.replace("(" + optional + ")", "");
        }
    }

    /**
     * Watches one field through its layout, clearing the layout's error on every change and
     * cleaning up picked suggestion text.
     */
    private class TextWatcher implements android.text.TextWatcher {
        private CustomTextInputLayout input;

        public TextWatcher(CustomTextInputLayout input) {
            this.input = input;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            input.setError(null);

            checkFieldForAutoCompletion(editable, input);
        }

        /**
         * Cuts the text at the first "(", so "E(N)" becomes "E". The setText call fires this
         * watcher again, but the new text has no bracket, so it stops there. A bracket typed by
         * hand is cut off the same way.
         */
        private void checkFieldForAutoCompletion(Editable editable, CustomTextInputLayout input) {
            if (editable == null || editable.toString().isEmpty()) {
                return;
            }

            final EditText singerField = input.getEditText();

            if (editable.toString().contains("(")) {
                int firstBracketPosition = editable.toString().indexOf('(');
                String fixedText = editable.toString().substring(0, firstBracketPosition);

                if (singerField != null) {
                    singerField.setText(fixedText);
                }
            }
        }
    }

    /**
     * Puts a server-side error message from the given string resource on either the host email or
     * the signer email layout.
     */
    public void showRecipientError(int error, boolean isHost) {
        if (isHost) {
            hostEmailLayout.setError(getString(error));
        } else {
            recipientEmailLayout.setError(getString(error));
        }
    }

    /**
     * Clears the email errors on both layouts; name field errors are left unchanged.
     */
    public void clearError() {
        hostEmailLayout.setError(null);
        recipientEmailLayout.setError(null);
    }

    /**
     * The list action callbacks below pass straight through to the presenter, which applies the
     * changes and reports back through updateData.
     */
    @Override
    public void deleteRecipient(S2SRecipient recipient) {
        presenter.deleteRecipient(recipient);
    }

    @Override
    public void addRecipient(S2SRecipient recipient) {
        presenter.addRecipient(recipient);
    }

    @Override
    public void updateRecipient(S2SRecipient recipient, long recipientId) {
        presenter.updateRecipient(recipient, recipientId);
    }

    /**
     * Opens the address book for a result; the reply comes back through onActivityResult with this
     * request code.
     */
    @Override
    public void addressbookClick() {
        activityProvider.getActivity().startActivityForResult(
                AddressBookActivity.getIntent(activityProvider.getActivity()), ADDRESSBOOK_REQUEST_CODE);
    }
}
