/*
 * Defines the editor's tool palette as an enum whose constants each carry a type, a subtype, a
 * name string and an icon, and derive an id of the form "tools.type.subtype" when they are
 * constructed. Each constant builds its settings bar by inflating one of five toolbar layouts
 * through getBaseView. When a placed annotation is selected, most constants copy its properties
 * into static default settings shared through the tool classes, so new annotations start from
 * them, and update the color swatch and button visibility in the activity. The view helpers look
 * in the activity first and fall back to a newly inflated toolbar. findToolById maps stored ids
 * back to constants, defaulting to TOOL_TEXT.
 */
package com.dratavo.editor.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.R;
import com.dratavo.widget.newtool.AbstractTextTool;
import com.dratavo.widget.newtool.ArrowTool;
import com.dratavo.widget.newtool.CheckmarkTool;
import com.dratavo.widget.newtool.HighlightTool;
import com.dratavo.widget.newtool.LineTool;
import com.dratavo.widget.newtool.PenTool;
import com.dratavo.widget.newtool.SignatureCurveTool;
import com.dratavo.widget.newtool.StickyTool;
import com.dratavo.widget.newtool.StickyToolSetting;
import com.dratavo.widget.newtool.TextDateTool;
import com.dratavo.widget.newtool.TextTool;
import com.dratavo.editor.widget.widget.newtool.TextToolContent;
import com.dratavo.widget.newtool.TextToolSetting;
import com.dratavo.widget.newtool.TextboxTool;
import com.dratavo.widget.newtool.TextboxToolSetting;
import com.dratavo.widget.newtool.Tool;

public enum ToolbarItem {

    /**
     * Id "tools.text.none", because an empty-looking subtype "none" is kept as given.
     */
    TOOL_TEXT("text", "none", R.string.tool_name_text, R.drawable.v2_ico_editor_tool_text) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType1(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            // contentText is the shared AbstractTextTool.defaultContent object itself, not a copy,
            // so these assignments change the defaults that any later text placement reads.
            if (tool instanceof TextTool) {
                TextToolSetting contentText = AbstractTextTool.defaultContent;
                contentText.bold = ((TextTool) tool).isBold();
                contentText.fontColor = ((TextTool) tool).getFontColor();
                contentText.fontFamily = ((TextTool) tool).getFontFamily();
                contentText.fontSize = ((TextTool) tool).getFontSize();
                contentText.italic = ((TextTool) tool).isItalic();
                contentText.underline = ((TextTool) tool).isUnderline();

                // The tool may have no view yet; when it does, the viewport scrolls so the
                // selected text is visible.
                if (((TextTool) tool).getTextToolView() != null) {
                    ((TextTool) tool).getTextToolView().moveViewportToThisView();
                }
            }
        }

        @Override
        public String getActivatedMessage(Context context) {
            return context.getString(R.string.editor_help_tap_anywhere_to_enter_text);
        }
    },
    /**
     * Writes into HighlightTool.defaultPenContent, the same default that TOOL_PEN updates, so
     * selecting either tool changes the other's starting color.
     */
    TOOL_WRITE("write", "none", R.string.tool_name_write, R.drawable.write_ico) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType2(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            // With a null tool the swatch gets 0, which as an ARGB int is fully transparent. A
            // non-null tool must be a PenTool, or the cast throws ClassCastException.
            int colorFilled = 0;
            if (tool != null) {
                colorFilled = ((PenTool) tool).getColorFilled();
                HighlightTool.defaultPenContent.fillColor = ((PenTool) tool).getStringFillColor();
            }
            setupColorSelectButton(activity, colorFilled);
        }
    },
    /**
     * The three checkmark constants share type "checkmark" and differ by subtype, giving ids
     * "tools.checkmark.x", ".v" and ".o". Each keeps its own default through
     * CheckmarkTool.getDefaultSetting(subtype).
     */
    TOOL_X("checkmark", "x", R.string.tool_name_cross, R.drawable.v2_ico_editor_tool_cross) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType2(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            if (tool instanceof CheckmarkTool) {
                // Only a CheckmarkTool updates the defaults and the swatch. For null or any other
                // tool, both stay as they were. The stored color is a string, so Tool.getColorInt
                // converts it for the swatch.
                CheckmarkTool.getDefaultSetting("x").color = ((CheckmarkTool) tool).getColor();
                CheckmarkTool.getDefaultSetting("x").height = ((CheckmarkTool) tool).getHeight();
                setupColorSelectButton(activity, Tool.getColorInt(((CheckmarkTool) tool).getColor()));
            }
        }
    },
    TOOL_V("checkmark", "v", R.string.tool_name_check, R.drawable.v2_ico_editor_tool_check) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType2(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            if (tool instanceof CheckmarkTool) {
                CheckmarkTool.getDefaultSetting("v").color = ((CheckmarkTool) tool).getColor();
                CheckmarkTool.getDefaultSetting("v").height = ((CheckmarkTool) tool).getHeight();
                setupColorSelectButton(activity, Tool.getColorInt(((CheckmarkTool) tool).getColor()));
            }
        }

        // Among the checkmark constants only TOOL_V overrides the hint; X and O fall back to the
        // base method's empty string.
        @Override
        public String getActivatedMessage(Context context) {
            return context.getString(R.string.editor_help_tap_anywhere_to_place_checkmark);
        }
    },
    TOOL_O("checkmark", "o", R.string.tool_name_circle, R.drawable.v2_ico_editor_tool_circle) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType2(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            if (tool instanceof CheckmarkTool) {
                CheckmarkTool.getDefaultSetting("o").color = ((CheckmarkTool) tool).getColor();
                CheckmarkTool.getDefaultSetting("o").height = ((CheckmarkTool) tool).getHeight();
                setupColorSelectButton(activity, Tool.getColorInt(((CheckmarkTool) tool).getColor()));
            }
        }
    },
    /**
     * The subtype is empty, and buildToolId turns that into "*" for "signature", so the id is
     * "tools.signature.*".
     */
    TOOL_SIGN("signature", "", R.string.tool_name_signature, R.drawable.v2_ico_editor_tool_signature) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType3(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            // The user data is read again on every selection, so a change to the stored login
            // response shows on the next selection.
            LoginResponse loginResp = UserDataPreferenceHelper.getInstance(activity).getUserData();
            LoginResponse.L2FInfo l2fInfo = loginResp != null ? loginResp.l2f_info : null;
            // The stamp button is shown when signature_stamp is negative or when the running app
            // is the DrataVo app; a missing login response or l2f_info hides it unless the app
            // check passes.
            boolean hasPermission = (l2fInfo != null && l2fInfo.signature_stamp < 0) || Utils.isDrataVoApp(activity);
            provideToolbarButtonVisibility(activity, R.id.toolbar_stamp_btn, hasPermission);

            // The color picker is shown only for a SignatureCurveTool. For null or any other tool
            // it is hidden and the swatch is left alone.
            if (tool instanceof SignatureCurveTool) {
                provideToolbarButtonVisibility(activity, R.id.toolbar_color_picker_btn, true);
                setupColorSelectButton(activity, Tool.getColorInt(((SignatureCurveTool) tool).getColor()));
            } else {
                provideToolbarButtonVisibility(activity, R.id.toolbar_color_picker_btn, false);
            }
        }

        @Override
        public String getActivatedMessage(Context context) {
            return context.getString(R.string.editor_help_tap_anywhere_to_add_signature);
        }
    },
    /**
     * Shares type "text" with TOOL_TEXT but has id "tools.text.date", so findToolById tells them
     * apart by the full id.
     */
    TOOL_DATE("text", "date", R.string.tool_name_date, R.drawable.v2_ico_editor_tool_date) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType1(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            if (tool instanceof TextDateTool) {
                // The date dialog button is made visible only when a TextDateTool is selected. Its
                // font style goes into the same AbstractTextTool.defaultContent that TOOL_TEXT
                // writes, so the two share one set of text defaults.
                provideToolbarButtonVisibility(activity, R.id.toolbar_show_dialog, true);
                TextToolSetting contentText = AbstractTextTool.defaultContent;
                contentText.bold = ((TextDateTool) tool).isBold();
                contentText.fontColor = ((TextDateTool) tool).getFontColor();
                contentText.fontFamily = ((TextDateTool) tool).getFontFamily();
                contentText.fontSize = ((TextDateTool) tool).getFontSize();
                contentText.italic = ((TextDateTool) tool).isItalic();
                contentText.underline = ((TextDateTool) tool).isUnderline();

                if (((TextDateTool) tool).getTextToolView() != null) {
                    ((TextDateTool) tool).getTextToolView().moveViewportToThisView();
                }
            }
        }

        @Override
        public String getActivatedMessage(Context context) {
            return context.getString(R.string.editor_help_tap_anywhere_to_enter_date);
        }
    },
    TOOL_IMAGE("image", "", R.string.tool_name_picture, R.drawable.v2_ico_editor_tool_picture) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType4(context);
        }

        // Selecting a picture changes no defaults or toolbar buttons.
        @Override
        public void onToolSelected(Activity activity, Tool tool) {
        }

        @Override
        public String getActivatedMessage(Context context) {
            return context.getString(R.string.editor_help_tap_anywhere_to_add_image);
        }
    },
    TOOL_ERASE("erase", "", R.string.tool_name_erase, R.drawable.erase) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType2(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            // isTouched is true only for a non-null tool that reports itself newly created.
            // Otherwise the color and size buttons below are hidden.
            boolean isTouched = tool != null && ((HighlightTool) tool).isNewlyCreated();
            // With no tool, both the swatch and the erase default fall back to white "#FFFFFF". A
            // non-null tool must be a HighlightTool for the casts.
            setupColorSelectButton(activity, tool == null ? Color.parseColor("#FFFFFF") : ((HighlightTool) tool).getColorFilled());
            HighlightTool.defaultEraseContent.fillColor = tool != null ? ((HighlightTool) tool).getStringFillColor() : "#FFFFFF";
            provideToolbarButtonVisibility(activity, R.id.toolbar_color_picker_btn, isTouched);
            provideToolbarButtonVisibility(activity, R.id.toolbar_increase_btn, isTouched);
            provideToolbarButtonVisibility(activity, R.id.toolbar_decrease_btn, isTouched);
        }
    },
    TOOL_HIGHLIGHT("highlight", "", R.string.tool_name_highlight, R.drawable.highlight) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType4(context);
        }

        // Highlight and blackout share the type4 layout and change nothing on selection.
        @Override
        public void onToolSelected(Activity activity, Tool tool) {
        }
    },
    TOOL_BLACKOUT("blackout", "", R.string.tool_name_blackout, R.drawable.blackout) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType4(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
        }
    },
    TOOL_PEN("pen", "", R.string.tool_name_pen, R.drawable.draw) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType2(context);
        }

        // Same handler as TOOL_WRITE: a null tool leaves a transparent swatch, and a non-null one
        // must be a PenTool.
        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            int colorFilled = 0;
            if (tool != null) {
                colorFilled = ((PenTool) tool).getColorFilled();
                HighlightTool.defaultPenContent.fillColor = ((PenTool) tool).getStringFillColor();
            }
            setupColorSelectButton(activity, colorFilled);
        }
    },
    TOOL_LINE("line", "", R.string.tool_name_line, R.drawable.line) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType2(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            // Unlike the pen, a null tool leaves the swatch untouched here, not set to 0.
            if (tool != null)
                setupColorSelectButton(activity, ((LineTool) tool).getColorFilled());
        }
    },
    TOOL_ARROW("arrow", "", R.string.tool_name_arrow, R.drawable.arrow_1) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType5(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            // The swatch first shows the arrow default color, upper-cased before parsing. With a
            // tool present it is overwritten by the tool's own color and the direction spinner is
            // bound. With no tool the spinner is not set up.
            setupColorSelectButton(activity, Tool.getColorInt(ArrowTool.defaultContent.fillColor.toUpperCase()));
            if (tool != null) {
                setupDirectionSpinner(activity, (ArrowTool) tool);
                setupColorSelectButton(activity, ((ArrowTool) tool).getColorFilled());
            }
        }
    },
    TOOL_TEXTBOX("textbox", "", R.string.tool_name_textbox, R.drawable.textbox) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType1(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            // Besides font style, this copies border and background colors, read by casting the
            // tool's properties content to TextToolContent, plus width and height into the shared
            // textbox defaults.
            if (tool instanceof TextboxTool) {
                TextboxToolSetting content = TextboxTool.textBoxDefaultContent;
                content.bold = ((TextboxTool) tool).isBold();
                content.color = ((TextboxTool) tool).getFontColor();
                content.borderColor = ((TextToolContent) ((TextboxTool) tool).properties.getContent()).borderColor;
                content.bgColor = ((TextToolContent) ((TextboxTool) tool).properties.getContent()).bgColor;
                content.fontFamily = ((TextboxTool) tool).getFontFamily();
                content.fontSize = ((TextboxTool) tool).getFontSize();
                content.italic = ((TextboxTool) tool).isItalic();
                content.underline = ((TextboxTool) tool).isUnderline();
                content.width = ((TextboxTool) tool).getWidth();
                content.height = ((TextboxTool) tool).getHeight();

                if (((TextboxTool) tool).getTextToolView() != null) {
                    ((TextboxTool) tool).getTextToolView().moveViewportToThisView();
                }
            }
        }

        @Override
        public String getActivatedMessage(Context context) {
            return context.getString(R.string.editor_help_tap_anywhere_to_enter_text);
        }
    },
    /**
     * Sticky notes keep the base empty activation hint.
     */
    TOOL_STICKY("sticky", "", R.string.tool_name_sticky, R.drawable.sticky_note) {

        @Override
        public View getToolbar(Context context) {
            return getToolbarType1(context);
        }

        @Override
        public void onToolSelected(Activity activity, Tool tool) {
            // Copies the font style and the background color into
            // StickyTool.stickyToolsDefaultContent, the defaults shared by new sticky notes.
            if (tool instanceof StickyTool) {
                StickyToolSetting content = StickyTool.stickyToolsDefaultContent;
                content.bold = ((StickyTool) tool).isBold();
                content.color = ((StickyTool) tool).getFontColor();
                content.bgColor = ((TextToolContent) ((StickyTool) tool).properties.getContent()).bgColor;
                content.fontFamily = ((StickyTool) tool).getFontFamily();
                content.fontSize = ((StickyTool) tool).getFontSize();
                content.italic = ((StickyTool) tool).isItalic();
                content.underline = ((StickyTool) tool).isUnderline();

                if (((StickyTool) tool).getTextToolView() != null) {
                    ((StickyTool) tool).getTextToolView().moveViewportToThisView();
                }
            }
        }
    };

    /**
     * These public fields are not final, so code elsewhere can reassign them on the shared
     * constants. toolId is not rebuilt when they change.
     */
    public String type;
    public String subtype;
    @StringRes
    public int nameRes;
    @DrawableRes
    public int drawableRes;
    /**
     * Computed once in the constructor from type and subtype; read through getId and compared in
     * findToolById.
     */
    String toolId;

    ToolbarItem(String type, String subtype, @StringRes int nameRes, @DrawableRes int drawableRes) {
        this.type = type;
        this.subtype = subtype;
        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
        this.toolId = buildToolId(type, subtype);
    }

    public abstract View getToolbar(Context context);

    public abstract void onToolSelected(Activity activity, Tool tool);

    /**
     * Null or empty ids give TOOL_TEXT. Any id containing "signature" gives TOOL_SIGN before the
     * exact match, so "tools.signature.x" still resolves. Example: "tools.checkmark.v" matches
     * TOOL_V, while an unknown "tools.foo.none" falls through to TOOL_TEXT.
     */
    public static ToolbarItem findToolById(String toolId) {
        if (toolId == null || toolId.isEmpty()) {
            return TOOL_TEXT;
        } else if (toolId.contains(TOOL_SIGN.type)) {
            return TOOL_SIGN;
        }

        for (ToolbarItem tb : values())
            if (toolId.equals(tb.toolId)) return tb;
        return TOOL_TEXT;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Examples: ("checkmark","x") gives
     * "tools.checkmark.x", ("image","") gives "tools.image.none", and ("signature","") gives
     * "tools.signature.*".
     */
    public static String buildToolId(String type, String subtype) {
        return "tools." + type + "." + (TextUtils.isEmpty(subtype) ?
                (("signature".equals(type)) ? "*" : "none") : subtype);
    }

    /**
     * Inflates with a null parent, so no parent layout params are applied. The layout must contain
     * tv_tool_name, iv_tool_icon and both size buttons. The context must implement
     * View.OnLongClickListener or the casts throw. The tag lets code holding the view read which
     * item built it.
     */
    public View getBaseView(Context context, int layout) {
        View v = LayoutInflater.from(context).inflate(layout, null);

        setToolbarTitle(v);
        setToolbarIcon(v);

        v.findViewById(R.id.toolbar_increase_btn)
                .setOnLongClickListener((View.OnLongClickListener) context);
        v.findViewById(R.id.toolbar_decrease_btn)
                .setOnLongClickListener((View.OnLongClickListener) context);
        v.setTag(this);
        return v;
    }

    private void setToolbarTitle(View v) {
        TextView title = (TextView) v.findViewById(R.id.tv_tool_name);
        title.setText(this.nameRes);
    }

    private void setToolbarIcon(View v) {
        ImageView iconView = (ImageView) v.findViewById(R.id.iv_tool_icon);
        iconView.setImageResource(this.drawableRes);
    }

    /**
     * Base hint is empty. TEXT, V, SIGN, DATE, IMAGE and TEXTBOX override it.
     */
    public String getActivatedMessage(Context context) {
        return "";
    }

    public String getId() {
        return toolId;
    }

    /**
     * The five getToolbarTypeN methods differ only in the layout they inflate, and each call
     * returns a new view.
     */
    protected View getToolbarType1(Context context) {
        return getBaseView(context, R.layout.toolbar_toolsettings_type1);
    }

    protected View getToolbarType2(Context context) {
        return getBaseView(context, R.layout.toolbar_toolsettings_type2);
    }

    protected View getToolbarType3(Context context) {
        return getBaseView(context, R.layout.toolbar_toolsettings_type3);
    }

    protected View getToolbarType4(Context context) {
        return getBaseView(context, R.layout.toolbar_toolsettings_type4);
    }

    protected View getToolbarType5(Context context) {
        return getBaseView(context, R.layout.toolbar_toolsettings_type5);
    }

    /**
     * If the activity has no color picker, getToolbar inflates a new toolbar that is not attached,
     * so the color change does not reach the screen. The button's drawable must be a
     * GradientDrawable or the cast throws.
     */
    public void setupColorSelectButton(Activity ctx, int color) {
        ImageButton colorPickerBtn = (ImageButton) ctx.findViewById(R.id.toolbar_color_picker_btn);
        if (colorPickerBtn == null) {
            colorPickerBtn = (ImageButton) getToolbar(ctx).findViewById(R.id.toolbar_color_picker_btn);
        }
        if (colorPickerBtn != null) {
            GradientDrawable drawable = (GradientDrawable) colorPickerBtn.getDrawable();
            drawable.setColor(color);
        }
    }

    /**
     * GONE also removes the view's layout space. When the activity lacks the view, the lookup goes
     * to a newly inflated toolbar that is not on screen.
     */
    public void provideToolbarButtonVisibility(Activity ctx, @IdRes int viewId, boolean isVisible) {
        View btn = ctx.findViewById(viewId);
        if (btn == null) {
            btn = getToolbar(ctx).findViewById(R.id.toolbar_color_picker_btn);
        }

        if (btn != null) {
            btn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A new adapter is set on each call. The loop then selects the position whose direction equals
     * the current arrow default. If none matches, the spinner keeps its initial position.
     */
    public void setupDirectionSpinner(Activity act, final Tool tool) {
        Spinner directionSpinner = (Spinner) act.findViewById(R.id.toolbar_change_direction_spinner);
        if (directionSpinner == null) {
            directionSpinner = (Spinner) getToolbar(act).findViewById(R.id.toolbar_change_direction_spinner);
        }
        directionSpinner.setAdapter(new ArrowDirectionSpinnerAdapter(act));
        // A one-element array gives the anonymous listener a mutable flag, since captured locals
        // must be effectively final.
        final boolean[] mIsSpinnerFirstCall = {true};
        for (int i = 0; i < ArrowDirectionSpinnerAdapter.directions.length; i++) {
            if (ArrowDirectionSpinnerAdapter.directions[i].equals(ArrowTool.defaultContent.direction))
                directionSpinner.setSelection(i);
        }
        directionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                // The first onItemSelected callback, delivered for the programmatic selection, is
                // skipped so it cannot overwrite the default or the tool. Later picks update the
                // shared arrow default and, if present, the tool's direction.
                if (!mIsSpinnerFirstCall[0]) {
                    ArrowTool.defaultContent.direction = ArrowDirectionSpinnerAdapter.directions[pos];
                    if (tool != null) {
                        ((ArrowTool) tool).updateDirection(ArrowTool.defaultContent.direction);
                    }
                }
                mIsSpinnerFirstCall[0] = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * True only for TOOL_X, TOOL_O and TOOL_V, the constants of type "checkmark".
     */
    public static boolean isCheckMark(ToolbarItem item) {
        return item == TOOL_X || item == TOOL_O || item == TOOL_V;
    }
}
