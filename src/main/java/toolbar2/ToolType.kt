/*
 * Describes each editor tool kind for the toolbar. Each constant carries a name, subtype, title
 * and icon, and builds its option panel from one of five shared layouts. In applyTool it copies a
 * selected tool's settings into the static defaults of that tool's class and updates the panel's
 * buttons. The button helpers look a view up in the activity first and, when it is missing, use a
 * freshly created panel instead. Each constant's id combines name and subtype, and the companion's
 * fromId maps such strings back to constants; inflateView casts its context to
 * View.OnLongClickListener, so callers pass an activity that implements it.
 */
package toolbar2

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import app.prefs.UserPreferences
import app.resources2.AppStrings
import app.resources2.DrawableRes
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui2.RepeatingLongClickListener
import app.viewtypes.ModeIconAdapter

import com.dratavo.common_uses.AppUtils
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool
import com.dratavo.editor.widget.widget.newtool.ArrowTool
import com.dratavo.editor.widget.widget.newtool.BaseTool
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool
import com.dratavo.editor.widget.widget.newtool.HighlightTool
import com.dratavo.editor.widget.widget.newtool.LineTool
import com.dratavo.editor.widget.widget.newtool.PenTool
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool
import com.dratavo.editor.widget.widget.newtool.StickyTool
import com.dratavo.editor.widget.widget.newtool.TextContent
import com.dratavo.editor.widget.widget.newtool.TextDateTool
import com.dratavo.editor.widget.widget.newtool.TextTool
import com.dratavo.editor.widget.widget.newtool.TextboxTool

/**
 * The persistent flag defaults to true; only TOOL_SIGN, TOOL_INITIALS and TOOL_IMAGE pass false.
 * titleRes fills the panel's hint text and iconRes its icon, while toolName and subtype make up
 * id.
 */
enum class ToolType(
    private val toolName: String,
    private val subtype: String,
    val titleRes: Int,
    private val iconRes: Int,
    val persistent: Boolean = true
) {
    TOOL_TEXT("text", "none", AppStrings.tool_text, DrawableRes.ic_tool_text) {
        override fun createView(context: Context): View {
            return createTextView(context)
        }

        // Only a TextTool is handled: its bold, colour, family, size, italic and underline
        // settings are copied into the shared AbstractTextTool.defaultContent, then its view
        // redraws the text. Any other tool, or null, is ignored.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            if (tool is TextTool) {
                AbstractTextTool.defaultContent.apply {
                    bold = tool.isBold
                    fontColor = tool.fontColor
                    fontFamily = tool.fontFamily
                    fontSize = tool.fontSize
                    italic = tool.isItalic
                    underline = tool.isUnderline
                }
                tool.textToolView?.reapplyText()
            }
        }
    },
    TOOL_WRITE("write", "none", AppStrings.tool_write, DrawableRes.ic_tool_write) {
        override fun createView(context: Context): View {
            return createCheckmarkView(context)
        }

        override val isDrawingTool: Boolean
            get() = true

        // With a tool, it is cast to PenTool, its fill colour string is stored in
        // HighlightTool.defaultPenContent and the fill button is tinted with its colour. With
        // null, the button is tinted 0, which as an ARGB int is fully transparent.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            var color = 0
            if (tool != null) {
                val pen = tool as PenTool?
                HighlightTool.defaultPenContent.fillColor= pen!!.stringFillColor
                color = pen!!.colorFilled
            }
            setButtonColor(activity!!,color)

        }
    },
    TOOL_X("checkmark", "x", AppStrings.tool_x, DrawableRes.ic_tool_x) {
        override fun createView(context: Context): View {
            return createCheckmarkView(context)
        }

        // Writes the checkmark's colour and height into the default setting keyed "x", then tints
        // the fill button with that colour after converting it through BaseTool.getColorInt.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            if (tool is CheckmarkTool) {
                CheckmarkTool.getDefaultSetting("x").color = tool.color
                CheckmarkTool.getDefaultSetting("x").height = tool.height
                setButtonColor(activity!!,BaseTool.getColorInt(tool.color))
            }
        }
    },
    TOOL_V("checkmark", "v", AppStrings.tool_v, DrawableRes.ic_tool_v) {
        override fun createView(context: Context): View {
            return createCheckmarkView(context)
        }

        // Same steps as TOOL_X, but on the default setting keyed "v".
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            if (tool is CheckmarkTool) {
                CheckmarkTool.getDefaultSetting("v").color = tool.color
                CheckmarkTool.getDefaultSetting("v").height = tool.height
                setButtonColor(activity!!,BaseTool.getColorInt(tool.color))
            }
        }
    },
    TOOL_O("checkmark", "o", AppStrings.tool_o, DrawableRes.ic_tool_o) {
        override fun createView(context: Context): View {
            return createCheckmarkView(context)
        }

        // Same steps as TOOL_X, but on the default setting keyed "o".
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            if (tool is CheckmarkTool) {
                CheckmarkTool.getDefaultSetting("o").color = tool.color
                CheckmarkTool.getDefaultSetting("o").height = tool.height
                setButtonColor(activity!!,BaseTool.getColorInt(tool.color))

            }
        }
    },
    /**
     * The empty subtype makes id "tools.signature.*", because an empty subtype becomes "*" only
     * when the name is signature.
     */
    TOOL_SIGN("signature", "", AppStrings.tool_sign, DrawableRes.ic_tool_sign, false) {
        override fun createView(context: Context): View {
            return createSignatureView(context)
        }

        override fun applyTool(activity: Activity?, tool: BaseTool?) {

            val lResponse = UserPreferences.getInstance(activity).loginResponse
            val l2fInfo = lResponse?.l2f_info
            // && binds tighter than ||, so the stamp button shows either when l2f_info exists with
            // signature_stamp below zero, or whenever AppUtils.isMainApp is true. For example, a
            // stamp value of 3 outside the main app hides it, and -1 shows it.
            val visible=l2fInfo != null && l2fInfo!!.signature_stamp < 0|| AppUtils.isMainApp(activity)
            setButtonVisible(activity!!, ViewIds.signature_stamp_button,visible)

            // Only a curve signature gets a visible fill-colour button tinted with its colour; any
            // other tool, or null, hides the button.
            if (tool is SignatureCurveTool) {
                setButtonVisible(activity, ViewIds.fill_color_button, true)
                setButtonColor(activity,BaseTool.getColorInt(tool.color))
            } else {
                setButtonVisible(activity, ViewIds.fill_color_button, false)
            }
        }
    },
    TOOL_INITIALS("initials", "text", AppStrings.tool_initials, DrawableRes.ic_tool_initials, false) {
        override fun createView(context: Context): View {
            return createSignatureView(context)
        }

        // Same stamp-button rule as TOOL_SIGN, but the fill-colour button is always hidden here.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            val lResponse = UserPreferences.getInstance(activity).loginResponse
            val l2fInfo = lResponse?.l2f_info
            val visible=l2fInfo != null && l2fInfo!!.signature_stamp < 0|| AppUtils.isMainApp(activity)
            setButtonVisible(activity!!, ViewIds.signature_stamp_button,visible)
            setButtonVisible(activity, ViewIds.fill_color_button, false)
        }
    },
    TOOL_DATE("text", "date", AppStrings.tool_date, DrawableRes.ic_tool_date) {
        override fun createView(context: Context): View {
            return createTextView(context)
        }

        // Only a TextDateTool is handled: the date button is shown and the font settings go into
        // the same AbstractTextTool.defaultContent that TOOL_TEXT writes, so both constants share
        // one set of text defaults.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            if (tool is TextDateTool) {
                setButtonVisible(activity!!, ViewIds.date_button, true)
                AbstractTextTool.defaultContent.apply {
                    bold = tool.isBold
                    fontColor = tool.fontColor
                    fontFamily = tool.fontFamily
                    fontSize = tool.fontSize
                    italic = tool.isItalic
                    underline = tool.isUnderline
                }
                tool.textToolView?.reapplyText()
            }
        }
    },
    TOOL_IMAGE("image", "", AppStrings.tool_image, DrawableRes.ic_tool_image, false) {
        override fun createView(context: Context): View {
            return createImageView(context)
        }

        override fun applyTool(activity: Activity?, tool: BaseTool?) {

        }
    },
    TOOL_ERASE("erase", "", AppStrings.tool_erase, DrawableRes.ic_tool_erase) {
        override fun createView(context: Context): View {
            return createCheckmarkView(context)
        }

        override val isDrawingTool: Boolean
            get() = true

        // A null tool gives white (#FFFFFF) for both the button tint and
        // HighlightTool.defaultEraseContent, and hides the fill, left and right buttons. Those
        // three buttons show only for a HighlightTool whose isNewlyCreated is true.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            val hTool = tool as HighlightTool?
            val visible=hTool!=null&&hTool!!.isNewlyCreated
            // colorFilled is read only when hTool exists; the white fallback below covers the null
            // case.
            var color=hTool?.colorFilled
            if(color==null){
                color=Color.parseColor("#FFFFFF")
            }
            setButtonColor(activity!!,color)
            HighlightTool.defaultEraseContent.fillColor=if (hTool != null) hTool.stringFillColor else "#FFFFFF"
            setButtonVisible(activity, ViewIds.fill_color_button, visible)
            setButtonVisible(activity, ViewIds.left_button, visible)
            setButtonVisible(activity, ViewIds.right_button, visible)

        }
    },
    TOOL_HIGHLIGHT("highlight", "", AppStrings.tool_highlight, DrawableRes.ic_tool_highlight) {
        override fun createView(context: Context): View {
            return createImageView(context)
        }

        override val isDrawingTool: Boolean
            get() = true

        override fun applyTool(activity: Activity?, tool: BaseTool?) {
        }
    },
    TOOL_BLACKOUT("blackout", "", AppStrings.tool_blackout, DrawableRes.ic_tool_blackout) {
        override fun createView(context: Context): View {
            return createImageView(context)
        }

        override val isDrawingTool: Boolean
            get() = true

        override fun applyTool(activity: Activity?, tool: BaseTool?) {
        }
    },
    TOOL_PEN("pen", "", AppStrings.tool_pen, DrawableRes.ic_tool_pen) {
        override fun createView(context: Context): View {
            return createCheckmarkView(context)
        }

        override val isDrawingTool: Boolean
            get() = true

        // Shares HighlightTool.defaultPenContent with TOOL_WRITE, so applying either constant
        // overwrites the pen fill colour the other one stored.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            var color = 0
            if (tool != null) {
                val pen = tool as PenTool?
                HighlightTool.defaultPenContent.fillColor= pen!!.stringFillColor
                color = pen!!.colorFilled
            }
            setButtonColor(activity!!,color)
        }
    },
    TOOL_LINE("line", "", AppStrings.tool_line, DrawableRes.ic_tool_line) {
        override fun createView(context: Context): View {
            return createCheckmarkView(context)
        }

        override val isDrawingTool: Boolean
            get() = true

        // Tints the fill button with the line's colour. A null tool leaves the button untouched,
        // whereas the pen case tints it 0.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            if (tool != null) {
                val line = tool as LineTool?
                setButtonColor(activity!!,line!!.colorFilled)
            }
        }
    },
    TOOL_ARROW("arrow", "", AppStrings.tool_arrow, DrawableRes.ic_tool_arrow) {
        override fun createView(context: Context): View {
            return createArrowView(context)
        }

        override val isDrawingTool: Boolean
            get() = true

        // The button is first tinted from the default arrow fill string, upper-cased before
        // conversion. With a tool, the direction spinner is rebuilt for that tool and the tint is
        // replaced by the tool's own colour. With null, the default tint stays and the spinner is
        // not touched.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            setButtonColor(activity!!,BaseTool.getColorInt(ArrowTool.defaultContent.fillColor.uppercase()))
            if (tool != null) {
                val aTool = tool as ArrowTool?
                setupDirectionSpinner(activity, aTool)
                setButtonColor(activity, aTool!!.colorFilled)
            }
        }
    },
    TOOL_TEXTBOX("textbox", "", AppStrings.tool_textbox, DrawableRes.ic_tool_textbox) {
        override fun createView(context: Context): View {
            return createTextView(context)
        }

        // Copies a TextboxTool's font, colours, width and height into
        // TextboxTool.textBoxDefaultContent. Border and background colours come from the tool's
        // content cast to TextContent, then the view redraws the text.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            if (tool is TextboxTool) {
                TextboxTool.textBoxDefaultContent.apply {
                    bold = tool.isBold
                    color = tool.fontColor
                    borderColor = (tool.properties.getContent() as TextContent).borderColor
                    bgColor = (tool.properties.getContent() as TextContent).bgColor
                    fontFamily = tool.fontFamily
                    fontSize = tool.fontSize
                    italic = tool.isItalic
                    underline = tool.isUnderline
                    width = tool.width
                    height = tool.height
                }

                tool.textToolView?.reapplyText()
            }
        }
    },
    TOOL_STICKY("sticky", "", AppStrings.tool_sticky, DrawableRes.ic_tool_sticky) {
        override fun createView(context: Context): View {
            return createTextView(context)
        }

        // Like the textbox case but without border colour or size, writing into
        // StickyTool.stickyToolsDefaultContent.
        override fun applyTool(activity: Activity?, tool: BaseTool?) {
            if (tool is StickyTool) {
                StickyTool.stickyToolsDefaultContent.apply {
                    bold = tool.isBold
                    color = tool.fontColor
                    bgColor = (tool.properties.getContent() as TextContent).bgColor
                    fontFamily = tool.fontFamily
                    fontSize = tool.fontSize
                    italic = tool.isItalic
                    underline = tool.isUnderline
                }
                tool.textToolView?.reapplyText()
            }
        }
    };

    val id: String

    init {
        // Examples: TOOL_TEXT gives "tools.text.none", TOOL_X "tools.checkmark.x", TOOL_INITIALS
        // "tools.initials.text" and TOOL_IMAGE "tools.image.none". buildToolId produces the same
        // format.
        id = "tools.$toolName.${if (subtype.isEmpty()) if ("signature" == toolName) "*" else "none" else subtype}"
    }

    private fun setTitle(view: View) {
        val tvHint = view.findViewById<TextView>(ViewIds.tool_hint)
        tvHint.setText(titleRes)
    }

    private fun setIcon(view: View) {
        (view.findViewById<View>(ViewIds.tool_icon) as ImageView).setImageResource(iconRes)
    }

    /**
     * Inflates the layout without a parent, sets the hint text and icon, and makes both step
     * buttons repeat on long press through RepeatingLongClickListener. The layout must contain
     * left_button and right_button, and the context must implement View.OnLongClickListener, or
     * these calls throw. The view's tag holds this constant.
     */
    fun inflateView(context: Context, layoutRes: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, null)
        setTitle(view)
        setIcon(view)
        val leftView = view.findViewById<View>(ViewIds.left_button)
        val rightView = view.findViewById<View>(ViewIds.right_button)
        leftView.setOnLongClickListener(
            RepeatingLongClickListener(
                leftView,
                context as View.OnLongClickListener
            )
        )
        rightView.setOnLongClickListener(
            RepeatingLongClickListener(
                rightView,
                context as View.OnLongClickListener
            )
        )
        view.tag = this
        return view
    }

    /**
     * Each constant picks one of five layouts. The checkmark layout serves TOOL_WRITE, TOOL_X,
     * TOOL_V, TOOL_O, TOOL_ERASE, TOOL_PEN and TOOL_LINE. The text layout serves TOOL_TEXT,
     * TOOL_DATE, TOOL_TEXTBOX and TOOL_STICKY. The signature layout serves TOOL_SIGN and
     * TOOL_INITIALS, and the image layout serves TOOL_IMAGE, TOOL_HIGHLIGHT and TOOL_BLACKOUT.
     */
    abstract fun createView(context: Context): View
    protected fun createTextView(context: Context): View {
        return inflateView(context, LayoutRes.tool_text)
    }

    protected fun createCheckmarkView(context: Context): View {
        return inflateView(context, LayoutRes.tool_checkmark)
    }

    protected fun createSignatureView(context: Context): View {
        return inflateView(context, LayoutRes.tool_signature)
    }

    protected fun createImageView(context: Context): View {
        return inflateView(context, LayoutRes.tool_image)
    }

    protected fun createArrowView(context: Context): View {
        return inflateView(context, LayoutRes.tool_arrow)
    }

    /**
     * Overridden to true by seven constants: TOOL_WRITE, TOOL_ERASE, TOOL_HIGHLIGHT,
     * TOOL_BLACKOUT, TOOL_PEN, TOOL_LINE and TOOL_ARROW. Every other constant reports false.
     */
    open val isDrawingTool: Boolean
        get() = false

    abstract fun applyTool(activity: Activity?, tool: BaseTool?)

    /**
     * Uses GONE rather than INVISIBLE, so hidden buttons give up their layout space. When the
     * activity lookup fails, a view from a newly created panel is used, and if nothing is found
     * the call does nothing.
     */
    fun setButtonVisible(activity: Activity, iDs: Int, visible: Boolean) {
        var v = activity.findViewById<View?>(iDs)
        if(v==null){
            v=   createView(activity)?.findViewById<View?>(ViewIds.fill_color_button)
        }
        v?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Recolours the fill-colour button's drawable, which must be a GradientDrawable or the cast
     * throws. Lookup falls back to a newly created panel, and a missing button is skipped.
     */
    fun setButtonColor(activity: Activity, color: Int) {
        var ivFillColor = activity.findViewById<ImageButton?>(ViewIds.fill_color_button)
        if(ivFillColor==null){
            ivFillColor= createView(activity)?.findViewById(ViewIds.fill_color_button)
        }
        if(ivFillColor!=null)
            (ivFillColor.getDrawable() as GradientDrawable).setColor(color)
    }

    /**
     * Installs a new ModeIconAdapter and selects the position whose mode equals the ArrowTool
     * default direction; if several match, the last one wins. The listener is attached only
     * afterwards, with its flag starting true so it drops its first callback. The !! throws if
     * neither the activity nor a new panel has a direction_spinner.
     */
    fun setupDirectionSpinner(activity: Activity, tool: BaseTool?) {
        var spinner = activity.findViewById<Spinner?>(ViewIds.direction_spinner)
        if(spinner==null){
            spinner= createView(activity)?.findViewById<Spinner?>(ViewIds.direction_spinner)
        }
        spinner!!.setAdapter(ModeIconAdapter(activity))
        val initialSelection = booleanArrayOf(true)
        for (i in ModeIconAdapter.modes.indices) {
            if (ModeIconAdapter.modes[i] == ArrowTool.defaultContent.direction) {
                spinner.setSelection(i)
            }
        }
        spinner.onItemSelectedListener = DirectionSpinnerListener(initialSelection, tool)
    }

    /**
     * title returns the internal name, not the titleRes text; for example, TOOL_X.title is
     * "checkmark". id_ returns the subtype.
     */
    val title: String
        get() = this.toolName

    val id_: String
        get() = this.subtype

    val icon: Int
        get() = this.iconRes

    companion object FACTORY {
        /**
         * Treats null like an empty subtype. For example, buildToolId("signature", null) gives
         * "tools.signature.*" and buildToolId("pen", "") gives "tools.pen.none".
         */
        fun buildToolId(type: String, subtype: String?): String {
            return "tools." + type + "." + (if (subtype.isNullOrEmpty()) if ("signature" == type) "*" else "none" else subtype)
        }

        /**
         * A null or empty id falls back to TOOL_TEXT, while an unmatched id returns null.
         */
        fun fromId(id: String?): ToolType? {
            if (id == null || id.isEmpty()) {
                return TOOL_TEXT
            }
            // These prefix checks compare against the bare names "signature" and "initials" and
            // run before the exact comparison. An id built by buildToolId starts with "tools.", so
            // it reaches the loop instead.
            if (id.startsWith(TOOL_SIGN.title)) {
                return TOOL_SIGN
            }
            if (id.startsWith(TOOL_INITIALS.title)) {
                return TOOL_INITIALS
            }
            // Exact match against each constant's id; for example, "tools.checkmark.v" returns
            // TOOL_V.
            for (type in values()) {
                if (id == type.id) {
                    return type
                }
            }
            return null
        }
    }
}
