package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import android.view.MotionEvent;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.editor.overlay.PageToolLayout;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import toolbar2.ToolType;

import com.dratavo.R;
import com.google.gson.JsonObject;
import com.dratavo.mydocs.activity.MyDocsActivityPort;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.ApiServerStandIn;
import standin.Store;

/** The PDF editor, opened from the documents list on a document of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BlankPdfRenderer.class, BlankPdfRenderer.BlankPage.class})
public class EditorTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;
    private Store.Document lease;
    private ActivityController<DrataVoEditorActivityV2> editorScreen;
    private MyDocsActivityPort documentsList;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        lease = server.store.addDocument("Lease agreement.pdf", ann.rootFolderId, ann.id);
        server.store.editorDocumentOf(lease.id, 2);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        // the developer settings' web-socket address, as the settings dialog saves it
        app.getSharedPreferences(ServiceSettingsDialog.SERVER_URL, Context.MODE_PRIVATE).edit()
                .putString(ServiceSettingsDialog.KEY_WS_URL, server.store.editorSocketUrl)
                .putBoolean(ServiceSettingsDialog.KEY_WS_URL_CHECKED, true)
                .commit();
        ServiceSettingsDialog.setNewDesign(app, false); // the legacy documents list
    }

    @After
    public void tearDown() throws Exception {
        if (editorScreen != null && !editorScreen.get().isDestroyed()) {
            // the user leaves the editor: its session ends (the session is kept for the whole process)
            editorScreen.get().finish();
            editorScreen.pause().stop().destroy();
        }
        server.store.editorSocket.close();
        server.stop();
    }

    @Test
    public void aDocumentOpensWithItsPages() throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();

        ViewPager2 pages = editor.findViewById(R.id.list);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        assertEquals(2, pages.getAdapter().getItemCount());
    }

    /** The page numbering the document carries counts each page by its place in the document. */
    @Test
    public void pageNumbersCountThePagesInOrder() throws Exception {
        JsonObject content = new JsonObject();
        content.addProperty("text", "Page %current% of %total%");
        content.addProperty("visible", true);
        content.addProperty("align", "BC");
        content.addProperty("fontSize", 20);
        content.addProperty("alpha", 1);
        JsonObject properties = new JsonObject();
        properties.addProperty("group", "tools");
        properties.addProperty("type", "attributes");
        properties.addProperty("subType", "numbering");
        properties.add("content", content);
        JsonObject numbering = new JsonObject();
        numbering.add("properties", properties);
        server.store.editorDocumentOf(lease.id, 2).attributes.add(numbering);
        DrataVoEditorActivityV2 editor = openFromList();

        ViewPager2 pages = editor.findViewById(R.id.list);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        pages.setCurrentItem(1, false);
        waitFor(() -> texts(editor).contains("Page 2 of 2"));
        assertTrue(texts(editor), texts(editor).contains("Page 2 of 2"));
    }

    /** A text typed on the page is kept by the server, and is there when the document opens again. */
    @Test
    public void aTextAddedIsThereWhenTheDocumentOpensAgain() throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        chooseTool(editor, ToolType.TOOL_TEXT);
        tap(layer, 40, 60);
        TextTool text = (TextTool) layer.getCurrentTool();
        text.getTextToolView().setText("Rent is due monthly");
        tap(layer, 200, 300); // elsewhere on the page: the text is done
        waitFor(() -> stored().contains("Rent is due monthly"));
        assertTrue(stored(), stored().contains("Rent is due monthly"));

        leave();
        DrataVoEditorActivityV2 again = open();
        waitFor(() -> texts(again).contains("Rent is due monthly"));
        assertTrue(texts(again), texts(again).contains("Rent is due monthly"));
    }

    /** A check mark placed and moved is kept by the server where it was left. */
    @Test
    public void aCheckMarkIsPlacedAndMoved() throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        chooseTool(editor, ToolType.TOOL_V);
        tap(layer, 60, 80);
        BaseTool check = layer.getCurrentTool();
        assertTrue(String.valueOf(check), check instanceof CheckmarkTool);
        tap(layer, 250, 320); // elsewhere: the check mark is done
        waitFor(() -> stored().contains("checkmark"));
        float placedX = storedX("checkmark");

        View mark = check.getView();
        float grabX = mark.getX() + mark.getWidth() / 2f;
        float grabY = mark.getY() + mark.getHeight() / 2f;
        tap(layer, grabX, grabY); // picks it up
        drag(layer, grabX, grabY, grabX + 90, grabY + 60);
        tap(layer, 250, 320);
        waitFor(() -> storedX("checkmark") > placedX + 30);
        assertTrue(stored(), storedX("checkmark") > placedX + 30);
    }

    /** A stroke drawn with the pen is kept by the server. */
    @Test
    public void aStrokeIsDrawn() throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        chooseTool(editor, ToolType.TOOL_PEN);
        drag(layer, 40, 60, 160, 140);
        drag(layer, 40, 220, 160, 260); // the next stroke takes the focus: the first one is done
        waitFor(() -> stored().contains("\"pen\""));
        assertTrue(stored(), storedTool("pen").toString().contains("controlPoints"));
    }

    /** A passage highlighted is kept by the server. */
    @Test
    public void aPassageIsHighlighted() throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        chooseTool(editor, ToolType.TOOL_HIGHLIGHT);
        drag(layer, 40, 100, 200, 100);
        drag(layer, 40, 220, 200, 220);
        waitFor(() -> stored().contains("highlight"));
        assertNotNull(storedTool("highlight"));
    }

    /** A note (sticky) placed and written is kept by the server. */
    @Test
    public void aNoteIsLeft() throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        chooseTool(editor, ToolType.TOOL_STICKY);
        tap(layer, 80, 90);
        ((AbstractTextTool) layer.getCurrentTool()).getTextToolView().setText("Ask about parking");
        tap(layer, 250, 320);
        waitFor(() -> stored().contains("Ask about parking"));
        assertTrue(stored(), storedTool("sticky").toString().contains("Ask about parking"));
    }

    private float storedX(String type) {
        return storedTool(type).getAsJsonObject("properties").getAsJsonObject("content").get("x").getAsFloat();
    }

    private JsonObject storedTool(String type) {
        synchronized (server.store) {
            for (JsonObject tool : server.store.editorDocumentOf(lease.id, 2).tools.values()) {
                if (type.equals(tool.getAsJsonObject("properties").get("type").getAsString())) return tool;
            }
        }
        throw new AssertionError("no " + type + " kept: " + stored());
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) throws InterruptedException {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 5, fromY + (toY - fromY) * step / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        waitFor(() -> false, 3);
    }

    /** The user leaves the editor: it finishes and its session ends. */
    private void leave() throws InterruptedException {
        editorScreen.get().finish();
        editorScreen.pause().stop().destroy();
        waitFor(() -> false, 5);
    }

    private String stored() {
        synchronized (server.store) {
            return server.store.editorDocumentOf(lease.id, 2).tools.values().toString();
        }
    }

    /** The page layer of the page shown: the view that holds a page's tools. */
    private static PageToolLayout pageLayer(DrataVoEditorActivityV2 editor) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(editor.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof PageToolLayout && view.isShown()) return (PageToolLayout) view;
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Picks a tool on the editor's toolbar, as the user taps it. */
    private static void chooseTool(DrataVoEditorActivityV2 editor, ToolType tool) throws InterruptedException {
        RecyclerView tools = editor.findViewById(R.id.toolsList);
        for (int position = 0; position < tools.getAdapter().getItemCount(); position++) {
            tools.scrollToPosition(position);
            waitFor(() -> false, 1);
            for (int i = 0; i < tools.getChildCount(); i++) {
                if (tools.getChildAt(i).getTag() == tool) {
                    tools.getChildAt(i).performClick();
                    waitFor(() -> false, 1);
                    return;
                }
            }
        }
        throw new AssertionError("no " + tool + " on the toolbar");
    }

    private static void tap(View view, float x, float y) throws InterruptedException {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> false, 3);
    }

    /**
     * Lets work run until the condition holds: the editor's own timers (the session's delayed hand-over,
     * its retries) run on the main looper's clock, so the clock moves on with the wait.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 150);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static String texts(DrataVoEditorActivityV2 editor) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(editor.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** Signs in, opens the documents list and the document from it: the editor the list's intent starts. */
    private DrataVoEditorActivityV2 openFromList() throws Exception {
        Intent list = StartSupport.signIn(app, "ann@example.com", "secret12");
        documentsList = (MyDocsActivityPort) StartSupport.follow(app, list);
        return open();
    }

    /** Opens the document from the documents list. */
    private DrataVoEditorActivityV2 open() throws Exception {
        documentsList.openDocument(lease.name, String.valueOf(lease.id), ann.id, null, null);
        Intent open = shadowOf(documentsList).getNextStartedActivity();
        assertNotNull(open);
        editorScreen = Robolectric.buildActivity(DrataVoEditorActivityV2.class, open).setup();
        DrataVoEditorActivityV2 editor = editorScreen.get();
        waitFor(() -> editor.isEditorReady());
        return editor;
    }
}
