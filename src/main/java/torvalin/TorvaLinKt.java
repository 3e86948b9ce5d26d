/*
 * Static helpers that configure InputNewDesign fields: icons, field text, titles, validation, and
 * ready-made password and phone setups. Each resource-id variant resolves its resource with the
 * widget's own context and delegates to the matching value variant, and text and titles are parsed
 * as HTML when non-empty. bindValidator keeps a map shared across fields, one Boolean per
 * validator and EditText pair, and re-checks every entry whenever a bound field's error listener
 * fires.
 */
package torvalin;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.ixvizo.ui_elements.InputNewDesign;
import com.dratavo.R;

import app.dialog2.FormatUtilsKt;
import app.dialog2.SerializableMap;

import kotlin.Pair;
import kotlin.Unit;

import java.util.Map;

import kotlin.text.Regex;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class TorvaLinKt {

    /**
     * Remove any non digit characters from the input
     *
     * @return new charSequence contains only digits
     */
    public static final CharSequence stripNonDigits(CharSequence input) {
        // Throws on a null input; each helper here checks its receiver the same way.
        Intrinsics.checkNotNullParameter(input, "<this>");
        // Every run of non-digits is deleted, so "+1 (20) 3-4" becomes "12034".
        return new Regex("\\D+").replace(input, "");
    }

    public static final void setEndIconRes(InputNewDesign design, int res) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        setEndIconDrawable(design, ContextCompat.getDrawable(design.getContext(), res));
    }

    public static final void setEndIconDrawable(InputNewDesign design, Drawable drawable) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        design.setButtonDrawable(design.getEndButton(), drawable);
    }

    public static final void setEditTextRes(InputNewDesign design, int res) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        setEditTextValue(design, design.getContext().getString(res));
    }

    public static final void setEditTextValue(InputNewDesign design, CharSequence text) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        // Null or empty text is set unchanged; anything else goes through HtmlCompat with flags 0,
        // so "<b>7</b>" shows a bold 7 without the tags.
        boolean isEmpty = text == null || text.length() == 0;
        EditText editText = design.getEditText();
        if (isEmpty) {
            editText.setText(text);
        } else {
            editText.setText(androidx.core.text.HtmlCompat.fromHtml(text.toString(), 0));
        }
    }

    public static final void setTitleRes(InputNewDesign design, int res) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        setTitleText(design, design.getContext().getString(res));
    }

    public static final void setTitleText(InputNewDesign design, String text) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        // title stays a plain SpannedString, or null, unless text is non-empty, in which case the
        // HTML-parsed version replaces it.
        Spanned title = text == null ? null : SpannedString.valueOf(text);
        boolean isEmpty = text == null || text.length() == 0;
        if (!isEmpty) {
            title = androidx.core.text.HtmlCompat.fromHtml(text, 0);
        }
        // The title view is shown even for null or empty text, leaving a visible but blank title.
        design.getInputTitle().setVisibility(View.VISIBLE);
        design.getInputTitle().setText(title);
    }

    public static final void setStartIconRes(InputNewDesign design, int res) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        setStartIconDrawable(design, ContextCompat.getDrawable(design.getContext(), res));
    }

    public static final void setStartIconDrawable(InputNewDesign design, Drawable drawable) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        design.setButtonDrawable(design.getStartButton(), drawable);
    }

    /**
     * Sets validator on the widget and records its current result in map under the validator
     * paired with this EditText: true when validate returns a non-empty message, false for null or
     * empty. validatorPair and pair hold the same two objects, and kotlin.Pair compares by
     * content, so both address the same entry.
     */
    public static final void bindValidator(
            final InputNewDesign design, InputNewDesign.Validator validator,
            final SerializableMap<Pair<InputNewDesign.Validator, EditText>, Boolean> map) {

        Intrinsics.checkNotNullParameter(design, "<this>");
        Intrinsics.checkNotNullParameter(validator, "validator");
        Intrinsics.checkNotNullParameter(map, "map");
        final Pair<InputNewDesign.Validator, EditText> validatorPair =
                new Pair<>(validator, design.getEditText());
        final Pair<InputNewDesign.Validator, EditText> pair =
                new Pair<>(validator, design.getEditText());
        Context context = design.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        CharSequence message = validator.validate(context, design.getEditText().getText());
        map.put(pair, !(message == null || message.length() == 0));
        design.setValidator(validator);
        // On each error-listener call, stores the reported flag for this field, then re-validates
        // every entry in map against its own EditText's text and overwrites it, so this field's
        // reported flag is replaced by its own re-check too.
        design.setErrorListener(new Function1() {
            public final void onChanged(boolean valid) {
                map.put(validatorPair, valid);

                for (Map.Entry<? extends Pair<InputNewDesign.Validator, EditText>, ? extends Boolean> entry : map) {

                    Pair<InputNewDesign.Validator, EditText> key = entry.getKey();

                    InputNewDesign.Validator entryValidator = entry.getKey().getFirst();
                    Context context = design.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    CharSequence entryMessage = entryValidator.validate(context, entry.getKey().getSecond().getText());
                    map.put(key, !(entryMessage == null || entryMessage.length() == 0));
                }
            }

            @Override
            public Object invoke(Object valid) {
                onChanged((Boolean) valid);
                return Unit.INSTANCE;
            }
        });

    }

    /**
     * The title is always the fixed current-password string, while titleHint only becomes the
     * EditText hint; the field ends editable, with the password toggle shown and the password
     * hidden.
     */
    public final static void setupPasswordField(InputNewDesign design, String titleHint) {
        Intrinsics.checkNotNullParameter(design, "<this>");
        Intrinsics.checkNotNullParameter(titleHint, "hint");
        setTitleRes(design, R.string.my_account_current_password_title_new_design);
        design.getEditText().setHint(titleHint);
        setStartIconRes(design, R.drawable.password_lock_new_design);
        design.setInputEditable(true);
        design.setTogglePasswordButtonVisibility(View.VISIBLE);
        design.setPasswordVisible(false);
        design.getEditText().setTypeface(Typeface.SANS_SERIF);
    }

    public final static void setupPhoneField(final InputNewDesign design, String phoneNumber) {
        Intrinsics.checkNotNullParameter(design, "<this>");

        FormatUtilsKt.setPhoneNumberLocal(design, phoneNumber);
        design.setInputType(InputType.TYPE_CLASS_PHONE);
        design.setValidator(InputNewDesign.Companion.getPhoneValidator());
        // The formatter resolves the widget's context each time it formats, so every input passes
        // through formatPhoneNumber; the validator is the phone validator from
        // InputNewDesign.Companion.
        design.setFormatter(new InputNewDesign.Formatter() {
            @Override
            public CharSequence format(CharSequence input) {
                Context context = design.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                return FormatUtilsKt.formatPhoneNumber(context, input);
            }
        });
    }
}
