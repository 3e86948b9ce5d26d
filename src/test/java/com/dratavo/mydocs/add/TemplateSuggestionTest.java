package com.dratavo.mydocs.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.data.entity.UploadResponse2;
import com.dratavo.start.StartSupport;
import com.ixvizo.my_docs.TemplateSuggestionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A form added again is suggested as a template: the suggestion screen makes it one, and can stop the suggestions. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSuggestionTest {
    @Rule
    public final AddSupport support = new AddSupport();

    /** The list's upload of a file from the device (ProjectsActionsViewModelNewDesign.uploadFile). */
    private UploadResponse2 upload(String name) throws Exception {
        File file = new File(support.app.getCacheDir(), name);
        Files.write(file.toPath(), "%PDF-1.4 lease".getBytes(StandardCharsets.UTF_8));
        return DrataVoApplication.appComponent.getMyDocsRepository().uploadFileV2(file, 0L, "device").blockingGet();
    }

    @Test
    public void aFormAddedAgainBecomesATemplate() throws Exception {
        UploadResponse2 again = upload(support.lease.name);
        assertNotNull("the server suggests a template", again.templateSuggestion);
        assertEquals(support.lease.name, support.server.store.documents.get(Long.parseLong(again.data.id)).name);

        // what the list opens for the suggestion (request 136)
        TemplateSuggestionActivity screen = (TemplateSuggestionActivity) StartSupport.follow(support.app,
                TemplateSuggestionActivity.Companion.createIntent(support.app, again.templateSuggestion.id));
        ((CompoundButton) screen.findViewById(R.id.dont_show_switch)).setChecked(true);
        screen.findViewById(R.id.create).performClick();
        AddSupport.waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(support.server.store.templates.contains(Long.parseLong(again.data.id)));
        // asked not to be shown again: the next upload of the form brings no suggestion
        assertNull(upload(support.lease.name).templateSuggestion);
    }
}
