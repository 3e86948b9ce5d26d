/*
 * Edits the text styling of a canvas tool (text, textbox or sticky) in a dialog: an AppCompat
 * dialog on large screens, otherwise a bottom sheet that opens expanded. The tool type and a
 * TextProperties object arrive in the arguments, the properties as Gson JSON, and are read back
 * from saved state after recreation. The properties are mutated in place as the user changes font,
 * size, style or colors, and each change is pushed at once to the host activity through
 * ActivityCallback. Font and size pickers run in an inner dialog held in currentDialog. Colors go
 * through a child NewColorDialogFragment whose result comes back via onColorChanged and is routed
 * by three flags.
 */
package com.dratavo.editor.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.AbstractBottomSheetsStandardDialogFragment;
import com.dratavo.editor.adapters.dialog.BaseAdapter;
import com.dratavo.editor.adapters.dialog.FontAdapter;
import com.dratavo.editor.adapters.dialog.SizeAdapter;
import com.dratavo.editor.utils.EditorDialogFactory;
import com.dratavo.editor.utils.ToolHelperKt;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.FontHelper;
import com.dratavo.editor.widget.widget.newtool.StickyTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.TextboxTool;
import com.dratavo.editor.widget.widget.tool.TextProperties;
import com.dratavo.R;

import java.util.Objects;

public class TextSettingsDialogFragment extends DialogFragment {

    public static final String TAG_DIALOG = "TextSettingsDialogFragment";
    private static final String TAG_PROPERTIES = "properties";
    private static final String TAG_TYPE = "TYPE";
    private ImageButton btnBold;
    private ImageButton btnItalic;
    private ImageButton btnUnderline;
    private ImageView ivTextColor;
    private ImageView ivBackgroundColor;
    private ImageView ivBorderColor;
    private TextView tvFontName;
    private TextView tvTextSize;

    private Dialog currentDialog;
    private ActivityCallback activityCallback;
    private TextProperties textProperties;
    private String toolType;

    /**
     * At most one of these is true at a time, because each color picker clears all three before
     * setting its own. onColorChanged reads them to decide which property the returned color
     * belongs to.
     */
    private boolean textColor, backgroundColor, borderColor;

    /**
     * Properties are serialized to JSON to fit in the Bundle. A null toolType is later read back
     * as "text", because getString with a default returns the default for a null value.
     */
    public static DialogFragment newInstance(String toolType, TextProperties properties) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_TYPE, toolType);
        bundle.putString(TAG_PROPERTIES, new Gson().toJson(properties));
        DialogFragment fragment = new TextSettingsDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With no activity, the base class's plain dialog is returned and none of the views,
        // listeners or properties below are set up.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        final Dialog appCompatDialog;
        if (Utils.isLargeScreen(getActivity())) {
            appCompatDialog = new AppCompatDialog(getActivity(), R.style.Theme_MyDialog);
        } else {
            appCompatDialog = new BottomSheetDialog(getActivity());
        }

        appCompatDialog.setContentView(R.layout.v3_dialog_text_settings);
        // Saved state takes precedence over the arguments, so edits made before a configuration
        // change survive; onSaveInstanceState writes the same two keys.
        if (savedInstanceState != null) {
            initProperties(savedInstanceState);
        } else {
            initProperties(getArguments());
        }
        // Order matters: initViews reads the toolType set by initProperties, and both
        // initListeners and initViewProperties use the view fields bound by initViews.
        initViews(appCompatDialog);
        initListeners(appCompatDialog);
        initViewProperties();

        if (appCompatDialog instanceof BottomSheetDialog) {
            ((BottomSheetDialog) appCompatDialog)
                    .setOnShowListener(AbstractBottomSheetsStandardDialogFragment.getExpandedBottomSheetShowListener());
        }

        return appCompatDialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TAG_TYPE, toolType);
        outState.putString(TAG_PROPERTIES, new Gson().toJson(textProperties));
    }

    /**
     * A null bundle (no arguments) falls back to the "text" tool with its default content.
     */
    private void initProperties(Bundle bundle) {
        if (bundle != null) {
            final String json = bundle.getString(TAG_PROPERTIES);
            textProperties = new Gson().fromJson(json, TextProperties.class);
            toolType = bundle.getString(TAG_TYPE, "text");
        } else {
            toolType = "text";
            textProperties = provideTextProperties(toolType);
        }
    }

    /**
     * Copies the current properties into the views. The float font size is truncated for display,
     * e.g. 14.7 shows as 14.
     */
    private void initViewProperties() {
        setFontName(textProperties.fontFamily);
        setTextColor(textProperties.getIntTextColor());
        setTextSize((int) textProperties.fontSize);
        setColor(textProperties.getIntBackgroundColor(), ivBackgroundColor);
        setColor(textProperties.getIntBorderColor(), ivBorderColor);
        setFontStyle(textProperties.fontFamily);
        btnUnderline.setSelected(textProperties.underline);
    }

    private void setTextColor(int colorInt) {
        tvFontName.setTextColor(colorInt);
        changeFontViewBackground(colorInt);
        setColor(colorInt, ivTextColor);
    }

    /**
     * When the font lacks a style, that button is unselected and disabled. textProperties.bold and
     * italic stay unchanged, so the selection reappears if a font with that style is chosen later.
     */
    private void setFontStyle(String poolFontName) {
        if (AbstractTextTool.isFontSupportedBold(poolFontName)) {
            btnBold.setSelected(textProperties.bold);
            btnBold.setEnabled(true);
        } else {
            btnBold.setSelected(false);
            btnBold.setEnabled(false);
        }

        if (AbstractTextTool.isFontSupportedItalic(poolFontName)) {
            btnItalic.setSelected(textProperties.italic);
            btnItalic.setEnabled(true);
        } else {
            btnItalic.setSelected(false);
            btnItalic.setEnabled(false);
        }
    }

    /**
     * Any type other than "text" or "textbox" gets the sticky defaults.
     */
    private TextProperties provideTextProperties(String toolType) {
        TextProperties properties;
        if (toolType.equals("text")) {
            properties = new TextProperties(TextTool.defaultContent);
        } else if (toolType.equals("textbox")) {
            properties = new TextProperties(TextboxTool.textBoxDefaultContent);
        } else {
            properties = new TextProperties(StickyTool.stickyToolsDefaultContent);
        }
        return properties;
    }

    private void initListeners(@NonNull Dialog dialog) {
        // dismissAllowingStateLoss lets the header tap close the dialog even after instance state
        // has been saved.
        dialog.findViewById(R.id.tvHeader).setOnClickListener(v -> dismissAllowingStateLoss());

        dialog.findViewById(R.id.tvFont).setOnClickListener(v -> showChangeFontDialog());

        dialog.findViewById(R.id.tvFontSize).setOnClickListener(v -> showFontSizeDialog());

        // Each style toggle flips the stored flag, mirrors it in the button's selected state and
        // reports the new state as one of the paired TextStyle values. For example, bold going
        // from false to true sends BOLD.
        btnBold.setOnClickListener(v -> {
            textProperties.bold = !textProperties.bold;
            v.setSelected(textProperties.bold);
            if (activityCallback != null) {
                activityCallback.onChangeStyle(textProperties.bold ? TextStyle.BOLD : TextStyle.NOT_BOLD);
            }
        });

        btnItalic.setOnClickListener(v -> {
            textProperties.italic = !textProperties.italic;
            v.setSelected(textProperties.italic);
            if (activityCallback != null) {
                activityCallback.onChangeStyle(textProperties.italic ? TextStyle.ITALIC : TextStyle.NOT_ITALIC);
            }
        });

        btnUnderline.setOnClickListener(v -> {
            textProperties.underline = !textProperties.underline;
            v.setSelected(textProperties.underline);
            if (activityCallback != null) {
                activityCallback.onChangeStyle(textProperties.underline ? TextStyle.UNDERLINE : TextStyle.NOT_UNDERLINE);
            }
        });

        dialog.findViewById(R.id.tvColor).setOnClickListener(v -> showTextColorDialog());
        dialog.findViewById(R.id.tvBackgroundColor).setOnClickListener(v -> showBackgroundColorDialog());
        dialog.findViewById(R.id.tvBorderColor).setOnClickListener(v -> showBorderColorDialog());
    }

    private void initViews(@NonNull Dialog dialog) {
        tvFontName = dialog.findViewById(R.id.tvFontName);
        tvTextSize = dialog.findViewById(R.id.tvTextSize);
        ivTextColor = dialog.findViewById(R.id.ivTextColor);
        ivBackgroundColor = dialog.findViewById(R.id.ivBackgroundColor);
        ivBorderColor = dialog.findViewById(R.id.ivBorderColor);
        btnBold = dialog.findViewById(R.id.btnBold);
        btnItalic = dialog.findViewById(R.id.btnItalic);
        btnUnderline = dialog.findViewById(R.id.btnUnderline);

        // The background color row is shown only for textbox and sticky tools, and the border
        // color row only for textbox; the plain text tool hides both.
        dialog.findViewById(R.id.ivBackgroundColor)
                .setVisibility("textbox".equals(toolType) ||
                        "sticky".equals(toolType) ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.tvBackgroundColor)
                .setVisibility("textbox".equals(toolType) ||
                        "sticky".equals(toolType) ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.ivBorderColor).setVisibility("textbox".equals(toolType)
                ? View.VISIBLE : View.GONE);
        dialog.findViewById(R.id.tvBorderColor).setVisibility("textbox".equals(toolType)
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host receives the final properties and tool type on every dismissal, including a tap
        // on the header.
        if (activityCallback != null) {
            activityCallback.onDismiss(textProperties, toolType);
        }
        super.onDismiss(dialog);
    }

    private void dismissCurrentDialog() {
        if (currentDialog == null) {
            return;
        }
        currentDialog.dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A context that does not implement ActivityCallback makes requireNonNull throw a
        // NullPointerException with this message.
        activityCallback = context instanceof ActivityCallback ? (ActivityCallback) context : null;
        Objects.requireNonNull(activityCallback, "CARAMBA! Activity doesn't implement " +
                "TextSettingsDialogFragment.ActivityCallback!");
    }

    private void showTextColorDialog() {
        int color = textProperties.getIntTextColor();

        // Each kind of color is requested with its own numeric code. The flag is set right after
        // showNow, which adds the picker synchronously.
        NewColorDialogFragment.newInstance(color, 11).showNow(getChildFragmentManager(), "");
        clearFlags();
        textColor = true;
    }

    private void showBorderColorDialog() {
        int color = textProperties.getIntBorderColor();

        NewColorDialogFragment.newInstance(color, 13).showNow(getChildFragmentManager(), "");
        clearFlags();
        borderColor = true;
    }

    private void showBackgroundColorDialog() {
        int color = textProperties.getIntBackgroundColor();

        NewColorDialogFragment.newInstance(color, 12).showNow(getChildFragmentManager(), "");
        clearFlags();
        backgroundColor = true;
    }

    private void showFontSizeDialog() {
        // The size choices come from an integer array resource, with the current size truncated to
        // int as the preselected entry.
        initDialog(R.string.dialog_text_font_size_title, new SizeAdapter(getResources()
                .getIntArray(R.array.editor_toolbar_font_size), (int) textProperties.fontSize, this::onFontSizeChanged));
    }

    private void showChangeFontDialog() {
        initDialog(R.string.dialog_text_font_title, new FontAdapter(getResources()
                .getStringArray(R.array.editor_toolbar_fonts), textProperties.fontFamily, s -> onFontChanged(s)));
    }

    private void initDialog(int title, BaseAdapter adapter) {
        if (getActivity() == null) {
            return;
        }
        // The inner picker is kept in currentDialog so the selection handlers and onPause can
        // dismiss it.
        currentDialog = EditorDialogFactory.createInnerFragmentDialog(null, getActivity(), title, adapter);
        currentDialog.show();
    }

    private void onFontChanged(String fontName) {
        dismissCurrentDialog();
        setFontStyle(fontName);
        setFontName(fontName);
        textProperties.fontFamily = fontName;
        if (activityCallback != null) {
            activityCallback.onChangeFont(fontName);
        }
    }

    private void onFontSizeChanged(int size) {
        dismissCurrentDialog();
        // The acceptance check only blocks textbox and sticky tools (any non-empty type other than
        // "text"). For the text tool or an empty type, a size is applied even if the check rejects
        // it. On a blocked size nothing changes and the host is not notified.
        if (!ToolHelperKt.isTextSizeAccepted(textProperties, size, getContext()) &&
                !TextUtils.isEmpty(toolType) && !toolType.equals("text")) {
            return;
        }
        setTextSize(size);
        textProperties.fontSize = size;
        if (activityCallback != null) {
            activityCallback.onChangeFontSize(size);
        }
    }

    private void setTextSize(int size) {
        tvTextSize.setText(getString(R.string.dialog_text_settings_font_size_mask, size));
    }

    private void onTextColorChange(int color) {
        dismissCurrentDialog();
        setTextColor(color);
        // The swatch is updated from the int color, but the stored value is the hex string without
        // alpha.
        textProperties.textColor = convertColorToHex(color);
        if (activityCallback != null) {
            activityCallback.onChangeTextColor(textProperties.textColor);
        }
    }

    // White text gets a grey backdrop so the font name stays readable
    private void changeFontViewBackground(final int colorInt) {
        // Exact int comparison: only opaque pure white (0xFFFFFFFF) gets the grey rounded
        // backdrop; near-white colors keep a transparent background.
        if (colorInt == Color.WHITE) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.GRAY);
            drawable.setCornerRadius(5);
            tvFontName.setBackground(drawable);
        } else {
            tvFontName.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void onBorderColorChange(int color) {
        dismissCurrentDialog();
        setColor(color, ivBorderColor);
        textProperties.borderColor = convertColorToHex(color);
        if (activityCallback != null) {
            activityCallback.onChangeBorderColor(textProperties.borderColor);
        }
    }

    private void onBackgroundColorChange(int color) {
        dismissCurrentDialog();
        setColor(color, ivBackgroundColor);
        textProperties.bgColor = convertColorToHex(color);
        if (activityCallback != null) {
            activityCallback.onChangeBackgroundColor(textProperties.bgColor);
        }
    }

    @NonNull
    private String convertColorToHex(int color) {
        // Masks off the alpha byte and formats the remaining 24 bits as six upper-case hex digits.
        // For example, 0xFF336699 becomes "336699", and Color.WHITE (-1) becomes "FFFFFF".
        return String.format("%06X", color & 0xFFFFFF);
    }

    private void setFontName(final String font) {
        tvFontName.setText(font);
        // The typeface is looked up with bold and italic both false, so the name is previewed in
        // the regular face.
        tvFontName.setTypeface(FontHelper.get(tvFontName.getContext(), font, false, false));
    }

    @Override
    public void onDetach() {
        // Cleared on detach, which is why each use of the callback is null-checked.
        activityCallback = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Pausing closes any inner picker and clears the color flags, so a color result delivered
        // after this falls through every branch in onColorChanged.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
        clearFlags();
        super.onPause();
    }

    private void setColor(int color, ImageView view) {
        // The ImageView's drawable must be a LayerDrawable whose layer with id background is a
        // GradientDrawable. Any other drawable ends in a ClassCastException or
        // NullPointerException.
        final LayerDrawable bgDrawable = (LayerDrawable) view.getDrawable();
        final Drawable shape = bgDrawable.findDrawableByLayerId(R.id.background);
        ((GradientDrawable) shape).setColor(color);
    }

    /**
     * Style changes are reported as explicit on and off values, so the receiver does not need the
     * previous state.
     */
    public enum TextStyle {
        BOLD, ITALIC, UNDERLINE, NOT_BOLD, NOT_ITALIC, NOT_UNDERLINE
    }

    public interface ActivityCallback {
        void onDismiss(@Nullable TextProperties textProperties, String toolType);

        void onChangeFont(String fontName);

        void onChangeFontSize(int textSize);

        void onChangeTextColor(String textColor);

        void onChangeBorderColor(String borderColor);

        void onChangeBackgroundColor(String backgroundColor);

        void onChangeStyle(TextStyle style);
    }

    // Applies the picked color to whichever color picker was opened last
    public void onColorChanged(Integer color) {
        // Border is checked first, then background, then text. Since each picker clears all flags
        // before setting one, at most one branch matches. With no flag set, the color is dropped.
        if (borderColor) {
            onBorderColorChange(color);
        } else if (backgroundColor) {
            onBackgroundColorChange(color);
        } else if (textColor) {
            onTextColorChange(color);
        }
        // Resetting here makes a second result without a newly opened picker do nothing.
        clearFlags();
    }

    private void clearFlags() {
        textColor = false;
        backgroundColor = false;
        borderColor = false;
    }
}
