/*
 * Places the annotation tools of one document page as child views and turns touches and clicks
 * into new, moved or edited tools. Tool data lives in the document's pages; onLayout rebuilds or
 * repositions the child views from the current page's tool list, and most edits end in
 * requestLayout. The host Context, cast to StateHolder, supplies the active tool type and subtype,
 * shows keyboards and dialogs, and receives each Operation built from a changed tool. Focus moves
 * through onFocusCleared, which commits the previously focused tool as an Operation before another
 * is focused. Fillable form fields also drive formula calculation and autofill of same-named
 * fields.
 */
package com.dratavo.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dratavo.protocol.Id;
import com.dratavo.protocol.SublayerModel;
import com.dratavo.widget.newtool.AbstractTextTool;
import com.dratavo.widget.newtool.ArrowTool;
import com.dratavo.widget.newtool.ArtTool;
import com.dratavo.widget.newtool.CheckmarkTool;
import com.dratavo.widget.newtool.Content;
import com.dratavo.widget.newtool.DrawingToolContent;
import com.dratavo.widget.newtool.HighlightTool;
import com.dratavo.widget.newtool.ImageTool;
import com.dratavo.widget.newtool.ImageToolContent;
import com.dratavo.widget.newtool.ImageToolProperties;
import com.dratavo.widget.newtool.LineTool;
import com.dratavo.widget.newtool.Operation;
import com.dratavo.widget.newtool.PenTool;
import com.dratavo.widget.newtool.Properties;
import com.dratavo.widget.newtool.SignatureCurveTool;
import com.dratavo.widget.newtool.SignatureCurveToolContent;
import com.dratavo.widget.newtool.SignatureCurveToolProperties;
import com.dratavo.widget.newtool.SignatureImageTool;
import com.dratavo.widget.newtool.SignatureImageToolContent;
import com.dratavo.widget.newtool.SignatureImageToolProperties;
import com.dratavo.widget.newtool.SignatureTextTool;
import com.dratavo.widget.newtool.SignatureTextToolContent;
import com.dratavo.widget.newtool.SignatureTextToolProperties;
import com.dratavo.widget.newtool.StickyTool;
import com.dratavo.widget.newtool.TextDateTool;
import com.dratavo.widget.newtool.TextDropdownTool;
import com.dratavo.widget.newtool.TextTool;
import com.dratavo.widget.newtool.TextToolTemplate;
import com.dratavo.widget.newtool.TextboxTool;
import com.dratavo.widget.newtool.Tool;
import com.dratavo.widget.sublayer.Sublayer;

import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewGroup holding one page's tool views. It is also the text-change callback handed to text
 * tools through setFocusedOperationListener.
 */
@SuppressWarnings("unused")
public class OverlayLayout extends ViewGroup implements AbstractTextTool.TextChangedCallback {

    private static final String TAG = "OverlayLayout";
    /**
     * Extra margin, in screen pixels, added around each child's hit rect when matching a click in
     * passClickEvent. It is divided by the view's scaleX, so the margin stays the same size on
     * screen at any zoom.
     */
    private static final int HIT_RECT_EXTRACT = 15;

    private DrataVoDocument mDrataVoDocument;
    private ViewConfiguration mViewConfiguration;

    private boolean mUpdateFlag;
    /**
     * When true, the next onLayout removes and re-adds every child view instead of only
     * repositioning them. It is set after changes that add or restyle tools and cleared in
     * onLayout's last loop.
     */
    private boolean relayoutPage;
    /**
     * The host Context, cast in the constructor. It holds the active tool type and subtype and
     * handles the UI side effects, such as keyboards, dialogs and sending operations.
     */
    private StateHolder mStateHolder;
    private Page mPage;
    /**
     * The tool being edited. onFocusCleared commits it as an Operation, and clearFocus resets it
     * to null.
     */
    private Tool focusedTool;
    /**
     * Static, so one map is shared by every OverlayLayout instance. Keys are the match indices
     * passed to highLightFoundText, and values are the highlight tools drawn for those matches.
     * The map is created on first use.
     */
    private static Map<Integer, Tool> highlightedTools;
    private int currentPageNumber;
    private ClientIdHolder mClientIdHolder;

    public static final int LEFT_MIN_BORDER = 10;

    /**
     * Smallest y, in layout units, to which a drawing stroke's points are clamped while dragging
     * in onTouchEvent.
     */
    public static final int TOP_MIN_BORDER = 10;

    /**
     * Throws ClassCastException unless the Context implements both StateHolder and ClientIdHolder.
     * A document must be set, through setDocument or the other constructor, before setPage is
     * called.
     */
    public OverlayLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        mViewConfiguration = ViewConfiguration.get(ctx);
        mStateHolder = (StateHolder) ctx;
        mClientIdHolder = (ClientIdHolder) ctx;
    }

    public OverlayLayout(Context ctx, DrataVoDocument drataVoDocument) {
        this(ctx, (AttributeSet) null);
        mDrataVoDocument = drataVoDocument;
    }

    public void setDocument(DrataVoDocument doc) {
        mDrataVoDocument = doc;
    }

    public Page getPage() {
        return mPage;
    }

    /**
     * Removing every child first leaves no views of the old page behind. The next onLayout adds
     * the new page's views whenever the page's size differs from the now empty child list. The
     * page also gets a back-reference to this layout.
     */
    public void setPage(int pageNum) {
        //set current page
        removeAllViews();

        mPage = mDrataVoDocument.getPage(pageNum);
        this.currentPageNumber = pageNum;
        mPage.setOverlayLayout(this);
    }

    public void setRelayoutPageNeeded(boolean relayoutPage) {
        this.relayoutPage = relayoutPage;
    }

    /**
     * Drag state. It holds the view and tool picked on ACTION_DOWN in onInterceptTouchEvent, the
     * touch point at that moment, and the offset from the tool's origin to that point, which
     * onTouchEvent uses to move the tool.
     */
    private View mSelectedView = null;
    private Tool mSelectedTool = null;
    float mSelectedViewDownX = 0;
    float mSelectedViewDownY = 0;

    float mSelectedViewDeltaX = 0;
    float mSelectedViewDeltaY = 0;
    /**
     * Set when a textbox is touched inside its 40-pixel edge band. Cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean isScaling;

    /**
     * Decides whether a gesture on a child is a drag of the focused tool. ACTION_DOWN only records
     * a candidate and returns false, so the child still receives the touch. ACTION_MOVE returns
     * true once the finger has moved past the touch slop, and after that the rest of the gesture
     * goes to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int childCount = getChildCount();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isScaling = false;
                return false;
            case MotionEvent.ACTION_DOWN:
                for (int i = 0; i < childCount; i++) {
                    View v = getChildAt(i);
                    Object tag = v.getTag();
                    if (v.getVisibility() != GONE) {
                        if (tag instanceof Tool) {
                            Tool tool = (Tool) tag;
                            // Fillable fields and unfocused tools are skipped, so only the
                            // currently focused view can be picked for dragging.
                            if (tool.isFillable() || !v.isFocused()) continue;
                            Rect hitRect = new Rect();
                            v.getHitRect(hitRect);
                            if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                                mSelectedView = v;
                                mSelectedTool = tool;
                                mSelectedViewDownX = ev.getX();
                                mSelectedViewDownY = ev.getY();
                                // For a textbox, a touch within 40 pixels inside any edge counts
                                // as scaling. Example: a hit rect spanning x 100 to 300 with a
                                // touch at x = 120 lies inside the rect but outside the inner 140
                                // to 260 band, so isScaling becomes true.
                                if (mSelectedTool instanceof TextboxTool) {
                                    Rect hitRect1 = new Rect();
                                    Rect hitRectForDrag = new Rect();
                                    mSelectedView.getHitRect(hitRect1);
                                    mSelectedView.getHitRect(hitRectForDrag);
                                    hitRectForDrag.left += 40;
                                    hitRectForDrag.top += 40;
                                    hitRectForDrag.right -= 40;
                                    hitRectForDrag.bottom -= 40;
                                    if (hitRect1.contains((int) ev.getX(), (int) ev.getY())) {
                                        if (!hitRectForDrag.contains((int) ev.getX(), (int) ev.getY())) {
                                            isScaling = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mSelectedView != null && mSelectedTool != null) {
                    // Touch slop is in screen pixels, and dividing by scaleX converts it to this
                    // view's own units. At scaleX 2, a slop of 16 becomes 8.
                    float touchSlop = (mViewConfiguration.getScaledTouchSlop() / getScaleX());

                    // A layout is requested on every move while a view is selected, even before
                    // the slop is passed.
                    requestLayout();
                    if (Math.abs(mSelectedViewDownX - ev.getX()) >= touchSlop ||
                            Math.abs(mSelectedViewDownY - ev.getY()) >= touchSlop) {
                        // Offset of the down point from the tool's origin. Example: a down at
                        // (120, 80) on a tool at (100, 60) gives (20, 20). A later move to (150,
                        // 90) then places the tool at (130, 70) in onTouchEvent.
                        mSelectedViewDeltaX = mSelectedViewDownX - mSelectedTool.getX();
                        mSelectedViewDeltaY = mSelectedViewDownY - mSelectedTool.getY();
                        return true;
                    }
                }
                break;
            default:
                return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Handles touches that reach this view itself, either on empty space or after
     * onInterceptTouchEvent has taken over a drag. ACTION_DOWN starts a new tool for the drawing
     * types. ACTION_MOVE extends a stroke or moves the dragged tool. ACTION_UP finishes a stroke.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mStateHolder.passClick();

        int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // Click in empty space
            if ("highlight".equals(mStateHolder.getType())
                    || "blackout".equals(mStateHolder.getType())
                    || "erase".equals(mStateHolder.getType())) {
                // Clearing the drag selection marks the gesture as a new stroke, which the
                // ACTION_UP and ACTION_MOVE branches detect through mSelectedTool == null.
                mSelectedTool = null;
                mSelectedView = null;
                createHighlight(ev.getX(), ev.getY(), true);
                return true;
            } else if ("pen".equals(mStateHolder.getType())
                    || "write".equals(mStateHolder.getType())) {
                mSelectedTool = null;
                mSelectedView = null;
                createPen(ev.getX(), ev.getY(), "write".equals(mStateHolder.getType()));
                return true;
            } else if ("line".equals(mStateHolder.getType())) {
                mSelectedTool = null;
                mSelectedView = null;
                createLine(ev.getX(), ev.getY());
                return true;
            } else if ("arrow".equals(mStateHolder.getType())) {
                mSelectedTool = null;
                mSelectedView = null;
                createArrow(ev.getX(), ev.getY());
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            if (ArtTool.isArtTool(mStateHolder.getType())) {
                if (mSelectedTool == null) {
                    Tool selectedTool;
                    // Takes the page's last tool as the stroke begun on ACTION_DOWN. The result of
                    // finishDraw decides whether that tool gets focus.
                    selectedTool = mPage.getTool(mPage.mTools.size() - 1);
                    mSelectedTool = selectedTool;
                    if (((ArtTool) selectedTool).finishDraw(ev.getX(), ev.getY())) {
                        setToolViewFocused(selectedTool);
                    }
                }
            } else {
                isScaling = false;
            }


            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (ArtTool.isArtTool(mStateHolder.getType()) && mSelectedTool == null) {
                // Each move adds an end point to the page's last tool and forces a full relayout
                // so the growing stroke is redrawn.
                Tool tool = mPage.getTool(mPage.mTools.size() - 1);
                relayoutPage = true;
                // support border scrolled out
                // correction for coordinate
                float y = Math.max(ev.getY(), TOP_MIN_BORDER);
                y = Math.min((float) getHeight(), y);
                ((ArtTool) tool).addEndPoint(ev.getX(), y);
                requestLayout();
            } else {
                if (mSelectedView != null) {
                    Tool tool = mSelectedTool;
                    if ("erase".equals(mStateHolder.getType())) {
                        // In erase mode, only a highlight tool that is still newly created may be
                        // moved. Other erase drags are consumed without effect.
                        if (!((HighlightTool) tool).isNewlyCreated()) {
                            return true;
                        }
                    }
                    // The new origin is the finger position minus the offset stored in
                    // onInterceptTouchEvent. This view's width and height are passed along as the
                    // bounds.
                    tool.moveTool(ev.getX() - mSelectedViewDeltaX,
                            ev.getY() - mSelectedViewDeltaY,
                            getWidth(),
                            getHeight());
                    requestLayout();
                }
            }
            return true;
        }
        return false;
    }

    public String getUserId() {
        return mDrataVoDocument != null ? mDrataVoDocument.getUserId() : null;
    }

    /**
     * Each create method tells the StateHolder that drawing has begun, builds the tool at the
     * touch point on the current page and applies it to the document. Pen and highlight tools also
     * start their stroke at that same point.
     */
    private void createPen(float x, float y, boolean isWrite) {
        mStateHolder.onDraw();

        PenTool tool = PenTool.build(x, y, mPage.pageId);
        tool.setWriteTool(isWrite);
        mDrataVoDocument.apply(tool);
        tool.touchStart(x, y, getContext(), getWidth(), getHeight());
    }

    private void createLine(float x, float y) {
        mStateHolder.onDraw();

        Tool tool = LineTool.build(x, y, mPage.pageId);
        mDrataVoDocument.apply(tool);
    }

    private void createArrow(float x, float y) {
        mStateHolder.onDraw();

        Tool tool = ArrowTool.build(x, y, mPage.pageId);
        mDrataVoDocument.apply(tool);
    }

    private HighlightTool createHighlight(float x, float y,
                                          boolean isStartTouch) {
        mStateHolder.onDraw();

        HighlightTool tool = HighlightTool.build(x, y, mStateHolder.getType(), mPage.pageId);
        mDrataVoDocument.apply(tool);

        if (isStartTouch) {
            tool.touchStart(x, y, getContext(), getWidth(), getHeight());
        }

        return tool;
    }

    /**
     * Draws a highlight, blackout or erase rectangle over a found text match. The rect is scaled
     * by ratio, then shifted by 2 on its left and top and by 4 on its right and bottom. Example:
     * rect (10, 20, 50, 30) with ratio 2 becomes (22, 42, 104, 64), so the tool is 82 wide and 22
     * high, with a line width of 22.
     */
    public void highLightFoundText(RectF rect, String highLightType, int currentMathIndex, boolean isForMath, float ratio) {

        mStateHolder.onDraw();
        int offsetHard = 2;
        int offsetHardY = 4;

        RectF savedRect = new RectF(rect.left * ratio + offsetHard, rect.top * ratio + offsetHard,
                rect.right * ratio + offsetHardY, rect.bottom * ratio + offsetHardY);
        HighlightTool tool = createHighlight(savedRect.left, savedRect.top, false);
        tool.getProperties().type = highLightType;
        tool.setHeight(savedRect.bottom - savedRect.top);
        tool.setWidth(savedRect.right - savedRect.left);
        ((DrawingToolContent) tool.getProperties().getContent()).lineWidth = savedRect.bottom - savedRect.top;
        ((DrawingToolContent) tool.getProperties().getContent()).brushType = "square";

        // Each of the three types gets its own fixed fill colour. Highlight is half transparent;
        // blackout and erase are opaque.
        if ("highlight".equals(highLightType)) {
            ((DrawingToolContent) tool.getProperties().getContent()).fillAlpha = 0.5f;
            ((DrawingToolContent) tool.getProperties().getContent()).fillColor = "FFFF00";
        } else if ("blackout".equals(highLightType)) {
            ((DrawingToolContent) tool.getProperties().getContent()).fillAlpha = 1f;
            ((DrawingToolContent) tool.getProperties().getContent()).fillColor = "0";
        } else if ("erase".equals(highLightType)) {
            ((DrawingToolContent) tool.getProperties().getContent()).fillAlpha = 1f;
            ((DrawingToolContent) tool.getProperties().getContent()).fillColor = "FFFFFF";
        }

        // One horizontal segment, from 0 to the width minus the tool's line width, drawn with a
        // square brush as thick as the rectangle is tall, covers the whole box.
        float[] controlPoints = new float[4];
        controlPoints[0] = 0;
        controlPoints[1] = 0;
        controlPoints[2] = savedRect.right - savedRect.left - tool.getLineWidth();
        controlPoints[3] = 0;

        ((DrawingToolContent) tool.getProperties().getContent()).controlPoints = controlPoints;

        ((DrawingToolContent) tool.getProperties().getContent()).owner = getUserId();

        if (highlightedTools == null) {
            highlightedTools = new HashMap<>();
        }

        // Each match index keeps at most one highlight. The earlier tool for the same index is
        // deleted, and that deletion is sent before the new tool is stored.
        Tool prevTool = highlightedTools.get(currentMathIndex);
        if (prevTool != null) {
            prevTool.deleteTool();
            sendOperation(convertToolToOperation(prevTool));
        }

        // With isForMath, the new tool is taken off the page again and the index is cleared, so
        // only the earlier highlight's deletion is sent.
        if (!isForMath) {
            highlightedTools.put(currentMathIndex, tool);
            sendOperation(convertToolToOperation(tool));
        } else {
            mPage.mTools.remove(tool);
            highlightedTools.remove(currentMathIndex);
        }
        requestLayout();
    }

    public Map<Integer, Tool> getHighlightedTools() {
        return highlightedTools;
    }

    public void setHighlightedTools(Map<Integer, Tool> highlightedTools) {
        this.highlightedTools = highlightedTools;
    }

    /**
     * Empties the focused field. Text tools keep their view and only lose their text. Other tools
     * are deleted and, unless fillable, also taken off the page. Does nothing when no tool is
     * focused.
     */
    public void clearFillableTool() {
        if (focusedTool == null) return;
        if (focusedTool instanceof AbstractTextTool) {
            ((AbstractTextTool) focusedTool).setText("");
            ((TextView) focusedTool.getView(getContext())).setText("");
        } else {
            focusedTool.deleteTool();
            if (!focusedTool.isFillable()) {
                mPage.mTools.remove(focusedTool);
            }
            requestLayout();
        }
    }

    /**
     * Deletes the focused tool. A fillable tool stays in the page's list unless its content is not
     * visible.
     */
    public void deleteTool() {
        if (focusedTool != null) {
            focusedTool.deleteTool();
            if (!focusedTool.isFillable() || !focusedTool.getProperties().getContent().visible) {
                mPage.mTools.remove(focusedTool);
            }
            requestLayout();
            Log.v(TAG, "DELETE TOOL");
        }
    }

    public void increaseTool() {
        Tool tool = getFocusedTool();
        if (tool != null) {
            tool.increaseTool(getWidth(), getHeight());
            requestLayout();
        }
    }

    public void decreaseTool() {
        Tool tool = getFocusedTool();
        if (tool != null) {
            tool.decreaseTool(getWidth(), getHeight());
            requestLayout();
        }
    }

    public void setToolSubType(String subType) {
        getFocusedTool();
        requestLayout();
    }

    /**
     * A tool of type "text" takes the size through TextTool.setSize; other text-based tools take
     * it through setFontSize. Tools that are not text-based are ignored.
     */
    public void setFontSize(float sizeInPixels) {
        Tool focusedTool = getFocusedTool();
        if (focusedTool != null && focusedTool instanceof AbstractTextTool) {
            if (focusedTool.getType().equals("text")) {
                ((TextTool) focusedTool).setSize(sizeInPixels);
            } else {
                ((AbstractTextTool) focusedTool).setFontSize(sizeInPixels);
            }
        }
    }

    public void setFontFamilyText(String fontFamily) {
        Tool focusedTool = getFocusedTool();
        if (focusedTool != null && focusedTool instanceof AbstractTextTool) {
            ((AbstractTextTool) focusedTool).setFontFamily(fontFamily);
        }
    }

    public void setBorderColor(String borderColor) {
        Tool focusedTool = getFocusedTool();
        if (focusedTool != null) {
            ((TextboxTool) focusedTool).setBorderColor(borderColor);
        }
    }

    public void setBold(boolean isBold) {
        Tool focusedTool = getFocusedTool();
        if (focusedTool != null && focusedTool instanceof AbstractTextTool) {
            ((AbstractTextTool) focusedTool).setBold(isBold);
        }
    }

    public void setItalic(boolean isItalic) {
        Tool focusedTool = getFocusedTool();
        if (focusedTool != null && focusedTool instanceof AbstractTextTool) {
            ((AbstractTextTool) focusedTool).setItalic(isItalic);
        }
    }

    /**
     * The underline is applied to the tool's view right after the flag is set.
     */
    public void setUnderline(boolean isUnderline) {
        Tool focusedTool = getFocusedTool();
        if (focusedTool != null && focusedTool instanceof AbstractTextTool) {
            AbstractTextTool tool = (AbstractTextTool) focusedTool;
            tool.setUnderline(isUnderline);
            tool.updateUnderline();
        }
    }

    public void setToolColor(String hex) {
        Tool tool = getFocusedTool();
        if (tool == null) return;
        tool.updateColor(hex, getContext());
    }

    /**
     * Only textbox and sticky tools take a background colour here. Other types are left unchanged.
     */
    public void setBgColor(String hex) {
        Tool tool = getFocusedTool();
        if ("textbox".equals(tool.getType())) {
            ((TextboxTool) tool).setBgColor(hex);
        } else if ("sticky".equals(tool.getType())) {
            ((StickyTool) tool).setBgColor(hex);
        }
    }

    /**
     * Places a signature or image whose content arrives as JSON. The content class comes from
     * getContentClass(contentType), and the tool with toolId becomes the focused tool. That tool
     * is reused when contentType is "just_image" or equals its subtype; otherwise createImageTool
     * builds a new tool that inherits its template and element. The tool is then force-applied,
     * focused and shown in the toolbar.
     */
    public void addSignOrImage(String contentTool, String contentType, long toolId, int pageId) {
        Gson gson = new Gson();
        Content content = gson.fromJson(contentTool, getContentClass(contentType));
        setFocusedTool(mDrataVoDocument.getToolById(toolId));

        if (focusedTool != null && focusedTool.getProperties() != null
                && (contentType.equals("just_image")
                || focusedTool.getSubtype().equals(contentType))) {
            focusedTool.getProperties().setContent(content);
        } else {
            createImageTool(contentType, content);
        }

        focusedTool.getProperties().pageId = pageId;

        if (focusedTool.getProperties().element == null) {
            focusedTool.getProperties().element = new Id(0);
        }

        if (focusedTool.id == null) {
            focusedTool.id = new Id(focusedTool.getProperties().element);
        }

        // A free-standing tool with x or y at or below zero is placed at (100, 100).
        if (!focusedTool.isFillable() && (content.x <= 0 || content.y <= 0)) {
            content.x = 100;
            content.y = 100;
        }

        mDrataVoDocument.forceApply(focusedTool);
        setNewToolInFocus(focusedTool);
        mStateHolder.updateToolbar(focusedTool);

        relayoutPage = true;

        // A fillable tool is fitted into its template's frame, and focus then moves on to the next
        // fillable field.
        if (focusedTool.isFillable()) {
            normalizeToolInFillableFrame(focusedTool,
                    focusedTool.getProperties().getTemplate().height,
                    focusedTool.getProperties().getTemplate().width,
                    focusedTool.getProperties().getTemplate().x,
                    focusedTool.getProperties().getTemplate().y);

            moveToNextFillable();
        }
        requestLayout();
    }

    /**
     * Builds a new tool of the class that matches contentType and makes it the focused tool. When
     * a tool was focused before, the new tool copies its template and element. The content must be
     * of the class getContentClass returns for the same contentType, or a cast throws
     * ClassCastException.
     */
    private void createImageTool(String contentType, Content content) {
        Tool tool;
        if (contentType.equals("image")) {
            Properties properties = new SignatureImageToolProperties();
            properties.setContent(content);
            tool = new SignatureImageTool(properties);
            if (focusedTool != null) {
                tool.getProperties().setTemplate(focusedTool.getProperties().getTemplate());
                tool.getProperties().element = focusedTool.getProperties().element;
            }
            setFocusedTool(tool);
        } else if (contentType.equals("text")) {
            SignatureTextToolProperties properties = new SignatureTextToolProperties();
            properties.setContent((SignatureTextToolContent) content);
            tool = new SignatureTextTool(properties);
            if (focusedTool != null) {
                tool.getProperties().setTemplate(focusedTool.getProperties().getTemplate());
                tool.getProperties().element = focusedTool.getProperties().element;
            }
            setFocusedTool(tool);
        } else if (contentType.equals("curve")) {
            SignatureCurveToolProperties properties = new SignatureCurveToolProperties();
            properties.setContent((SignatureCurveToolContent) content);
            tool = new SignatureCurveTool(properties);
            if (focusedTool != null) {
                tool.getProperties().setTemplate(focusedTool.getProperties().getTemplate());
                tool.getProperties().element = focusedTool.getProperties().element;
            }
            setFocusedTool(tool);
        } else {
            ImageToolProperties properties = new ImageToolProperties();
            properties.setContent((ImageToolContent) content);
            tool = new ImageTool(properties);
            if (focusedTool != null) {
                tool.getProperties().setTemplate(focusedTool.getProperties().getTemplate());
                tool.getProperties().element = focusedTool.getProperties().element;
            }
            setFocusedTool(tool);
        }
    }

    /**
     * Fits a tool into a fillable frame of the given size and origin. A signature text tool is
     * scaled through its font size; other tools are scaled through their width and height. Both
     * use the smaller of the height and width ratios. Example: a frame 30 high and 200 wide around
     * text 20 high and 100 wide gives ratios 1.5 and 2, so a font size of 12 becomes 18.
     */
    public static void normalizeToolInFillableFrame(Tool tool,
                                                    float fHeight,
                                                    float fWidth,
                                                    float fX,
                                                    float fY) {
        float heightRatio;
        float widthRatio;

        boolean isTextTool = tool instanceof SignatureTextTool;
        if (isTextTool) {
            ((SignatureTextTool) tool).updateWidthHeight();
        }

        if (isTextTool) {
            heightRatio = fHeight / tool.getCorrectHeight();
            widthRatio = fWidth / tool.getCorrectWidth();

            float ratio;
            // When either ratio is negative, the larger one is taken instead.
            if (heightRatio < 0 || widthRatio < 0) {
                ratio = Math.max(heightRatio, widthRatio);
            } else {
                ratio = Math.min(heightRatio, widthRatio);
            }
            SignatureTextTool textTool = ((SignatureTextTool) tool);
            float newFontSize = textTool.getFontSize() * ratio;

            textTool.setFontSize(newFontSize);
        } else {
            heightRatio = fHeight / tool.getProperties().getContent().height;
            widthRatio = fWidth / tool.getProperties().getContent().width;

            float ratio;
            // For a negative ratio, the sizes are divided by it rather than multiplied. Example:
            // content 100 wide and 50 high in a frame 200 wide and 150 high gives ratios 2 and 3,
            // so the tool becomes 200 by 100.
            if (heightRatio < 0 || widthRatio < 0) {
                ratio = Math.max(heightRatio, widthRatio);
                tool.setHeight(tool.getProperties().getContent().height / ratio);
                tool.setWidth(tool.getProperties().getContent().width / ratio);
            } else {
                ratio = Math.min(heightRatio, widthRatio);
                tool.setHeight(tool.getProperties().getContent().height * ratio);
                tool.setWidth(tool.getProperties().getContent().width * ratio);
            }
        }

        // Text and curve signatures start at the frame's corner. Other tools are centred as x = fX
        // + (fWidth - content width) / 2, and likewise for y.
        if (isTextTool || tool instanceof SignatureCurveTool) {
            tool.setX(fX);
            tool.setY(fY);
        } else {
            tool.setX(fX + (fWidth - tool.getProperties().getContent().width) / 2.0f);
            tool.setY(fY + (fHeight - tool.getProperties().getContent().height) / 2.0f);
        }

        // A 0/0 ratio, such as an empty frame around empty content, yields NaN sizes, and these
        // are replaced by 1.
        if (Float.isNaN(tool.getWidth())) {
            tool.setWidth(1);
        }

        if (Float.isNaN(tool.getHeight())) {
            tool.setHeight(1);
        }

    }

    /**
     * Any contentType other than image, text or curve, including "just_image", maps to
     * ImageToolContent.
     */
    @NonNull
    public Class<? extends Content> getContentClass(String contentType) {
        if (contentType.equals("image")) {
            return SignatureImageToolContent.class;
        } else if (contentType.equals("text")) {
            return SignatureTextToolContent.class;
        } else if (contentType.equals("curve")) {
            return SignatureCurveToolContent.class;
        } else {
            return ImageToolContent.class;
        }
    }

    /**
     * Handles a click given as fractions of this view's size; for example, (0.5, 0.25) on an 800
     * by 1200 view is the point (400, 300). It returns at once while the editor is not loaded, in
     * read-only or version-selection mode, or when no tool type is set and fillable-only mode is
     * off. A click on a tool focuses it. A click on empty space commits the focused tool, then
     * creates a new tool there by type or asks the host to place an object.
     */
    public void passClickEvent(float xClick, float yClick, String editor) {
        int width = getWidth();
        int height = getHeight();
        if(!mStateHolder.onEditorLoaded()){
            return;
        }
        if (mStateHolder.isReadOnly()) {
            return;
        }
        if (TextUtils.isEmpty(mStateHolder.getType()) && !mStateHolder.isOnlyFallibleToolAvailable()) {
            return;
        }
        if (mStateHolder.isSelectVersionMode()) {
            return; //disable editing/completing if it is selected version of the form
        }
        mStateHolder.hideToasts();
        // Children are tested from last to first, which is topmost first, so the tool on top wins
        // where rects overlap. Each rect grows by 15 screen pixels on every side; at scaleX 1.5,
        // that is 10 units.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            if (child.getTag() == null) continue;
            Rect r = new Rect();
            child.getHitRect(r);
            float k = HIT_RECT_EXTRACT / getScaleX();
            r.left -= k;
            r.top -= k;
            r.right += k;
            r.bottom += k;
            if (r.contains((int) (width * xClick), (int) (getHeight() * yClick))) {
                Object tag = child.getTag();
                if (tag instanceof Tool) {
                    Tool tool = (Tool) tag;
                    // Skipped here are others' content when only own content may be edited,
                    // formula fields, and tools locked for this editor. The loop then goes on to
                    // the tools beneath.
                    if (mStateHolder.isOwnContentOnly() && !tool.isOwner(editor)) continue;
                    if (tool.isFormula()) continue;
                    if (tool.isLocked(editor)) continue;
                    // From a fillable field, a click on a non-fillable tool asks the host about
                    // leaving fillable mode instead of switching tools.
                    if (focusedTool != null && focusedTool.isFillable() && !tool.isFillable()) {
                        mStateHolder.getDialogExitFillableMode();
                        return;
                    }
                    if (tool.isFillable()) {
                        setFillableToolFocused(tool, true);
                        return;
                    }
                    // In fillable-only mode, a non-fillable tool is not focused. The loop stops
                    // and the click is handled as empty space below.
                    if (mStateHolder.isOnlyFallibleToolAvailable()) break;
                    setToolViewFocused(tool);
                    return;
                } else if (tag instanceof SublayerModel) {
                    // sublayer view
                    continue;
                }
                // Any other tagged view under the click ends the handling without effect.
                return;
            }
        }
        // In fillable-only mode, an empty-space click only confirms the open field through
        // onOkBtn; no new tool is created.
        if (mStateHolder.isOnlyFallibleToolAvailable()) {
            if (focusedTool != null) {
                mStateHolder.onOkBtn();
            }
            return;
        }
        if (focusedTool != null && !(mStateHolder.getType().equals("text")
                && mStateHolder.getSubType().equals("none"))) {
            mStateHolder.isHoldToolType();
        }
        // Leaving a fillable field by clicking empty space goes through the host's exit dialog.
        if (focusedTool != null && focusedTool.isFillable()) {
            mStateHolder.getDialogExitFillableMode();
            return;
        }
        // clearFocus commits the previous tool as an Operation before any new one is created.
        clearFocus();
        if (!mStateHolder.getType().equals("text")
                && mStateHolder.getSubType().equals("date")) {
            mStateHolder.hideKeyboard();
        }
        Tool tool = null;
        // Text and date tools snap to nearby boxes, lines or text on the page image through
        // findPositionForText, then are built at the adjusted point.
        if (mStateHolder.getType().equals("text")
                && (mStateHolder.getSubType().equals("date")
                || mStateHolder.getSubType().equals("none"))) {
            float[] newCoord = new float[2];
            newCoord[0] = xClick;
            newCoord[1] = yClick;
            findPositionForText(newCoord);
            tool = createOperationText(newCoord[0] * width, newCoord[1] * height, true, mStateHolder.getSubType());
            mStateHolder.updateToolbar(tool);
            if (!mStateHolder.getSubType().equals("date")) {
                mStateHolder.showKeyboard();
            } else {
                String toolDateFormat = null;
                if (tool instanceof TextDateTool) {
                    toolDateFormat = ((TextDateTool) tool).getFormat();
                }
                // Date tools open the date picker with the tool's current text and format instead
                // of the keyboard.
                showDatePickerDialog(((TextTool) tool).getText(), toolDateFormat);
            }
        } else if (mStateHolder.getType().equals("checkmark")) {
            float[] newCoord = new float[2];
            newCoord[0] = xClick;
            newCoord[1] = yClick;
            findPositionForCheckmark(newCoord);
            tool = createOperationCheckmark(newCoord[0] * width, newCoord[1] * height);
            mStateHolder.updateToolbar(tool);
        } else if (mStateHolder.getType().equals("textbox")) {
            tool = createOperationTextbox(xClick * width, yClick * height);
            mStateHolder.updateToolbar(tool);
            mStateHolder.showKeyboard();
        } else if (mStateHolder.getType().equals("sticky")) {
            tool = createOperationSticky(xClick * width, yClick * height);
            mStateHolder.updateToolbar(tool);
            mStateHolder.showKeyboard();
        } else if (mStateHolder.getType().equals("signature") || mStateHolder.getType().equals("image")) {
            mStateHolder.placeOfObjectChoose(xClick * width, yClick * height);
            onFocusCleared();
            return;
        }
        // A new tool is applied to the document, given this layout as its text listener when it is
        // text-based, laid out, and focused.
        if (tool != null) {
            onFocusCleared();
            mDrataVoDocument.apply(tool);
            if (tool instanceof AbstractTextTool) {
                ((AbstractTextTool) tool).setFocusedOperationListener(this);
            }
            requestLayout();
            setNewToolInFocus(tool);
        }
    }

    private void showDatePickerDialog(String toolDate, String toolDateFormat) {
        mStateHolder.showDateDialog(toolDate, toolDateFormat);
    }

    public Tool getFirstFillableTool(String editor) {
        return mDrataVoDocument.getFirstFillableTool(editor);
    }

    public Tool getNextFillableTool(Tool prevTool) {
        return mDrataVoDocument.getNextFillableTool(prevTool);
    }

    public Tool getPreviousFillableTool(Tool nextTool) {
        return mDrataVoDocument.getPreviousFillableTool(nextTool);
    }

    public int getCurrentPageId() {
        return mDrataVoDocument.getPageIndex(mPage);
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    /**
     * Focuses a fillable form field. The prev/next buttons show whether fillables exist before and
     * after it, and empty text fields get default content first. Text fields show the keyboard,
     * date picker or dropdown, depending on subtype. Checkmarks toggle on a click and then update
     * their radio group or same-named checks. Other fillables just take focus with the keyboard
     * hidden.
     */
    public void setFillableToolFocused(Tool newFocusTool, boolean isClick) {
        if (mPage == null) {
            return;
        }
        boolean isTheSameTool = focusedTool == newFocusTool;
        mStateHolder.updateNextPrevFillableAB(getPreviousFillableTool(newFocusTool) != null, getNextFillableTool(newFocusTool) != null);

        if (!newFocusTool.hasContent() && newFocusTool instanceof TextTool) {
            // Create default content for fillable text tool
            ((TextTool) newFocusTool).createDefaultContent();
        }
        View view = newFocusTool.getView(getContext());
        if ("text".equals(newFocusTool.getType())) {
            setToolViewFocused(newFocusTool);

            if (TextUtils.isEmpty(newFocusTool.getSubtype())
                    || "none".equals(newFocusTool.getSubtype()) || "number".equals(newFocusTool.getSubtype())) {
                view.requestFocus();
                mStateHolder.showKeyboard();
                ((EditText) view).setSelection(((EditText) view).getText().length());
            } else if (newFocusTool.getSubtype().equals("date")) {
                mStateHolder.hideKeyboard();
                String date = ((TextDateTool) newFocusTool).getText();
                String toolDateFormat = null;
                if (newFocusTool instanceof TextDateTool) {
                    toolDateFormat = ((TextDateTool) newFocusTool).getFormat();
                }
                // The picker opens by itself only while the date field is empty.
                if (TextUtils.isEmpty(date)) {
                    showDatePickerDialog(((TextDateTool) newFocusTool).getText(), toolDateFormat);
                }
            } else if (newFocusTool.getSubtype().equals("dropdown")) {
                ((TextDropdownTool) newFocusTool).setEditable(getContext(), false);
                mStateHolder.showDialogDropdown((TextTool) newFocusTool, dropdownSelectionListener, true);
            }
        } else if ("checkmark".equals(newFocusTool.getType())) {
            // Refocusing the checkmark that is already focused skips the focus change but still
            // toggles it on a click.
            if (!isTheSameTool) {
                setFillableCheckmarkFocused(newFocusTool);
            }
            mStateHolder.hideKeyboard();

            if (isClick) {
                CheckmarkTool checkmarkTool = (CheckmarkTool) newFocusTool;
                checkmarkTool.setChecked(!checkmarkTool.isChecked());
                ((CheckmarkTool.CheckmarkView) view).setChecked(checkmarkTool.isChecked());
                if (autoFillGroupTools()) {
                    relayoutPage = true;
                    requestLayout();
                }
            }
            mStateHolder.updateToolbar(newFocusTool);
        } else {
            mStateHolder.hideKeyboard();
            setToolViewFocused(newFocusTool);
        }
    }

    /**
     * Focuses a checkmark without the toolbar and keyboard work of setToolViewFocused.
     * bringChildToFront and moveToolToEnd keep the view order and the page's tool order in step,
     * so a rebuild in onLayout adds it last as well.
     */
    private void setFillableCheckmarkFocused(final Tool tag) {
        View view = tag.getView(getContext());
        clearFocus();
        bringChildToFront(view);
        mPage.moveToolToEnd(tag);
        setFocusedTool(tag);
        focusedTool.setFocused(true, getUserId());
    }

    /**
     * Makes a tool the focused tool. onFocusCleared first commits the previously focused tool.
     * Erase tools are not brought to the front, so they keep the position onLayout gave them
     * beneath other tools.
     */
    private void setToolViewFocused(Tool tag) {
        onFocusCleared();
        final View view = tag.getView(getContext());
        if (!"erase".equals(tag.getType())) {
            bringChildToFront(view);
        }

        // Tells the host whether the type or subtype differs from the previously focused tool.
        // This is skipped when nothing was focused or that tool lacks a type or subtype.
        if (focusedTool != null && focusedTool.getType() != null && focusedTool.getSubtype() != null) {
            mStateHolder.isFocusedToolTypeChanged(!focusedTool.getType().equals(tag.getType())
                    || !focusedTool.getSubtype().equals(tag.getSubtype()));
        }

        mStateHolder.updateToolbar(tag);

        mPage.moveToolToEnd(tag);
        setFocusedTool(tag);
        focusedTool.setFocused(true, getUserId());

        if (tag instanceof AbstractTextTool
                && !"date".equals(tag.getSubtype())) {
            ((AbstractTextTool) tag).setFocusedOperationListener(this);
            final TextEdit tvTag = (TextEdit) view;
            // The caret is moved to the end on a later pass of the message queue. The
            // layout-params check skips this when the view has none by then.
            tvTag.post(new Runnable() {
                @Override
                public void run() {
                    if (tvTag.getLayoutParams() == null) return;
                    tvTag.setSelection((tvTag).getText().length());
                }
            });
            mStateHolder.showKeyboard();
        } else {
            String toolDateFormat = null;
            if (tag instanceof TextDateTool) {
                toolDateFormat = ((TextDateTool) tag).getFormat();
            }
            // A fillable date tool does not open the picker here; setFillableToolFocused makes
            // that choice.
            if (tag instanceof TextDateTool && !focusedTool.isFillable()) {
                showDatePickerDialog(((TextDateTool) tag).getText(), toolDateFormat);
            }
            mStateHolder.hideKeyboard();
        }
    }

    /**
     * Adjusts a click, given as fractions of the parent's size, so new text lines up with the page
     * image. The point is converted to the image view's coordinates and used as a bitmap pixel
     * position. If dark pixels surround it within the default font height, the point moves to the
     * centre of that box.
     */
    private boolean findPositionForText(float[] coord) {
        View v = getPDFBitmap();
        if (v == null) {
            return false;
        }
        final ViewGroup parent = (ViewGroup) getParent();
        final BitmapDrawable bd = (BitmapDrawable) ((ImageView) v).getDrawable();
        final Bitmap bitmap = bd.getBitmap();
        // The search range is the default font size in pixels, scaled from this view's height to
        // the parent's. Example: 14 sp at scaled density 2 is 28 px; with this view 1000 high and
        // the parent 1500 high, the range is 42 px.
        int fontHeightPixel = Math.round(spToPixels(getContext(), AbstractTextTool.defaultContent.fontSize) / getHeight() * parent.getHeight());
        int[] xy = new int[2];
        xy[0] = (int) (parent.getWidth() * coord[0]) - v.getLeft();
        xy[1] = (int) (parent.getHeight() * coord[1]) - v.getTop();
        if (findBox(bitmap, xy, fontHeightPixel)) {
            coord[0] = ((float) (xy[0] + v.getLeft()) / parent.getWidth());
            coord[1] = ((float) (xy[1] + v.getTop()) / parent.getHeight());
        }
        // When no visible text tool sits on the same row, the point drops to the first dark pixel
        // found straight below, within a tenth of the bitmap's height. Without a hit, the point is
        // recomputed from xy as it stands.
        if (!alighCoordsByOtherTools(coord)) {
            // find bottom border
            findBottomLineInBitmap(bitmap, xy, bitmap.getHeight() / 10);
            coord[0] = ((float) (xy[0] + v.getLeft()) / parent.getWidth());
            coord[1] = ((float) (xy[1] + v.getTop()) / parent.getHeight());
        }
        return false;
    }

    /**
     * Snaps the y of a fractional point to the baseline of a text tool on the same row. Candidates
     * are visible text tools with content whose vertical span contains y and whose left edge lies
     * left of x; the one whose left edge is nearest to x wins. Returns false and leaves coord
     * unchanged when there is none. x is never changed.
     */
    public boolean alighCoordsByOtherTools(float[] coord) {
        float x = coord[0] * getWidth();
        float y = coord[1] * getHeight();
        Tool nearestTool = null;
        for (int i = 0; i < mPage.mTools.size(); i++) {
            Tool tool = mPage.getTool(i);
            if (tool instanceof TextTool) {
                if (tool.hasContent() && tool.isVisible()) {
                    if (y >= tool.getY() && y <= tool.getY() + tool.getHeight()) {
                        if (x > tool.getX()) {
                            if (nearestTool == null) {
                                nearestTool = tool;
                            } else {
                                if (Math.abs(nearestTool.getX() / getWidth() - coord[0]) >
                                        Math.abs(tool.getX() / getWidth() - coord[0])) {
                                    nearestTool = tool;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (nearestTool != null) {
            int baseLine = nearestTool.getView(getContext()).getBaseline();
            coord[1] = (nearestTool.getY() + baseLine) / getHeight();
            return true;
        }
        return false;
    }

    /**
     * Finds the page image among the parent's children, searching from the last. It returns the
     * first ImageView whose drawable holds a bitmap. An ImageView without a drawable ends the
     * search with null.
     */
    private View getPDFBitmap() {
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);
            if (child instanceof ImageView) {
                BitmapDrawable bd = (BitmapDrawable) ((ImageView) child).getDrawable();
                if (bd != null) {
                    Bitmap bitmap = bd.getBitmap();
                    if (bitmap != null) {
                        return child;
                    }
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Looks straight down from xy for up to range pixels and moves xy onto the first dark pixel.
     * xy is left unchanged when none is found.
     */
    private static boolean findBottomLineInBitmap(Bitmap bitmap, int[] xy, int range) {
        int[] res = findPixel(bitmap, xy, range, 0, 1);
        if (res[0] != -1 && res[1] != -1) {
            xy[0] = res[0];
            xy[1] = res[1];
            return true;
        }
        return false;
    }

    /**
     * Walks from xy by (stepX, stepY) for at most length pixels and returns the first dark pixel,
     * or {-1, -1}. The length is cut to the distance to the edge in the step direction; for
     * example, stepY = 1 from y = 90 in a bitmap 100 high allows 10 steps. A start outside the
     * bitmap returns {-1, -1} at once.
     */
    private static int[] findPixel(Bitmap bitmap, int[] xy, int length, int stepX, int stepY) {
        int[] result = new int[2];
        result[0] = -1;
        result[1] = -1;
        int x = xy[0];
        int y = xy[1];
        if (x < 0 || x > bitmap.getWidth() || y < 0 || y > bitmap.getHeight()) {
            return result;
        }
        if (stepX < 0) {
            length = Math.min(length , x);
        } else if (stepX > 0) {
            length = Math.min(length , bitmap.getWidth() - x);
        }
        if (stepY < 0) {
            length = Math.min(length , y);
        } else if (stepY > 0) {
            length = Math.min(length , bitmap.getHeight() - y);
        }
        x = Math.min(x, bitmap.getWidth());
        y = Math.min(y, bitmap.getHeight());
        for (int i = 0; i < length; i++) {
            if (x < bitmap.getWidth() && y < bitmap.getHeight()) {
                int p = bitmap.getPixel(x, y);
                if (isDarkColor(p)) {
                    result[0] = x;
                    result[1] = y;
                    return result;
                }
                x += stepX;
                y += stepY;
            } else {
                return result;
            }
        }
        return result;
    }

    /**
     * Searches left, up, right and down from xy for dark pixels. If all four are found, xy moves
     * to the centre between them; for example, left 40, right 100, top 10 and bottom 30 give (70,
     * 20). Any direction without a hit leaves xy unchanged and returns false.
     */
    private boolean findBox(Bitmap bitmap, int[] xy, int range) {
        int left = findPixel(bitmap, xy, range, -1, 0)[0];
        int top = findPixel(bitmap, xy, range, 0, -1)[1];
        int right = findPixel(bitmap, xy, range, 1, 0)[0];
        int bottom = findPixel(bitmap, xy, range, 0, 1)[1];
        if (left == -1 || top == -1 || right == -1 || bottom == -1) {
            return false;
        } else {
            xy[0] = left + (right - left) / 2;
            xy[1] = top + (bottom - top) / 2;
            return true;
        }
    }

    /**
     * Any channel below 250 counts as dark, so only pixels near white in all three channels are
     * treated as light.
     */
    private static boolean isDarkColor(int color) {
        return Color.red(color) < 250 || Color.green(color) < 250 || Color.blue(color) < 250;
    }

    /**
     * Centres a checkmark click in a surrounding box on the page image. The search range is the
     * default checkmark height for the active subtype, scaled like the font range in
     * findPositionForText. Returns whether a box was found.
     */
    private boolean findPositionForCheckmark(float[] coord) {
        View v = getPDFBitmap();
        if (v == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) getParent();
        final BitmapDrawable bd = (BitmapDrawable) ((ImageView) v).getDrawable();
        Bitmap bitmap = bd.getBitmap();
        int[] xy = new int[2];
        xy[0] = (int) (parent.getWidth() * coord[0]) - v.getLeft();
        xy[1] = (int) (parent.getHeight() * coord[1]) - v.getTop();
        int checkmarkHeightPixel = Math.round(CheckmarkTool.getDefaultSetting(mStateHolder.getSubType()).height
                / getHeight() * parent.getHeight());

        boolean foundCenter = findBox(bitmap, xy, checkmarkHeightPixel);
        if (foundCenter) {
            coord[0] = ((float) (xy[0] + v.getLeft()) / parent.getWidth());
            coord[1] = ((float) (xy[1] + v.getTop()) / parent.getHeight());
        }
        return foundCenter;
    }

    private void sendOperation(Operation operation) {
        mStateHolder.sendOperation(operation);
    }

    public static void createFillableOperationText(TextTool tAbsText, int fontSize) {
        tAbsText.createDefaultContent();
    }

    /**
     * "none" builds a plain text tool. Any other subtype, which passClickEvent only passes as
     * "date", builds a date tool that is also given this view's width.
     */
    private Tool createOperationText(float x, float y, boolean isNeedDefaultContent, String subType) {
        Tool tool;
        if (subType.equals("none")) {
            tool = TextTool.build(x, y, mPage.pageId, getContext());
        } else {
            tool = TextDateTool.build(x, y, mPage.pageId, getContext(), getWidth());
        }
        return tool;
    }

    public static void createFillableOperationCheckmark(CheckmarkTool tool, int fontSize) {
        tool.createDefaultContent();
    }

    private Tool createOperationCheckmark(float x, float y) {
        return CheckmarkTool.build(x, y, mStateHolder.getSubType(), mPage.pageId);
    }

    private Tool createOperationTextbox(float x, float y) {
        return TextboxTool.build(x, y, mPage.pageId);
    }

    private Tool createOperationSticky(float x, float y) {
        return StickyTool.build(x, y, mPage.pageId);
    }

    /**
     * requestFocus can only succeed in touch mode when the view is focusable in touch mode, so
     * both flags are set first.
     */
    public void setNewToolInFocus(Tool tool) {
        setFocusedTool(tool);
        View view = tool.getView(getContext());
        focusedTool.setFocused(true, getUserId());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * Commits the focused tool, hands focus to the parent view and forgets the tool.
     * setFocusedTool(null) must come last, because onFocusCleared works on the tool still held.
     */
    @Override
    public void clearFocus() {
        onFocusCleared();
        setFocusable(true);
        setFocusableInTouchMode(true);
        ((View) getParent()).requestFocus();
        setFocusedTool(null);
    }

    public Tool getFocusedTool() {
        return focusedTool;
    }

    public void setFocusedTool(Tool focusedTool) {
        this.focusedTool = focusedTool;
    }

    /**
     * Commits the focused tool when it has content. It stamps the current user as owner and
     * assigns an element id; fillables also get their template id as link id. It recalculates
     * formulas after a text edit and autofills same-named or radio-group fields, then sends the
     * tool as an Operation. The tool then loses focus, and a pending relayout is requested.
     */
    public void onFocusCleared() {
        if (focusedTool != null && focusedTool.hasContent()) {
            focusedTool.getProperties().getContent().owner = getUserId();
            if (focusedTool.getProperties().element == null) {
                focusedTool.getProperties().element = new Id(0);
            }

            if (focusedTool.id == null) {
                focusedTool.id = new Id(focusedTool.getProperties().element);
            } else {
                focusedTool.id = new Id(0);
            }
            if (focusedTool.isFillable()) {
                focusedTool.getProperties().getContent().linkId = focusedTool.getProperties().getTemplate().id;
            }
            if (focusedTool instanceof TextTool) {
                if (calculateFields(getContext())) {
                    relayoutPage = true;
                }
            }
            if (focusedTool instanceof TextTool || focusedTool instanceof CheckmarkTool) {
                if (autoFillGroupTools()) {
                    relayoutPage = true;
                }
            }

            sendOperation(convertToolToOperation(focusedTool));
        }

        if (focusedTool != null) {
            focusedTool.setFocused(false, getUserId());
            focusedTool.getView().clearFocus();
        }
        if (relayoutPage) {
            requestLayout();
        }
    }

    /**
     * Wraps a tool's properties, plus a new Id built from the tool's id, in an Operation. Fillable
     * and formula tools first get their template id as link id. Fillable signatures also get type
     * "signature" and a subtype set from their class: curve, image or text.
     */
    public static Operation convertToolToOperation(Tool tool) {
        if (tool.isFillable() || tool.isFormula()) {
            tool.getProperties().getContent().linkId = tool.getProperties().getTemplate().id;
        }

        if (tool.isFillable() && "signature".equals(tool.getType())) {
            tool.getProperties().getContent().type = "signature";
            if (tool instanceof SignatureCurveTool) {
                tool.getProperties().subType = "curve";
                tool.getProperties().getContent().subType = "curve";
            } else if (tool instanceof SignatureImageTool) {
                tool.getProperties().subType = "image";
                tool.getProperties().getContent().subType = "image";
            } else if (tool instanceof SignatureTextTool) {
                tool.getProperties().subType = "text";
                tool.getProperties().getContent().subType = "text";
            }
        }

        Operation operation = new Operation();
        operation.properties = tool.getProperties();
        operation.id = new Id(tool.id);

        return operation;
    }


    /**
     * Copies the focused fillable's value to linked fields and sends each change. A checked
     * radio-group checkmark unchecks every other checked box in its group. A named checkmark or
     * text field that is master, or whose document forces autofill, copies its checked state or
     * text to the fillables of that name, creating content first. Returns true only when named
     * fields were filled; the radio case returns false.
     */
    private boolean autoFillGroupTools() {
        if (focusedTool == null) return false;
        if (!Boolean.TRUE.equals(focusedTool.isVisible())) return false;
        if (!focusedTool.isFillable()) return false;
        boolean filled = false;
        if ("checkmark".equals(focusedTool.getType())) {
            CheckmarkTool checkmarkTool = (CheckmarkTool) focusedTool;
            if (!TextUtils.isEmpty(checkmarkTool.getRadiogroup())) {
                if (!checkmarkTool.isChecked()) {
                    return false;
                }
                List<Pair<Integer, Tool>> listToolRadio = mDrataVoDocument.getFillableByRadioGroup(checkmarkTool.getRadiogroup());
                for (Pair<Integer, Tool> toolPair : listToolRadio) {
                    CheckmarkTool tempTool = (CheckmarkTool) toolPair.second;
                    if (tempTool.isChecked() && !tempTool.equals(focusedTool)) {
                        tempTool.setChecked(false);
                        sendOperation(convertToolToOperation(tempTool));
                    }
                }
            } else {
                if ((mDrataVoDocument.isForceAutofill() || checkmarkTool.isMaster())
                        && !TextUtils.isEmpty(checkmarkTool.getName())) {
                    List<Pair<Integer, Tool>> listChecks = mDrataVoDocument.getFillableByName(checkmarkTool);
                    for (Pair<Integer, Tool> toolPair : listChecks) {
                        if (!toolPair.second.hasContent()) {
                            ((CheckmarkTool) toolPair.second).createDefaultContent();
                        }
                        ((CheckmarkTool) toolPair.second).setChecked(checkmarkTool.isChecked());
                        sendOperation(convertToolToOperation(toolPair.second));
                        filled = true;
                    }
                }
            }
        } else if ("text".equals(focusedTool.getType())) {
            if ((mDrataVoDocument.isForceAutofill() || focusedTool.isMaster())
                    && !TextUtils.isEmpty(focusedTool.getName())) {
                List<Pair<Integer, Tool>> listTags = mDrataVoDocument.getFillableByName(focusedTool);
                for (Pair<Integer, Tool> toolPair : listTags) {
                    if (!toolPair.second.hasContent()) {
                        ((TextTool) toolPair.second).createDefaultContent();
                    }
                    ((TextTool) toolPair.second).setText(((TextTool) focusedTool).getText());
                    sendOperation(convertToolToOperation(toolPair.second));
                    filled = true;
                }
            }
        }
        return filled;
    }

    public DrataVoDocument getDocument() {
        return mDrataVoDocument;
    }

    /**
     * Recomputes every formula field in the document. Number fields, keyed by name, supply values,
     * and empty or unparsable text counts as 0; formula fields start without a value. Formulas are
     * resolved over repeated passes, since one may use another's result, then written into their
     * fields and sent as Operations. Returns false when there is no formula or no number field,
     * otherwise whether any field was written.
     */
    public boolean calculateFields(Context context) {
        HashMap<String, Pair<Tool, Double>> keyTextTagMap = new HashMap<>();
        HashMap<String, Pair<Tool, Double>> keyNumTagMap = new HashMap<>();
        double value;
        //find formula and number variables in all pages
        for (Page page : mDrataVoDocument.mPages) {
            for (Tool tempTool : page.mTools) {
                if ("number".equals(tempTool.getSubtype())) {
                    //adding to variables HashMap
                    if (tempTool != null && !TextUtils.isEmpty(((TextView) tempTool.getView(context)).getText())) {
                        try {
                            value = Double.parseDouble(((TextView) tempTool.getView(context)).getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            value = 0;
                        }
                    } else {
                        value = 0;
                    }
                    // Fields that share a name overwrite each other here, and the last one met
                    // wins.
                    keyNumTagMap.put(tempTool.getName(), new Pair<>(tempTool, value));
                } else if (tempTool.isFormula()) {
                    //adding to formula HashMap
                    keyTextTagMap.put(tempTool.getName(), new Pair<Tool, Double>(tempTool, null));
                }
            }
        }

        if (keyTextTagMap.isEmpty() || keyNumTagMap.isEmpty()) {
            return false;
        }
        boolean canCalculate;
        int count = 1;
        do {
            count++;
            canCalculate = false;
            //main stage
            for (Pair<Tool, Double> keyToolPair : keyTextTagMap.values()) {
                //formula parser
                String parseRegExp = "(?<=op)|(?=op)".replace("op", "[-+*/()]");
                // The regex splits before and after each operator or parenthesis and keeps them as
                // tokens; for example, "a+b*(c)" gives a, +, b, *, (, c, ). The contains check
                // below matches one-character operator tokens because they are substrings of the
                // class text.
                String[] formulaTokens = ((TextToolTemplate) ((TextTool) keyToolPair.first).properties.getTemplate()).formula.split(parseRegExp);
                String[] copyOfFormulaTokens = Arrays.copyOf(formulaTokens, formulaTokens.length);
                boolean hasError = false;
                for (int i = 0; i < copyOfFormulaTokens.length; i++) {
                    String token = copyOfFormulaTokens[i];
                    // The formula's own name is skipped, so it is not treated as a variable still
                    // waiting for a value.
                    if ("[-+*/()]".contains(token) || token.equals(keyToolPair.first.getName())) {
                        //do nothing
                        continue;
                    }
                    Pair<Tool, Double> variable = keyNumTagMap.get(token);
                    // A token that names a number field is replaced by that field's value; for
                    // example, a field holding 2.5 turns its token into "2.5".
                    if (variable != null) {
                        copyOfFormulaTokens[i] = String.valueOf(variable.second);
                        continue;
                    }
                    // A token that names an already solved formula is replaced by its value, and a
                    // NaN value marks this formula as failed too. A token that names an unsolved
                    // formula, or no known field, asks for another pass.
                    Pair<Tool, Double> formulaBigHashMap = keyTextTagMap.get(token);
                    if (formulaBigHashMap != null && formulaBigHashMap.second != null) {
                        if (formulaBigHashMap.second.isNaN()) {
                            hasError = true;
                        } else {
                            copyOfFormulaTokens[i] = String.valueOf(formulaBigHashMap.second);
                        }
                    } else {
                        canCalculate = true;
                    }
                }
                if (hasError) {
                    keyTextTagMap.put(keyToolPair.first.getName(), new Pair<Tool, Double>(keyToolPair.first, Double.NaN));
                } else {
                    // The expression is evaluated only when every token is an operator or a plain
                    // number, ignoring dots and minus signs. Otherwise the formula waits for a
                    // later pass. Example: 2.5, *, 4 passes the test and evaluates to 10.0.
                    boolean allDigits = true;
                    for (String s : copyOfFormulaTokens) {
                        if (!"[-+*/()]".contains(s) && !TextUtils.isDigitsOnly(s.replace(".", "").replace("-", ""))) {
                            allDigits = false;
                        }
                    }
                    if (allDigits) {
                        //if there is no variable, but just numbers and sumbols we can calculate it
                        Double result = Double.NaN;
                        try {
                            StringBuilder sb = new StringBuilder();
                            for (String s : copyOfFormulaTokens) {
                                sb.append(s);
                            }
                            result = new ExpressionBuilder(sb.toString()).build().calculate();
                            // Rounds to two decimals, half up, e.g. 2.345 becomes 2.35. A NaN or
                            // infinite result throws NumberFormatException here, which is caught
                            // below and turned into NaN.
                            BigDecimal bigDecimal = new BigDecimal(result);
                            // Set scale = 2, use half up rounding.
                            BigDecimal bd = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                            result = bd.doubleValue();
                        } catch (UnknownFunctionException e) {
                            e.printStackTrace();
                        } catch (UnparsableExpressionException e) {
                            e.printStackTrace();
                        } catch (ArithmeticException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            result = Double.NaN;
                        }
                        keyTextTagMap.put(keyToolPair.first.getName(), new Pair<>(keyToolPair.first, result));
                    }
                }
            }
        } while (canCalculate && count < 100);
        // The loop runs at most 99 passes, since count starts at 1 and is raised before each pass.
        // Formulas still without a value after that become NaN, such as one that names no known
        // field or formulas that refer to each other in a circle.
        if (count >= 100) {
            for (Pair<Tool, Double> keyToolPair : keyTextTagMap.values()) {
                if (keyToolPair.second == null) {
                    keyTextTagMap.put(keyToolPair.first.getName(), new Pair<Tool, Double>(keyToolPair.first, Double.NaN));
                }
            }
        }

        boolean hasCalculated = false;

        //set value to ui
        for (Pair<Tool, Double> keyToolPair : keyTextTagMap.values()) {
            if (keyToolPair.second == null) {
                continue;
            }
            TextTool fillTag = (TextTool) keyToolPair.first;
            String strRes;

            // NaN is shown as an error text. Otherwise "num" prints the plain double, "usd" adds a
            // dollar prefix and any other format a euro prefix, with the sign before the symbol.
            // Example: -12.5 with "usd" gives "-$12.5".
            if (keyToolPair.second.isNaN()) {
                strRes = "#can’t calculate";
            } else {
                if ("num".equals(((TextToolTemplate) fillTag.properties.getTemplate()).formulaFormat)) {
                    strRes = String.valueOf(keyToolPair.second);
                } else if ("usd".equals(((TextToolTemplate) fillTag.properties.getTemplate()).formulaFormat)) {
                    if (keyToolPair.second < 0) {
                        strRes = "-$" + (keyToolPair.second * -1);
                    } else {
                        strRes = "$" + keyToolPair.second;
                    }
                } else {
                    if (keyToolPair.second < 0) {
                        strRes = "-€" + (keyToolPair.second * -1);
                    } else {
                        strRes = "€" + keyToolPair.second;
                    }
                }
            }

            fillTag.setText(strRes);
            sendOperation(convertToolToOperation(fillTag));
            hasCalculated = true;
        }

        return hasCalculated;
    }

    /**
     * Adds a tool's view and lays it out at the tool's x, y, width and height straight away,
     * without waiting for onLayout. A View can have only one parent, so it is first removed from
     * any previous one.
     */
    public void addViewToOL(Tool newTool) {
        if (newTool == null) {
            return;
        }
        View view = newTool.getView(getContext());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        int left, top;

        left = (int) newTool.getX();
        top = (int) newTool.getY();

        view.layout(left, top, (int) newTool.getWidth() + left,
                (int) newTool.getHeight() + top);
    }

    /**
     * Rebuilds or repositions the child views from the current page. Children are removed and
     * re-added when relayoutPage is set or the child count differs from the page's size; otherwise
     * the existing views are only laid out again. Views are added in this order: erase tools,
     * sublayers, fillable placeholders when editable, then all other tools, so later groups draw
     * above earlier ones.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mPage == null) return;

        boolean reload = (!relayoutPage && getChildCount() == mPage.size()) ? false : true;

        if (reload) {
            removeAllViews();
        }

        for (Tool tag : mPage.mTools) {

            // This first pass handles only erase tools; the last loop handles all the others.
            if (!tag.getType().equals("erase")) {
                continue;
            }

            View view = tag.getView(getContext());

            view.setVisibility(tag.isVisible() ? VISIBLE : GONE);
            // The tool is normalized to this view's size before its corrected bounds are read for
            // layout.
            tag.normalize(getWidth(), getHeight());

            if (reload) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
            }

            int left, top;
            left = (int) tag.getCorrectX();
            top = (int) tag.getCorrectY();
            view.layout(left, top, (int) tag.getCorrectWidth() + left,
                    (int) tag.getCorrectHeight() + top);
        }

        for (Sublayer sublayer : mPage.mSublayers) {
            View view = sublayer.getView(getContext());
            if (reload) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
            }
            // A sublayer with no place for this size keeps its previous bounds.
            Rect place = sublayer.getViewPlace(getHeight(), getWidth());
            if (place != null) {
                view.layout(place.left, place.top, place.right, place.bottom);
            }
        }
        
        //layout fillables
        if (!mStateHolder.isReadOnly()) {
            for (Tool tag : mPage.mTools) {
                // Placeholders are added only for fillable tools not locked for the current user.
                // They use the tool's raw x, y, width and height rather than the corrected ones.
                if (!tag.isFillable() || tag.isLocked(getUserId())) {
                    continue;
                }

                View placeHolderView = tag.getFillablePlaceHolder(getContext());

                if (reload) {
                    if (placeHolderView.getParent() != null) {
                        ((ViewGroup) placeHolderView.getParent()).removeView(placeHolderView);
                    }
                    addView(placeHolderView);
                }

                int left, top;
                left = (int) tag.getX();
                top = (int) tag.getY();
                placeHolderView.layout(left, top,
                        (int) tag.getWidth() + left,
                        (int) tag.getHeight() + top);
            }
        }
        for (Tool tag : mPage.mTools) {
            if (tag.getType().equals("erase")) continue;

            View view = tag.getView(getContext());

            view.setVisibility(tag.isVisible() ? VISIBLE : GONE);
            tag.normalize(getWidth(), getHeight());

            if (reload) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
            }

            int left, top;
            left = (int) tag.getCorrectX();
            top = (int) tag.getCorrectY();
            view.layout(left, top, (int) tag.getCorrectWidth() + left,
                    (int) tag.getCorrectHeight() + top);
            // не использовать focus когда не act в edit mode
            if (mStateHolder.isReadOnly()) {
                clearFocus();
            }
            relayoutPage = false;
        }
    }

    public void setDefaultTool() {
        mStateHolder.setDefaultTool();
    }

    /**
     * Asks the host to focus the next fillable field. When there is none, the form is confirmed
     * through onOkBtn.
     */
    public void moveToNextFillable() {
        if (!mStateHolder.onNextFillableTool(null)) {
            mStateHolder.onOkBtn();
        }
    }

    /**
     * Converts a point in this view's units to fractions of its size before asking the host to
     * scroll there.
     */
    public void onReceiveFocus(double x, double y) {
        mStateHolder.gotoToPoint(x / getWidth(), y / getHeight());
    }

    /**
     * Returns the index of the page with that id, or 0, the first page, when none matches.
     */
    public int getPagePosition(Integer pageId) {
        for (int i = 0; i < mDrataVoDocument.mPages.size(); i++) {
            if (mDrataVoDocument.mPages.get(i).pageId == pageId) {
                return i;
            }
        }
        return 0;
    }

    public void deleteAllNonFilableTools() {
        mDrataVoDocument.deleteNonFillableTools();
    }

    public boolean isUpdateLayout() {
        return mUpdateFlag;
    }


    /**
     * The empty body reports no accessibility children for this layout.
     */
    public void addChildrenForAccessibility(ArrayList<View> outChildren) {
        // do not add these views
    }

    public void onOkBtn() {
        mStateHolder.onOkBtn();
    }

    public void setUpdateLayout(boolean layout) {
        mUpdateFlag = layout;
    }

    /**
     * Multiplies sp by the display's scaledDensity; for example, 14 sp at 2.0 gives 28 px. Each
     * call is logged at verbose level.
     */
    public static float spToPixels(Context context, float sp) {
        Resources r = context.getResources();
        float px = sp * r.getDisplayMetrics().scaledDensity;
        Log.v(TAG, "sp:" + sp + ", px: " + px);
        return px;
    }

    public Pair<Integer, Tool> getFirstUnfilledFillableTool(boolean ignoreSignatures) {
        return mDrataVoDocument.getFirstUnfilledFillableTool(ignoreSignatures);
    }

    public boolean areRequiredFieldsFilled() {
        return mDrataVoDocument.areRequiredFieldsFilled();
    }

    /**
     * Receives the dropdown dialog's result for a fillable dropdown field. A chosen text is
     * written into the field. An empty choice re-enables the edit view and shows the keyboard on
     * the next pass of the message queue; a choice made in the dropdown refreshes the toolbar.
     * onSkip also posts, then moves on to the next fillable field.
     */
    public TextSelectionListener dropdownSelectionListener = new TextSelectionListener() {

        @Override
        public void onTextSelected(final String text, boolean fromDropdown) {
            if (focusedTool instanceof TextDropdownTool && focusedTool != null && focusedTool.isFillable()) {
                ((TextTool) focusedTool).setText(text);
                if (TextUtils.isEmpty(text)) {
                    final EditText et = (EditText) focusedTool.getView();
                    et.post(new Runnable() {
                        @Override
                        public void run() {
                            et.setEnabled(true);
                            mStateHolder.showKeyboard();
                        }
                    });
                } else if (fromDropdown) {
                    mStateHolder.updateToolbar(focusedTool);
                }
            }
        }

        @Override
        public void onSkip() {
            post(new Runnable() {
                @Override
                public void run() {
                    moveToNextFillable();
                }
            });
        }
    };

    /**
     * Implemented by the host Context, which the constructor casts to this interface.
     */
    public interface ClientIdHolder {
        String getClientId();
    }

    public interface TextSelectionListener {
        void onTextSelected(String text, boolean fromDropdown);

        void onSkip();
    }

    /**
     * Callbacks implemented by the host Context. The type and subtype strings choose what a touch
     * or click creates. sendOperation receives each Operation this layout builds. The other
     * methods drive the keyboard, dialogs, toolbar and fillable-field navigation.
     */
    public interface StateHolder {
        void passClick();
        boolean isSelectVersionMode();
        String getType();
        String getSubType();
        boolean isHoldToolType();
        void onDraw();
        boolean onFullToolsMode();
        void forceScrollY(double v);
        void getDialogExitFillableMode();

        boolean isReadOnly();
        boolean isOwnContentOnly();
        boolean onEditorLoaded();

        void setDefaultTool();
        boolean onNextFillableTool(View v);
        void gotoToPoint(double xClick, double yClick);
        void updateToolbar(Tool Tool);
        void placeOfObjectChoose(float xClick, float yClick);
        void placeOfFillableToolChoose(Tool tag);
        void showDateDialog(String date, String toolDateFormat);
        void showDialogDropdown(TextTool tag, TextSelectionListener textSelectionListener, boolean forDoubleTouch);
        boolean isOnlyFallibleToolAvailable();
        void sendOperation(Operation operation);
        void hideKeyboard();
        void showKeyboard();
        void hideToasts();
        void onOkBtn();
        void isFocusedToolTypeChanged(boolean b);
        void showContinueBtn(Tool focusTool);
        void updateNextPrevFillableAB(boolean previous, boolean next);
    }
}
