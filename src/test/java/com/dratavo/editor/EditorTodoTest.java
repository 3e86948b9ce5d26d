package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.editor.overlay.PageToolLayout;

import com.dratavo.R;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
