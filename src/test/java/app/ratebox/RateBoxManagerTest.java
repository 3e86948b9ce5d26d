/*
 * Drives the rate prompt end to end. A document is opened from the new-design list and saved, and
 * the editor's result is handed back to the list. The list then shows the dialog tagged
 * RateBoxDialogNewDesign. Five stars and the rate button must open the store page for this package
 * and remove the dialog.
 */
package app.ratebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import com.dratavo.R;
import com.dratavo.editor.EditorTestSupport;
import com.dratavo.mydocs.editor_v2.DrataVoEditorActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate box the phone's documents list asks for when the user comes back to it from the editor. */
@RunWith(RobolectricTestRunner.class)
public class RateBoxManagerTest extends EditorTestSupport {

    @Test
    public void aHighRatingAfterTheFirstDocumentIsDoneOpensTheStorePage() throws Exception {
        DrataVoEditorActivityV2 editor = openFromNewDesignList();
        saveAndExit(editor); // the first document done: the editor counts it
        // Robolectric does not route a finished activity's result back by itself, so the editor's
        // result code and intent are delivered to the list by hand.
        shadowOf(newDesignList).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        leave();

        RateBoxDialog rateBox = (RateBoxDialog) newDesignList.getSupportFragmentManager().findFragmentByTag("RateBoxDialogNewDesign");
        assertNotNull(rateBox);
        RatingBar stars = rateBox.getDialog().findViewById(R.id.rating_bar);
        stars.setRating(5);
        // The listener is called with fromUser true to act as a touch, because setRating alone
        // reports the change as made in code.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5, true); // the user's touch
        waitFor(() -> false, 3);
        rateBox.getDialog().findViewById(R.id.rate_button).performClick();
        waitFor(() -> shadowOf(newDesignList).peekNextStartedActivity() != null);

        Intent store = shadowOf(newDesignList).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertNull(newDesignList.getSupportFragmentManager().findFragmentByTag("RateBoxDialogNewDesign"));
    }
}
