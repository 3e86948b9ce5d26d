package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.editor.overlay.PageToolLayout;

import com.dratavo.R;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.google.gson.JsonObject;
import toolbar2.ToolType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** A document with fields to fill: the to-do list names them; a value past a field's maximum is marked; a field's letter case and the formulas that count it follow what is put in. */
@RunWith(RobolectricTestRunner.class)
public class EditorTodoTest extends EditorTestSupport {

    @Test
    public void theTodoListNamesAndCountsTheFieldsToFill() throws Exception {
        field(1, "Tenant name", true, 40, 60);
        field(2, "Phone", false, 40, 160);
        DrataVoEditorActivityV2 editor = openFromList();

        waitFor(() -> editor.findViewById(R.id.todoButton) != null);
        View todo = editor.findViewById(R.id.todoButton);
        assertNotNull(todo);
        todo.performClick();
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag("TODO") != null);
        DialogFragment list = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TODO");
        assertNotNull(list);
        StringBuilder rows = new StringBuilder();
        com.dratavo.start.StartSupport.collectTexts(list.getDialog().getWindow().getDecorView(), rows);
        assertTrue(rows.toString(), rows.toString().contains("Tenant name *"));
        assertTrue(rows.toString(), rows.toString().contains("Phone"));
        assertEquals("2 fields to fill", ((TextView) list.getDialog().findViewById(R.id.fields_count)).getText().toString());
    }

    /** A number past the field's maximum is a mistake the editor marks on the field when it is left. */
    @Test
    public void aNumberPastTheFieldsMaximumIsMarked() throws Exception {
        JsonObject rent = field(1, "Rent", true, 40, 60);
        rent.getAsJsonObject("properties").addProperty("subType", "number");
        rent.getAsJsonObject("properties").getAsJsonObject("template").addProperty("max", "5000");
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        waitFor(() -> layer.getCurrentTool() != null); // the editor focuses the field to fill
        AbstractTextTool field = (AbstractTextTool) layer.getCurrentTool();

        field.getTextToolView().setText("12000");
        tap(layer, 250, 320); // leaves the field: the editor asks first
        DialogFragment confirm = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("CustomDialog");
        assertNotNull(confirm);
        confirm.getView().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> field.getTextToolView().isActivated());
        assertTrue(field.getTextToolView().isActivated());
    }

    /** A field in sentence case starts the text put into it with a capital, and only that letter. */
    @Test
    public void aSentenceCaseFieldCapitalizesItsFirstLetterOnly() throws Exception {
        field(1, "Tenant name", true, 40, 60).getAsJsonObject("properties").getAsJsonObject("template")
                .addProperty("letterCase", "sentence");
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        waitFor(() -> layer.getCurrentTool() != null);
        AbstractTextTool field = (AbstractTextTool) layer.getCurrentTool();

        field.getTextToolView().setText("ann lee and dan");
        assertEquals("Ann lee and dan", field.getTextToolView().getText().toString());
    }

    /** A formula that multiplies another formula's sum takes the sum first, when the field it counts is left. */
    @Test
    public void aFormulaOfASumTakesTheSumFirst() throws Exception {
        field(1, "Rent", true, 40, 60);
        field(2, "Deposit", true, 40, 120);
        formula(3, "Subtotal", "{Rent}+10", 40, 180);
        formula(4, "Total", "{Subtotal}*2", 40, 240);
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        waitFor(() -> layer.getCurrentTool() != null);
        AbstractTextTool rent = (AbstractTextTool) layer.getCurrentTool();

        rent.getTextToolView().setText("100");
        tap(layer, 80, 140); // on to the next field: the formulas that count the one left are worked out again
        waitFor(() -> findText(layer, "110") != null);
        assertNotNull(texts(layer), findText(layer, "110"));
        assertNotNull(texts(layer), findText(layer, "220"));
    }

    /** A formula that counts another formula shows the right value as soon as the document opens. */
    @Test
    public void aFormulaOfAFormulaIsRightWhenTheDocumentOpens() throws Exception {
        JsonObject rent = field(1, "Rent", true, 40, 60).getAsJsonObject("properties");
        formula(3, "Subtotal", "{Rent}+10", 40, 180);
        formula(4, "Total", "{Subtotal}*2", 40, 240);
        rent.add("content", content(40, 60, "100"));
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        waitFor(() -> findText(layer, "110") != null);

        assertNotNull(texts(layer), findText(layer, "110"));
        assertNotNull(texts(layer), findText(layer, "220"));
    }

    /**
     * Once the fields are gone through with the next button, the toolbar slides from bar to bar. A field tapped while
     * a check mark's bar slides in waits for it, and a second field tapped while that bar slides out waits too: the
     * bar leaving is not started over, and the fields' menu comes once.
     */
    @Test
    public void fieldsTappedWhileTheToolbarSlidesWaitForIt() throws Exception {
        field(1, "Tenant name", true, 40, 60);
        field(2, "Phone", false, 40, 160);
        DrataVoEditorActivityV2 editor = openFromList();
        PageToolLayout layer = pageLayer(editor);
        waitFor(() -> layer.getCurrentTool() != null);
        editor.findViewById(R.id.bannerActionEnd).performClick(); // the next field: from now on the toolbar slides
        waitFor(() -> false, 5);
        editor.findViewById(R.id.okButton).performClick();
        waitFor(() -> layer.getCurrentTool() == null && editor.findViewById(R.id.toolsList) != null, 10);
        chooseTool(editor, ToolType.TOOL_V);
        waitFor(() -> false, 5);
        ViewGroup toolbar = editor.findViewById(R.id.toolbar);
        List<View> shown = new ArrayList<>();
        toolbar.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        ShadowChoreographer.setPaused(true); // frames come as the clock moves on, as on a device

        press(layer, 250, 320); // a check mark: its bar slides in
        frames(() -> shown.size() == 1 && shown.get(0).getAlpha() > 0f);
        View checkBar = shown.get(0);
        press(layer, 80, 70); // the first field while the bar slides in: its menu waits
        frames(() -> checkBar.getAlpha() == 1f);
        frames(() -> checkBar.getAlpha() < 1f); // the bar slides out
        press(layer, 80, 170); // the second field
        frames(() -> false);

        assertEquals(2, shown.size());
        assertNotNull(shown.get(1).findViewById(R.id.okButton));
    }

    private static void press(View layer, float x, float y) {
        long now = SystemClock.uptimeMillis();
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Moves the clock on frame by frame until the condition holds, for a second at most. */
    private static void frames(java.util.function.BooleanSupplier condition) {
        for (int frame = 0; frame < 60 && !condition.getAsBoolean(); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A formula field of the document: its template names it and holds the formula; it shows what it works out. */
    private void formula(long element, String label, String formula, float x, float y) {
        JsonObject properties = field(element, label, false, x, y).getAsJsonObject("properties");
        properties.addProperty("subType", "formula");
        properties.getAsJsonObject("template").addProperty("formula", formula);
        properties.add("content", content(x, y, ""));
    }

    /** A text field's content at this place, showing this text. */
    private static JsonObject content(float x, float y, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("x", x);
        content.addProperty("y", y);
        content.addProperty("width", 200);
        content.addProperty("height", 40);
        content.addProperty("fontSize", 14);
        content.addProperty("text", text);
        return content;
    }

    /** A fillable text field of the document, as the server holds it: its template names it. */
    private JsonObject field(long element, String label, boolean required, float x, float y) {
        JsonObject template = new JsonObject();
        template.addProperty("id", "field" + element);
        template.addProperty("name", label);
        template.addProperty("label", label);
        template.addProperty("required", required);
        template.addProperty("x", x);
        template.addProperty("y", y);
        template.addProperty("width", 200);
        template.addProperty("height", 40);
        JsonObject id = new JsonObject();
        id.addProperty("clientId", 1);
        id.addProperty("localId", element);
        JsonObject properties = new JsonObject();
        properties.addProperty("group", "tools");
        properties.addProperty("type", "text");
        properties.addProperty("subType", "none");
        properties.addProperty("pageId", 0);
        properties.add("element", id);
        properties.add("template", template);
        JsonObject operation = new JsonObject();
        operation.add("properties", properties);
        operation.add("id", id);
        synchronized (server.store) {
            server.store.editorDocumentOf(lease.id, 2).tools.put("1:" + element, operation);
        }
        return operation;
    }
}
