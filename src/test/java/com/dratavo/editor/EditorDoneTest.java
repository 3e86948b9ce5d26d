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
import com.ixvizo.email.EmailActivityNewDesign;
import com.dratavo.mydocs.activity.MyDocsActivityPort;
import com.ixvizo.print.PrintActivityNewDesign;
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

/** Done with a document: the editor's done dialog saves and exits (its own JVM: the app keeps its sign-in in static singletons). */
@RunWith(RobolectricTestRunner.class)
public class EditorDoneTest extends EditorTestSupport {

    /** A text typed on the page is kept by the server; done, save and exit; it is there when the document opens again. */
    @Test
    public void aTextAddedIsThereWhenTheDocumentOpensAgain() throws Exception {
        PageToolLayout layer = openWithTool(ToolType.TOOL_TEXT);
        DrataVoEditorActivityV2 editor = editorScreen.get();
        tap(layer, 40, 60);
        TextTool text = (TextTool) layer.getCurrentTool();
        text.getTextToolView().setText("Rent is due monthly");
        tap(layer, 200, 300); // elsewhere on the page: the text is done
        waitFor(() -> stored().contains("Rent is due monthly"));
        assertTrue(stored(), stored().contains("Rent is due monthly"));

        saveAndExit(editor);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(editor).getResultCode());

        leave();
        DrataVoEditorActivityV2 again = open();
        waitFor(() -> texts(again).contains("Rent is due monthly"));
        assertTrue(texts(again), texts(again).contains("Rent is due monthly"));
    }

    /** Done's Email, then Print, in the editor the phone's list opened: the list opens the e-mail screen, then the print screen. */
    @Test
    public void thePhonesListRunsTheDoneChoicesEmailAndPrint() throws Exception {
        assertEquals(EmailActivityNewDesign.class.getName(), doneOnThePhone(openFromNewDesignList(), R.string.email));
        chooseAction(newDesignList, "TAG");
        assertEquals(PrintActivityNewDesign.class.getName(), doneOnThePhone(startedEditor(newDesignList), R.string.print));
    }

    /** Chooses in the editor's done dialog; the phone's list has the editor's result: the screen it opens. */
    private String doneOnThePhone(DrataVoEditorActivityV2 editor, int choice) throws Exception {
        done(editor, app.getString(choice));
        shadowOf(newDesignList).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        leave();
        waitFor(() -> shadowOf(newDesignList).peekNextStartedActivity() != null);
        assertNotNull("the list opened nothing", shadowOf(newDesignList).peekNextStartedActivity());
        return shadowOf(newDesignList).getNextStartedActivity().getComponent().getClassName();
    }
}
