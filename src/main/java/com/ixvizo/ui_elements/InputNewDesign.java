/*
 * Builds a custom input row by inflating one of three child layouts into this LinearLayout, then
 * configuring its title, EditText, optional start and end buttons, password toggle, border line
 * and error text from styled XML attributes read by fixed index. The constructor inflates first
 * and then applies each attribute to the child views it just found, so every later setter works
 * through those stored references. While the user types, a text watcher runs the optional
 * Validator, shows or clears the error through setError, notifies the optional error listener and
 * then applies the optional Formatter. In clear-text mode the end button's drawable is swapped for
 * a clear icon while the field is focused and non-empty, and the stored TypedArray is read again
 * to restore the XML drawable afterwards.
 */
package com.ixvizo.ui_elements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;

import kotlin.Unit;

import id.StyleableIds;

import torvalin.TorvaLinKt;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * This input supports 2 text fields - input and hint. Only one of them will be visible at the moment
 * Also this input supports optional left and right buttons
 * Inputted text should be retrieved through getEditText()
 * To set focus to this view request focus to "editText"
 * <p>
 * Possible layouts (through the background type attribute, index 17):
 * - 0 - text input layout
 * - 1 - input layout
 * - any other value - presentation layout
 */
public final class InputNewDesign extends LinearLayout {
    /**
     * Kept after construction because setInputEditable(true), the clear-icon listeners and the
     * focus wrapper read the XML input type and end drawable from it again later.
     */
    private final TypedArray typedArray;
    /**
     * Run on every typed change. A null or empty result counts as valid, and with no validator
     * typing never sets an error.
     */
    private Validator validator;

    /**
     * The selected layout, read again by setError to choose the border drawable and colours: 0
     * uses a stroked GradientDrawable, 1 uses a ColorDrawable, and any other value gets no border
     * background.
     */
    private int backgroundType;

    /**
     * Declared before the three shared validators because static fields initialise in textual
     * order, so the lines below would otherwise read Companion as null.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Each of these is one instance created at class load and shared by every input that uses it.
     * The validators keep no per-call state, and the password one requires at least 6 characters.
     */
    public static final Validator emailValidator = Companion.getEmailValidator();
    public static final Validator passwordValidator = Companion.getPasswordValidator();
    public static final Validator phoneValidator = Companion.getPhoneValidator();
    /**
     * Applied after validation on each change. A null or empty result keeps the text as typed.
     */
    private Formatter formatter;

    /**
     * Implementations receive the whole current text and return the full replacement text, not a
     * change to splice in.
     */
    public interface Formatter {

        CharSequence format(CharSequence source);

    }

    private ImageButton togglePassButton;

    /**
     * 14 dp converted to pixels for this context, used as the fallback when reading the text size
     * attribute.
     */
    private final int defaultTextSize = AppUtils.dpToPixels(14, getContext());

    /**
     * While true, setError does nothing at all, so neither the message nor the border changes.
     * setPasswordVisible sets it temporarily.
     */
    private boolean disabledErrorShow;
    /**
     * Called with true after typing produced a non-empty validation message, and with false
     * otherwise, including when no validator is set.
     */
    private Function1<? super Boolean, Unit> errorListener;

    /**
     * Mirrors the clear-icon attribute. Changing it later through the setter installs or removes
     * no listeners; it only changes what the focus wrapper and setOnEndButtonClickListener do from
     * then on.
     */
    private boolean allowClearText;

    /**
     * These child references are assigned from the inflated layout in setInputTypeBackground and
     * replaced whenever a layout is inflated again. The getters below throw if one is still null,
     * and the setters reject null.
     */
    public TextView inputTitle;

    public EditText editText;

    public Button startButton;

    public Button endButton;

    public View borderLine;


    public final boolean getAllowClearText() {
        return allowClearText;
    }


    public final TypedArray getTypedArray() {
        return typedArray;
    }

    public final TextView getInputTitle() {
        TextView textView = inputTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("inputTitle");
        return null;
    }

    public final EditText getEditText() {
        EditText editText2 = editText;
        if (editText2 != null) {
            return editText2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("editText");
        return null;
    }

    public final Button getStartButton() {
        Button button = startButton;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("startButton");
        return null;
    }

    public final Button getEndButton() {
        Button button = endButton;
        if (button != null) {
            return button;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endButton");
        return null;
    }

    public final View getBorderLine() {
        View view = borderLine;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("borderLine");
        return null;
    }

    public TextView errorMessage;

    public final TextView getErrorMessage() {
        TextView textView = errorMessage;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("errorMessage");
        return null;
    }

    /**
     * True only while the error text view is visible. That happens after setError with non-empty
     * text while error display is enabled, or after setErrorMessageVisibility(true). The text
     * itself is not checked.
     */
    public final boolean getHasError() {
        return getErrorMessage().getVisibility() == View.VISIBLE;
    }

    /**
     * The stored listener accepts Boolean or any supertype, so invoking the narrowed result with a
     * Boolean matches what it accepts.
     */
    @SuppressWarnings("unchecked")
    public final Function1<Boolean, Unit> getErrorListener() {
        return (Function1<Boolean, Unit>) errorListener;
    }

    public final Validator getValidator() {
        return validator;
    }

    public final boolean getDisabledErrorShow() {
        return disabledErrorShow;
    }

    public final Formatter getFormatter() {
        return formatter;
    }

    public final void setAllowClearText(boolean allowClearText) {
        this.allowClearText = allowClearText;
    }

    public final void setInputTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        inputTitle = textView;
    }

    public final void setEditText(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.editText = editText;
    }

    public final void setStartButton(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        startButton = button;
    }

    public final void setEndButton(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        endButton = button;
    }

    public final void setBorderLine(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        borderLine = view;
    }

    public final void setErrorMessage(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        errorMessage = textView;
    }

    public final void setErrorListener(Function1<? super Boolean, Unit> function1) {
        errorListener = function1;
    }

    public final void setValidator(Validator validator) {
        this.validator = validator;
    }

    public final void setDisabledErrorShow(boolean disabledErrorShow) {
        this.disabledErrorShow = disabledErrorShow;
    }

    public final void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Returns a user-facing message for invalid input, or null when the input is acceptable. The
     * text watcher treats an empty string the same as null.
     */
    public abstract static class Validator {

        public abstract String validate(Context context, CharSequence input);

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call builds a fresh validator; the static fields above hold the single instance
         * made at class load.
         */
        public final Validator getEmailValidator() {
            return new EmailValidator();
        }

        public final Validator getPasswordValidator() {
            // Bit 0 of the mask is set, so the minLength argument 0 is ignored and the minimum
            // becomes 6.
            return new PasswordValidator(0, 1, null);
        }

        public final Validator getPhoneValidator() {
            return new PhoneValidator();
        }
    }

    public static class EmailValidator extends Validator {
        @Override
        public String validate(Context context, CharSequence input) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The empty check comes first, so empty input reports the empty-field message rather
            // than a format error. The match uses Android's built-in email pattern over the whole
            // text.
            if (input == null || input.length() == 0) {
                return context.getString(R.string.field_is_empty_error_new_design);
            } else if (!Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                return context.getString(R.string.email_incorrect_error_small_new_design);
            } else {
                return null;
            }
        }
    }

    public static class EmptyValidator extends Validator {
        @Override
        public String validate(Context context, CharSequence input) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (input == null || input.length() == 0) {
                return context.getString(R.string.field_is_empty_error_new_design);
            } else {
                return null;
            }
        }
    }

    public static class PasswordValidator extends Validator {

        private final int minLength;

        // Uses a minimum length of 6 when bit 0 of the mask is set
        public PasswordValidator(int minLength, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? 6 : minLength);
        }

        public PasswordValidator(int minLength) {
            this.minLength = minLength;
        }

        @Override
        public String validate(Context context, CharSequence input) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (input == null || input.length() == 0) {
                return context.getString(R.string.field_is_empty_error_new_design);
            } else if (input.length() < minLength) {
                return context.getString(R.string.password_to_small_error_small_new_design);
            } else if (StringsKt.contains(input, " ", false)) {
                return context.getString(R.string.password_space_error_small_new_design);
            } else {
                return null;
            }
        }
    }

    public static class PhoneValidator extends Validator {
        static {
            new PhoneValidatorCompanion(null);
        }

        @Override
        public String validate(Context context, CharSequence input) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (input == null || input.length() == 0) {
                return context.getString(R.string.field_is_empty_error_new_design);
            } else {
                // Only the length of the stripNonDigits result is judged, and it must be between
                // 10 and 20 inclusive. A result of 9 characters fails, 10 or 20 pass, and 21
                // fails.
                CharSequence digitsOnly = TorvaLinKt.stripNonDigits(input);
                if (digitsOnly.length() < 10 || digitsOnly.length() > 20) {
                    return context.getString(R.string.phone_length_error_small_new_design);
                }
                return null;
            }
        }

        public static final class PhoneValidatorCompanion {
            private PhoneValidatorCompanion() {
            }

            public PhoneValidatorCompanion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    public InputNewDesign(Context cont, AttributeSet attrs) {
        super(cont, attrs);
        Intrinsics.checkNotNullParameter(cont, "cont");
        TypedArray typedArray2 = getContext().obtainStyledAttributes(attrs, StyleableIds.InputNewDesign, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray2, "context.obtainStyledAttr\u2026ble.InputNewDesign, 0, 0)");
        typedArray = typedArray2;

        // Index 17 defaults to 0, the text input layout. Inflation must come first because every
        // following step reaches child views through the throwing getters.
        setInputTypeBackground(typedArray2.getInt(17, 0));
        setAttributeIsEnabled(typedArray2);
        setAttributeTitle(typedArray2);
        setAttributeTitleDrawable(typedArray2);
        setAttributeText(typedArray2);
        setAttributeTextSize(typedArray2);
        setAttributeHint(typedArray2);
        setAttributeTextColor(typedArray2);
        setAttributeStartDrawable(typedArray2);
        setAttributesEndButton(typedArray2);
        setAttributeInputType(typedArray2);
        setAttributeLongClickable(typedArray2);
        setAttributeMaxLines(typedArray2);
        setAttributeFocusable(typedArray2);
        setAttributeInputTextStyle(typedArray2);
        // Runs after setAttributeInputType and setAttributeFocusable. Passing false here overrides
        // both with TYPE_NULL and non-focusable, so a read-only field ignores the XML input type
        // and focusable value.
        setAttributeIsInputFieldEnabled(typedArray2);
        // Runs after the end button is set up from XML, because the clear-icon logic falls back to
        // that setup whenever the icon is hidden.
        setAttributeClearIcon(typedArray2);
        // This comes after setAttributeInputType so a password field ends up with the hidden-password
        // input type, overriding the XML input type.
        setAttributeShowPasswordToggle(typedArray2);
        assignEditTextId();
        // Leaves the error row hidden on a newly built view, whatever the attribute steps did.
        setErrorMessageVisibility(false);
    }

    private final void assignEditTextId() {
        EditText editText = getEditText();
        // Adds this view's own id to the EditText's id, so inputs with different ids give their
        // inner EditTexts different ids even though they all come from the same layout resource.
        editText.setId(editText.getId() + getId());
    }

    private final void setAttributeHint(TypedArray typedArray2) {
        // A missing hint leaves whatever hint the inflated EditText already has.
        String hint = typedArray2.getString(13);
        if (hint != null) {
            getEditText().setHint(hint);
        }
    }

    private final void setAttributeShowPasswordToggle(TypedArray typedArray2) {
        // When the attribute is false or absent, the toggle button is removed from the layout with
        // GONE.
        boolean isPass = typedArray2.getBoolean(14, false);
        setTogglePasswordButtonVisibility(isPass ? View.VISIBLE : View.GONE);
        if (isPass) {
            // The same input type setPasswordVisible uses for hidden text.
            getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    private final void setAttributeInputType(TypedArray typedArray2) {
        // Defaults to 1, the value of InputType.TYPE_CLASS_TEXT, when the attribute is absent.
        int inputType = typedArray2.getInt(8, 1);
        getEditText().setInputType(inputType);
    }

    private final void setAttributeIsEnabled(TypedArray typedArray2) {
        setIsEnabled(typedArray2.getBoolean(0, true));
    }

    private final void setAttributeIsInputFieldEnabled(TypedArray typedArray2) {
        setInputEditable(typedArray2.getBoolean(12, true));
    }

    private final void setAttributeLongClickable(TypedArray typedArray2) {
        boolean isLongClickable = typedArray2.getBoolean(5, true);
        getEditText().setLongClickable(isLongClickable);
    }

    private final void setAttributeMaxLines(TypedArray typedArray2) {
        // Zero or a negative value, including the default, leaves the EditText's max lines
        // untouched.
        int maxLines = typedArray2.getInt(7, 0);
        if (maxLines > 0) {
            getEditText().setMaxLines(maxLines);
        }
    }

    private final void setAttributeFocusable(TypedArray typedArray2) {
        boolean isFocusable = typedArray2.getBoolean(4, true);
        getEditText().setFocusable(isFocusable);
    }

    private final void setAttributeTitleDrawable(TypedArray typedArray2) {
        // A missing drawable is passed as null, which clears any end drawable on the title. The 8
        // dp padding is set either way.
        Drawable titleDrawable = typedArray2.getDrawable(19);
        getInputTitle().setCompoundDrawablePadding(AppUtils.dpToPixels(8, getContext()));
        getInputTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, titleDrawable, null);
    }

    private final void setAttributeTitle(TypedArray typedArray2) {
        // Without a title, the title view is removed from the layout with GONE instead of showing
        // empty text.
        String title = typedArray2.getString(18);
        if (title == null) {
            getInputTitle().setVisibility(View.GONE);
        } else {
            getInputTitle().setText(title);
        }
    }

    private final void setAttributeTextSize(TypedArray typedArray2) {
        if (typedArray2.hasValue(1)) {
            int textSize = typedArray2.getDimensionPixelSize(1, this.defaultTextSize);
            // The unit is pixels, because the dimension has already been converted to pixels.
            getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private final void setAttributeText(TypedArray typedArray2) {
        // A missing attribute yields null, which the EditText shows as empty text.
        getEditText().setText(typedArray2.getString(6));
    }

    private final void setAttributeTextColor(TypedArray typedArray2) {
        getEditText().setTextColor(typedArray2.getColor(3, ContextCompat.getColor(getContext(), R.color.dark_default_text_color_new_design)));
    }

    private final void setAttributesEndButton(TypedArray typedArray2) {
        Drawable endDrawable = typedArray2.getDrawable(11);
        // The tint mode is set even when there is no drawable, because it comes before the early
        // return. The tint list is applied only when a drawable exists. updateEndIcon also calls
        // this method to put the XML drawable and tint back after the clear icon, or to hide the
        // button when the XML gives none.
        int endDrawableTint = typedArray2.getColor(10, ContextCompat.getColor(getContext(), R.color.color_414141_newDesign));
        getEndButton().setBackgroundTintMode(PorterDuff.Mode.DST_IN);
        if (endDrawable == null) {
            getEndButton().setVisibility(View.GONE);
            return;
        }
        setButtonDrawable(this.getEndButton(), endDrawable);
        getEndButton().setBackgroundTintList(ColorStateList.valueOf(endDrawableTint));
    }

    /**
     * Shows the button and makes the drawable its background. With a non-null drawable, the
     * existing layout params are resized to the drawable's intrinsic pixel size; with null, the
     * background is removed and the size is left unchanged. The button must already have layout
     * params, as inflated children do.
     */
    public final void setButtonDrawable(Button button, Drawable drawable) {
        Intrinsics.checkNotNullParameter(button, "button");
        button.setVisibility(View.VISIBLE);
        button.setBackground(drawable);
        if (drawable != null) {
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            layoutParams.width = drawable.getIntrinsicWidth();
            layoutParams.height = drawable.getIntrinsicHeight();
        }
    }

    private final void setAttributeStartDrawable(TypedArray typedArray2) {
        Drawable startDrawable = typedArray2.getDrawable(16);
        // Unlike the end button, no tint mode is set here, and a missing drawable hides the start
        // button.
        int startDrawableTint = typedArray2.getColor(15, ContextCompat.getColor(getContext(), R.color.color_414141_newDesign));
        if (startDrawable != null) {
            setButtonDrawable(getStartButton(), startDrawable);
            getStartButton().setBackgroundTintList(ColorStateList.valueOf(startDrawableTint));
            return;
        }
        getStartButton().setVisibility(View.GONE);
    }

    private final void setAttributeInputTextStyle(TypedArray typedArray2) {
        Typeface font;
        if (typedArray2.hasValue(2)) {
            // A value of 1 gives bold and any other value gives the default typeface. When the
            // attribute is absent, nothing changes.
            int attr = typedArray2.getInt(2, 1);
            if (attr == 1) {
                font = Typeface.DEFAULT_BOLD;
            } else {
                font = Typeface.DEFAULT;
            }
            getEditText().setTypeface(font);
        }
    }

    /**
     * Enables or disables the title, EditText and both side buttons together. The password toggle
     * and this container keep their own enabled state.
     */
    public final void setIsEnabled(boolean isEnabled) {
        getInputTitle().setEnabled(isEnabled);
        getEditText().setEnabled(isEnabled);
        getStartButton().setEnabled(isEnabled);
        getEndButton().setEnabled(isEnabled);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setInputEditable(boolean isInputEditable) {
        getEditText().setFocusable(isInputEditable);
        getEditText().setFocusableInTouchMode(isInputEditable);
        if (!isInputEditable) {
            getEditText().setInputType(InputType.TYPE_NULL);
            getEditText().setOnTouchListener(new OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    return InputNewDesign.onEditTouch(InputNewDesign.this, view, motionEvent);
                }
            });
            return;
        }
        getEditText().setOnTouchListener(null);
        setAttributeInputType(this.typedArray);
    }

    /**
     * Changes only the EditText's input type. A later setInputEditable(true) or password toggle
     * replaces it.
     */
    public final void setInputType(int inputType) {
        getEditText().setInputType(inputType);
    }

    /**
     * Replaces every child view, so calling this after construction discards everything the
     * attribute steps configured on the old children. Only the typing watcher and the toggle click
     * listener are attached again here.
     */
    public final void setInputTypeBackground(int type) {
        int layoutRes;
        // Stored before setError(null) below, which reads it to choose the border drawable and
        // colours.
        this.backgroundType = type;
        removeAllViews();
        Context context = getContext();
        if (this.backgroundType == 0) {
            layoutRes = R.layout.new_design_input_text_layout;
        } else {
            if (this.backgroundType == 1) {
                layoutRes = R.layout.new_design_input_layout;
            } else {
                layoutRes = R.layout.new_design_input_presentation_layout;
            }
        }
        // Attaching to this view adds the layout's views directly under this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(layoutRes, this, true);
        // Each of these ids must exist in all three layouts. A missing one fails the not-null
        // check right here.
        View findViewById = findViewById(com.appsflyer.R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.title)");
        setInputTitle((TextView) findViewById);
        View findViewById2 = findViewById(com.dratavo.R.id.editText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.editText)");
        setEditText((EditText) findViewById2);
        View findViewById3 = findViewById(R.id.startButton);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.startButton)");
        setStartButton((Button) findViewById3);
        View findViewById4 = findViewById(R.id.endButton);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.endButton)");
        setEndButton((Button) findViewById4);
        View findViewById5 = findViewById(R.id.togglePassButton);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.togglePassButton)");
        this.togglePassButton = (ImageButton) findViewById5;
        View findViewById6 = findViewById(R.id.borderLine);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.borderLine)");
        setBorderLine(findViewById6);
        View findViewById7 = findViewById(R.id.errorMessage);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(R.id.errorMessage)");
        setErrorMessage((TextView) findViewById7);
        // Resets the border and hides the message according to the new layout's type.
        setError(null);
        // The style is normal; the text watcher switches to bold while the field has text.
        getEditText().setTypeface(null, Typeface.NORMAL);
        getEditText().addTextChangedListener(new TextWatcher() {

            // Set by onTextChanged and cleared at the start of the next afterTextChanged, so the
            // work below runs once per actual text change.
            private boolean textChanged;

            public void afterTextChanged(Editable editable) {
                if (this.textChanged) {
                    this.textChanged = false;
                    // Bold text while the field is not empty
                    InputNewDesign.this.getEditText().setTypeface(null, (editable == null || editable.length() == 0) ? Typeface.NORMAL : Typeface.BOLD);
                    // Validation sees the text before formatting, so validators must accept
                    // unformatted input.
                    Validator validator = InputNewDesign.this.getValidator();
                    String msg = validator == null ? null : validator.validate(InputNewDesign.this.getContext(), editable);
                    if (msg == null || msg.length() == 0) {
                        InputNewDesign.this.setError(null);
                        Function1<Boolean, Unit> errorListener = InputNewDesign.this.getErrorListener();
                        if (errorListener != null) {
                            errorListener.invoke(false);
                        }
                    } else {
                        InputNewDesign.this.setError(msg);
                        Function1<Boolean, Unit> errorListener = InputNewDesign.this.getErrorListener();
                        if (errorListener != null) {
                            errorListener.invoke(true);
                        }
                    }
                    CharSequence formatted = null;
                    Formatter formatter = InputNewDesign.this.getFormatter();
                    if (formatter != null) {
                        formatted = formatter.format(editable);
                    }
                    // Only a non-empty formatted result replaces the text; otherwise the text is
                    // left as typed.
                    if (!(formatted == null || formatted.length() == 0)) {

                        // Keep the cursor at the same place relative to the end after formatting
                        int selection = InputNewDesign.this.getEditText().getSelectionEnd();
                        Intrinsics.checkNotNull(editable);
                        // Keeps the cursor's distance from the end. Typing "1234" with the cursor
                        // at 4, formatted to "12 34", gives 4 - (4 - 5) = 5, the end of the new
                        // text.
                        int correction = selection - (editable.length() - formatted.length());
                        // This watcher is detached during setText so the replacement neither marks
                        // textChanged nor starts another round of validation and formatting. Other
                        // watchers, such as the clear-icon one, still see the change.
                        InputNewDesign.this.getEditText().removeTextChangedListener(this);
                        InputNewDesign.this.getEditText().setText(formatted);
                        try {
                            // A negative correction is clamped to 0. A position past the new
                            // length throws, and the cursor then goes to the end of the text.
                            InputNewDesign.this.getEditText().setSelection(Math.max(0, correction));
                        } catch (IndexOutOfBoundsException e) {
                            InputNewDesign.this.getEditText().setSelection(formatted.length());
                        }
                        InputNewDesign.this.getEditText().addTextChangedListener(this);
                        return;
                    }

                    return;
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Marks that a real change happened, for the afterTextChanged call that follows.
                this.textChanged = true;
            }

        });


        // A click always flips the password visibility, whether or not the toggle button is shown.
        togglePassButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputNewDesign.onTogglePasswordClick(InputNewDesign.this, it);
            }
        });

    }

    private static final void onTogglePasswordClick(InputNewDesign input, View it) {
        Intrinsics.checkNotNullParameter(input, "this$0");
        input.togglePasswordVisibility();
    }

    public final void setError(String error) {
        if (!this.disabledErrorShow) {
            getErrorMessage().setText(error);

            // Layout 1 uses E9E9E9 with or without an error. Other layouts use the error colour
            // when there is a message and AAAAAA when there isn't. A null or empty error also
            // hides the message row below.
            int colorResId = this.backgroundType == 1 ? R.color.color_E9E9E9_newDesign : R.color.error_color_new_design;
            boolean hasError = !(error == null || error.length() == 0);
            if (!hasError) {
                if (this.backgroundType == 1) {
                    colorResId = R.color.color_E9E9E9_newDesign;
                } else {
                    colorResId = R.color.color_AAAAAA_newDesign;
                }
            }
            Drawable borderBackground = null;
            if (this.backgroundType == 0) {
                // The border's current background is cloned through its constant state and
                // mutated, so the stroke change does not reach other drawables sharing that state.
                // The cast requires layout 0's border background to be a GradientDrawable, and the
                // stroke is 3 pixels wide.
                Drawable.ConstantState constantState = getBorderLine().getBackground().getConstantState();
                Intrinsics.checkNotNull(constantState);
                GradientDrawable drawable = (GradientDrawable) constantState.newDrawable().mutate();
                borderBackground = drawable;
                drawable.setStroke(3, ContextCompat.getColor(getContext(), colorResId));
                getBorderLine().setBackground(drawable);
            }
            if (this.backgroundType == 1) {
                Drawable.ConstantState constantState = getBorderLine().getBackground().getConstantState();
                Intrinsics.checkNotNull(constantState);
                // Layout 1 expects a ColorDrawable border background and recolours a mutated clone
                // of it.
                ColorDrawable drawable = (ColorDrawable) constantState.newDrawable().mutate();
                borderBackground = drawable;
                drawable.setColor(ContextCompat.getColor(getContext(), colorResId));
            }
            // For layouts other than 0 and 1 borderBackground stays null, so the border background
            // is removed.
            getBorderLine().setBackground(borderBackground);
            setErrorMessageVisibility(hasError);
        }
    }

    public final void setErrorMessageVisibility(boolean isVisible) {
        getErrorMessage().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private final void setAttributeClearIcon(TypedArray typedArray2) {
        // Off by default. When on, the end button acts as a clear button while the field is
        // focused and non-empty.
        boolean allow = typedArray2.getBoolean(9, false);
        this.allowClearText = allow;
        if (allow) {
            // The clear icon is shown while the field is focused and not empty
            boolean isClearVisible = getEditText().isFocused() && getEditText().getText().length() > 0;
            updateEndIcon(typedArray2, isClearVisible);
            this.getEditText().addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    InputNewDesign design = InputNewDesign.this;
                    // Recomputed on every text change, so the icon appears with the first
                    // character and goes away when the text is emptied.
                    boolean isClearVisible2 = design.getEditText().isFocused() && design.getEditText().getText().length() > 0;
                    InputNewDesign.updateEndIconOf(design, typedArray2, isClearVisible2);
                }
            });
            // Replaced if setOnEditTextFocusChangeListener is called later; that wrapper repeats
            // the clear-icon update itself while allowClearText is on.
            getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    InputNewDesign.onEditTextFocusChange(InputNewDesign.this, typedArray2, view, hasFocus);
                }
            });

            // Replaced if setOnEndButtonClickListener is called later. That wrapper still clears
            // the field, but only while it has text and focus.
            getEndButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InputNewDesign.onEndButtonClear(InputNewDesign.this, it);
                }
            });
        }


    }

    /**
     * Static entry point used by the anonymous typing watcher.
     */
    public static final void updateEndIconOf(InputNewDesign design, TypedArray typedArray2, boolean isClearVisible) {
        design.updateEndIcon(typedArray2, isClearVisible);
    }

    private final void updateEndIcon(TypedArray typedArray2, boolean isClearVisible) {
        // When visible, the end button gets the clear icon through setEndIconRes. When hidden,
        // setAttributesEndButton reapplies the XML end drawable and tint, or hides the button if
        // the XML gives none.
        if (isClearVisible) {
            TorvaLinKt.setEndIconRes(this, R.drawable.new_design_ic_clear_field);
        } else {
            setAttributesEndButton(typedArray2);
        }
    }

    private static final void onEndButtonClear(InputNewDesign input, View it) {
        Intrinsics.checkNotNullParameter(input, "this$0");
        // Passes null to setEditTextValue for this input.
        TorvaLinKt.setEditTextValue(input, null);
    }

    private static final void onEditTextFocusChange(InputNewDesign input, TypedArray attributes, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(input, "this$0");
        Intrinsics.checkNotNullParameter(attributes, "$typedArray");
        input.updateEndIcon(attributes, hasFocus && input.getEditText().getText().length() > 0);
    }


    private static final boolean onEditTouch(InputNewDesign input, View v, MotionEvent event) {
        Intrinsics.checkNotNullParameter(input, "this$0");
        // Every touch is consumed so the read-only EditText never handles it. Only ACTION_UP calls
        // callOnClick on the container, which runs its OnClickListener if one is set.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            input.callOnClick();
        }
        return true;
    }


    public final void togglePasswordVisibility() {
        // Shows the text unless the current input type is exactly
        // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD. Any other value, including the combined class and
        // variation flags, counts as hidden, so the first toggle on a password field reveals it.
        setPasswordVisible(getEditText().getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }


    public final void setPasswordVisible(boolean isVisible) {
        // Error display is switched off for the duration and the previous flag is restored at the
        // end, so setError calls made while the input type changes leave the error row and border
        // as they were.
        boolean disabledErrorShowFlag = this.disabledErrorShow;
        this.disabledErrorShow = true;
        // Saved and reapplied after setInputType, which can replace the typeface for password
        // types. Typeface.DEFAULT is used when none is set.
        Typeface typeface = getEditText().getTypeface();
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
            Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT");
        }
        if (isVisible) {
            getEditText().setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ImageButton imageButton = this.togglePassButton;
            if (imageButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("togglePassButton");
                imageButton = null;
            }
            imageButton.setImageResource(R.drawable.toggle_pass_closed_new_design);
        } else {
            ImageButton imageButton2 = this.togglePassButton;
            if (imageButton2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("togglePassButton");
                imageButton2 = null;
            }
            imageButton2.setImageResource(R.drawable.toggle_pass_opened_new_design);
            getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        getEditText().setTypeface(typeface);
        // Moves the cursor to the end of the text after the input type change.
        getEditText().setSelection(getEditText().getText().length());
        this.disabledErrorShow = disabledErrorShowFlag;
    }

    /**
     * Also resets the icon to the opened image, whatever visibility is passed.
     */
    public final void setTogglePasswordButtonVisibility(int visibility) {
        ImageButton imageButton = this.togglePassButton;
        if (imageButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("togglePassButton");
            imageButton = null;
        }
        imageButton.setVisibility(visibility);
        ImageButton imageButton2 = this.togglePassButton;
        if (imageButton2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("togglePassButton");
            imageButton2 = null;
        }
        imageButton2.setImageResource(R.drawable.toggle_pass_opened_new_design);
    }


    public final void setOnEditTextFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        Intrinsics.checkNotNullParameter(onFocusChangeListener, "onFocusChangeListener");
        // Wraps the caller's listener so the clear-icon state is updated first while
        // allowClearText is on. This replaces the clear-icon focus listener installed at
        // construction.
        getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                InputNewDesign.onFocusChanged(InputNewDesign.this, onFocusChangeListener, view, hasFocus);
            }
        });
    }

    private static final void onFocusChanged(InputNewDesign input, View.OnFocusChangeListener onFocusChangeListener, View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(input, "this$0");
        Intrinsics.checkNotNullParameter(onFocusChangeListener, "$onFocusChangeListener");
        // The icon is updated before the caller's listener runs, so the caller already sees the
        // final end button state.
        if (input.allowClearText) {
            boolean isClearVisible = input.getEditText().isFocused() && input.getEditText().getText().length() > 0;
            input.updateEndIcon(input.getTypedArray(), isClearVisible);
        }

        onFocusChangeListener.onFocusChange(v, hasFocus);
    }

    public final void setOnEndButtonClickListener(View.OnClickListener clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        // Decided once, at call time, from allowClearText. With clearing on, the caller's listener
        // is wrapped so a focused non-empty field is cleared instead; otherwise it is attached
        // directly. Changing allowClearText later does not rewrap it.
        if (this.allowClearText) {
            getEndButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InputNewDesign.onEndButtonClick(InputNewDesign.this, clickListener, it);
                }
            });
        } else {
            getEndButton().setOnClickListener(clickListener);
        }
    }

    private static final void onEndButtonClick(InputNewDesign input, View.OnClickListener clickListener, View it) {
        Intrinsics.checkNotNullParameter(input, "this$0");
        Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
        // Empty text, or text while unfocused, calls the caller's listener with the end button as
        // the view. A focused field with text passes null to setEditTextValue instead, and the
        // caller is not notified.
        if (input.getEditText().getText().length() <= 0 || !input.getEditText().isFocused()) {
            clickListener.onClick(input.getEndButton());
        } else {
            TorvaLinKt.setEditTextValue(input, null);
        }
    }

}
