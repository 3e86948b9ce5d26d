/*
 * This screen shows a shareable link and a form-filler code and lets the user publish or unpublish
 * them. onCreate wires the views, starts in the locked unpublished look, subscribes to the view
 * model's state, data and message streams, and only then asks the view model to load. State
 * changes switch both fields between active and inactive styles and enable or disable sharing.
 * Copy buttons on each field put the bound value on the clipboard. Every success or error message
 * appears as a hint placed relative to the share button.
 */
package com.ixvizo.l2f;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import torvalin.DialogUtils;
import torvalin.TorvaLinKt;
import torvalin.LabelPair;
import torvalin.SnackbarConfig;

import com.DrataVoApplication;
import com.ixvizo.base.ActivityBaseNewDesign;
import com.ixvizo.ui_elements.ImageButtonNewDesign;
import com.ixvizo.ui_elements.InputNewDesign;
import com.ixvizo.ui_elements.ToolbarNewDesign;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.mydocs.dialog.InfoDialogFragment;
import com.dalreza.dalletro.data.api.L2fData;

import app.bottommenu.DialogConfig;

import com.ixvizo.l2f.model.L2FState;

public final class L2FActivityNewDesign extends ActivityBaseNewDesign<L2FViewModelNewDesign> {

    private ToolbarNewDesign toolbar;
    private Button publishButton;
    private ImageButtonNewDesign shareButton;
    private InputNewDesign linkField;
    private InputNewDesign formFillerCodeField;
    private TextView infoTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l2f_new_design);

        findViewById(R.id.close_button).setOnClickListener(v -> onBackPressed());
        toolbar = findViewById(R.id.toolbar);
        publishButton = findViewById(R.id.publish_button);
        shareButton = findViewById(R.id.share_button);
        linkField = findViewById(R.id.link_field);
        formFillerCodeField = findViewById(R.id.code_field);
        infoTextView = findViewById(R.id.text_view_info);

        publishButton.setOnClickListener(v -> getViewModel().publish());
        shareButton.setOnClickListener(v -> shareLink());
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The unpublished look is applied before any state arrives, so the fields look locked and
        // sharing stays off until the view model reports Published.
        setUnpublishedState();
        setupToolbarTitle();
        subscribeToLifecycle(getViewModel().getL2fState(), this::onStateChanged);
        subscribeToLifecycle(getViewModel().getUnpublishMessage(),
                messageId -> showErrorHint(getString(messageId)));
        subscribeToLifecycle(getViewModel().getPublishMessage(),
                messageId -> showSuccessHint(getString(messageId)));

        // Observers this activity already holds on the generic success and error streams are
        // removed first, so only the handlers registered below react to those streams here.
        getViewModel().getSuccessMessage().removeObservers(this);
        getViewModel().getErrorMessage().removeObservers(this);

        // Integer payloads are string resource ids and String payloads are shown as they are. A
        // LabelPair shows only its subtitle and nothing if that is null. Dialog content opens a
        // dialog instead of a hint, and any other payload type is ignored.
        subscribeToLifecycle(getViewModel().getSuccessMessage(), message -> {
            Object content = message.peekContent();
            if (content instanceof Integer) {
                showSuccessHint(getString((Integer) content));
            } else if (content instanceof String) {
                showSuccessHint((String) content);
            } else if (content instanceof LabelPair) {
                LabelPair labelPair = (LabelPair) content;
                String subtitle = labelPair.getSubtitle();
                if (subtitle != null) {
                    showSuccessHint(subtitle);
                }
            } else if (content instanceof DialogConfig.DialogBuilder.DialogContent) {
                DialogConfig.Companion.show(this, (DialogConfig.DialogBuilder.DialogContent) content);
            }
        });
        // Only resource ids and plain strings produce an error hint; other payload types are
        // dropped silently.
        subscribeToLifecycle(getViewModel().getErrorMessage(), message -> {
            Object content = message.peekContent();
            if (content instanceof Integer) {
                showErrorHint(getString((Integer) content));
            } else if (content instanceof String) {
                showErrorHint((String) content);
            }
        });

        subscribeToLifecycle(getViewModel().getL2fData(), this::bindL2fData);
        formFillerCodeField.getInputTitle().setOnClickListener(v -> InfoDialogFragment.showInfoDialogById(this, getSupportFragmentManager(), R.string.form_filler_code_help_info_message_new_design, 0));
        // Loading starts last, after every observer above is attached, so the first state and data
        // the view model posts reach this screen.
        getViewModel().onCreate(getIntent());
    }

    /**
     * Any value other than Published, including Unpublished or null, gives the unpublished look.
     */
    private void onStateChanged(L2FState state) {
        if (state == L2FState.Published) {
            setPublishedState();
        } else {
            setUnpublishedState();
        }
    }

    @Override
    public Object getModel() {
        // The model is built from the application component's API helper and user preference
        // helper.
        return new L2FModelNewDesign(DrataVoApplication.appComponent.getApiHelper(), DrataVoApplication.appComponent.getUserDataPreferenceHelper());
    }

    /**
     * A null value is ignored, which also covers a state entry that has not been filled yet. Each
     * copy listener captures the value from this binding, so a later binding replaces both
     * listeners with new values.
     */
    private void bindL2fData(L2fData config) {
        if (config == null) {
            return;
        }
        String shortUrl = config.getShortUrl();
        TorvaLinKt.setEditTextValue(linkField, shortUrl);
        linkField.getEndButton().setOnClickListener(v -> {
            copyAndShowSuccess(shortUrl, getString(R.string.link_copied_new_design));
        });

        String verifyCode = config.getVerifyCode();
        TorvaLinKt.setEditTextValue(formFillerCodeField, verifyCode);
        formFillerCodeField.getEndButton().setOnClickListener(v -> {
            copyAndShowSuccess(verifyCode, getString(R.string.code_copied_new_design));
        });
    }

    /**
     * Returns the vertical screen coordinate of the share button's top edge; both hint methods use
     * it as their anchor.
     */
    private int getShareButtonY() {
        int[] locationOnScreen = new int[2];
        shareButton.getLocationOnScreen(locationOnScreen);
        return locationOnScreen[1];
    }

    private void copyAndShowSuccess(String text, String message) {
        AppUtils.copyToClipboard(this, text);
        showSuccessHint(message);
    }

    /**
     * The published look gives both fields the dark text colour and a copy icon, enables sharing,
     * and relabels the main button to unpublish.
     */
    private void setPublishedState() {
        applyActiveStyle(linkField);
        applyActiveStyle(formFillerCodeField);
        shareButton.setEnabled(true);
        publishButton.setText(R.string.l2f_unpublish_button_text_new_design);
    }

    private void applyActiveStyle(InputNewDesign inputField) {
        int color = ContextCompat.getColor(this, R.color.dark_default_text_color_new_design);
        inputField.getInputTitle().setTextColor(color);
        inputField.getEditText().setTextColor(color);
        TorvaLinKt.setEndIconRes(inputField, R.drawable.new_design_ic_copy);
    }

    /**
     * The mirror of setPublishedState: hint-coloured text, a lock icon, sharing disabled, and the
     * button offers publishing.
     */
    private void setUnpublishedState() {
        applyInactiveStyle(linkField);
        applyInactiveStyle(formFillerCodeField);
        shareButton.setEnabled(false);
        publishButton.setText(R.string.l2f_publish_button_text_new_design);
    }

    private void applyInactiveStyle(InputNewDesign inputField) {
        int color = ContextCompat.getColor(this, R.color.hint_default_text_color_new_design);
        inputField.getInputTitle().setTextColor(color);
        inputField.getEditText().setTextColor(color);
        TorvaLinKt.setEndIconRes(inputField, R.drawable.lock_min_new_design);
    }

    private void shareLink() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Shares whatever text the link field currently shows, not the stored data object.
        sendIntent.putExtra(Intent.EXTRA_TEXT, linkField.getEditText().getText().toString());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }

    /**
     * The hint's y position is the share button's top plus a 49 dp margin. For example, if 49 dp
     * converts to 98 px and the button's top is at 1200, the hint is placed at 1298. The same
     * converted margin is also passed as the bottom margin.
     */
    private void showSuccessHint(String message) {
        int bottomMargin = AppUtils.dpToPixels(49, this);
        int yPosition = getShareButtonY() + bottomMargin;
        SnackbarConfig config = DialogUtils.createConfig();
        config.setBackgroundDrawable(R.drawable.hint_success_background);
        config.setActionIcon(R.drawable.new_design_ic_success_green);
        config.setIconRes(1);
        config.setContentColor(R.color.color_3BB273_newDesign);
        config.setStartMargin(AppUtils.dpToPixels(16, this));
        config.setEndMargin(AppUtils.dpToPixels(16, this));
        config.setBottomMargin(bottomMargin);
        config.setMinWidth(AppUtils.dpToPixels(49, this));

        DialogUtils.showHint(this, message, yPosition, config);
    }

    /**
     * Uses the same placement and margins as showSuccessHint; only the background, icon and
     * content colour differ.
     */
    private void showErrorHint(String message) {
        int bottomMargin = AppUtils.dpToPixels(49, this);
        int yPosition = getShareButtonY() + bottomMargin;
        SnackbarConfig config = DialogUtils.createConfig();
        config.setBackgroundDrawable(R.drawable.hint_error_background);
        config.setActionIcon(R.drawable.new_design_ic_error_red);
        config.setContentColor(R.color.color_E15554_newDesign);
        config.setIconRes(1);
        config.setStartMargin(AppUtils.dpToPixels(16, this));
        config.setEndMargin(AppUtils.dpToPixels(16, this));
        config.setBottomMargin(bottomMargin);
        config.setMinWidth(AppUtils.dpToPixels(49, this));

        DialogUtils.showHint(this, message, yPosition, config);
    }

    // An existing link (opened by its id) gets the settings title and no info text
    private void setupToolbarTitle() {
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or an empty id leaves the default toolbar title and the info
        // text visible.
        if (!TextUtils.isEmpty(extras != null ? extras.getString("L2F_ID_KEY") : null)) {
            infoTextView.setVisibility(View.GONE);
            toolbar.setTitle(R.string.l2f_settings_title_new_design);
        }
    }
}
