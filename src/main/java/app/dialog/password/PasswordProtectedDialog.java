/*
 * Password prompt dialog fragment: onCreateDialog builds a plain Dialog from a view binding and
 * sets a validator on the password input. A validation error disables the confirm button, and the
 * two buttons call the base class's onPositiveClick and onNegativeClick. The binding lives in a
 * Kotlin notNull delegate, so getBinding must not be called before onCreateDialog stores it. A
 * confirm click passes a copy of the fragment arguments plus the typed text as "inputText", then
 * locks the button and the field. showPasswordError shows an error and unlocks the field again.
 * PasswordResult defines three outcome values: two singletons and a Failed that carries a message.
 */
package app.dialog.password;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import app.dialog3.BaseDialogFragment;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.databinding.DialogPasswordProtectedNewDesignBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class PasswordProtectedDialog extends BaseDialogFragment {

    /**
     * Delegates.notNull throws IllegalStateException if the value is read before its first write,
     * and that write happens in onCreateDialog.
     */
    private final ReadWriteProperty bindingProperty = Delegates.INSTANCE.notNull();

    private DialogPasswordProtectedNewDesignBinding getBinding() {
        return (DialogPasswordProtectedNewDesignBinding) bindingProperty.getValue(this, propertyDelegates[0]);
    }

    /**
     * Property metadata that the delegate's getValue and setValue calls require; index 0 is the
     * binding property.
     */
    static final KProperty[] propertyDelegates = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(PasswordProtectedDialog.class, "binding",
            "getBinding()Lcom/dratavo/databinding/DialogPasswordProtectedNewDesignBinding;", 0))};

    private void setBinding(DialogPasswordProtectedNewDesignBinding binding) {
        bindingProperty.setValue(this, propertyDelegates[0], binding);
    }

    public PasswordProtectedDialog() {
        super(134);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());

        // Inflated with the dialog's own inflater, so the views get the dialog's context.
        setBinding(DialogPasswordProtectedNewDesignBinding.inflate(dialog.getLayoutInflater()));
        dialog.setContentView(getBinding().getRoot());

        InputNewDesign passwordInput = getBinding().passwordInput;
        passwordInput.setValidator(new InputNewDesign.PasswordValidator(0));
        // The listener receives the error state as a boxed Boolean: true disables confirm and
        // false enables it. It returns Unit because it implements a Kotlin function type.
        passwordInput.setErrorListener(error -> {
            getBinding().positiveButton.setEnabled(!(Boolean) error);
            return Unit.INSTANCE;
        });

        getBinding().positiveButton.setOnClickListener(btnOk -> onPositiveButtonClick(this));
        // Sets the starting button state from the current text, so an empty field leaves confirm
        // disabled until input arrives.
        updatePositiveButton();

        getBinding().negativeButton.setOnClickListener(btnCancel -> onNegativeButtonClick(this));
        Window window = dialog.getWindow();
        if (window != null) {
            // Zero alpha on the window's background drawable leaves only the inflated layout
            // visible.
            window.getDecorView().getBackground().setAlpha(0);
        }

        return dialog;
    }

    private void updatePositiveButton() {
        // Enabled only when the field holds at least one character: an empty field gives false and
        // a single character gives true.
        getBinding().positiveButton.setEnabled(!TextUtils.isEmpty(getBinding().passwordInput.getEditText().getText()));
    }

    public final void showPasswordError(String message) {
        getBinding().passwordInput.setError(message);
        updatePositiveButton();
        // Re-enables the field that onPositiveButtonClick disabled, so the user can type again.
        getBinding().passwordInput.getEditText().setEnabled(true);
    }

    private void onPositiveButtonClick(PasswordProtectedDialog dialog) {
        // Copies the fragment arguments so that adding "inputText" leaves the originals unchanged;
        // requireArguments throws if the fragment has no arguments.
        Bundle args = new Bundle(requireArguments());
        args.putString("inputText", getBinding().passwordInput.getEditText().getText().toString());
        // Both controls stay disabled until showPasswordError is called, which blocks a second
        // submit of the same text.
        getBinding().positiveButton.setEnabled(false);
        getBinding().passwordInput.getEditText().setEnabled(false);
        onPositiveClick(args);
    }

    private void onNegativeButtonClick(PasswordProtectedDialog dialog) {
        onNegativeClick(DIALOG_ID);
    }

    /**
     * The private constructor means only the nested classes can extend this type.
     */
    public abstract static class PasswordResult {
        private PasswordResult() {}

        public static final class Confirmed extends PasswordResult {

            public static final Confirmed instance = new Confirmed();

            private Confirmed() {
                super();
            }
        }

        public static final class Cancelled extends PasswordResult {

            public static final Cancelled instance = new Cancelled();

            private Cancelled() {
                super();
            }
        }

        public static final class Failed extends PasswordResult {

            private final String message;

            public Failed(String message) {
                super();
                // Rejects a null message with an exception before storing it, so getMessage never
                // returns null.
                Intrinsics.checkNotNullParameter(message, "message");
                this.message = message;
            }

            public final String getMessage() {
                return message;
            }
        }
    }
}
