/*
 * Holds the state of an add or edit contact form and calls the address book model. validateEMail
 * and validateFax write one error string per field into LiveData backed by the SavedStateHandle,
 * where "" means no error. checkAddEditContactIsEnabled combines those strings with the field
 * contents into addEditContactIsAllowed, so the validators need to run first. The add and edit
 * calls show the loader and post a true eventActionCompleted event on success.
 */
package com.ixvizo.addressbook;

import android.os.Bundle;
import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.ixvizo.base.ViewModelBaseNewDesignImpl;
import com.dratavo.R;
import com.dalreza.s2s.model.data.AddressBookRecipient;

import torvalin.TorvaLinKt;

import io.reactivex.disposables.Disposable;

import com.ixvizo.LiveDataEvent;

import com.dalreza.addressbook.model.AddressBookModel;

public final class AddEditContactViewModelNewDesign extends ViewModelBaseNewDesignImpl {
    private final AddressBookModel model;
    /**
     * The contact being edited, read from the RECIPIENT key; it is null when that key is absent.
     */
    private AddressBookRecipient recipient;
    /**
     * Read from EDITING_MODE, and 0 when that key is absent. setEditingMode changes only this
     * field, not the saved state.
     */
    private int editingMode;
    /**
     * An empty string means the e-mail passed validation; any other value is the message to show.
     */
    private MutableLiveData<String> emailIsInvalid;
    private MutableLiveData<String> faxIsInvalid;
    /**
     * Starts as false from the saved state; only checkAddEditContactIsEnabled posts new values.
     */
    private MutableLiveData<Boolean> addEditContactIsAllowed;
    /**
     * A one-shot event that starts out wrapping false and is set to true after a successful add or
     * edit.
     */
    private final MutableLiveData<LiveDataEvent<Boolean>> eventActionCompleted;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * The exception message that the add and edit error handlers compare against to show the
     * contact_was_not_saved text instead of calling processError.
     */
    public static final String ERROR_MESSAGE_INVALID_EMAIL = "Invalid Email";
    /**
     * Keys under which the saved state handle stores this view model's values.
     */
    public static final String EVENT_ACTION_COMPLETED = "EVENT_ACTION_COMPLETED";
    public static final String RECIPIENT = "RECIPIENT";
    public static final String EDITING_MODE = "EDITING_MODE";
    public static final String EMAIL_IS_INVALID = "EMAIL_IS_INVALID";
    public static final String FAX_IS_INVALID = "FAX_IS_INVALID";
    public static final String ADD_EDIT_CONTACT_IS_ALLOWED = "ADD_EDIT_CONTACT_IS_ALLOWED";

    public final AddressBookModel getModel() {
        return this.model;
    }

    public final MutableLiveData<LiveDataEvent<Boolean>> getEventActionCompleted() {
        return this.eventActionCompleted;
    }

    public final AddressBookRecipient getRecipient() {
        return this.recipient;
    }

    public final void setRecipient(AddressBookRecipient recipient) {
        this.recipient = recipient;
    }

    public final int getEditingMode() {
        return this.editingMode;
    }

    public final void setEditingMode(int editingMode) {
        this.editingMode = editingMode;
    }

    public final MutableLiveData<String> getEmailIsInvalid() {
        return this.emailIsInvalid;
    }

    /**
     * Swapping the LiveData leaves observers of the previous object watching it;
     * checkAddEditContactIsEnabled reads whichever object is set now.
     */
    public final void setEmailIsInvalid(MutableLiveData<String> emailIsInvalid) {
        Intrinsics.checkNotNullParameter(emailIsInvalid, "<set-?>");
        this.emailIsInvalid = emailIsInvalid;
    }

    public final MutableLiveData<String> getFaxIsInvalid() {
        return this.faxIsInvalid;
    }

    public final void setFaxIsInvalid(MutableLiveData<String> faxIsInvalid) {
        Intrinsics.checkNotNullParameter(faxIsInvalid, "<set-?>");
        this.faxIsInvalid = faxIsInvalid;
    }

    public final MutableLiveData<Boolean> getAddEditContactIsAllowed() {
        return this.addEditContactIsAllowed;
    }

    public final void setAddEditContactIsAllowed(MutableLiveData<Boolean> addEditContactIsAllowed) {
        Intrinsics.checkNotNullParameter(addEditContactIsAllowed, "<set-?>");
        this.addEditContactIsAllowed = addEditContactIsAllowed;
    }

    /**
     * Reads the error values last delivered to the two LiveData objects. For example, name "Ann",
     * email "", fax "5551234567" and both errors "" gives true, while an empty name always gives
     * false.
     */
    public final void checkAddEditContactIsEnabled(String email, String name, String fax) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(fax, "fax");
        MutableLiveData<Boolean> allowedLiveData = this.addEditContactIsAllowed;
        boolean hasName = name.length() > 0;
        boolean allowed = false;
        // allowed only with a name, an e-mail or a fax, and no pending validation errors
        if (hasName && (email.length() > 0 || fax.length() > 0)) {
            CharSequence emailError = this.emailIsInvalid.getValue();
            // A null error value counts as not allowed, the same as a real message.
            if (emailError != null && emailError.length() == 0) {
                CharSequence faxError = this.faxIsInvalid.getValue();
                allowed = faxError != null && faxError.length() == 0;
            }
        }

        // postValue delivers later on the main thread, so the result reaches observers rather than
        // an immediate getValue.
        allowedLiveData.postValue(Boolean.valueOf(allowed));
    }

    public final void editContactAtAddressBook() {
        // recipient may be null if it was never set or restored, and it is passed to the model
        // unchanged. doFinally hides the loader after success, error or disposal alike.
        Disposable d = this.model.editContactAtAddressbook(this.recipient)
                .doOnSubscribe(it -> this.showLoader())
                .doFinally(() -> this.hideLoader())
                .subscribe(() -> this.eventActionCompleted.postValue(new LiveDataEvent<>(Boolean.TRUE)), it -> {
                    // Only an error whose message is exactly "Invalid Email" gets the
                    // contact_was_not_saved text. A null throwable or any other message goes to
                    // processError.
                    if (Intrinsics.areEqual(it == null ? null : it.getMessage(), ERROR_MESSAGE_INVALID_EMAIL)) {
                        this.getErrorMessage().postValue(new LiveDataEvent<>(this.getContext().getString(R.string.contact_was_not_saved)));
                    } else {
                        this.processError(it);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(d, "model.editContactAtAddre…                       })");
        this.getCompositeDisposable().add(d);
    }

    public final void addContactToAddressBook(String name, String email, String fax) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(fax, "fax");
        // Follows the same flow as editing, but the model creates a new contact from the three
        // strings; success and error handling are the same as in editContactAtAddressBook.
        Disposable d = this.model.addContactToContactList(name, email, fax)
                .doOnSubscribe(it -> this.showLoader())
                .doFinally(() -> this.hideLoader())
                .subscribe(() -> this.eventActionCompleted.postValue(new LiveDataEvent<>(Boolean.TRUE)), it -> {
                    if (Intrinsics.areEqual(it == null ? null : it.getMessage(), ERROR_MESSAGE_INVALID_EMAIL)) {
                        this.getErrorMessage().postValue(new LiveDataEvent<>(this.getContext().getString(R.string.contact_was_not_saved)));
                    } else {
                        this.processError(it);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(d, "model.addContactToContac…                       })");
        this.getCompositeDisposable().add(d);
    }

    /**
     * An empty e-mail counts as valid and clears the stored error to "".
     */
    public final boolean validateEMail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        if (email.length() == 0) {
            this.emailIsInvalid.postValue("");
            return true;
        }
        // Patterns.EMAIL_ADDRESS must match the whole string, so surrounding spaces make it fail.
        boolean matches = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        MutableLiveData<String> emailError = this.emailIsInvalid;
        String message;
        if (matches) {
            message = "";
        } else {
            // A non-empty message here makes checkAddEditContactIsEnabled report false until a
            // later valid call posts "".
            message = this.getContext().getResources().getString(R.string.not_valid_email_error);
            Intrinsics.checkNotNullExpressionValue(message, "context.resources.getStr…ng.not_valid_email_error)");
        }

        emailError.postValue(message);
        return matches;
    }

    /**
     * An empty fax is valid. Otherwise it needs at least 9 digits after non-digits are stripped,
     * so "+1 (555) 12-34" with 9 digits passes. Like validateEMail, this always updates the
     * error.
     */
    public final boolean validateFax(String fax) {
        Intrinsics.checkNotNullParameter(fax, "fax");
        boolean valid = true;
        boolean isFaxValid;
        if (fax.length() == 0) {
            isFaxValid = true;
        } else {
            isFaxValid = false;
        }

        // a non-empty fax needs at least 9 digits
        if (isFaxValid || TorvaLinKt.stripNonDigits(fax).length() >= 9) {
            isFaxValid = true;
        } else {
            isFaxValid = false;
        }

        MutableLiveData<String> faxError;
        if (isFaxValid) {
            faxError = this.faxIsInvalid;
            faxError.postValue("");
        } else {
            faxError = this.faxIsInvalid;
            String message = this.getContext().getString(R.string.fax_is_incorrect);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.fax_is_incorrect)");
            faxError.postValue(message);
        }

        if (!isFaxValid) {
            valid = false;
        }

        return valid;
    }

    public AddEditContactViewModelNewDesign(AddressBookModel model, Bundle savedInstanceState, SavedStateHandle state) {
        super(savedInstanceState, state);
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(state, "state");
        this.model = model;
        // Restores a saved completion event if there is one. Otherwise it seeds the handle with an
        // event wrapping false, so observers start from a defined value.
        MutableLiveData liveData = state.getLiveData(EVENT_ACTION_COMPLETED, new LiveDataEvent<>(Boolean.valueOf(false)));
        Intrinsics.checkNotNullExpressionValue(liveData, "state.getLiveData(EVENT_…ED, Event(false))");
        this.eventActionCompleted = liveData;
        this.recipient = (AddressBookRecipient) state.get(RECIPIENT);
        // A missing editing mode becomes 0; a stored value must be a Number, or the cast throws.
        Object storedEditingMode = state.get(EDITING_MODE);
        Object editingModeValue = storedEditingMode;
        if (storedEditingMode == null) {
            editingModeValue = Integer.valueOf(0);
        }

        this.editingMode = ((Number) editingModeValue).intValue();
        // Both error fields default to "", the no-error value that checkAddEditContactIsEnabled
        // requires.
        liveData = state.getLiveData(EMAIL_IS_INVALID, "");
        Intrinsics.checkNotNullExpressionValue(liveData, "state.getLiveData(EMAIL_IS_INVALID, \"\")");
        this.emailIsInvalid = liveData;
        liveData = state.getLiveData(FAX_IS_INVALID, "");
        Intrinsics.checkNotNullExpressionValue(liveData, "state.getLiveData(FAX_IS_INVALID, \"\")");
        this.faxIsInvalid = liveData;
        // The allowed flag stays false until checkAddEditContactIsEnabled runs.
        liveData = state.getLiveData(ADD_EDIT_CONTACT_IS_ALLOWED, Boolean.valueOf(false));
        Intrinsics.checkNotNullExpressionValue(liveData, "state.getLiveData(ADD_ED…ONTACT_IS_ALLOWED, false)");
        this.addEditContactIsAllowed = liveData;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
