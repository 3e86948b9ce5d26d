/*
 * Defines the editor's tool catalogue as an enum whose entries each pair a type/subtype key with a
 * name and icon resource, build a settings toolbar from one of five layouts, and react when a tool
 * of that kind is selected. Selection handlers copy the chosen tool's style into static
 * default-content objects on the tool classes, then refresh the toolbar's color swatch, button
 * visibility or arrow-direction spinner through shared helpers. Those helpers look controls up in
 * the activity first and otherwise inflate a fresh toolbar through getToolbar, so the activity
 * must implement OnLongClickListener as getBaseView requires. Each entry's id is derived from type
 * and subtype, and findToolById maps stored ids back to entries.
 */
package com.dratavo.editor.toolbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnLongClickListener
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.dratavo.common_uses.Utils
import com.dratavo.common_uses.data.UserDataPreferenceHelper
import com.dratavo.common_uses.data.entity.LoginResponse
import com.dratavo.common_uses.utils.ContinuousLongClickListener
import com.dratavo.editor.adapters.ArrowDirectionSpinnerAdapter
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.LineTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextToolContent
import com.dratavo.editor.widget.widget.newtool.TextboxTool
import com.dratavo.editor.widget.widget.newtool.Tool
import com.dratavo.R
import java.util.Locale

/**
 * The type and subtype strings feed id, so changing them changes the ids that findToolById
 * matches. canBeUsedOffline is false only for TOOL_SIGN and TOOL_IMAGE.
 */
enum class ToolbarItem(var type: String,
                       var subtype: String,
                       var nameRes: Int,
                       var drawableRes: Int,
                       private val canBeUsedOffline: Boolean = true) {
    /**
     * Layout use: type1 serves TEXT, DATE, TEXTBOX and STICKY; type2 serves WRITE, X, V, O, ERASE,
     * PEN and LINE; type3 serves SIGN; type4 serves IMAGE, HIGHLIGHT and BLACKOUT; type5 serves
     * ARROW.
     */
    TOOL_TEXT("text", "none", R.string.tool_name_text, R.drawable.v2_ico_editor_tool_text) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType1(context)
        }

        // Copies the selected text tool's font settings into the shared
        // AbstractTextTool.defaultContent, so anything that later reads those defaults sees the
        // last selected style. It then scrolls to the tool's view if it has one. Tools of any
        // other class are ignored.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            if (tool is TextTool) {
                val defaultContent = AbstractTextTool.defaultContent
                defaultContent.bold = tool.isBold
                defaultContent.fontColor = tool.fontColor
                defaultContent.fontFamily = tool.fontFamily
                defaultContent.fontSize = tool.fontSize
                defaultContent.italic = tool.isItalic
                defaultContent.underline = tool.isUnderline
                if (tool.textToolView != null) {
                    tool.textToolView.moveViewportToThisView()
                }
            }
        }

        override fun getActivatedMessage(context: Context): String {
            return context.getString(R.string.editor_help_tap_anywhere_to_enter_text)
        }
    },
    TOOL_WRITE("write", "none", R.string.tool_name_write, R.drawable.write_ico) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType2(context)
        }

        // With no tool, fillColor stays 0, which as an Android color int is fully transparent, and
        // the pen defaults are left untouched. A non-null tool must be a PenTool or the cast
        // throws.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            var fillColor = 0
            if (tool != null) {
                val pen = tool as PenTool
                fillColor = pen.colorFilled
                HighlightTool.defaultPenContent.fillColor = pen.stringFillColor
            }
            setupColorSelectButton(activity!!, fillColor)
        }

        override val isToolDrawingWithMove: Boolean
            get() = true
    },
    TOOL_X("checkmark", "x", R.string.tool_name_cross, R.drawable.v2_ico_editor_tool_cross) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType2(context)
        }

        // Each checkmark variant writes only to its own default setting, keyed by its subtype
        // ("x", "v" or "o"), so the three keep separate colors and heights.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            if (tool is CheckmarkTool) {
                val defaultSetting = CheckmarkTool.getDefaultSetting("x")
                defaultSetting.color = (tool as CheckmarkTool).color
                CheckmarkTool.getDefaultSetting("x").height = tool.height
                setupColorSelectButton(activity!!, Tool.getColorInt((tool as CheckmarkTool).color))
            }
        }
    },
    TOOL_V("checkmark", "v", R.string.tool_name_check, R.drawable.v2_ico_editor_tool_check) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType2(context)
        }

        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            if (tool is CheckmarkTool) {
                val defaultSetting = CheckmarkTool.getDefaultSetting("v")
                defaultSetting.color = (tool as CheckmarkTool).color
                CheckmarkTool.getDefaultSetting("v").height = tool.height
                setupColorSelectButton(activity!!, Tool.getColorInt((tool as CheckmarkTool).color))
            }
        }

        override fun getActivatedMessage(context: Context): String {
            return context.getString(R.string.editor_help_tap_anywhere_to_place_checkmark)
        }
    },
    TOOL_O("checkmark", "o", R.string.tool_name_circle, R.drawable.v2_ico_editor_tool_circle) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType2(context)
        }

        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            if (tool is CheckmarkTool) {
                val defaultSetting = CheckmarkTool.getDefaultSetting("o")
                defaultSetting.color = (tool as CheckmarkTool).color
                CheckmarkTool.getDefaultSetting("o").height = tool.height
                setupColorSelectButton(activity!!, Tool.getColorInt((tool as CheckmarkTool).color))
            }
        }
    },
    TOOL_SIGN("signature", "", R.string.tool_name_signature, R.drawable.v2_ico_editor_tool_signature, false) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType3(context)
        }

        // activity is required non-null here. The stamp button visibility is applied before the
        // tool check, so it is set even when no tool is passed.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            var userData = UserDataPreferenceHelper.getInstance(activity).userData
            val info: LoginResponse.L2FInfo? = userData?.l2f_info
            var isShowStamp = false
            // Since && binds tighter than ||, this reads (info != null && stamp < 0) ||
            // isDrataVoApp, so the stamp button shows for that app even with no user data.
            if (info != null && info.signature_stamp < 0 || Utils.isDrataVoApp(activity)) {
                isShowStamp = true
            }
            provideToolbarButtonVisibility(activity!!, R.id.toolbar_stamp_btn, isShowStamp)
            // The color picker is shown only for a SignatureCurveTool; any other or null tool
            // hides it.
            if (tool is SignatureCurveTool) {
                provideToolbarButtonVisibility(activity, R.id.toolbar_color_picker_btn, true)
                setupColorSelectButton(activity, Tool.getColorInt((tool as SignatureCurveTool).color))
            } else {
                provideToolbarButtonVisibility(activity, R.id.toolbar_color_picker_btn, false)
            }
        }

        override fun getActivatedMessage(context: Context): String {
            return context.getString(R.string.editor_help_tap_anywhere_to_add_signature)
        }
    },
    TOOL_DATE("text", "date", R.string.tool_name_date, R.drawable.v2_ico_editor_tool_date) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType1(context)
        }

        // Same style copy as TOOL_TEXT, except that the dialog button is shown first. Both steps
        // happen only when the tool is a TextDateTool.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            if (tool is TextDateTool) {
                provideToolbarButtonVisibility(activity!!, R.id.toolbar_show_dialog, true)
                val defaultContent = AbstractTextTool.defaultContent
                defaultContent.bold = tool.isBold
                defaultContent.fontColor = tool.fontColor
                defaultContent.fontFamily = tool.fontFamily
                defaultContent.fontSize = tool.fontSize
                defaultContent.italic = tool.isItalic
                defaultContent.underline = tool.isUnderline
                if (tool.textToolView != null) {
                    tool.textToolView.moveViewportToThisView()
                }
            }
        }

        override fun getActivatedMessage(context: Context): String {
            return context.getString(R.string.editor_help_tap_anywhere_to_enter_date)
        }
    },
    TOOL_IMAGE("image", "", R.string.tool_name_picture, R.drawable.v2_ico_editor_tool_picture, false) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType4(context)
        }

        override fun getActivatedMessage(context: Context): String {
            return context.getString(R.string.editor_help_tap_anywhere_to_add_image)
        }

        override fun onToolSelected(activity: Activity?, tool: Tool?) {
        }
    },
    TOOL_ERASE("erase", "", R.string.tool_name_erase, R.drawable.erase) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType2(context)
        }

        // The color picker and size buttons are shown only for a tool that isNewlyCreated; with a
        // null tool they are hidden. The swatch falls back to white, and the eraser default fill
        // is reset to white. A non-null tool must be a HighlightTool or the casts throw.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            val showProperties = tool != null && (tool as HighlightTool?)!!.isNewlyCreated
            val currentColor = if (tool == null) null else (tool as HighlightTool?)!!.colorFilled
            setupColorSelectButton(activity!!, currentColor ?: Color.parseColor("#FFFFFF"))
            HighlightTool.defaultEraseContent.fillColor = if (tool == null) "#FFFFFF" else (tool as HighlightTool?)!!.getStringFillColor()
            provideToolbarButtonVisibility(activity, R.id.toolbar_color_picker_btn, showProperties)
            provideToolbarButtonVisibility(activity, R.id.toolbar_increase_btn, showProperties)
            provideToolbarButtonVisibility(activity, R.id.toolbar_decrease_btn, showProperties)
        }

        override val isToolDrawingWithMove: Boolean
            get() = true
    },
    TOOL_HIGHLIGHT("highlight", "", R.string.tool_name_highlight, R.drawable.highlight) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType4(context)
        }

        override val isToolDrawingWithMove: Boolean
            get() = true

        override fun onToolSelected(activity: Activity?, tool: Tool?) {
        }
    },
    TOOL_BLACKOUT("blackout", "", R.string.tool_name_blackout, R.drawable.blackout) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType4(context)
        }

        override val isToolDrawingWithMove: Boolean
            get() = true

        override fun onToolSelected(activity: Activity?, tool: Tool?) {
        }
    },
    TOOL_PEN("pen", "", R.string.tool_name_pen, R.drawable.draw) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType2(context)
        }

        // Identical to TOOL_WRITE: both read the tool as a PenTool and write into
        // HighlightTool.defaultPenContent.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            var fillColor = 0
            if (tool != null) {
                val pen = tool as PenTool
                fillColor = pen.colorFilled
                HighlightTool.defaultPenContent.fillColor = pen.stringFillColor
            }
            setupColorSelectButton(activity!!, fillColor)
        }

        override val isToolDrawingWithMove: Boolean
            get() = true
    },
    TOOL_LINE("line", "", R.string.tool_name_line, R.drawable.line) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType2(context)
        }

        // With a null tool the color swatch is left as it was.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            if (tool != null) {
                val line = tool as LineTool?
                setupColorSelectButton(activity!!, line!!.colorFilled)
            }
        }

        override val isToolDrawingWithMove: Boolean
            get() = true
    },
    TOOL_ARROW("arrow", "", R.string.tool_name_arrow, R.drawable.arrow_1) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType5(context)
        }

        // The swatch is first set from the arrow default color, uppercased before parsing, and
        // then overwritten with the arrow's own color when a tool is given. So the default shows
        // only when no arrow is selected.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            val initColor = ArrowTool.defaultContent.fillColor.uppercase(Locale.getDefault())
            setupColorSelectButton(activity!!, Tool.getColorInt(initColor))
            if (tool != null) {
                val arrow = tool as ArrowTool?
                setupDirectionSpinner(activity, arrow)
                setupColorSelectButton(activity, arrow!!.colorFilled)
            }
        }

        override val isToolDrawingWithMove: Boolean
            get() = true
    },
    TOOL_TEXTBOX("textbox", "", R.string.tool_name_textbox, R.drawable.textbox) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType1(context)
        }

        // Unlike the plain text tools, the textbox also copies border and background colors from
        // its TextToolContent, as well as its width and height, into
        // TextboxTool.textBoxDefaultContent.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            if (tool is TextboxTool) {
                val textBoxDefaultContent = TextboxTool.textBoxDefaultContent
                textBoxDefaultContent.bold = tool.isBold
                textBoxDefaultContent.color = tool.fontColor
                textBoxDefaultContent.borderColor = (tool.properties.content as TextToolContent).borderColor
                textBoxDefaultContent.bgColor = (tool.properties.content as TextToolContent).bgColor
                textBoxDefaultContent.fontFamily = tool.fontFamily
                textBoxDefaultContent.fontSize = tool.fontSize
                textBoxDefaultContent.italic = tool.isItalic
                textBoxDefaultContent.underline = tool.isUnderline
                textBoxDefaultContent.width = tool.width
                textBoxDefaultContent.height = tool.height
                if (tool.textToolView != null) {
                    tool.textToolView.moveViewportToThisView()
                }
            }
        }

        override fun getActivatedMessage(context: Context): String {
            return context.getString(R.string.editor_help_tap_anywhere_to_enter_text)
        }
    },
    TOOL_STICKY("sticky", "", R.string.tool_name_sticky, R.drawable.sticky_note) {
        override fun getToolbar(context: Context?): View {
            return getToolbarType1(context)
        }

        // Copies font style and background color into StickyTool.stickyToolsDefaultContent. No
        // border color or size is copied, unlike the textbox.
        override fun onToolSelected(activity: Activity?, tool: Tool?) {
            if (tool is StickyTool) {
                val stickyToolsDefaultContent = StickyTool.stickyToolsDefaultContent
                stickyToolsDefaultContent.bold = tool.isBold
                stickyToolsDefaultContent.color = tool.fontColor
                stickyToolsDefaultContent.bgColor = (tool.properties.content as TextToolContent).bgColor
                stickyToolsDefaultContent.fontFamily = tool.fontFamily
                stickyToolsDefaultContent.fontSize = tool.fontSize
                stickyToolsDefaultContent.italic = tool.isItalic
                stickyToolsDefaultContent.underline = tool.isUnderline
                if (tool.textToolView != null) {
                    tool.textToolView.moveViewportToThisView()
                }
            }
        }

    };



    /**
     * Computed once per entry from the constructor's type and subtype. Examples: TOOL_DATE gives
     * "tools.text.date", TOOL_IMAGE gives "tools.image.none" and TOOL_SIGN gives
     * "tools.signature.*".
     */
    val id = buildToolId()
    fun canBeUsedOffline() = canBeUsedOffline

    /**
     * Each toolbar builder funnels through here, so the layout must contain tv_tool_name,
     * iv_tool_icon and both size buttons, or the lookups below fail. The context is cast to
     * OnLongClickListener, so passing any other context throws ClassCastException.
     */
    fun getBaseView(context: Context?, layoutId: Int): View {
        val theView = LayoutInflater
                .from(context)
                .inflate(layoutId, null)

        setToolbarTitle(theView)
        setToolbarIcon(theView)

        val increase = theView.findViewById<View>(R.id.toolbar_increase_btn)
        val decrease = theView.findViewById<View>(R.id.toolbar_decrease_btn)
        // ContinuousLongClickListener wraps the activity's listener, giving the size buttons a
        // repeating long-press behavior.
        increase.setOnLongClickListener(ContinuousLongClickListener(increase, context as OnLongClickListener))
        decrease.setOnLongClickListener(ContinuousLongClickListener(decrease, context as OnLongClickListener))
        // Tagging the view with this entry lets code that holds only the view tell which item
        // built it.
        theView.tag = this
        return theView
    }

    private fun setToolbarTitle(toolbarType1: View) {
        val toolName = toolbarType1.findViewById<TextView>(R.id.tv_tool_name)
        toolName.setText(nameRes)
    }

    private fun setToolbarIcon(toolbarType1: View) {
        val toolIcon = toolbarType1.findViewById<ImageView>(R.id.iv_tool_icon)
        toolIcon.setImageResource(drawableRes)
    }

    protected fun getToolbarType1(context: Context?) = getBaseView(context, R.layout.toolbar_toolsettings_type1)

    protected fun getToolbarType2(context: Context?) = getBaseView(context, R.layout.toolbar_toolsettings_type2)

    protected fun getToolbarType3(context: Context?) = getBaseView(context, R.layout.toolbar_toolsettings_type3)

    protected fun getToolbarType4(context: Context?) = getBaseView(context, R.layout.toolbar_toolsettings_type4)

    protected fun getToolbarType5(context: Context?) = getBaseView(context, R.layout.toolbar_toolsettings_type5)


    /**
     * Returns a newly inflated view on each call; the helpers below also call it when a control is
     * missing from the activity.
     */
    abstract fun getToolbar(context: Context?): View

    /**
     * True for WRITE, ERASE, HIGHLIGHT, BLACKOUT, PEN, LINE and ARROW; every other entry keeps
     * false.
     */
    open val isToolDrawingWithMove: Boolean
        get() = false

    /**
     * Looks in the activity first, because that is where an attached toolbar lives. If the button
     * is absent, it searches a freshly inflated toolbar instead. The button's drawable must be a
     * GradientDrawable, since the cast throws otherwise.
     */
    fun setupColorSelectButton(activity: Activity, initColor: Int) {
        var colorBtn = activity.findViewById<ImageButton>(R.id.toolbar_color_picker_btn)
        if (colorBtn == null) {
            colorBtn = getToolbar(activity).findViewById(R.id.toolbar_color_picker_btn)
        }
        if (colorBtn != null) {
            val gd = colorBtn.drawable as GradientDrawable
            gd.setColor(initColor)
        }
    }

    abstract fun onToolSelected(activity: Activity?, tool: Tool?)

    /**
     * A null result from the lookup leaves visibility unchanged. Hiding uses GONE, so a hidden
     * button takes no layout space.
     */
    fun provideToolbarButtonVisibility(activity: Activity, buttonId: Int, show: Boolean) {
        var btn: View? = activity.findViewById(buttonId)
        if (btn == null) btn = getToolbar(activity).findViewById(R.id.toolbar_color_picker_btn)
        btn?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A new adapter is attached on each call. The initial selection is the index whose direction
     * equals ArrowTool.defaultContent.direction; if none matches, the adapter's default position
     * stays. The spinner must exist, because of the non-null assertion.
     */
    fun setupDirectionSpinner(activity: Activity, tool: Tool?) {
        var spinner: Spinner? = activity.findViewById(R.id.toolbar_change_direction_spinner)
        if (spinner == null) spinner = getToolbar(activity).findViewById(R.id.toolbar_change_direction_spinner)
        spinner!!.adapter = ArrowDirectionSpinnerAdapter(activity)
        // A one-element array lets the anonymous listener change this flag, which a plain local
        // val could not do.
        val spinnerTouched = booleanArrayOf(true)
        for (i in ArrowDirectionSpinnerAdapter.directions.indices) {
            if (ArrowDirectionSpinnerAdapter.directions[i] == ArrowTool.defaultContent.direction) spinner.setSelection(i)
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // the first callback comes from the initial selection above, not from the user
                if (spinnerTouched[0]) {
                    spinnerTouched[0] = false
                    return
                }
                // The chosen direction goes into the shared arrow defaults, not into a particular
                // tool.
                ArrowTool.defaultContent.direction = ArrowDirectionSpinnerAdapter.directions[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * An empty subtype becomes "*" for the signature type and "none" otherwise, so every id has
     * three dot-separated parts.
     */
    private fun buildToolId(): String {
        return StringBuilder()
                .append("tools.")
                .append(type)
                .append(".")
                .append(if (TextUtils.isEmpty(subtype))
                    if ("signature" == type) "*" else "none"
                else subtype).toString()
    }

    /**
     * Entries that do not override this, such as TOOL_X, TOOL_O, TOOL_ERASE and TOOL_STICKY, show
     * no activation hint.
     */
    open fun getActivatedMessage(context: Context): String {
        return ""
    }

    companion object {
        @JvmStatic
        fun buildToolId(type: String, subtype: String?): String {
            return StringBuilder()
                    .append("tools.")
                    .append(type)
                    .append(".")
                    .append(if (TextUtils.isEmpty(subtype)) if ("signature" == type) "*" else "none" else subtype).toString()
        }

        /**
         * Null, empty and unmatched ids all fall back to TOOL_TEXT, so this never returns null.
         * For example, "tools.checkmark.v" resolves to TOOL_V, while "tools.unknown.none" resolves
         * to TOOL_TEXT.
         */
        fun findToolById(anId: String?): ToolbarItem {
            if (anId == null || anId.isEmpty()) {
                return TOOL_TEXT
            }

            // Any id containing "signature" anywhere resolves to TOOL_SIGN before the exact-match
            // loop. This covers "tools.signature.*" and any other signature subtype.
            if (anId.contains(TOOL_SIGN.type)) {
                return TOOL_SIGN
            }

            for (item in values()) {
                if (anId == item.id) {
                    return item
                }
            }

            return TOOL_TEXT
        }

        /**
         * True only for the three entries of type "checkmark": X, O and V.
         */
        fun isCheckMark(toolbarItem: ToolbarItem): Boolean {
            return toolbarItem == TOOL_X || toolbarItem == TOOL_O || toolbarItem == TOOL_V
        }
    }
}
