/*
 * Shows a configurable alert-style dialog fragment. Its whole configuration travels in the
 * arguments Bundle, which Builder.build writes once, either directly or through the newInstance
 * factories. onCreateView reads that Bundle back to pick a layout and fill in the title, message,
 * buttons and an optional text field. Button, cross, Enter-key and cancel events go to the host
 * that onAttach requires to implement ClickListener, and each event carries the dialog id so one
 * host can serve several dialogs. The positive path hands the host the trimmed field text, an
 * empty string, or the caller's additional Bundle. It then closes or stays open depending on the
 * stored should-close flag and, in some branches, on whether the text is empty.
 */
package com.dratavo.common_uses.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.dratavo.R;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.tools.PreventDoubleClickListener;
import com.dratavo.common_uses.utils.KeyboardUtils;

public class CustomDialog extends BaseDialogFragment {
    /**
     * Keys of the arguments Bundle that Builder.build writes and onCreateView and the click
     * handlers read back.
     */
    public static final String DIALOG_ID = "dialogId";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String POSITIVE_TEXT = "positiveText";
    public static final String NEGATIVE_TEXT = "negativeText";
    /**
     * Key under which the trimmed field text is put into the caller's additional Bundle before
     * that Bundle goes to onClickPositive, so the host reads the input from there.
     */
    public static final String INPUT_TEXT = "inputText";
    public static final String SOMETHING_WENT_WRONG_INFINITE_DIALOG_TAG = "somethingWentWrongInfiniteDialog";
    private static final String EDITABLE_TEXT = "editable";
    private static final String HINT_TEXT = "hint";
    private static final String IS_WITH_NEGATIVE_BUTTON = "isWithNegativeButton";
    private static final String ADDITIONAL_ARGUMENTS = "additionalArguments";
    private static final String SHOULD_CLOSE = "should_close";
    private static final String CANCELABLE = "cancelable";

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.message)
    TextView tvMessage;
    @BindView(R.id.negativeButton)
    TextView negativeButton;
    @BindView(R.id.notNowButtonDivider)
    View notNowButtonDivider;
    @BindView(R.id.positiveButton)
    TextView positiveButton;
    /**
     * etText, btnShowPass and closeCross are nullable because only some layouts contain them; the
     * binding leaves them null otherwise.
     */
    @Nullable
    @BindView(R.id.etText)
    EditText etText;
    @Nullable
    @BindView(R.id.btnShowPass)
    ImageButton btnShowPass;
    @Nullable
    @BindView(R.id.cross)
    View closeCross;

    /**
     * Set through setMessageFromHtml; when non-null it replaces the plain MESSAGE string when the
     * view is built.
     */
    private Spanned messageFromHtml;
    /**
     * Copied from the arguments in onCreateView. Non-null, including an empty string, means the
     * editable layout was used, which onClickPositive checks before reading the field.
     */
    private String editableText;
    private int dialogId;
    /**
     * The attached host, set in onAttach and cleared in onDetach; every handler checks it for
     * null, so events after detach are ignored.
     */
    private ClickListener clickListener;

    /**
     * Switches the field between two input types. When the type equals the bare password
     * variation, it becomes the text class combined with the password variation; otherwise it
     * becomes the bare variation.
     */
    private PreventDoubleClickListener passClickListener = new PreventDoubleClickListener(v -> {
        if (etText == null)
            return;
        // setInputType can replace the typeface, so the current one is saved here and restored
        // after the change.
        Typeface typeface = etText.getTypeface();
        boolean isShowField = etText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        etText.setInputType((isShowField) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etText.setTypeface(typeface);
        // Puts the cursor after the last character so typing continues at the end of the existing
        // text.
        etText.setSelection(etText.getText().length());
    });

    /**
     * Dialog with Positive and Negative Buttons
     * Check for specified callback and close on click
     *
     * @param id           :              Dialog Id to receive dialog clicks and handle them
     * @param title:              Title
     * @param message:            Message text
     * @param positiveBtnText:    Positive button text
     * @param negativeBtnText:    Negative button text
     * @param isClearWhenClickCb: Clear dialog when click on a button callback
     * @return Instance dialog
     */
    public static CustomDialog newInstance(int id, String title, String message, String positiveBtnText, String negativeBtnText, boolean isClearWhenClickCb) {
        // Unlike the five-argument overload, cancelable is not set, so the Builder default of
        // false applies and back press or an outside touch does not dismiss it.
        return new Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveBtnText)
                .setNegativeText(negativeBtnText)
                .setShouldClose(isClearWhenClickCb)
                .setNegativeButtonEnabled(true)
                .build();
    }

    /**
     * Two-button dialog that closes after a button callback and is the only factory here that
     * makes the dialog cancelable, so back press or an outside touch reaches onCanceled.
     */
    public static CustomDialog newInstance(int id, String title, String message, String positiveText, String negativeText) {
        return new Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setShouldClose(true)
                .setCancelable(true)
                .setNegativeButtonEnabled(true)
                .build();
    }

    /**
     * Dialog with positive button only. Dialog clearing on click callback.
     *
     * @param title:           Title
     * @param message:         Message text
     * @param positiveBtnText: Positive button text
     * @return Instance dialog
     */
    public static CustomDialog newInstance(String title, String message, String positiveBtnText, int id) {
        // The negative button stays hidden because the Builder default for negativeButtonEnabled
        // is false.
        return new Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveBtnText)
                .setShouldClose(true)
                .build();
    }

    /**
     * Dialog with positive and negative buttons. Dialog clearing on click callback.
     *
     * @param title:           Title
     * @param message:         Message text
     * @param positiveBtnText: Positive button text
     * @param negativeBtnText: Negative button text
     * @return Instance dialog
     */
    public static CustomDialog newInstance(String title, String message, String positiveBtnText, String negativeBtnText, int id) {
        return new Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveBtnText)
                .setNegativeText(negativeBtnText)
                .setShouldClose(true)
                .setNegativeButtonEnabled(true)
                .build();
    }

    /**
     * Dialog with positive and negative buttons. Dialog clearing on click callback. Editable text field
     *
     * @param title:           Title
     * @param message:         Message text
     * @param positiveBtnText: Positive button text
     * @param negativeBtnText: Negative button text
     * @param editableText:    Pre-defined text for editable text field
     * @param hint:            Hint text to be shown if editableText is empty
     * @return Instance dialog
     */
    public static CustomDialog newInstance(String title, String message, String positiveBtnText, String negativeBtnText,
                                           String editableText, String hint, int id) {
        // A non-null editableText makes onCreateView use the editable layout; an empty string
        // still counts.
        return new Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveBtnText)
                .setNegativeText(negativeBtnText)
                .setShouldClose(true)
                .setEditableText(editableText)
                .setHint(hint)
                .setNegativeButtonEnabled(true)
                .build();
    }

    /**
     * Dialog with positive and negative buttons. Dialog clearing on click callback. Editable text field
     *
     * @param title:                Title
     * @param message:              Message text
     * @param positiveBtnText:      Positive button text
     * @param negativeBtnText:      Negative button text
     * @param editableText:         Pre-defined text for editable text field
     * @param hint:                 Hint text to be shown if editableText is empty
     * @param additionalArguments:  Arguments, that will be returned for the specified id
     * @return Instance dialog
     */
    public static CustomDialog newInstance(String title, String message, String positiveBtnText, String negativeBtnText,
                                           String editableText, String hint, Bundle additionalArguments, int id) {
        // The additional Bundle is stored in the arguments. On a positive click it receives the
        // field text under INPUT_TEXT and is passed to the host in place of a String.
        return new Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveBtnText)
                .setNegativeText(negativeBtnText)
                .setShouldClose(true)
                .setEditableText(editableText)
                .setHint(hint)
                .setNegativeButtonEnabled(true)
                .setAdditionalArguments(additionalArguments)
                .build();
    }

    /**
     * Dialog with positive button only. Dialog clearing on click callback.
     *
     * @param title:           Title
     * @param message:         Message text
     * @param positiveBtnText: Positive button text
     * @param hint:            Hint text
     * @return Instance dialog
     */
    public static CustomDialog newOneButtonInstance(String title, String message,
                                                    String positiveBtnText, String hint, int id) {
        // No editable text is set, so onCreateView takes the plain layout, where the hint is not
        // applied.
        return new Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveBtnText)
                .setHint(hint)
                .setShouldClose(true)
                .setNegativeButtonEnabled(false)
                .build();
    }

    /**
     * Dialog with positive button only. Dialog clearing on click callback. Empty editable text field
     *
     * @param title:           Title
     * @param message:         Message text
     * @param positiveBtnText: Positive button text
     * @param hint:            Hint text for the editable text field
     * @return Instance dialog
     */
    public static CustomDialog newOneButtonInstanceEditText(String title, String message,
                                                            String positiveBtnText,
                                                            String hint,
                                                            int id) {
        // The empty editable text is what selects the editable layout, so the field starts blank
        // with the hint shown.
        return new Builder()
                .setId(id)
                .setTitle(title)
                .setMessage(message)
                .setPositiveText(positiveBtnText)
                .setHint(hint)
                .setEditableText("")
                .setShouldClose(true)
                .setNegativeButtonEnabled(false)
                .build();
    }

    @Optional
    @OnClick(R.id.cross)
    void onClickCross() {
        // Closes first, then reports a negative click only in the id 134 branch. For any other id
        // the cross just closes, and since dismissing does not go through onCancel, no onCanceled
        // fires either.
        closeDialog();

        // password entry dialog
        if (dialogId == 134) {

            if (clickListener != null)
                clickListener.onNegativeClick(dialogId);
        }
    }

    @OnClick(R.id.negativeButton)
    void onClickNegative() {
        // Without a listener the click does nothing and the dialog stays open.
        if (clickListener == null)
            return;

        clickListener.onNegativeClick(dialogId);
        // The callback runs before closing, so the host handles the click while the dialog is
        // still showing.
        closeDialog();
    }

    @OnClick(R.id.positiveButton)
    void onClickPositive() {
        // Without a listener nothing happens and the dialog stays open.
        if (clickListener == null)
            return;

        // When the caller supplied an additional Bundle, that Bundle is what the host receives,
        // and the String branches below are skipped.
        if (getArguments() != null) {
            Bundle additionalArguments = getArguments().getBundle(ADDITIONAL_ARGUMENTS);

            if (additionalArguments != null) {

                // Editable layout: the trimmed text is written into the Bundle held in the
                // arguments, so the host finds it under INPUT_TEXT. The dialog closes only if
                // should-close is set and the text is non-empty; for example, three spaces trim to
                // empty and keep it open.
                if (etText != null && etText.getEditableText() != null) {
                    String text = etText.getEditableText().toString().trim();
                    additionalArguments.putString(INPUT_TEXT, text);
                    clickListener.onClickPositive(getArguments().getBundle(ADDITIONAL_ARGUMENTS), dialogId);

                    boolean shouldClose = getArguments().getBoolean(SHOULD_CLOSE, true);
                    if (!shouldClose || TextUtils.isEmpty(text))
                        return;
                    closeDialog();
                    return;
                } else {
                    // Plain layout: the Bundle is passed unchanged, and only the should-close flag
                    // decides whether the dialog closes.
                    clickListener.onClickPositive(getArguments().getBundle(ADDITIONAL_ARGUMENTS), dialogId);
                }

                boolean shouldClose = getArguments().getBoolean(SHOULD_CLOSE, true);
                if (!shouldClose)
                    return;
                closeDialog();
                return;
            }
        }

        // Reached without an additional Bundle; a non-null editableText marks the editable layout.
        if (editableText != null
                && etText != null
                && etText.getEditableText() != null) {
            String text = etText.getEditableText().toString().trim();

            // Non-empty text goes through clickAndClose, which honours should-close.
            if (!text.isEmpty()) {
                clickAndClose(text);
                return;
            }

            // Empty input still notifies the host with an empty string, but the dialog stays open
            // whatever should-close says.
            clickListener.onClickPositive("", dialogId);
            return;
        }

        // Plain layout: the host receives an empty string.
        clickAndClose("");
    }

    /**
     * Reports textResult, then closes unless the arguments hold should-close false. It relies on
     * the arguments being set, as Builder.build always does.
     */
    private void clickAndClose(String textResult) {
        clickListener.onClickPositive(textResult, dialogId);
        boolean shouldClose = getArguments().getBoolean(SHOULD_CLOSE, true);
        if (!shouldClose)
            return;
        closeDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Relies on the arguments set by Builder.build. isWithNegativeButton falls back to true
        // only if the key is absent, but build always writes it.
        Bundle arguments = getArguments();
        boolean isWithNegativeButton = arguments.getBoolean(IS_WITH_NEGATIVE_BUTTON, true);
        editableText = arguments.getString(EDITABLE_TEXT);
        String hint = arguments.getString(HINT_TEXT);
        dialogId = arguments.getInt(DIALOG_ID);

        View view;
        // Any non-null editable text, even an empty one, selects the editable layout. Its etText
        // is then treated as present, because it is used right away without a null check.
        if (editableText != null) {
            view = inflater.inflate(R.layout.new_custom_dialog_editable, container, false);
            ButterKnife.bind(this, view);
            etText.setText(editableText);

            // The cursor goes after the preset text; a preset of length 5 puts it at index 5.
            etText.setSelection(editableText.length());
            if (hint != null) {
                etText.setHint(hint);
            }

            // Posted so the keyboard request runs after the field is attached to the window.
            etText.post(() -> KeyboardUtils.showKeyboard(etText));

            // Enter acts like the positive button. Only ACTION_DOWN is handled, so one press fires
            // once, and returning true consumes the key. With no listener the key is left to
            // default handling.
            etText.setOnKeyListener((field, keyCode, event) -> {
                if (clickListener == null) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    onClickPositive();
                    return true;
                }

                return false;
            });

            // password entry dialog
            if (dialogId == 134) {
                // Masks the input and shows the toggle button, which passClickListener uses to
                // switch the input type.
                etText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (btnShowPass != null) {
                    btnShowPass.setVisibility(View.VISIBLE);
                    btnShowPass.setOnClickListener(passClickListener);
                }
            }
        } else {
            if (btnShowPass != null) {
                btnShowPass.setVisibility(View.GONE);
            }

            // The layout depends on Utils.isNewDesign. Both variants must contain title, message,
            // both buttons and the divider, or binding throws.
            view = inflater.inflate(
                    Utils.isNewDesign(requireContext()) ?
                            R.layout.new_design_custom_dialog : R.layout.new_custom_dialog,
                    container, false);
            ButterKnife.bind(this, view);
        }

        String title = arguments.getString(TITLE);
        String message = arguments.getString(MESSAGE);
        String positiveBtnText = arguments.getString(POSITIVE_TEXT);
        String negativeBtnText = arguments.getString(NEGATIVE_TEXT);

        tvTitle.setText(title);
        tvTitle.setVisibility((TextUtils.isEmpty(title)) ? View.GONE : View.VISIBLE);
        // An HTML message set earlier through setMessageFromHtml takes precedence over the plain
        // text.
        tvMessage.setText((messageFromHtml != null) ? messageFromHtml : message);


        positiveButton.setText(positiveBtnText);
        negativeButton.setText(negativeBtnText);

        // The window is adjusted while the view is still being created. requestFeature only works
        // before the window content is set, and that has not happened yet at this point.
        if (getDialog() != null) {

            if (getDialog().getWindow() != null) {
                if (Utils.isNewDesign(requireContext())) {
                    // In the new design the window background is made transparent, so only the
                    // inflated layout is drawn.
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            // Both follow CANCELABLE, which defaults to false if absent; build also sets the
            // fragment's cancelable flag from the same value.
            getDialog().setCanceledOnTouchOutside(arguments.getBoolean(CANCELABLE));
            getDialog().setCancelable(arguments.getBoolean(CANCELABLE));
        }
        // The divider is hidden together with the negative button.
        int visibility = isWithNegativeButton ? View.VISIBLE : View.GONE;
        negativeButton.setVisibility(visibility);
        notNowButtonDivider.setVisibility(visibility);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ClickListener; otherwise attaching fails with
        // ClassCastException.
        clickListener = (context instanceof ClickListener) ? (ClickListener) context : null;

        if (clickListener == null) {
            throw new ClassCastException("Activity must implement CustomDialog.ClickListener class");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a detached host; the handlers check for null.
        clickListener = null;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        // Runs on back press or an outside touch when cancelable; the dismissals made by
        // closeDialog do not come here.
        if (clickListener != null) {
            clickListener.onCanceled(dialogId);
        }
    }

    private void closeDialog() {
        // Dismisses only a dialog that is showing, so repeated calls do nothing. Allowing state
        // loss avoids an exception when the host's state has already been saved.
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Works before or after the view exists: the value is kept for onCreateView, and it is also
     * applied at once if the message view is already bound.
     */
    public void setMessageFromHtml(Spanned messageFromHtml) {
        this.messageFromHtml = messageFromHtml;
        if (tvMessage != null)
            tvMessage.setText(messageFromHtml);
    }

    /**
     * addArg of onClickPositive is either a String, holding the trimmed input or an empty string,
     * or the caller's additional Bundle.
     */
    public interface ClickListener {
        void onClickPositive(Object addArg, int dialogId);

        void onNegativeClick(int dialogId);

        void onCanceled(int dialogId);
    }

    /**
     * Collects settings and writes them into the fragment arguments in build, so they are kept
     * when the fragment is recreated.
     */
    public static class Builder {
        /**
         * The value -1 fails the id check in build, so setId must be called with a positive value.
         */
        private int id = -1;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText = null;
        private String editableText = null;
        private String hint = null;
        private boolean shouldClose = true;
        private boolean negativeButtonEnabled = false;
        private Bundle additionalArguments = null;
        private boolean cancelable = false;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setEditableText(String editableText) {
            this.editableText = editableText;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }


        public Builder setShouldClose(boolean shouldClose) {
            this.shouldClose = shouldClose;
            return this;
        }

        public Builder setNegativeButtonEnabled(boolean negativeButtonEnabled) {
            this.negativeButtonEnabled = negativeButtonEnabled;
            return this;
        }

        public Builder setAdditionalArguments(Bundle additionalArguments) {
            this.additionalArguments = additionalArguments;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public CustomDialog build() {
            // Only null is rejected for the message and positive text, so empty strings pass. The
            // id must be above 0, so both 0 and the default -1 make build throw.
            Preconditions.checkNotNull(message, "Message is empty");
            Preconditions.checkNotNull(positiveText, "Positive button text is empty");
            Preconditions.checkArgument(id > 0, "You forgot dialog id");

            Bundle bundle = new Bundle();
            bundle.putString(TITLE, title);
            bundle.putString(MESSAGE, message);
            bundle.putString(POSITIVE_TEXT, positiveText);
            bundle.putString(NEGATIVE_TEXT, negativeText);
            bundle.putString(EDITABLE_TEXT, editableText);
            bundle.putString(HINT_TEXT, hint);
            bundle.putInt(DIALOG_ID, id);
            bundle.putBoolean(SHOULD_CLOSE, shouldClose);
            bundle.putBoolean(CANCELABLE, cancelable);
            bundle.putBoolean(IS_WITH_NEGATIVE_BUTTON, negativeButtonEnabled);
            // The key is written only when a Bundle was given, so onClickPositive reads null
            // otherwise.
            if (additionalArguments != null) {
                bundle.putBundle(ADDITIONAL_ARGUMENTS, additionalArguments);
            }

            CustomDialog dialog = new CustomDialog();
            // The fragment's cancelable flag and the CANCELABLE argument carry the same value.
            dialog.setCancelable(cancelable);
            dialog.setArguments(bundle);

            return dialog;
        }
    }
}
