/*
 * Shows a dialog fragment with a title, an HTML-formatted message, a positive button and an
 * optional negative button, and optionally an input field, an image or a close button. Every
 * static factory goes through CustomDialogBuilder, which validates its inputs and writes them into
 * the argument Bundle; onCreateView then picks one of three layouts from those arguments and wires
 * the views. The hosting context must implement ClickListener: onAttach captures it, button,
 * Enter-key and close-button events reach it through submitInput, notifyNegative and
 * dismissWithNegative, and onDetach clears it so later events are dropped.
 */
package app.dialog3;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;
import androidx.viewbinding.ViewBinding;

import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.databinding.NewCustomDialogBinding;
import com.dratavo.common_uses.databinding.NewCustomDialogEditableBinding;
import com.dratavo.common_uses.databinding.NewDesignCustomDialogBinding;

import java.util.Objects;

import app.model.DebouncedClickListener;
import app.ui2.KeyboardUtils;

public class CustomDialog extends BaseDialogFragment2 {

    /**
     * Only the editable layout supplies a close button; in the other layouts this stays null and
     * its click wiring is skipped.
     */
    private View crossButton;

    /**
     * Implemented by the hosting context; each callback carries the dialog id so one host can
     * serve many dialogs. onClickPositive receives the trimmed input, an empty string, or the
     * additionalArguments Bundle.
     */
    public interface ClickListener {
        void onClickPositive(Object param, int dialogId);

        void onNegativeClick(int dialogId);

        void onCanceled(int dialogId);
    }

    /**
     * Set through setMessage; when present it replaces the HTML-parsed message argument in
     * onCreateView.
     */
    private Spanned messageText;
    private ClickListener clickListener;
    private EditText inputEditText;
    private ImageButton showPasswordButton;
    /**
     * Any non-null value, even an empty one, selects the editable layout; submitInput also checks
     * it before sending typed text.
     */
    private String editableText;
    private int dialogId;
    private ImageView imageView;

    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private View dividerView;
    private TextView positiveButton;

    /**
     * Created once per fragment and attached only for the password dialog id.
     */
    private final DebouncedClickListener showPasswordListener =
            new DebouncedClickListener(this::togglePasswordVisibility);

    public CustomDialog() {
        // empty
    }

    public static CustomDialog newInstance(String title,
                                           String message,
                                           String positiveText,
                                           String negativeText,
                                           int dialogId) {
        // setTitle stores the message text and setTitleText the title; both buttons show and a
        // positive click closes the dialog.
        return new CustomDialogBuilder()
                .setDialogId(dialogId)
                .setTitleText(title)
                .setTitle(message)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setShouldClose(true)
                .setWithNegativeButton(true)
                .build();
    }

    public static CustomDialog newInstanceWithNegative(int dialogId,
                                                       String title,
                                                       String message,
                                                       String positiveText,
                                                       String negativeText,
                                                       boolean shouldClose) {
        // With shouldClose false a positive click leaves the dialog open, while the negative
        // button still dismisses it through notifyNegative.
        return new CustomDialogBuilder()
                .setDialogId(dialogId)
                .setTitleText(title)
                .setTitle(message)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setShouldClose(shouldClose)
                .setWithNegativeButton(true)
                .build();
    }

    public static CustomDialog newEditableInstance(String title,
                                                   String message,
                                                   String positiveText,
                                                   String negativeText,
                                                   String editable,
                                                   String hint,
                                                   int dialogId) {
        // The editable text, even when empty, switches onCreateView to the input layout and
        // becomes the field's initial content.
        return new CustomDialogBuilder()
                .setDialogId(dialogId)
                .setTitleText(title)
                .setTitle(message)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setShouldClose(true)
                .setEditable(editable)
                .setHint(hint)
                .setWithNegativeButton(true)
                .build();
    }

    public static CustomDialog newEditableInstanceWithArgs(String title,
                                                           String message,
                                                           String positiveText,
                                                           String negativeText,
                                                           String editable,
                                                           String hint,
                                                           Bundle additionalArguments,
                                                           int dialogId) {
        // additionalArguments changes submitInput: the typed text is put into that Bundle under
        // inputText, and the Bundle itself is sent as the positive parameter.
        return new CustomDialogBuilder()
                .setDialogId(dialogId)
                .setTitleText(title)
                .setTitle(message)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setShouldClose(true)
                .setEditable(editable)
                .setHint(hint)
                .setWithNegativeButton(true)
                .setAdditionalArguments(additionalArguments)
                .build();
    }

    public static CustomDialog newCancelableInstance(int dialogId,
                                                     String title,
                                                     String message,
                                                     String positiveText,
                                                     String negativeText) {
        // Being cancelable lets back presses and outside taps close the dialog, which reports
        // onCanceled instead of a button callback.
        return new CustomDialogBuilder()
                .setDialogId(dialogId)
                .setTitleText(title)
                .setTitle(message)
                .setPositiveText(positiveText)
                .setNegativeText(negativeText)
                .setShouldClose(true)
                .setCancelable(true)
                .setWithNegativeButton(true)
                .build();
    }

    public static CustomDialog newHintedInstance(String title,
                                                String message,
                                                String positiveText,
                                                String hint,
                                                int dialogId) {
        // An empty editable gives an empty input that shows the hint; the negative button is
        // hidden, so only the positive button remains.
        return new CustomDialogBuilder()
                .setDialogId(dialogId)
                .setTitleText(title)
                .setTitle(message)
                .setPositiveText(positiveText)
                .setHint(hint)
                .setEditable("")
                .setShouldClose(true)
                .setWithNegativeButton(false)
                .build();
    }

    public static CustomDialog newBasicInstance(String title,
                                                String message,
                                                String positiveText,
                                                int dialogId) {
        // withNegativeButton keeps its builder default of false, so only the positive button
        // shows.
        return new CustomDialogBuilder()
                .setDialogId(dialogId)
                .setTitleText(title)
                .setTitle(message)
                .setPositiveText(positiveText)
                .setShouldClose(true)
                .build();
    }

    public static CustomDialog newImageInstance(String title,
                                                String message,
                                                String positiveText,
                                                int dialogId,
                                                int imageId) {
        // The image appears only in the older non-editable layout, because that is the only layout
        // that binds imageView.
        return new CustomDialogBuilder()
                .setDialogId(dialogId)
                .setTitleText(title)
                .setTitle(message)
                .setPositiveText(positiveText)
                .setShouldClose(true)
                .setImageId(imageId)
                .setCancelable(true)
                .build();
    }

    /**
     * Works before or after the view exists: before, onCreateView picks up the stored text; after,
     * the visible message updates at once.
     */
    public void setMessage(Spanned text) {
        this.messageText = text;
        if (messageView != null) {
            messageView.setText(messageText);
        }
    }

    /**
     * Defaults: no negative text, no input, no image, close on positive, negative button hidden,
     * not cancelable, and an id of -1 that build rejects.
     */
    public static class CustomDialogBuilder {
        private int dialogId = -1;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText = null;
        private String editable = null;
        private String hint = null;
        private int imageId = 0;
        private boolean shouldClose = true;
        private boolean withNegativeButton = false;
        private Bundle additionalArguments = null;
        private boolean cancelable = false;

        /**
         * androidx.core Preconditions is a library-restricted API, hence the lint suppression.
         */
        @SuppressLint("RestrictedApi")
        public CustomDialog build() {
            // Message and positive text must be non-null and the id must be positive: an unset id
            // stays -1 and fails with IllegalArgumentException, while a null message throws
            // NullPointerException.
            Preconditions.checkNotNull(message, "Message is empty");
            Preconditions.checkNotNull(positiveText, "Positive button text is empty");
            Preconditions.checkArgument(dialogId > 0, "You forgot dialog id");
            Bundle args = new Bundle();

            args.putString("title", title);
            args.putString("message", message);
            args.putString("positiveText", positiveText);
            // Null strings are stored as null; onCreateView then hides a null title and gives a
            // button with null text an empty label.
            args.putString("negativeText", negativeText);
            args.putString("editable", editable);
            args.putString("hint", hint);
            args.putInt("IMAGE_ID_KEY", imageId);
            args.putInt("dialogId", dialogId);
            args.putBoolean("should_close", shouldClose);
            args.putBoolean("cancelable", cancelable);
            args.putBoolean("isWithNegativeButton", withNegativeButton);
            if (additionalArguments != null) {
                args.putBundle("additionalArguments", additionalArguments);
            }
            CustomDialog dialog = new CustomDialog();
            // The value is kept both as the fragment flag and as an argument; onCreateView applies
            // the argument to the Dialog itself.
            dialog.setCancelable(cancelable);
            dialog.setArguments(args);
            return dialog;
        }

        public CustomDialogBuilder setAdditionalArguments(Bundle additionalArguments) {
            this.additionalArguments = additionalArguments;
            return this;
        }

        public CustomDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialogBuilder setDialogId(int dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        public CustomDialogBuilder setEditable(String editable) {
            this.editable = editable;
            return this;
        }

        public CustomDialogBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public CustomDialogBuilder setImageId(int imageId) {
            this.imageId = imageId;
            return this;
        }

        public CustomDialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public CustomDialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public CustomDialogBuilder setShouldClose(boolean close) {
            this.shouldClose = close;
            return this;
        }

        /**
         * Stores the message text; the title comes from setTitleText.
         */
        public CustomDialogBuilder setTitle(String title) {
            this.message = title;
            return this;
        }

        public CustomDialogBuilder setTitleText(String titleText) {
            this.title = titleText;
            return this;
        }

        public CustomDialogBuilder setWithNegativeButton(boolean isWithNegativeButton) {
            this.withNegativeButton = isWithNegativeButton;
            return this;
        }
    }

    private void onNegativeClicked(View view) {
        notifyNegative();
    }

    private void onCrossClicked(View view) {
        dismissWithNegative();
    }

    private void onPositiveClicked(View view) {
        submitInput();
    }

    /**
     * Consumes only the key-down of Enter and submits on it; other keys and the key-up return
     * false so the EditText still handles them. With no listener attached nothing is submitted.
     */
    private boolean onEnterKey(View v, int keyCode, KeyEvent event) {
        if (clickListener != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_ENTER) {
            submitInput();
            return true;
        }
        return false;
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(inputEditText);
    }

    /**
     * The input type alternates between text-with-password-variation and the bare password
     * variation: the first press on the initial text|password type switches to the bare variation,
     * and the next press switches back. The typeface is saved and restored because setInputType
     * can replace it, and the cursor goes back to the end.
     */
    private void togglePasswordVisibility(View v) {
        if (inputEditText != null) {
            Typeface typeface = inputEditText.getTypeface();
            inputEditText.setInputType(
                    inputEditText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                            ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                            : InputType.TYPE_TEXT_VARIATION_PASSWORD
            );
            inputEditText.setTypeface(typeface);
            inputEditText.setSelection(inputEditText.getText().length());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ClickListener fails here with ClassCastException, before
        // any view is created.
        clickListener = context instanceof ClickListener ? (ClickListener) context : null;
        if (clickListener == null) {
            throw new ClassCastException("Activity must implement CustomDialog.ClickListener class");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Checked for null because onDetach clears the listener.
        if (clickListener != null) {
            clickListener.onCanceled(dialogId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String title;
        String message;
        String positiveText;
        String negativeText;
        int imageId;
        // The fallback true applies only to arguments not written by the builder, since the
        // builder always stores this flag.
        boolean isWithNegativeButton = arguments.getBoolean("isWithNegativeButton", true);
        View view;
        editableText = arguments.getString("editable");
        String hint = arguments.getString("hint");
        dialogId = arguments.getInt("dialogId");
        // Any non-null editable value, including the empty string from newHintedInstance, selects
        // the input layout, which has a close button and a show-password button.
        if (Objects.nonNull(editableText)) {
            NewCustomDialogEditableBinding binding = NewCustomDialogEditableBinding.inflate(getLayoutInflater(), container, false);
            view = binding.getRoot();
            inputEditText = binding.etText;
            titleView = binding.title;
            messageView = binding.message;
            negativeButton = binding.negativeButton;
            dividerView = binding.notNowButtonDivider;
            positiveButton = binding.positiveButton;
            showPasswordButton = binding.btnShowPass;
            crossButton = binding.cross;

            inputEditText.setText(editableText);
            // Puts the cursor after the initial text, at 4 for a four-character value.
            inputEditText.setSelection(editableText.length());

            if (hint != null) {
                inputEditText.setHint(hint);
            }

            // Showing the keyboard is deferred with post so it runs once the input field is
            // attached, not during view creation.
            inputEditText.post(this::showKeyboard);
            inputEditText.setOnKeyListener(this::onEnterKey);
            // set up show password button
            if (dialogId == 134) {
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (showPasswordButton != null) {
                    showPasswordButton.setVisibility(View.VISIBLE);
                    showPasswordButton.setOnClickListener(showPasswordListener);
                }
            }
        } else {
            if (showPasswordButton != null) {
                showPasswordButton.setVisibility(View.GONE);
            }
            ViewBinding binding;
            // Without an input field the layout depends on AppUtils.hasNewDesign; only the older
            // layout binds an image view.
            if (AppUtils.hasNewDesign(requireContext())) {
                NewDesignCustomDialogBinding dialogBinding = NewDesignCustomDialogBinding.inflate(getLayoutInflater(), container, false);
                titleView = dialogBinding.title;
                messageView = dialogBinding.message;
                negativeButton = dialogBinding.negativeButton;
                dividerView = dialogBinding.notNowButtonDivider;
                positiveButton = dialogBinding.positiveButton;
                binding = dialogBinding;
            } else {
                NewCustomDialogBinding dialogBinding = NewCustomDialogBinding.inflate(getLayoutInflater(), container, false);
                titleView = dialogBinding.title;
                messageView = dialogBinding.message;
                negativeButton = dialogBinding.negativeButton;
                dividerView = dialogBinding.notNowButtonDivider;
                positiveButton = dialogBinding.positiveButton;
                imageView = dialogBinding.image;
                binding = dialogBinding;
            }
            view = binding.getRoot();
        }

        title = arguments.getString("title");
        message = arguments.getString("message");
        positiveText = arguments.getString("positiveText");
        negativeText = arguments.getString("negativeText");
        imageId = arguments.getInt("IMAGE_ID_KEY");
        titleView.setText(title);
        // A null or empty title hides the title view instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        if (imageView != null) {
            // An image id of 0, the builder default, hides the image; any other value is loaded as
            // a drawable resource.
            imageView.setVisibility(imageId == 0 ? View.GONE : View.VISIBLE);

            if (imageId != 0) {
                imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageId));
            }
        }
        // Text from setMessage takes precedence; otherwise the message argument is parsed as HTML.
        messageView.setText(messageText == null ? AppUtils.fromHtmlText(message) : messageText);

        positiveButton.setText(positiveText);

        negativeButton.setText(negativeText);
        positiveButton.setOnClickListener(this::onPositiveClicked);
        negativeButton.setOnClickListener(this::onNegativeClicked);

        if (crossButton != null) {
            crossButton.setOnClickListener(this::onCrossClicked);
        }

        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                // With the new design the window background is made transparent so the layout's
                // own background shows. Whenever a window exists, its title bar is removed, and
                // requestFeature only takes effect before the window content is set.
                if (AppUtils.hasNewDesign(requireContext())) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            // Outside-touch and back-press cancellation both follow the cancelable argument, which
            // is true for newCancelableInstance and newImageInstance and false by default.
            getDialog().setCanceledOnTouchOutside(arguments.getBoolean("cancelable"));
            getDialog().setCancelable(arguments.getBoolean("cancelable"));
        }


        int visibility = isWithNegativeButton ? View.VISIBLE : View.GONE;
        negativeButton.setVisibility(visibility);
        dividerView.setVisibility(visibility);
        // With the negative button and its divider gone, the positive button gets a 16dp left
        // margin, converted to pixels for the current display density.
        if (visibility == View.GONE) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) positiveButton.getLayoutParams();
            params.leftMargin = AppUtils.dpToPixels(16, requireContext());
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks after detachment are dropped; each callback path checks for null
        // first.
        clickListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void submitInput() {
        if (clickListener == null) {
            return;
        }

        // With an additionalArguments Bundle and an input field, the trimmed text is stored in the
        // Bundle under inputText and the Bundle is passed on. The dialog then closes only if
        // should_close is set and the text is not empty, so three typed spaces trim to empty and
        // keep it open. Without an input field the Bundle is passed on and should_close alone
        // decides.
        if (getArguments() != null) {
            Bundle bundle = getArguments().getBundle("additionalArguments");
            if (bundle != null) {
                if (inputEditText != null && inputEditText.getEditableText() != null) {
                    final String inputText = inputEditText.getEditableText().toString().trim();
                    bundle.putString("inputText", inputText);
                    clickListener.onClickPositive(getArguments().getBundle("additionalArguments"), dialogId);

                    if (getArguments().getBoolean("should_close", true) && !TextUtils.isEmpty(inputText)) {
                        dismissIfShowing();
                    }
                } else {
                    clickListener.onClickPositive(getArguments().getBundle("additionalArguments"), dialogId);
                    if (getArguments().getBoolean("should_close", true)) {
                        dismissIfShowing();
                    }
                }
                return;
            }
        }
        // Without additionalArguments, non-empty trimmed input goes through notifyPositive, which
        // may close the dialog, while empty input is reported as an empty string and the dialog
        // stays open. Dialogs without input report an empty string through notifyPositive.
        if (editableText != null && inputEditText != null && inputEditText.getEditableText() != null) {
            final String message = inputEditText.getEditableText().toString().trim();
            if (!message.isEmpty()) {
                notifyPositive(message);
            } else {
                clickListener.onClickPositive("", dialogId);
            }
        } else {
            notifyPositive("");
        }
    }

    private void dismissIfShowing() {
        // dismissAllowingStateLoss does not throw when the host has already saved its state, and
        // the showing check skips a dialog that is no longer on screen.
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    private void notifyPositive(String param) {
        clickListener.onClickPositive(param, dialogId);
        if (getArguments().getBoolean("should_close", true)) {
            dismissIfShowing();
        }
    }

    /**
     * The negative button always dismisses, whatever should_close says.
     */
    void notifyNegative() {
        if (clickListener == null) {
            return;
        }
        clickListener.onNegativeClick(dialogId);
        dismissIfShowing();
    }

    /**
     * The close button always dismisses, but only dialog id 134 also reports a negative click;
     * other dialogs report nothing.
     */
    void dismissWithNegative() {
        dismissIfShowing();
        if (dialogId == 134) {
            if (clickListener != null) {
                clickListener.onNegativeClick(dialogId);
            }
        }
    }


}
