/*
 * Edits a text tool's style (font family, font size, bold, italic, underline, and text, background
 * and border colors), held in one TextToolStyle that travels as JSON in arguments and saved state.
 * Each edit updates the views, the style object and the host's ActivityCallback at once, and
 * dismissal hands the host the final style and type. Font family and size come from a list dialog
 * opened by showPicker. Colors come from a child ColorPickerDialog, with one awaiting flag telling
 * onColorPicked which color it edits. Phones get a bottom sheet, tablets a plain themed dialog.
 */
package app.editor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.FontLoader;
import com.dratavo.editor.widget.widget.newtool.StickyTool;
import com.dratavo.editor.widget.widget.newtool.TextboxTool;

import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import app.resources2.LayoutIds;
import app.resources2.AppStrings;
import app.resources2.TextIds;
import app.resources2.ViewIds;
import app.resources2.LayoutRes;
import app.text2.TextToolStyle;
import app.ui3.DialogHelper;
import app.ui3.ToolUtils;
import ui.choice.ChoiceAdapter;
import ui.choice.IntChoiceAdapter;
import ui.choice.StringChoiceAdapter;

import java.util.Objects;

public class TextSettingsDialog extends DialogFragment {

    public static final String TAG = TextSettingsDialog.class.getSimpleName();

    /**
     * Working style; every toggle and apply method writes into it, and it is serialized with Gson
     * on save.
     */
    private TextToolStyle properties;
    private TextView fontSizeLabel;
    private TextView previewText;
    private ImageButton boldButton;
    private ImageButton italicButton;
    private ImageButton underlineButton;
    private ImageView backgroundColorSwatch;
    private ImageView borderColorSwatch;
    private ImageView textColorSwatch;
    /**
     * At most one of the three awaiting flags is set: each show...Picker method clears all of them
     * and sets its own, and onColorPicked and onPause clear them again.
     */
    private boolean awaitingTextColor;
    private boolean awaitingBackgroundColor;
    private boolean awaitingBorderColor;
    /**
     * Tool kind read from the bundle: "text", "textbox" and "sticky" decide which rows show and
     * whether font sizes are size-checked; falls back to "text".
     */
    private String type;
    /**
     * Host activity, required in onAttach and cleared in onDetach; every use is null-checked, so
     * events after detach are dropped.
     */
    private ActivityCallback activityCallback;
    /**
     * Holds the last list picker from showPicker, not this fragment's own dialog, which
     * onCreateDialog keeps in a local; dismissPicker and onPause close it.
     */
    private Dialog dialog;

    /**
     * Type and style go into the arguments under the same keys onSaveInstanceState writes, so
     * restoreState reads either bundle alike.
     */
    public static DialogFragment newInstance(String type, TextToolStyle properties) {
        final Gson gson = new Gson();
        final Bundle args = new Bundle();
        args.putString("TYPE", type);
        args.putString("properties", gson.toJson(properties));
        final TextSettingsDialog dialog = new TextSettingsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Drops the alpha byte and pads to six hex digits: 0xFF0000FF gives "0000FF", and 0x80336699
     * gives "336699".
     */
    private static String toHexColor(final int colorInt) {
        return String.format("%06X", 0xFFFFFF & colorInt);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Without an activity there is nothing to host the custom dialog, so the default one is
        // returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog;
        if (AppUtils.isTablet(getActivity())) {
            dialog = new AppCompatDialog(getActivity(), TextIds.textFour);
        } else {
            dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(getActivity());
        }
        dialog.setContentView(LayoutRes.textSettingsDialog);
        // Order matters: the style and type must exist before bindViews reads type for row
        // visibility, the views must be bound before listeners touch the buttons, and updateViews
        // needs both.
        restoreState(savedInstanceState == null ? getArguments() : savedInstanceState);
        bindViews(dialog);
        bindListeners(dialog);
        updateViews();

        if (dialog instanceof com.google.android.material.bottomsheet.BottomSheetDialog) {
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog;
            // Makes the sheet open already expanded.
            bottomSheetDialog.setOnShowListener(AbstractBottomSheetsStandardDialogFragment.getExpandedBottomSheetShowListener());
        }
        return dialog;
    }

    /**
     * ColorPickerDialog calls this on dismissal only when the color changed. Border is checked
     * first, then background, then text; with no flag set the color is ignored. Flags are cleared
     * afterwards either way.
     */
    public void onColorPicked(final Integer color) {
        if (awaitingBorderColor) {
            applyBorderColor(color);
        } else if (awaitingBackgroundColor) {
            applyBackgroundColor(color);
        } else if (awaitingTextColor) {
            applyTextColor(color);
        }
        resetPendingFlags();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A host that doesn't implement ActivityCallback fails here with a NullPointerException
        // carrying the message.
        activityCallback = context instanceof ActivityCallback ? (ActivityCallback) context : null;
        Objects.requireNonNull(activityCallback, "CARAMBA! Activity doesn't implement TextSettingsDialogFragment.ActivityCallback!");
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("TYPE", type);
        // Saves the live style, so edits survive recreation instead of reverting to the arguments.
        outState.putString("properties", new Gson().toJson(properties));
    }

    @Override
    public void onDetach() {
        activityCallback = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (activityCallback != null) {
            // Reports the final style and type before the base class finishes dismissal.
            activityCallback.onDismiss(properties, type);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        // Closes any open list picker so it doesn't outlive the pause; pending color routing is
        // dropped too.
        if (dialog != null) {
            dialog.dismiss();
        }
        resetPendingFlags();
        super.onPause();
    }

    private void resetPendingFlags() {
        awaitingBackgroundColor = false;
        awaitingTextColor = false;
        awaitingBorderColor = false;
    }

    private void onCloseClicked(final View view) {
        dismissAllowingStateLoss();
    }

    private void onFontFamilyClicked(final View view) {
        showFontPicker();
    }

    private void onFontSizeClicked(final View view) {
        showFontSizePicker();
    }

    private void onTextColorClicked(final View view) {
        showTextColorPicker();
    }

    private void onBackgroundClicked(final View view) {
        showBackgroundPicker();
    }

    private void onBorderClicked(final View view) {
        showBorderPicker();
    }

    /**
     * Flips the flag, mirrors it on the button's selected state, and sends BOLD or NOT_BOLD; the
     * italic and underline toggles follow the same pattern.
     */
    private void toggleBold(final View view) {
        properties.bold = !properties.bold;
        view.setSelected(properties.bold);
        if (activityCallback != null) {
            activityCallback.onChangeStyle(properties.bold ? TextStyle2.BOLD : TextStyle2.NOT_BOLD);
        }
    }

    private void toggleItalic(final View view) {
        properties.italic = !properties.italic;
        view.setSelected(properties.italic);
        if (activityCallback != null) {
            activityCallback.onChangeStyle(properties.italic ? TextStyle2.ITALIC : TextStyle2.NOT_ITALIC);
        }
    }

    private void toggleUnderline(final View view) {
        properties.underline = !properties.underline;
        view.setSelected(properties.underline);
        if (activityCallback != null) {
            activityCallback.onChangeStyle(properties.underline ? TextStyle2.UNDERLINE : TextStyle2.NOT_UNDERLINE);
        }
    }

    private void updateViews() {
        updatePreview(properties.fontFamily);
        updateTextColor(properties.getTextColorInt());
        // Any fractional part of the font size is dropped for the label.
        updateFontSizeLabel((int) properties.fontSize);
        tintSwatch(properties.getBgColorInt(), backgroundColorSwatch);
        tintSwatch(properties.getBorderColorInt(), borderColorSwatch);
        updateStyleButtons(properties.fontFamily);
        // Underline is set here directly because updateStyleButtons handles only bold and italic.
        underlineButton.setSelected(properties.underline);
    }

    /**
     * The list picker closes first, whatever the outcome. The size is kept only if ToolUtils says
     * the text fits at that size, or the type is empty or "text". For a textbox or sticky that
     * would overflow, the choice is silently ignored, and label, style and host stay as they were.
     */
    private void applyFontSize(final int size) {
        dismissPicker();
        // TextUtils.isEmpty is true for null, so type.equals only runs on a non-null type.
        if (ToolUtils.fitsTextInBounds(properties, size, getContext()) || TextUtils.isEmpty(type) || type.equals("text")) {
            updateFontSizeLabel(size);
            properties.fontSize = size;
            if (activityCallback != null) {
                activityCallback.onChangeFontSize(size);
            }
        }
    }

    /**
     * Color methods also call dismissPicker, which does nothing when no list picker is open. The
     * color is stored as hex without alpha, e.g. opaque red becomes "FF0000".
     */
    private void applyTextColor(final int color) {
        dismissPicker();
        updateTextColor(color);
        properties.textColor = toHexColor(color);
        if (activityCallback != null) {
            activityCallback.onChangeTextColor(properties.textColor);
        }
    }

    private void applyFontFamily(final String font) {
        dismissPicker();
        // Button states use the new font before the style records it, so bold and italic are
        // enabled or disabled for the chosen font.
        updateStyleButtons(font);
        updatePreview(font);
        properties.fontFamily = font;
        if (activityCallback != null) {
            activityCallback.onChangeFont(font);
        }
    }

    private void applyBorderColor(final int color) {
        dismissPicker();
        tintSwatch(color, borderColorSwatch);
        properties.borderColor = toHexColor(color);
        if (activityCallback != null) {
            activityCallback.onChangeBorderColor(properties.borderColor);
        }
    }

    private void applyBackgroundColor(int color) {
        dismissPicker();
        tintSwatch(color, backgroundColorSwatch);
        properties.bgColor = toHexColor(color);
        if (activityCallback != null) {
            activityCallback.onChangeBackgroundColor(properties.bgColor);
        }
    }

    /**
     * Expects the swatch drawable to be a LayerDrawable whose SWATCH_FILL layer is a
     * GradientDrawable; any other drawable fails the casts.
     */
    private void tintSwatch(final int color, final ImageView swatch) {
        final LayerDrawable swatchLayers = (LayerDrawable) swatch.getDrawable();
        final GradientDrawable fill = (GradientDrawable) swatchLayers.findDrawableByLayerId(ViewIds.SWATCH_FILL);
        fill.setColor(color);
    }

    private void updateFontSizeLabel(final int size) {
        fontSizeLabel.setText(getString(AppStrings.fontSizeFormat, size));
    }


    /**
     * Fonts without bold or italic get that button disabled and unselected, but the style's bold
     * and italic flags are left unchanged.
     */
    private void updateStyleButtons(String fontFamily) {
        if (AbstractTextTool.isFontSupportedBold(fontFamily)) {
            boldButton.setSelected(properties.bold);
            boldButton.setEnabled(true);
        } else {
            boldButton.setSelected(false);
            boldButton.setEnabled(false);
        }
        if (AbstractTextTool.isFontSupportedItalic(fontFamily)) {
            italicButton.setSelected(properties.italic);
            italicButton.setEnabled(true);
        } else {
            italicButton.setSelected(false);
            italicButton.setEnabled(false);
        }
    }

    private void updatePreview(final String fontFamily) {
        previewText.setText(fontFamily);
        // The preview shows the font's own name rendered in that font.
        previewText.setTypeface(FontLoader.getTypeface(previewText.getContext(), fontFamily, false, false));
    }

    private void dismissPicker() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    private void updateTextColor(int textColor) {
        previewText.setTextColor(textColor);
        updatePreviewBackground(textColor);
        tintSwatch(textColor, textColorSwatch);
    }

    private void updatePreviewBackground(int textColor) {
        // White text gets a gray backdrop so it stays visible.
        if (textColor == Color.WHITE) {
            final GradientDrawable background = new GradientDrawable();
            background.setColor(Color.GRAY);
            background.setCornerRadius(5F);
            previewText.setBackground(background);
        } else {
            // Only exact opaque white matches; a near-white such as 0xFFFEFEFE keeps the
            // transparent backdrop.
            previewText.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void bindListeners(final Dialog dialog) {
        dialog.findViewById(ViewIds.closeAction).setOnClickListener(this::onCloseClicked);
        dialog.findViewById(ViewIds.fontFamilyRow).setOnClickListener(this::onFontFamilyClicked);
        dialog.findViewById(ViewIds.fontSizeRow).setOnClickListener(this::onFontSizeClicked);
        boldButton.setOnClickListener(this::toggleBold);
        italicButton.setOnClickListener(this::toggleItalic);
        underlineButton.setOnClickListener(this::toggleUnderline);
        dialog.findViewById(ViewIds.textColorRow).setOnClickListener(this::onTextColorClicked);
        dialog.findViewById(ViewIds.backgroundColorRow).setOnClickListener(this::onBackgroundClicked);
        dialog.findViewById(ViewIds.borderColorRow).setOnClickListener(this::onBorderClicked);
    }

    private void bindViews(final Dialog dialog) {
        previewText = dialog.findViewById(ViewIds.fontPreview);
        fontSizeLabel = dialog.findViewById(ViewIds.fontSizeLabel);
        textColorSwatch = dialog.findViewById(ViewIds.textColorSwatch);
        backgroundColorSwatch = dialog.findViewById(ViewIds.backgroundColorSwatch);
        borderColorSwatch = dialog.findViewById(ViewIds.borderColorSwatch);
        boldButton = dialog.findViewById(ViewIds.boldButton);
        italicButton = dialog.findViewById(ViewIds.italicButton);
        underlineButton = dialog.findViewById(ViewIds.underlineButton);
        // Background rows show for "textbox" and "sticky", border rows only for "textbox"; plain
        // "text" hides both.
        dialog.findViewById(ViewIds.backgroundColorSwatch).setVisibility("textbox".equals(type) || "sticky".equals(type) ? View.VISIBLE : View.GONE);
        dialog.findViewById(ViewIds.backgroundColorRow).setVisibility("textbox".equals(type) || "sticky".equals(type) ? View.VISIBLE : View.GONE);
        dialog.findViewById(ViewIds.borderColorSwatch).setVisibility("textbox".equals(type) ? View.VISIBLE : View.GONE);
        dialog.findViewById(ViewIds.borderColorRow).setVisibility("textbox".equals(type) ? View.VISIBLE : View.GONE);
    }

    private void restoreState(final Bundle savedInstanceState) {
        // Receives either saved state or arguments; with neither, the dialog falls back to a plain
        // "text" style.
        if (savedInstanceState != null) {
            String props = savedInstanceState.getString("properties");
            properties = new Gson().fromJson(props, TextToolStyle.class);
            // A missing TYPE key falls back to "text".
            type = savedInstanceState.getString("TYPE", "text");
        } else {
            type = "text";
            properties = defaultProperties(type);
        }
    }

    /**
     * Anything other than "text" or "textbox" gets sticky defaults; here it is only called with
     * "text".
     */
    private TextToolStyle defaultProperties(String type) {
        if (type.equals("text")) {
            return new TextToolStyle(AbstractTextTool.defaultContent);
        }
        if (type.equals("textbox")) {
            return new TextToolStyle(TextboxTool.textBoxDefaultContent);
        }
        return new TextToolStyle(StickyTool.stickyToolsDefaultContent);
    }

    private void showFontSizePicker() {
        // Sizes come from an integer array resource, the current size is preselected, and a choice
        // goes to applyFontSize.
        showPicker(AppStrings.fontSizeTitle, new IntChoiceAdapter(getResources().getIntArray(LayoutIds.layoutMain),
                (int) properties.fontSize, this::applyFontSize));
    }

    private void showTextColorPicker() {
        // 11, 12 and 13 are the dialog ids given to the text, background and border pickers
        // respectively.
        final DialogFragment dialog = ColorPickerDialog.newInstance2(properties.getTextColorInt(), 11);
        dialog.showNow(getChildFragmentManager(), "");
        // All flags are cleared before this one is set, so an earlier pending edit can't capture
        // this color.
        resetPendingFlags();
        awaitingTextColor = true;

    }

    private void showBackgroundPicker() {
        final DialogFragment dialog = ColorPickerDialog.newInstance2(properties.getBgColorInt(), 12);
        dialog.showNow(getChildFragmentManager(), "");
        resetPendingFlags();
        awaitingBackgroundColor = true;
    }

    private void showBorderPicker() {
        final DialogFragment dialog = ColorPickerDialog.newInstance2(properties.getBorderColorInt(), 13);
        dialog.showNow(getChildFragmentManager(), "");
        resetPendingFlags();
        awaitingBorderColor = true;
    }

    private void showFontPicker() {
        // Font names come from a string array resource with the current family preselected; a
        // choice goes to applyFontFamily.
        showPicker(AppStrings.fontFamilyTitle, new StringChoiceAdapter(getResources().getStringArray(LayoutIds.layoutItem),
                properties.fontFamily, this::applyFontFamily));
    }

    private void showPicker(int title, ChoiceAdapter<?> adapter) {
        if (getActivity() == null) {
            return;
        }
        // Keeping the dialog in the field lets dismissPicker and onPause close it later; a new
        // call replaces the reference to any earlier one.
        dialog = DialogHelper.createTextSettingsDialog(null, getActivity(), title, adapter);
        dialog.show();
    }

    /**
     * Style changes sent to the host; each toggle sends the plain or NOT_ value matching the new
     * state.
     */
    public enum TextStyle2 {
        BOLD, ITALIC, UNDERLINE, NOT_BOLD, NOT_ITALIC, NOT_UNDERLINE
    }

    /**
     * Implemented by the host activity. The change methods fire on each edit, with colors as
     * six-digit hex without alpha; onDismiss delivers the final style and tool type.
     */
    public interface ActivityCallback {
        void onChangeTextColor(String color);

        void onChangeBackgroundColor(String color);

        void onChangeBorderColor(String color);

        void onChangeFont(String font);

        void onChangeFontSize(int size);

        void onChangeStyle(TextStyle2 style);

        void onDismiss(TextToolStyle properties, String type);
    }
}
