package com.ixvizo.user_login_flow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** Sign up from the phone's first-launch screen: the account is made and the documents list opens. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AgainstTheStandIn {

    @Test
    public void signUpFromTheFirstLaunchScreenCreatesTheAccountAndOpensTheDocumentsList() throws Exception {
        LoginActivityNewDesign screen = Robolectric.buildActivity(LoginActivityNewDesign.class,
                WorkingFlowActivity.getStartIntent(app, null)).setup().get();
        StartSupport.settle();
        Store.User guest = server.store.usersById.values().stream().filter(u -> u.guest).findFirst().get();
        screen.findViewById(R.id.sign_up).performClick();
        StartSupport.settle();
        ((InputNewDesign) screen.findViewById(R.id.input_email_field)).getEditText().setText("new@example.com");
        ((InputNewDesign) screen.findViewById(R.id.input_password_field)).getEditText().setText("secret34");
        screen.findViewById(R.id.registration_button).performClick();
        StartSupport.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Store.User created = server.store.usersByEmail.get("new@example.com");
        assertEquals("secret34", created.password);
        List<String> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(MyDocsActivityNewDesign.class.getName()));
        assertEquals("sign_up", server.store.trackedGuests.get(guest.id)[0]);
    }
}
