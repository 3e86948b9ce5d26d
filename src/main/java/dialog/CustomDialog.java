/*
 * Shows a titled confirmation dialog with positive and negative buttons, optionally with an
 * editable text field, and reports the outcome through relays. onCreateView reads the arguments
 * written by newInstance, picks one of three layouts and stores its widgets in shared fields that
 * the click handlers use. The positive button emits the text on resultSubject, the negative button
 * emits on dismissSubject, and the cross closes without emitting; each path ends in
 * dismissIfShowing. The dialog cannot be cancelled by back or by an outside touch.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.databinding.NewCustomDialogBinding;
import com.dratavo.common_uses.databinding.NewCustomDialogEditableBinding;
import com.dratavo.common_uses.databinding.NewDesignCustomDialogBinding;

import relay.BundleRelay;

import com.dratavo.common_uses.dialog.BaseDialogFragment;

import app.ui2.KeyboardUtils;

public class CustomDialog extends BaseDialogFragment {

    /**
     * Holds whichever of the three layout bindings onCreateView inflated; cleared in
     * onDestroyView.
     */
    private ViewBinding binding;
    private TextView titleView;
    private TextView messageView;
    private EditText editText;
    private TextView negativeButton;
    private TextView positiveButton;
    private View crossView;

    /**
     * Initial text for the edit field; a non-null value selects the editable layout and makes the
     * positive button check the input.
     */
    private String editableText;
    private Spanned spannedMessage;

    private BundleRelay<String> resultSubject = BundleRelay.create();
    private BundleRelay dismissSubject = BundleRelay.create();

    /**
     * Emits first and then dismisses, so subscribers receive the text before the dialog goes away.
     */
    private void submitText(String editableText) {
        resultSubject.emit(editableText);
        dismissIfShowing();
    }

    private void dismissIfShowing() {
        // Checks isShowing as well as null, so a second click after dismissal does nothing;
        // dismissAllowingStateLoss lets this run after the host has saved state.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    private static CustomDialog newInstance(String title, String message,
                                            String positiveButton,
                                            String negativeButton,
                                            String editableText,
                                            String hint) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("positiveText", positiveButton);
        bundle.putString("negativeText", negativeButton);
        bundle.putString("editable", editableText);
        bundle.putString("hint", hint);

        CustomDialog fragment = new CustomDialog();
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CustomDialog newSimpleInstance(String title,
                                                 String message,
                                                 String positiveButton,
                                                 String negativeButton) {
        // Passes null for the editable text and hint, so these dialogs take one of the standard
        // layouts and the positive button emits an empty string.
        return CustomDialog.newInstance(title,
                message,
                positiveButton,
                negativeButton,
                null,
                null
        );
    }

    public BundleRelay getResultSubject() {
        return resultSubject;
    }

    private void onCrossClicked(View v) {
        dismissIfShowing();
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(editText);
    }

    private void onPositiveClick(View v) {
        if (resultSubject != null) {
            // Example: in editable mode with the field cleared, the text is empty, a toast appears
            // and the dialog stays open; with "abc" typed, "abc" is emitted and the dialog closes.
            String text = "";
            if (editableText != null) {
                text = editText.getEditableText().toString();
                if (text.isEmpty()) {
                    Toast.makeText(getContext(), R.string.warning_toast_edittext_empty, Toast
                            .LENGTH_SHORT).show();
                    return;
                }
            }
            submitText(text);
        }

    }

    private void onNegativeClick(View v) {
        if (dismissSubject != null) {
            // Unlike the cross, the negative button signals dismissSubject before closing.
            dismissSubject.emit(true);
        }
        dismissIfShowing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments must be set, as newInstance does; without them getArguments returns null and
        // this line throws.
        editableText = bundle.getString("editable");
        String hint = bundle.getString("hint");

        if (editableText != null) { // initialize editable UI
            NewCustomDialogEditableBinding binding = NewCustomDialogEditableBinding.inflate
                    (inflater, container, false);
            editText = binding.etText;
            titleView = binding.title;
            messageView = binding.message;
            positiveButton = binding.positiveButton;
            negativeButton = binding.negativeButton;
            crossView = binding.cross;
            this.binding = binding;

            // The cross exists only in the editable layout, so crossView stays null in the other
            // two.
            crossView.setOnClickListener(this::onCrossClicked);

            editText.setText(editableText);
            editText.setSelection(editableText.length()); // cursor placing at the end
            if (hint != null) {
                editText.setHint(hint);
            }

            // Posting defers showing the keyboard until the field has been attached and laid out.
            editText.post(this::showKeyboard);
        } else {
            // initialize standard UI
            if (AppUtils.hasNewDesign(requireContext())) {
                NewDesignCustomDialogBinding binding =
                        NewDesignCustomDialogBinding.inflate(inflater, container, false);
                titleView = binding.title;
                messageView = binding.message;
                positiveButton = binding.positiveButton;
                negativeButton = binding.negativeButton;
                this.binding = binding;
            } else {
                NewCustomDialogBinding binding =
                        NewCustomDialogBinding.inflate(inflater, container, false);
                titleView = binding.title;
                messageView = binding.message;
                positiveButton = binding.positiveButton;
                negativeButton = binding.negativeButton;
                this.binding = binding;
            }
        }

        String title = bundle.getString("title");
        String message = bundle.getString("message");
        // These locals shadow the button fields, which is why the fields below are reached through
        // this.
        String positiveButton = bundle.getString("positiveText");
        String negativeButton = bundle.getString("negativeText");

        titleView.setText(title);

        // We added possibility to use span text for dialog message, so here we check what text to
        // set if any in the message
        if (spannedMessage == null) {
            messageView.setText(message);
        } else {
            messageView.setText(spannedMessage);
        }

        this.positiveButton.setText(positiveButton);
        this.negativeButton.setText(negativeButton);

        this.positiveButton.setOnClickListener(this::onPositiveClick);
        this.negativeButton.setOnClickListener(this::onNegativeClick);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Removing the title and turning off cancelling means only the buttons or the cross
            // can close the dialog.
            Window window = getDialog().getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
