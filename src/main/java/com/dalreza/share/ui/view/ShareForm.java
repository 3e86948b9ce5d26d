/*
 * Compound view that inflates the share form layout and exposes its inputs and button to the share
 * screen. changeMode records the current FormUtils.FormState and asks that state for a behaviour
 * bound to this form. It runs the behaviour's buildForm to lay the views out for the mode, then
 * tells the registered state listener. Click listeners and text watchers are only held in fields
 * here. The loading overlay and the button state are toggled together by showFormLoading and
 * setBtnEnabled().
 */
package com.dalreza.share.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dratavo.R;
import com.dalreza.s2s.model.data.AddressBookRecipient;
import com.dalreza.share.model.data.ShareSettingWithDrawable;
import com.utils.view.CustomTextInputLayout;
import com.utils.view.ImageTextButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The share screen's input form: in email mode a recipient email and name with an add button,
 * in link mode the link with its access setting and a create or copy button. The mode's behaviour
 * from FormUtils sets up the views.
 */
public class ShareForm extends FrameLayout {

    /**
     * Package-private, so code in this package such as FormUtils can reach the views directly.
     */
    CustomTextInputLayout emailInputLayout;
    CustomTextInputLayout nameInputLayout;
    AutoCompleteTextView emailInput;
    AutoCompleteTextView nameInput;
    View recipientForm;
    View linkForm;
    EditText linkInput;
    TextView editingSettingsSpinner;
    ImageTextButton formBtn;
    private View loading;

    View.OnClickListener btnClickListener;
    View.OnClickListener addressBookClickListener;
    View.OnClickListener editingSettingsSpinnerClickListener;
    TextWatcher emailTextWatcher;
    TextWatcher nameTextWatcher;

    private FormUtils.OnFormStateChangedListener onFormStateChangedListener;
    private FormUtils.FormState formState;

    public ShareForm(Context context) {
        this(context, null);
    }

    public ShareForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this FrameLayout, so the findViewById calls below search
        // the inflated children.
        inflate(context, R.layout.share_form, this);
        emailInputLayout = findViewById(R.id.recipient_email_layout);
        nameInputLayout = findViewById(R.id.recipient_name_layout);
        emailInput = findViewById(R.id.recipient_email);
        nameInput = findViewById(R.id.recipient_name);
        recipientForm = findViewById(R.id.recipient_form);
        linkForm = findViewById(R.id.link_form);
        linkInput = findViewById(R.id.link);
        editingSettingsSpinner = findViewById(R.id.editing_spinner);
        formBtn = findViewById(R.id.form_btn);
        loading = findViewById(R.id.loading);
        // Loading starts hidden. Only showFormLoading brings it up.
        loading.setVisibility(GONE);
    }

    public void changeMode(FormUtils.FormState state) {
        // The state is stored before the null check. changeMode(null) therefore clears
        // getFormState but rebuilds nothing and notifies no one.
        formState = state;
        if (state == null) {
            return;
        }
        // A new behaviour is obtained for this form on every change. The listener hears the new
        // state only after the views have been rebuilt.
        state.getFormBehavior(this).buildForm();
        if (onFormStateChangedListener != null) {
            onFormStateChangedListener.onStateChanged(state);
        }
    }

    public FormUtils.FormState getFormState() {
        return formState;
    }

    public void setBtnClickListener(View.OnClickListener listener) {
        // Only stores the listener. This class attaches none of the three click listeners to a
        // view itself.
        btnClickListener = listener;
    }

    public void setAddressBookClickListener(View.OnClickListener listener) {
        addressBookClickListener = listener;
    }

    public void setLinkEditTypeClickListener(View.OnClickListener listener) {
        editingSettingsSpinnerClickListener = listener;
    }

    public void setOnFormStateChanged(FormUtils.OnFormStateChangedListener listener) {
        onFormStateChangedListener = listener;
    }

    public void setLink(String link) {
        linkInput.setText(link);
    }

    public String getLink() {
        // Returned exactly as typed, with no trimming, unlike getEmail and getName.
        return linkInput.getText().toString();
    }

    public String getEmail() {
        // Surrounding whitespace is trimmed, so input of only spaces reads as an empty string.
        return emailInput.getText().toString().trim();
    }

    public String getName() {
        return nameInput.getText().toString().trim();
    }

    /**
     * Shows the access setting of the link with its icon; null leaves the current one.
     */
    public void setCurrentLinkEditStatus(ShareSettingWithDrawable status) {
        if (status == null) {
            return;
        }
        editingSettingsSpinner.setText(status.getString(getContext()));
        editingSettingsSpinner.setCompoundDrawablesWithIntrinsicBounds(status.getDrawableRes(), 0, 0, 0);
    }

    /**
     * Suggests address book entries in both fields; picking one fills the other field too.
     */
    public void setAddressBookRecipients(List<AddressBookRecipient> recipients) {
        // A null list leaves any earlier suggestions in place. A non-null list replaces both
        // adapters, even when it yields no entries.
        if (recipients == null) {
            return;
        }
        // Entries without an email are skipped. For email E with contact name N, the email field
        // suggests "E (N)" and the name field "N (E)". Without a name, only "E" is suggested, and
        // only in the email field.
        List<String> byEmail = new ArrayList<>();
        List<String> byName = new ArrayList<>();
        for (AddressBookRecipient recipient : recipients) {
            if (TextUtils.isEmpty(recipient.email)) {
                continue;
            }
            if (TextUtils.isEmpty(recipient.contactName)) {
                byEmail.add(recipient.email);
            } else {
                byEmail.add(recipient.email + " (" + recipient.contactName + ")");
                byName.add(recipient.contactName + " (" + recipient.email + ")");
            }
        }
        emailInput.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, byEmail));
        nameInput.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, byName));
        // The listeners are crossed: the email list's listener is given nameInput, and the name
        // list's listener is given emailInput.
        emailInput.setOnItemClickListener(new FormUtils.OnItemSelectedListener(nameInput));
        nameInput.setOnItemClickListener(new FormUtils.OnItemSelectedListener(emailInput));
    }

    /**
     * Enables the button and takes the loading state away.
     */
    public void setBtnEnabled() {
        // Pairs with showFormLoading: the overlay is hidden before the button is re-enabled.
        loading.setVisibility(GONE);
        setBtnEnabled(true);
    }

    public void setBtnEnabled(boolean enabled) {
        formBtn.setBtnEnabled(enabled);
    }

    /**
     * The button is usable only while the given text is not empty.
     */
    public void setBtnEnabled(CharSequence text) {
        // Suits a text watcher. Null or "" disables the button, and any other text enables it,
        // even a single space.
        setBtnEnabled(!TextUtils.isEmpty(text));
    }

    public void setInputsEnabled(boolean enabled) {
        // Only the recipient fields are toggled. The link input and the button keep their state.
        emailInput.setEnabled(enabled);
        nameInput.setEnabled(enabled);
    }

    /**
     * Covers the form with the loading view and blocks the button until setBtnEnabled().
     */
    public void showFormLoading() {
        // Both steps must be undone by setBtnEnabled(). setBtnEnabled(true) alone would leave the
        // overlay showing.
        loading.setVisibility(VISIBLE);
        setBtnEnabled(false);
    }
}
