/*
 * Page view that stacks a page preview and a tool overlay, both centered, and zooms by scaling and
 * pivoting itself. A ZoomEngine, created lazily, receives all touch events and calls back through
 * the ZoomCallbacks methods to scale, pivot, toggle input and toggle scrolling. showPage binds a
 * page to the overlay, sets the preview bitmap and records the host. Navigation and scroll changes
 * are then forwarded to that host; before showPage they do nothing. setCurrentZoom writes the zoom
 * to shared settings and refreshes the engine.
 */
package com.dratavo.editor.widget.pagelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dratavo.editor.activity.EditorToolsView;
import com.dratavo.editor.widget.overlaylayout.PreviewPageView;

import app.editor.overlay.PageToolLayout;
import app.resources2.DrawableIds;

import editor.tools.PdfPage;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.zoom.ZoomSettings;

public final class PageLayout extends FrameLayout implements ZoomEngine.ZoomCallbacks {

    private final PreviewPageView previewView;
    private final PageToolLayout overlayLayout;
    /**
     * Null until showPage is called, which is why every forwarding method checks it first.
     */
    private EditorToolsView documentHost;

    /**
     * Built on first use, on attach or on touch, by ZoomEngineFactory. By then both child views
     * exist for the engine to receive.
     */
    private final Lazy zoomEngineLazy;

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewView = new PreviewPageView(getContext());
        overlayLayout = new PageToolLayout(getContext());
        zoomEngineLazy = LazyKt.lazy(new ZoomEngineFactory(this));
        int padding = getResources().getDimensionPixelSize(DrawableIds.drawableThree);
        // One params object is shared by both children, so both wrap their content and center,
        // keeping the overlay on top of the preview.
        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        previewView.setLayoutParams(params);
        overlayLayout.setLayoutParams(params);
        addView(previewView);
        addView(overlayLayout);
        setPadding(padding, padding, padding, padding);
    }

    private ZoomEngine getZoomEngine() {
        return (ZoomEngine) zoomEngineLazy.getValue();
    }

    @Override
    public void setPivot(float x, float y) {
        setPivotX(x);
        setPivotY(y);
    }

    @Override
    public boolean isScaled() {
        // Reports true only when both axes differ from 1, so scaling just one axis counts as not
        // scaled.
        return getScaleX()!=1f && getScaleY()!=1f;
    }

    @Override
    public PageToolLayout getOverlayLayout() {
        return overlayLayout;
    }

    @Override
    public void setScale(float x, float y) {
        setScaleX(x);
        setScaleY(y);
    }

    @Override
    public void disableInput() {
        setEnabled(false);
    }

    @Override
    public void disableScroll() {
        // Disabling scroll also resets the overlay's selection; enableScroll re-attaches it.
        overlayLayout.resetSelection();
        if (documentHost != null) {
            documentHost.disableScroll();
        }
    }

    @Override
    public void enableInput() {
        setEnabled(true);
    }

    @Override
    public void enableScroll() {
        overlayLayout.attachSelection();
        if (documentHost != null) {
            documentHost.enableScroll();
        }
    }

    @Override
    public void setVerticalPivot(float y) {
        setPivotY(y);
    }

    @Override
    public void setHorizontalPivot(float x) {
        setPivotX(x);
    }

    public final PageToolLayout getPageToolLayout() {
        return this.overlayLayout;
    }

    public final void showPage(PdfPage page, EditorToolsView documentActivityHost) {
        // The overlay gets its host and page before the bitmap is set. Setting the bitmap then
        // re-measures the preview to the page's aspect ratio, and a null bitmap throws there.
        overlayLayout.setDocumentHost(documentActivityHost);
        overlayLayout.bindPage(page);
        previewView.setImageBitmap(page.getBitmap());
        documentHost = documentActivityHost;
    }

    @Override
    public void nextPage() {
        if (documentHost != null) {
            documentHost.nextPage();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes the engine each time the layout is attached to a window.
        getZoomEngine().refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the engine, and its return value decides whether the event is
        // consumed. FrameLayout's own touch handling is not called.
        return getZoomEngine().onTouch(event);
    }

    @Override
    public void previousPage() {
        if (documentHost != null) {
            documentHost.previousPage();
        }
    }

    public final void setCurrentZoom(float scale) {
        // The zoom goes into a shared singleton, so it affects every reader of ZoomSettings, not
        // just this layout.
        ZoomSettings.Companion.getInstance().setZoom(scale);
        getZoomEngine().refresh();
    }

    public interface TouchListener {
        void dispatchTouch(MotionEvent event);
    }
}
