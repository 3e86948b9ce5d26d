/*
 * Holds the parts that drive a ShareForm. A FormState picks a FormBehavior, whose buildForm
 * reconfigures the form's shared views and button for email invites, link setup or a created link.
 * FormBuilder gathers listeners, link, edit status and address book recipients, then in build
 * hands them to the form and switches its mode. The text watchers and the touch listener wired up
 * by the email behavior validate the email field, split picked suggestions of the form "name
 * (email)" and open the address book from the field's right-side icon.
 */
package com.dalreza.share.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dratavo.R;
import com.dratavo.common_uses.utils.KeyboardUtils;
import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dalreza.share.model.data.ShareEditStatus;
import com.utils.view.CustomTextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormUtils {

    /**
     * Treats a finger lift over the right compound drawable of an EditText as a tap on the address
     * book icon.
     */
    public static class AddressBookOnTouchListener implements View.OnTouchListener {

        /**
         * Index of the right drawable in the left, top, right, bottom array returned by
         * getCompoundDrawables.
         */
        final int DRAWABLE_RIGHT = 2;

        private ShareForm form;

        public AddressBookOnTouchListener(ShareForm form) {
            this.form = form;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A touch counts when its x reaches into the last drawable width of the view. With
                // a right edge at 1000 and a 48-wide icon, an x of 952 or more qualifies.
                if (event.getRawX() >= (v.getRight() -
                        ((EditText) v).getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    if (form.addressBookClickListener != null) {
                        form.addressBookClickListener.onClick(v);
                    }
                    // The touch is consumed even when no address book listener is set, so the
                    // field does not also react to it. All other touches return false and reach
                    // the EditText.
                    return true;
                }
            }
            return false;
        }
    }

    public static class OnItemSelectedListener implements AdapterView.OnItemClickListener {

        private AutoCompleteTextView pairEditText;

        public OnItemSelectedListener(AutoCompleteTextView pairEditText) {
            this.pairEditText = pairEditText;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String selected = ((TextView) view).getText().toString().trim();
            if (selected.contains("(")) {
                selected = selected.substring(selected.indexOf('(') + 1, selected.indexOf(')'));
                pairEditText.setText(selected);
            }
        }

    }

    public static class ShareTextWatcher implements TextWatcher {

        /**
         * Holds both the email and the name layout, and each text change is checked against both
         * of them.
         */
        private List<CustomTextInputLayout> inputLayouts;
        protected ShareForm form;

        public ShareTextWatcher(ShareForm form) {
            inputLayouts = Arrays.asList(form.emailInputLayout, form.nameInputLayout);
            this.form = form;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * The edited text, whichever field it came from, is tested once per layout.
         */
        @Override
        public void afterTextChanged(Editable s) {
            for (CustomTextInputLayout layout : inputLayouts) {
                checkFieldForAutoCompletion(s, layout);
            }
        }

        private void checkFieldForAutoCompletion(Editable text, CustomTextInputLayout inputLayout) {
            if (text == null || text.toString().isEmpty()) {
                return;
            }
            EditText et = inputLayout.getEditText();
            if (text.toString().contains("(")) {
                int index = text.toString().indexOf('(');
                String prefix = text.toString().substring(0, index);
                if (et != null) {
                    et.setText(prefix);
                    //прячем tag
                    inputLayout.setError(null);
                    // A split suggestion counts as filled in, so the button is enabled directly.
                    form.setBtnEnabled(true);
                }
            }
        }
    }

    /**
     * Watcher for the email field: it updates the button from the text, shows an invalid-email
     * error, then runs the parenthesis split.
     */
    public static class ShareEmailTextWatcher extends ShareTextWatcher {

        public ShareEmailTextWatcher(ShareForm form) {
            super(form);
        }

        @Override
        public void afterTextChanged(Editable s) {
            form.setBtnEnabled(s);
            // Empty text clears the error instead of flagging it; a missing email is reported only
            // when the button is clicked.
            if (s == null || s.toString().isEmpty() || Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()) {
                form.emailInputLayout.setError(null);
            } else {
                form.emailInputLayout.setError(form.getContext().getString(R.string.not_valid_email_error));
            }
            super.afterTextChanged(s);
        }
    }

    /**
     * Form modes keyed by an int: 1 is the email invite, 2 is link setup and 3 is a created link.
     * Each constant creates its own behavior.
     */
    public enum FormState {
        EMAIL(1) {
            @Override
            FormBehavior getFormBehavior(ShareForm form) {
                return new EmailSetupFormBehavior(form);
            }
        },
        CREATE_LINK(2) {
            @Override
            FormBehavior getFormBehavior(ShareForm form) {
                return new LinkSetupFormBehavior(form);
            }
        },
        LINK_CREATED(3) {
            @Override
            FormBehavior getFormBehavior(ShareForm form) {
                return new LinkCreatedFormBehavior(form);
            }
        };

        public int mode;

        FormState(int mode) {
            this.mode = mode;
        }

        /**
         * Returns null for any mode other than 1, 2 or 3, so callers must handle that.
         */
        public static FormState getState(int mode) {
            for (FormState state : FormState.values()) {
                if (state.mode == mode) {
                    return state;
                }
            }
            return null;
        }

        abstract FormBehavior getFormBehavior(ShareForm form);

    }

    /**
     * Strategy for one form mode. buildForm rewires the views of the shared form it holds, so the
     * behavior built last decides how the form looks and acts.
     */
    public static abstract class FormBehavior {

        protected ShareForm form;

        public FormBehavior(ShareForm form) {
            this.form = form;
        }

        public abstract void buildForm();

    }

    public static class EmailSetupFormBehavior extends FormBehavior {

        public EmailSetupFormBehavior(ShareForm form) {
            super(form);
        }

        /**
         * Shows the recipient inputs, hides the link area and routes the button through
         * recipientModeClickListenerModifying, so the caller's listener runs only after
         * validation.
         */
        @Override
        public void buildForm() {
            form.recipientForm.setVisibility(View.VISIBLE);
            form.linkForm.setVisibility(View.GONE);
            form.formBtn.setOnClickListener(null);
            form.formBtn.setBtnText(R.string.btn_add_recipient);
            // The enabled state follows the current email text instead of being forced on.
            form.setBtnEnabled(form.emailInput.getText());
            form.formBtn.setDrawable(null);
            form.formBtn.setBtnTextColor(R.color.text_white_color);
            form.formBtn.setBackground(R.drawable.btn_fill_selector);
            form.formBtn.setOnClickListener(view -> recipientModeClickListenerModifying(form.btnClickListener));
            // New watchers are created on each build and stored on the form;
            // addTextChangedListener adds to each field's watcher list rather than replacing it.
            form.emailTextWatcher = new ShareEmailTextWatcher(form);
            form.nameTextWatcher = new ShareTextWatcher(form);
            form.emailInput.addTextChangedListener(form.emailTextWatcher);
            form.nameInput.addTextChangedListener(form.nameTextWatcher);
            form.emailInput.setOnTouchListener(new AddressBookOnTouchListener(form));
            manageKeyEvents();
        }

        /**
         * Guards the add-recipient click: an error already shown blocks it, and an empty email
         * sets the required-field error instead. On success the caller's listener runs first,
         * while the fields still hold the entered values; then focus, inputs and keyboard are
         * reset.
         */
        private void recipientModeClickListenerModifying(@Nullable View.OnClickListener recipientModeClickListener) {
            if (form.emailInputLayout.getError() != null && !form.emailInputLayout.getError().toString().isEmpty()) {
                return;
            }
            if (form.emailInput.getText() == null || form.emailInput.getText().toString().isEmpty()) {
                form.emailInputLayout.setError(form.getContext().getString(R.string.required_field));
                return;
            }
            recipientModeClickListener.onClick(form.formBtn);
            form.emailInput.clearFocus();
            form.nameInput.clearFocus();
            clearInputs();
            KeyboardUtils.hideKeyboard(form.formBtn);
        }

        /**
         * Clearing fires the watchers with empty text, which clears the email error and updates
         * the button for an empty field.
         */
        private void clearInputs() {
            form.emailInput.setText(null);
            form.nameInput.setText(null);
        }

        private void manageKeyEvents() {
            // Releasing Enter in the email field moves focus to the name field; returning false
            // lets the event continue to the view.
            form.emailInput.setOnKeyListener((view, keyCode, keyEvent) -> {
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    form.nameInput.requestFocus();
                }
                return false;
            });
            // The Done action on the name field clicks the button, so the same validation applies
            // as for a tap.
            form.nameInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    form.formBtn.callOnClick();
                }
                return false;
            });
        }

    }

    public static class LinkSetupFormBehavior extends FormBehavior {

        public LinkSetupFormBehavior(ShareForm form) {
            super(form);
        }

        /**
         * Link setup hides the link text field and always enables the button, which calls the
         * caller's listener without validation.
         */
        @Override
        public void buildForm() {
            form.recipientForm.setVisibility(View.GONE);
            form.linkForm.setVisibility(View.VISIBLE);
            form.linkInput.setVisibility(View.GONE);
            form.formBtn.setOnClickListener(null);
            form.formBtn.setBtnText(R.string.enable_link);
            form.formBtn.setBtnEnabled(true);
            form.formBtn.setDrawable(null);
            form.formBtn.setBtnTextColor(R.color.text_white_color);
            form.formBtn.setBackground(R.drawable.btn_fill_selector);
            form.formBtn.setOnClickListener(form.btnClickListener);
            form.editingSettingsSpinner.setOnClickListener(form.editingSettingsSpinnerClickListener);
        }
    }

    public static class LinkCreatedFormBehavior extends FormBehavior {

        public LinkCreatedFormBehavior(ShareForm form) {
            super(form);
        }

        /**
         * A created link shows the link field and turns the button into an outlined copy button;
         * setOnClickListener replaces whatever listener the previous mode set.
         */
        @Override
        public void buildForm() {
            form.recipientForm.setVisibility(View.GONE);
            form.linkForm.setVisibility(View.VISIBLE);
            form.linkInput.setVisibility(View.VISIBLE);
            form.formBtn.setDrawable(R.drawable.copy_ic);
            form.formBtn.setBtnText(R.string.l2f_copy_link);
            form.formBtn.setBtnEnabled(true);
            form.formBtn.setBtnTextColor(R.color.text_color1);
            form.formBtn.setBackground(R.drawable.backroung_orange_1dp_corners);
            form.formBtn.setOnClickListener(form.btnClickListener);
            form.editingSettingsSpinner.setOnClickListener(form.editingSettingsSpinnerClickListener);
        }
    }

    public interface OnFormStateChangedListener {
        void onStateChanged(FormState formState);
    }

    /**
     * Collects form settings and applies them all at once in build; values never set are passed on
     * as null.
     */
    public static class FormBuilder {

        private ShareForm form;

        private FormState state;
        private List<AddressBookRecipient> addressBookRecipients;

        private View.OnClickListener formBtnClickListener;
        private View.OnClickListener addressBookClickListener;
        private View.OnClickListener linkEditTypeClickListener;
        private OnFormStateChangedListener onFormStateChangedListener;
        private String link;
        private ShareEditStatus status;

        public FormBuilder(ShareForm form) {
            this.form = form;
        }

        public FormBuilder setFormState(FormState formState) {
            state = formState;
            return this;
        }

        public FormBuilder setFormBtnClickListener(View.OnClickListener listener) {
            formBtnClickListener = listener;
            return this;
        }

        public FormBuilder setAddressBookClickListener(View.OnClickListener listener) {
            addressBookClickListener = listener;
            return this;
        }

        public FormBuilder setLinkEditTypeClickListener(View.OnClickListener listener) {
            linkEditTypeClickListener = listener;
            return this;
        }

        /**
         * Copies the list so that later changes to the caller's list do not reach the form; a null
         * list throws NullPointerException from the ArrayList constructor.
         */
        public FormBuilder setAddressBookRecipients(List<AddressBookRecipient> list) {
            this.addressBookRecipients = new ArrayList<>(list);
            return this;
        }

        public FormBuilder setOnFormStateChangedListener(OnFormStateChangedListener formStateChangedListener) {
            this.onFormStateChangedListener = formStateChangedListener;
            return this;
        }

        public FormBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        public FormBuilder setCurrentLinkEditStatus(ShareEditStatus status) {
            this.status = status;
            return this;
        }

        /**
         * Listeners and the link reach the form before changeMode(state), because the behaviors'
         * buildForm methods read the form's listener fields such as btnClickListener and
         * addressBookClickListener. Edit status and recipients are applied after the mode switch.
         */
        public void build() {
            form.setBtnClickListener(formBtnClickListener);
            form.setAddressBookClickListener(addressBookClickListener);
            form.setLinkEditTypeClickListener(linkEditTypeClickListener);
            form.setOnFormStateChanged(onFormStateChangedListener);
            form.setLink(link);
            form.changeMode(state);
            form.setCurrentLinkEditStatus(status);
            form.setAddressBookRecipients(addressBookRecipients);
        }
    }

}
