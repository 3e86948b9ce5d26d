package app.ratebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavo.R;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.start.StartSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui2.RateBoxCounter;
import standin.ApiServerStandIn;
import standin.Store;

/** The rate box asked for when the user comes back from the editor to the documents. */
@RunWith(RobolectricTestRunner.class)
public class RateBoxManagerTest {
    private ApiServerStandIn server;
    private Application app;
    private Store.User ann;

    /** A documents list's part that this test plays: it hosts the rate box and hears when it closes. */
    public static class Documents extends AppCompatActivity implements RateBoxDialog.DismissListener {
        boolean dismissed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onDismissed() {
            dismissed = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServerStandIn.start();
        ann = server.store.addUser("ann@example.com", "secret12", false);
        app = RuntimeEnvironment.getApplication();
        StartSupport.pointAppAt(app, server);
        ServiceSettingsDialog.setNewDesign(app, false); // signing in is the sign-in screens' job, on their legacy route
        StartSupport.signIn(app, "ann@example.com", "secret12");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent backFromEditorToDocuments() {
        Bundle action = new Bundle();
        action.putString("ACTION_ID", "MY_DOCS");
        return new Intent().putExtra("EDITOR_ACTION", action);
    }

    @Test
    public void aHighRatingAfterTheFirstDocumentIsDoneOpensTheStorePage() throws Exception {
        Documents documents = Robolectric.buildActivity(Documents.class).setup().get();
        RateBoxCounter.incrementCounter(app, "my_docs_entrance_count_key", ann.id); // the documents list opened
        RateBoxCounter.incrementCounter(app, "editor_done_menu_count_key", ann.id); // the editor's "done", once
        new RateBoxManager(documents).onEditorResult(backFromEditorToDocuments());
        StartSupport.settle();

        RateBoxDialog rateBox = (RateBoxDialog) documents.getSupportFragmentManager().findFragmentByTag("RateBoxDialogNewDesign");
        assertNotNull(rateBox);
        RatingBar stars = rateBox.getDialog().findViewById(R.id.rating_bar);
        stars.setRating(5);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5, true); // the user's touch
        StartSupport.settle();
        rateBox.getDialog().findViewById(R.id.rate_button).performClick();
        StartSupport.settle();

        Intent store = shadowOf(documents).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(documents.dismissed);
    }
}
