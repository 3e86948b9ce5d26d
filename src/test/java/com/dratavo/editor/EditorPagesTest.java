/*
 * Opens the editor on a tablet-sized configuration from the large-screen documents list and waits
 * for its two pages. It then opens the pages drawer through the toolbar button described "Pages",
 * taps the second thumbnail, and expects the pager to move to index 1. Opening the editor, waiting
 * and the shared server state come from EditorTestSupport; open is overridden so the document is
 * reached through the large screen's list. findDescribed locates the toolbar button by its content
 * description.
 */
package com.dratavo.editor;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalreza.choice.BaseChoiceDialog;
import com.dratavo.R;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The pages list of a large screen's editor: a page's thumbnail takes the editor to that page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-w1280dp-h720dp-land") // a tablet's size: the qualifier alone keeps a phone's
public class EditorPagesTest extends EditorTestSupport {

    @Test
    public void aPageIsPickedFromThePagesList() throws Exception {
        DrataVoEditorActivityV2 editor = openFromList();
        ViewPager2 pages = editor.findViewById(R.id.list);
        // The pager's adapter may not be set yet, so the test waits for it and its two items
        // before touching the toolbar.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);

        View pagesButton = findDescribed(editor.findViewById(R.id.toolbar), "Pages");
        pagesButton.performClick();
        RecyclerView thumbnails = editor.findViewById(R.id.left_drawer);
        waitFor(() -> thumbnails.getChildCount() == 2);
        assertEquals(2, thumbnails.getChildCount());
        // Child 1 is the second thumbnail; with zero-based items, the pager's current item should
        // then be 1.
        thumbnails.getChildAt(1).performClick();
        waitFor(() -> pages.getCurrentItem() == 1);
        assertEquals(1, pages.getCurrentItem());
    }

    /** The large screen's documents list (ProjectsFragment) shows a tapped row's actions (ProjectActionsDialog). */
    @Override
    protected DrataVoEditorActivityV2 open() throws Exception {
        // The tapped row's actions come up as the dialog tagged BaseChoiceDialog.TAG; once an
        // action is chosen there, startedEditor builds the editor that the list started.
        chooseAction(documentsList, BaseChoiceDialog.TAG);
        return startedEditor(documentsList);
    }

    /**
     * A depth-first search returning the first shown view whose content description equals
     * description, or null if none does. String.valueOf turns a missing description into "null",
     * so such views match only that text. Only a ViewGroup's children are searched.
     */
    private static View findDescribed(View view, String description) {
        if (description.contentEquals(String.valueOf(view.getContentDescription())) && view.isShown()) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = findDescribed(((android.view.ViewGroup) view).getChildAt(i), description);
            if (found != null) return found;
        }
        return null;
    }
}
