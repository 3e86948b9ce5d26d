package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import android.view.MotionEvent;
import android.widget.DatePicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.editor.overlay.PageToolLayout;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import com.dratavo.editor.widget.widget.newtool.TextTool;
import toolbar2.ToolType;

import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.mydocs.activity.MyDocsActivity;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;
import com.ixvizo.my_docs.my_docs_structure.database.MyDocsDatabaseNewDesign;
import app.login.AuthResult;
import app.prefs.UserPreferences;
import com.dratavo.R;
import com.google.gson.JsonObject;
import com.dratavo.mydocs.activity.MyDocsBaseActivity;
import com.dratavo.editor.activity.EditorActivityV2;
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

/**
 * What the editor's tests share: a user with a two-page document on the server stand-in, the app pointed at
 * it (its API and web-socket settings), the editor opened from the documents list, and the user's gestures.
 */
@Config(shadows = {BlankPdfRenderer.class, BlankPdfRenderer.BlankPage.class})
public abstract class EditorTestSupport {
    protected ApiServerStandIn server;
    protected Application app;
    protected Store.User ann;
    protected Store.Document lease;
    protected ActivityController<DrataVoEditorActivityV2> editorScreen;
    protected MyDocsBaseActivity documentsList;
    protected MyDocsActivityNewDesign newDesignList;

    @Before
    public void setUp() throws Exception {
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

    protected float storedX(String type) {
        return storedTool(type).getAsJsonObject("properties").getAsJsonObject("content").get("x").getAsFloat();
    }

    protected JsonObject storedTool(String type) {
        synchronized (server.store) {
            for (JsonObject tool : server.store.editorDocumentOf(lease.id, 2).tools.values()) {
                if (type.equals(tool.getAsJsonObject("properties").get("type").getAsString())) return tool;
            }
        }
        throw new AssertionError("no " + type + " kept: " + stored());
    }

    protected static void drag(View view, float fromX, float fromY, float toX, float toY) throws InterruptedException {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 5, fromY + (toY - fromY) * step / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        waitFor(() -> false, 3);
    }

    protected static android.widget.TextView findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return (android.widget.TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view a tap on this one reaches: itself or the nearest clickable view around it. */
    protected static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** The user leaves the editor: it finishes and its session ends. */
    protected void leave() throws InterruptedException {
        editorScreen.get().finish();
        editorScreen.pause().stop().destroy();
        waitFor(() -> false, 5);
    }

    protected String stored() {
        synchronized (server.store) {
            return server.store.editorDocumentOf(lease.id, 2).tools.values().toString();
        }
    }

    /** The page layer of the page shown: the view that holds a page's tools. */
    protected static PageToolLayout pageLayer(DrataVoEditorActivityV2 editor) {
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
    protected static void chooseTool(DrataVoEditorActivityV2 editor, ToolType tool) throws InterruptedException {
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

    /** Opens the document from the documents list and picks a tool on the editor's toolbar; returns the page layer shown. */
    protected PageToolLayout openWithTool(ToolType tool) throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        chooseTool(editor, tool);
        return layer;
    }

    protected static void tap(View view, float x, float y) throws InterruptedException {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> false, 3);
    }

    /**
     * Lets work run until the condition holds: the editor's own timers (the session's delayed hand-over,
     * its retries) run on the main looper's clock, so the clock moves on with the wait.
     */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitFor(condition, 150);
    }

    protected static void waitFor(java.util.function.BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    protected static String texts(DrataVoEditorActivityV2 editor) {
        return texts(editor.getWindow().getDecorView());
    }

    protected static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(view, texts);
        return texts.toString();
    }

    /** Signs in, opens the documents list (the legacy phone list with the design switch off; a large screen's list) and the document from it. */
    protected DrataVoEditorActivityV2 openFromList() throws Exception {
        Intent list = StartSupport.signIn(app, "ann@example.com", "secret12");
        server.hold(); // a remote server answers after the list has drawn its first frame
        documentsList = (MyDocsBaseActivity) StartSupport.follow(app, list);
        server.answer();
        return open();
    }

    /**
     * Signs in and opens the document from a phone's documents list in the new design (MyDocsActivityNewDesign, as
     * the documents-list tests reach it: the sign-in screen with the design switch off). A tap on the row shows the
     * document's actions, whose "Edit" the list runs: ProjectsActionsViewModelNewDesign.onAction(project, "FILL")
     * -> openEditor -> routeToEditor.
     */
    protected DrataVoEditorActivityV2 openFromNewDesignList() throws Exception {
        for (Class<?> holder : new Class<?>[]{UserDataPreferenceHelper.class, UserPreferences.class, MyDocsDatabaseNewDesign.class}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(holder, "instance", null); // an earlier test's Application
        }
        StartSupport.signIn(app, "ann@example.com", "secret12");
        ServiceSettingsDialog.setNewDesign(app, true);
        server.hold();
        MyDocsActivityNewDesign list = newDesignList =
                (MyDocsActivityNewDesign) StartSupport.follow(app, MyDocsActivity.createBaseIntent(app, (AuthResult) null));
        server.answer();
        chooseAction(list, "TAG");
        return startedEditor(list);
    }

    /** A tap on the document's row shows its actions (the dialog under the tag); a tap on "Edit" chooses it. */
    protected void chooseAction(FragmentActivity list, String dialogTag) throws InterruptedException {
        clickable(row(list, lease.name)).performClick();
        View[] edit = {null};
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag(dialogTag) instanceof DialogFragment
                && (edit[0] = findText(((DialogFragment) list.getSupportFragmentManager().findFragmentByTag(dialogTag))
                .getDialog().getWindow().getDecorView(), app.getString(R.string.forms_fragment_action_header_edit))) != null);
        assertNotNull("no Edit in the document's actions", edit[0]);
        clickable(edit[0]).performClick();
    }

    /** Done with the document: the editor's done dialog (its back key), then "Save and exit"; the editor finishes. */
    public static void saveAndExit(DrataVoEditorActivityV2 editor) throws InterruptedException {
        done(editor, editor.getString(R.string.save_and_exit));
    }

    /** The editor's done dialog (its back key), then the choice of this text; the editor finishes. */
    protected static void done(DrataVoEditorActivityV2 editor, String choice) throws InterruptedException {
        editor.onBackPressed();
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag(EditorActivityV2.EDITOR_DONE_DIALOG_TAG) != null);
        DialogFragment done = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(EditorActivityV2.EDITOR_DONE_DIALOG_TAG);
        assertNotNull(done);
        waitFor(() -> findText(done.getDialog().getWindow().getDecorView(), choice) != null);
        clickable(findText(done.getDialog().getWindow().getDecorView(), choice)).performClick();
        waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    /** The row of the list that names this document, once the list shows it. */
    protected static android.widget.TextView row(android.app.Activity list, String name) throws InterruptedException {
        View root = list.getWindow().getDecorView();
        waitFor(() -> findText(root, name) != null);
        android.widget.TextView row = findText(root, name);
        assertNotNull(name + " not in the list:\n" + texts(root), row);
        return row;
    }

    /** Opens the document from the documents list: a tap on its row. */
    protected DrataVoEditorActivityV2 open() throws Exception {
        clickable(row(documentsList, lease.name)).performClick();
        return startedEditor(documentsList);
    }

    /** The editor the list started, once it shows the document. */
    protected DrataVoEditorActivityV2 startedEditor(android.app.Activity list) throws InterruptedException {
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertNotNull(open);
        editorScreen = Robolectric.buildActivity(DrataVoEditorActivityV2.class, open).setup();
        DrataVoEditorActivityV2 editor = editorScreen.get();
        waitFor(() -> editor.isEditorReady());
        return editor;
    }
}
