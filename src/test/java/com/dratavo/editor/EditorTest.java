package com.dratavo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.DatePicker;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.editor.dialog.TextSettingsDialog;
import app.editor.overlay.PageToolLayout;
import yuku.ambilwarna.ColorPickerView;
import com.dratavo.editor.widget.widget.newtool.AbstractTextTool;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.CheckmarkTool;
import toolbar2.ToolType;

import com.dratavo.R;
import com.google.gson.JsonObject;
import com.dratavo.mydocs.activity.MyDocsActivityPort;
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
import org.robolectric.shadows.ShadowToast;

import standin.ApiServerStandIn;
import standin.Store;

/** The PDF editor, opened from the documents list on a document of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest extends EditorTestSupport {

    /** A phone opens the document from its documents list in the new design. */
    @Test
    public void aDocumentOpensWithItsPages() throws Exception {
        DrataVoEditorActivityV2 editor = openFromNewDesignList();

        ViewPager2 pages = editor.findViewById(R.id.list);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        assertEquals(2, pages.getAdapter().getItemCount());
    }

    /** The page numbering the document carries counts each page by its place in the document. */
    @Test
    public void pageNumbersCountThePagesInOrder() throws Exception {
        numberPages("BC");
        DrataVoEditorActivityV2 editor = openFromList();

        ViewPager2 pages = editor.findViewById(R.id.list);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        pages.setCurrentItem(1, false);
        waitFor(() -> texts(editor).contains("Page 2 of 2"));
        assertTrue(texts(editor), texts(editor).contains("Page 2 of 2"));
    }

    /** A page number at the top left stands its left offset in from the page's left edge. */
    @Test
    public void aPageNumberAtTheTopLeftKeepsItsLeftOffset() throws Exception {
        JsonObject content = numberPages("TL");
        content.addProperty("offsetL", 10);
        content.addProperty("offsetR", 200);
        DrataVoEditorActivityV2 editor = openFromList();

        View pages = editor.findViewById(R.id.list);
        waitFor(() -> findText(pages, "Page 1 of 2") != null);
        assertEquals(10, findText(pages, "Page 1 of 2").getLeft());
    }

    /** A check mark placed and moved is kept by the server where it was left. */
    @Test
    public void aCheckMarkIsPlacedAndMoved() throws Exception {
        PageToolLayout layer = openWithTool(ToolType.TOOL_V);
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

    /** A date placed and picked in the date picker is kept by the server. */
    @Test
    public void aDateIsPicked() throws Exception {
        PageToolLayout layer = openWithTool(ToolType.TOOL_DATE);
        DrataVoEditorActivityV2 editor = editorScreen.get();
        tap(layer, 40, 200);
        DialogFragment picker = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("DateTimePickerDialog");
        assertNotNull(picker);
        ((DatePicker) picker.getDialog().findViewById(R.id.dateView)).updateDate(2030, 0, 15);
        picker.getDialog().findViewById(R.id.okButton).performClick();
        waitFor(() -> false, 3);
        tap(layer, 250, 320);
        waitFor(() -> stored().contains("01/15/2030"));
        assertTrue(stored(), storedTool("text").toString().contains("01/15/2030"));
    }

    /** A text made bold and blue in the text settings is kept so by the server. */
    @Test
    public void aTextIsStyledAndColoured() throws Exception {
        PageToolLayout layer = openWithTool(ToolType.TOOL_TEXT);
        DialogFragment settings = textSettingsOf(layer, "Utilities included");
        settings.getDialog().findViewById(R.id.boldButton).performClick();
        pickBlueTextAndLeave(settings, layer);
        waitFor(() -> stored().contains("Utilities included") && stored().contains("0000FF"));
        String text = storedTool("text").toString();
        assertTrue(text, text.contains("\"bold\":true") && text.contains("\"fontColor\":\"0000FF\""));
        // its face (Arial, bold) is loaded from the app's fonts
        assertFalse(ShadowToast.showedToast("Error while loading font"));
    }

    /** A text box's text colour picked after its border picker was closed unchanged colours the text, not the border. */
    @Test
    public void aTextBoxIsColouredAfterItsBorderPickerWasClosed() throws Exception {
        PageToolLayout layer = openWithTool(ToolType.TOOL_TEXTBOX);
        DialogFragment settings = textSettingsOf(layer, "Ask about parking");
        settings.getDialog().findViewById(R.id.borderColorRow).performClick();
        DialogFragment border = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        border.getDialog().findViewById(R.id.closeAction).performClick();
        waitFor(() -> settings.getChildFragmentManager().getFragments().isEmpty(), 3);
        pickBlueTextAndLeave(settings, layer);
        waitFor(() -> stored().contains("Ask about parking") && stored().contains("0000FF"));
        String box = storedTool("textbox").toString();
        assertTrue(box, box.contains("\"fontColor\":\"0000FF\"") && box.contains("\"borderColor\":\"000000\""));
    }

    /** A stroke drawn with the pen is kept by the server. */
    @Test
    public void aStrokeIsDrawn() throws Exception {
        PageToolLayout layer = openWithTool(ToolType.TOOL_PEN);
        drag(layer, 40, 60, 160, 140);
        drag(layer, 40, 220, 160, 260); // the next stroke takes the focus: the first one is done
        waitFor(() -> stored().contains("\"pen\""));
        assertTrue(stored(), storedTool("pen").toString().contains("controlPoints"));
    }

    /** A passage highlighted is kept by the server. */
    @Test
    public void aPassageIsHighlighted() throws Exception {
        PageToolLayout layer = openWithTool(ToolType.TOOL_HIGHLIGHT);
        drag(layer, 40, 100, 200, 100);
        drag(layer, 40, 220, 200, 220);
        waitFor(() -> stored().contains("highlight"));
        assertNotNull(storedTool("highlight"));
    }

    /** A note (sticky) placed and written is kept by the server. */
    @Test
    public void aNoteIsLeft() throws Exception {
        PageToolLayout layer = openWithTool(ToolType.TOOL_STICKY);
        tap(layer, 80, 90);
        ((AbstractTextTool) layer.getCurrentTool()).getTextToolView().setText("Ask about parking");
        tap(layer, 250, 320);
        waitFor(() -> stored().contains("Ask about parking"));
        assertTrue(stored(), storedTool("sticky").toString().contains("Ask about parking"));
    }

    /** Places a text tool of the layer's type, writes the text in it and opens its text settings. */
    private DialogFragment textSettingsOf(PageToolLayout layer, String text) throws Exception {
        DrataVoEditorActivityV2 editor = editorScreen.get();
        tap(layer, 40, 60);
        ((AbstractTextTool) layer.getCurrentTool()).getTextToolView().setText(text);
        waitFor(() -> editor.findViewById(R.id.propertiesButton) != null);
        editor.findViewById(R.id.propertiesButton).performClick();
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag(TextSettingsDialog.TAG) != null);
        DialogFragment settings = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(TextSettingsDialog.TAG);
        assertNotNull(settings);
        return settings;
    }

    /** Picks blue in the text colour picker, closes it and the settings, and taps off the tool so that it is saved. */
    private void pickBlueTextAndLeave(DialogFragment settings, PageToolLayout layer) throws Exception {
        settings.getDialog().findViewById(R.id.textColorRow).performClick();
        DialogFragment colours = (DialogFragment) settings.getChildFragmentManager().getFragments().get(0);
        ((ColorPickerView.ColorListener) colours).onColorSelected(Color.BLUE);
        colours.getDialog().findViewById(R.id.closeAction).performClick();
        waitFor(() -> false, 3);
        settings.getDialog().findViewById(R.id.closeAction).performClick();
        waitFor(() -> false, 3);
        tap(layer, 250, 320);
    }

    /** Gives the document a page numbering ("Page n of m") aligned as given; returns its content to set more on. */
    private JsonObject numberPages(String align) {
        JsonObject content = new JsonObject();
        content.addProperty("text", "Page %current% of %total%");
        content.addProperty("visible", true);
        content.addProperty("align", align);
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
        return content;
    }
}
