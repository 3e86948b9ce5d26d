package com.ixvizo.user_login_flow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalreza.login_screen.working_flow.WorkingFlowActivity;
import com.dratavo.R;
import com.dratavo.start.AgainstTheStandIn;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_docs.MyDocsActivityNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/**
 * Sign up from the phone's first-launch screen: the account is made and the documents list opens, with no document
 * yet, showing its tour.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AgainstTheStandIn {

    @Test
    public void signUpFromTheFirstLaunchScreenCreatesTheAccountAndOpensTheDocumentsListWithItsTour() throws Exception {
        ActivityController<LoginActivityNewDesign> firstLaunch = Robolectric.buildActivity(LoginActivityNewDesign.class,
                WorkingFlowActivity.getStartIntent(app, null)).setup();
        LoginActivityNewDesign screen = firstLaunch.get();
        StartSupport.settle();
        Store.User guest = server.store.usersById.values().stream().filter(u -> u.guest).findFirst().get();
        screen.findViewById(R.id.sign_up).performClick();
        StartSupport.settle();
        ((InputNewDesign) screen.findViewById(R.id.input_email_field)).getEditText().setText("new@example.com");
        ((InputNewDesign) screen.findViewById(R.id.input_password_field)).getEditText().setText("secret34");
        screen.findViewById(R.id.registration_button).performClick();
        // Any started screen means the sign-up finished; which screens were started is checked
        // below.
        StartSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Store.User created = server.store.usersByEmail.get("new@example.com");
        assertEquals("secret34", created.password);
        // All started intents are drained, in pop order; only membership is checked, and the
        // documents list's intent is kept to open that screen with its extras.
        List<String> started = new ArrayList<>();
        Intent documentsList = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
            documentsList = next.getComponent().getClassName().equals(MyDocsActivityNewDesign.class.getName()) ? next : documentsList;
        }
        assertTrue(started.toString(), started.contains(MyDocsActivityNewDesign.class.getName()));
        // The guest's tracked entry records the sign-up in its first element.
        assertEquals("sign_up", server.store.trackedGuests.get(guest.id)[0]);

        // the new user's list has its folders but no document: the tour shows the steps that have a target,
        // the add button, then the bottom menu (its last step); the recent documents' step has no row to show
        firstLaunch.pause().stop().destroy(); // the finished screen goes, and its loader stops, as on a device
        // Robolectric opens no started screen, so the documents list is built from the intent the
        // sign-up started.
        MyDocsActivityNewDesign list = Robolectric.buildActivity(MyDocsActivityNewDesign.class, documentsList).setup().get();
        View root = list.getWindow().getDecorView();
        // The tour's first shown step is adding documents, since the empty list has no recent
        // document row to point at.
        StartSupport.runUntil(() -> shown(root).contains(list.getString(R.string.tutorial_add_documents_title_new_design)));
        assertTrue(shown(root), shown(root).contains(list.getString(R.string.tutorial_add_documents_title_new_design)));
        root.findViewById(R.id.next).performClick();
        StartSupport.runUntil(() -> shown(root).contains(list.getString(R.string.tutorial_menu_title_new_design)));
        assertTrue(shown(root), shown(root).contains(list.getString(R.string.tutorial_menu_title_new_design)));
        // Done on the menu step shows it is the tour's last step.
        assertEquals(list.getString(R.string.done), ((TextView) root.findViewById(R.id.next)).getText().toString());
        // The recent documents step never appeared, because the new account has no document.
        assertFalse(shown(root), shown(root).contains(list.getString(R.string.tutorial_recent_documents_title_new_design)));
    }

    /**
     * Every TextView text under the root, one per line, used both for contains checks and as the
     * failure message.
     */
    private static String shown(View root) {
        StringBuilder texts = new StringBuilder();
        StartSupport.collectTexts(root, texts);
        return texts.toString();
    }
}
