/*
 * Walks through link to fill from the phone documents list as ann. The row menu's item opens the
 * link screen, and publishing creates a link in the server's store whose short URL and verify code
 * fill the fields. The link is copied and shared. After the list reloads, the row's settings
 * screen turns the link off.
 */
package com.dalreza.dalletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalreza.share.Screens;
import com.dalreza.share.SignedInAsAnn;
import com.dratavo.R;
import com.dratavo.start.StartSupport;
import com.google.gson.JsonObject;
import com.ixvizo.ui_elements.InputNewDesign;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.Store;

/** Link to fill on a phone, from the documents list's row menu (then the link's settings from it). */
@RunWith(RobolectricTestRunner.class)
public class LinkToFillTest extends SignedInAsAnn {
    private Store.Document form;

    @Before
    public void setUp() {
        // The document sits in ann's root folder with no link yet, so its row offers link to fill.
        form = server.store.addDocument("W-9 form.pdf", ann.rootFolderId, ann.id);
    }

    @Test
    public void publishCopyShareThenTurnOff() throws Exception {
        // the list's row menu: link to fill, for a document without a link (its item shows "Share" as share does,
        // with its own icon)
        Activity docs = Screens.openPhoneList(app, "W-9 form.pdf");
        Screens.openListRowMenu(docs, "W-9 form.pdf");
        menuItem(docs, app.getString(R.string.l2f_share), R.drawable.action_prefix_embed).performClick();
        StartSupport.settle();
        // The click only queues the screen's intent; it is picked out by the name Link to fill and
        // then built.
        Activity screen = Screens.open(Screens.startedScreen(docs, "Link to fill")).get();
        screen.findViewById(R.id.publish_button).performClick();
        // Publishing reaches the store asynchronously, so the test waits for a link before reading
        // its short_url. The field is then waited on as well, because it fills only after the
        // server answers.
        StartSupport.waitFor(() -> !server.store.share.linksOf(form.id).isEmpty());
        List<JsonObject> links = server.store.share.linksOf(form.id);
        String url = links.get(0).get("short_url").getAsString();
        InputNewDesign link = screen.findViewById(R.id.link_field);
        StartSupport.waitFor(() -> url.contentEquals(link.getEditText().getText()));
        assertEquals(links.get(0).get("verify_code").getAsString(),
                ((InputNewDesign) screen.findViewById(R.id.code_field)).getEditText().getText().toString());

        // copy it, share it
        link.getEndButton().performClick();
        assertEquals(url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Sharing goes through a chooser, so the shared text is read from the intent the chooser
        // wraps under EXTRA_INTENT.
        assertEquals(url, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // back on the list, loaded again (its bottom bar's "Documents"), the row offers the link's settings: they turn it off
        String l2fId = links.get(0).get("project_id").getAsString();
        Screens.reloadPhoneList(server, docs);
        Activity settings = Screens.open(Screens.chooseFromListRowMenu(docs, "W-9 form.pdf",
                app.getString(R.string.l2f_settings_title_new_design))).get();
        StartSupport.waitFor(() -> url.contentEquals(((InputNewDesign) settings.findViewById(R.id.link_field)).getEditText().getText()));
        settings.findViewById(R.id.publish_button).performClick();
        // On the settings screen, the same publish button turns the link off. This shows as active
        // 0 on the stored link, found by its project_id.
        StartSupport.waitFor(() -> server.store.share.links.get(Long.parseLong(l2fId)).get("active").getAsInt() == 0);
        assertEquals(0, server.store.share.links.get(Long.parseLong(l2fId)).get("active").getAsInt());
    }

    /** The item of the menu the screen shows that shows the text with the icon. */
    private static TextView menuItem(Activity screen, String text, int icon) {
        // Only dialog fragments with a live dialog are searched, because the row menu is shown in
        // one.
        for (Fragment f : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                RecyclerView menu = ((DialogFragment) f).getDialog().findViewById(R.id.recycler);
                // Measuring and then laying out at a fixed 1080 by 1920 makes the RecyclerView
                // create its child rows; before a layout pass it has none.
                menu.measure(0, 0);
                menu.layout(0, 0, 1080, 1920);
                for (int i = 0; i < menu.getChildCount(); i++) {
                    ImageView shown = menu.getChildAt(i).findViewById(R.id.itemIcon);
                    TextView item = Screens.textView(menu.getChildAt(i), text);
                    // The icon is compared by the resource id its drawable was created from, which
                    // the shadow records.
                    if (item != null && shown != null && shadowOf(shown.getDrawable()).getCreatedFromResId() == icon) {
                        return item;
                    }
                }
            }
        }
        throw new AssertionError("no menu item " + text + " with the icon " + icon);
    }
}
