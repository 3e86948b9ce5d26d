/*
 * Hosts the share flow for a project or folder, showing either an email fragment or a link
 * fragment. On first creation it copies the intent extras into the view model, then adds the
 * matching fragment under a tag. View-model events either show a success dialog for email or
 * folder sharing, or return a hint message and finish for link operations. Error strings from the
 * view model are shown as a message under the action bar. A launcher for request code 1 receives a
 * chosen recipient and hands it to the email fragment.
 */
package com.ixvizo.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import app.bottommenu.DialogConfig;
import app.dialog2.ActivityResultKt;
import kotlin.collections.MapsKt;
import app.api.ApiRepository;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.ixvizo.base.ActivityBaseNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.DrataVoApplication;
import kotlin.TuplesKt;
import kotlin.Unit;
import torvalin.DialogUtils;
import java.util.Map;
import kotlin.text.StringsKt;
import com.ixvizo.LiveDataEvent;
import com.ixvizo.LiveDataEventObserver;
import kotlin.jvm.functions.Function1;

public class ShareActivityNewDesign extends ActivityBaseNewDesign<ShareViewModelNewDesign> {

    /**
     * Exposed through getOnActivityResultListeners, keyed by request code; only code 1 is mapped,
     * to emailLauncher.
     */
    private final Map<Integer, ActivityResultLauncher<Intent>> activityResultListeners;
    private final ActivityResultLauncher<Intent> emailLauncher;

    static {
        new ShareCompanion(null);
    }

    {
        // Registered in the instance initializer, so the launcher exists when the activity is
        // constructed, before onCreate.
        emailLauncher = ActivityResultKt.registerActivityForResult(
            this, activityResult -> {
                // Only RESULT_OK is handled: recipient email and name go to the email fragment
                // found by tag, nulls pass through when there is no result data, and nothing
                // happens if the fragment is absent.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Fragment fragment = getSupportFragmentManager()
                        .findFragmentByTag("EMAIL_FRAGMENT");
                    if (null != fragment) {
                        ((ShareViaEmailFragment) fragment).fillRecipient(
                            (activityResult.getData() != null) ? activityResult.getData()
                                .getStringExtra("RECIPIENT_EMAIL_KEY") : null,
                            (activityResult.getData() != null) ? activityResult.getData()
                                .getStringExtra("RECIPIENT_NAME_KEY")
                                : null);
                    }
                }
            });
        activityResultListeners = MapsKt.mapOf(
            TuplesKt.to(1, emailLauncher)
        );
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // Missing extras default to -1 for project id and share type.
            getViewModel().setProjectId(getIntent().getLongExtra(
                "PROJECT_ID_KEY", -1));
            getViewModel().setShareType(getIntent().getIntExtra(
                "SHARE_TYPE_KEY", -1));
            // A share type of 1 marks a folder even when IS_FOLDER_KEY is false.
            getViewModel().setFolder(getIntent().getBooleanExtra(
                "IS_FOLDER_KEY", false) ||
                Integer.valueOf(1).equals(getViewModel().getShareType()));

            // Email is chosen if SHARE_METHOD is "Email" or the share type is 0 or 1; e.g. type 2
            // with no "Email" extra gives ShareViaLink.
            boolean share = "Email".equals(
                    getIntent().getStringExtra("SHARE_METHOD"))
                || Integer.valueOf(0).equals(getViewModel().getShareType())
                || Integer.valueOf(1).equals(getViewModel().getShareType());
            getViewModel().setShareMethod(share ? ShareMethod.ShareViaEmail :
                ShareMethod.ShareViaLink);
        }
    }

    private void observeViewModel() {

        // One intent is shared by all link outcomes; its HINT_MESSAGE extra is set just before
        // setResult.
        final Intent resultIntent = new Intent();
        final class ShareEventObserver extends Lambda<Unit> implements Function1<ShareEventType, Unit> {
            ShareEventObserver() {
                super(1);
            }

            public final void handleEvent(ShareEventType eventType) {
                switch (eventType) {
                    // Both email completions build the same success dialog with an image sized 104
                    // by 60 dp, converted to pixels; only the title and message differ for
                    // folders.
                    case SharingEmailFinished:
                    case SharingFolderEmailFinished:
                        String title = getString(eventType == ShareEventType.SharingEmailFinished
                            ? R.string.document_shared_title : R.string.folder_shared_title);
                        String description = getString(eventType == ShareEventType.SharingEmailFinished
                            ? R.string.document_shared_message : R.string.folder_shared_message);
                        String buttonText = getString(R.string.ok_thanks);
                        DialogConfig.DialogBuilder.DialogContent dialogContent =
                            new DialogConfig.DialogBuilder.DialogContent(
                                title,
                                description,
                                buttonText,
                                R.drawable.email_sent_image_new_design,
                                new Point(
                                    AppUtils.dpToPixels(104, ShareActivityNewDesign.this),
                                    AppUtils.dpToPixels(60, ShareActivityNewDesign.this)),
                                null, 1);
                        // setValue, since this runs inside a LiveData observer on the main thread.
                        ShareActivityNewDesign.this.getViewModel()
                            .getSuccessMessage()
                            .setValue(new LiveDataEvent<Object>(dialogContent));
                        break;
                    // Each link outcome returns RESULT_OK with its own hint message and closes the
                    // screen; the unsharing-email and Unspecified events have no case and do
                    // nothing.
                    case SharingLinkFinished:
                        resultIntent.putExtra("HINT_MESSAGE",
                            getString(R.string.share_link_is_shared));
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                        break;
                    case UnsharingLinkFinished:
                        resultIntent.putExtra("HINT_MESSAGE",
                            getString(R.string.share_link_is_unshared));
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                        break;
                    case SharingLinkSettingsChangeFinished:
                        resultIntent.putExtra("HINT_MESSAGE",
                            getString(R.string.share_changes_are_saved));
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                        break;
                }
            }

            /**
             * Adapts the handler to Kotlin's Function1 so LiveDataEventObserver can call it.
             */
            @Override
            public Unit invoke(ShareEventType eventType) {
                handleEvent(eventType);
                return Unit.INSTANCE;
            }
        }

        getViewModel()
            .getEvent()
            .observe(
                this,
                new LiveDataEventObserver(new ShareEventObserver())
            );

        final class ShareErrorObserver extends Lambda<Unit>
            implements Function1<Object, Unit> {
            ShareErrorObserver() {
                super(1);
            }

            public final void showError(Object message) {
                // Only non-empty strings are shown; any other payload is ignored.
                if (message instanceof String && ((String)message).length() > 0) {
                    String error = (String)message;
                    // A case-sensitive match on this server text swaps in the local "can't share
                    // this folder" string.
                    if (StringsKt.contains(error, "the folder have shared projects", false)) {
                        error = ShareActivityNewDesign.this.getResources()
                            .getString(R.string.share_you_cant_share_this_folder);
                    }
                    DialogUtils.showMessage(ShareActivityNewDesign.this, null, error,
                        ShareActivityNewDesign.this.getActionBarHeight());
                }
            }

            @Override
            public Unit invoke(Object message) {
                showError(message);
                return Unit.INSTANCE;
            }
        }

        getViewModel()
            .getErrorMessage()
            .observe(
                this,
                new LiveDataEventObserver(new ShareErrorObserver())
            );
    }

    /**
     * Every exit, including the toolbar's back button, uses the slide-to-right animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.new_design_no_animation,
            R.anim.new_design_exit_to_right);
    }

    /**
     * Builds a fresh ShareModelNewDesign from the application component's API and user-preference
     * helpers.
     */
    @Override
    public Object getModel() {
        ApiRepository apiRepository =
            DrataVoApplication.appComponent.getApiHelper();
        UserDataPreferenceHelper userPreferences =
            DrataVoApplication.appComponent.getUserDataPreferenceHelper();
        return new ShareModelNewDesign(apiRepository, userPreferences);
    }

    @Override
    public Map<Integer, ActivityResultLauncher<Intent>> getOnActivityResultListeners() {
        return this.activityResultListeners;
    }


    /**
     * Dialog id 1 closes the screen both on cancel and on a positive click; other ids get only the
     * base handling.
     */
    @Override
    public void onCanceled(int dialogId) {
        super.onCanceled(dialogId);
        switch (dialogId) {
            case 1:
                finish();
                return;
        }
    }

    @Override
    public void onClickPositive(Object param, int dialogId) {
        super.onClickPositive(param, dialogId);
        switch (dialogId) {
            case 1:
                finish();
                return;
        }
    }

    /**
     * Enter animation slides in from the right while the old screen stays still.
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        overridePendingTransition(R.anim.new_design_enter_from_right,
            R.anim.new_design_no_animation);
        setContentView(R.layout.activity_share_new_design);

        // Extras are read and the fragment added only on first creation; on recreation the
        // fragment manager restores the tagged fragment.
        if (null == savedInstance) {
            readIntentExtras();

            Fragment fragment = (getViewModel().getShareMethod() == ShareMethod.ShareViaEmail)
                ? new ShareViaEmailFragment() : new ShareLinkFragment();
            String tag = (getViewModel().getShareMethod() == ShareMethod.ShareViaEmail)
                ? "EMAIL_FRAGMENT" : "LINK_FRAGMENT";
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .commit();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());

        // Observers are registered on every creation and tied to this activity's lifecycle.
        observeViewModel();

        ActionBar supportActionBar = getSupportActionBar();
        if (null != supportActionBar) {
            // The title follows the view model's share method, which readIntentExtras set.
            supportActionBar.setTitle(
                getString(getViewModel().getShareMethod() == ShareMethod.ShareViaEmail
                    ? R.string.share_via_email
                    : R.string.share_via_link));
        }
    }

    /**
     * Returns 0 when there is no action bar, so messages then sit at the top.
     */
    public final int getActionBarHeight() {
        ActionBar supportActionBar = getSupportActionBar();
        return null == supportActionBar ?  0 : supportActionBar.getHeight();
    }

    /**
     * Holds no members; the static initializer creates one instance and discards it.
     */
    public static final class ShareCompanion {
        private ShareCompanion() {
        }

        public ShareCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
