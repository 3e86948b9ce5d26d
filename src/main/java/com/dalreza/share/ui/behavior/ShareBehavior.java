/*
 * Base for the share screen's behaviors. The constructor binds every annotated view from the
 * activity through ButterKnife, then wires the toolbar back button and three hint dialogs on the
 * section titles. Subclasses build the sections through buildUi and react to presenter events,
 * activity results and dialog clicks. This base supplies the dialog helpers, which all open on the
 * activity's support fragment manager, plus the add-button styling and createSettingsContainer,
 * which turns the current reminder texts and auth checkboxes into a ShareReminderAuthContainer.
 */
package com.dalreza.share.ui.behavior;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratavo.R;
import com.dratavo.mydocs.view.SwitchLabeled;
import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.data.ShareAutoReminder;
import com.dalreza.share.model.data.ShareReminderAuthContainer;
import com.dalreza.share.model.data.ShareRepeatReminder;
import com.dalreza.share.ui.dialog.ShareAlertDialog;
import com.dalreza.share.ui.dialog.ShareHintDialog;
import com.dalreza.share.ui.dialog.ShareSettingsDialog;
import com.dalreza.share.ui.view.ShareForm;
import com.utils.view.ImageTextButton;

import java.lang.ref.WeakReference;

public abstract class ShareBehavior {
    /**
     * Views filled by ShareBehavior_ViewBinding during the constructor's ButterKnife.bind call;
     * they are null before that call and after unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.copy_banner)
    TextView copyBanner;

    @BindView(R.id.finish_action)
    ImageTextButton finishAction;

    @BindView(R.id.documents_title)
    TextView documentsTitle;
    @BindView(R.id.share_by_title)
    TextView shareByTitle;
    @BindView(R.id.documents)
    RecyclerView entitiesList;
    @BindView(R.id.add_document)
    ImageTextButton addDocument;

    @BindView(R.id.recipients_container)
    ViewGroup recipientsContainer;
    @BindView(R.id.recipients_title)
    TextView recipientsTitle;

    @BindView(R.id.mode_switch_container)
    ViewGroup modeSwitchContainer;
    @BindView(R.id.mode_switch)
    SwitchLabeled modeSwitch;

    @BindView(R.id.form)
    ShareForm form;
    @BindView(R.id.recipients)
    RecyclerView recipientsList;

    @BindView(R.id.auth_container)
    ViewGroup authContainer;
    @BindView(R.id.auth_title)
    TextView authTitle;
    @BindView(R.id.phone_number)
    CheckBox phoneNumber;
    @BindView(R.id.social_media)
    CheckBox socialMedia;
    @BindView(R.id.photo)
    CheckBox photo;

    @BindView(R.id.reminders_container)
    ViewGroup remindersContainer;
    @BindView(R.id.reminder_spinner)
    TextView reminderSpinner;
    @BindView(R.id.repeat_reminder_spinner)
    TextView repeatReminderSpinner;
    @BindView(R.id.reminders_title)
    TextView remindersTitle;


    protected SharePresenter presenter;
    /**
     * Holds the activity without keeping it reachable. Each helper calls get() again at the point
     * of use instead of caching the activity.
     */
    protected WeakReference<AppCompatActivity> activityWeakReference;

    public abstract void buildUi(Object stateData, Bundle savedInstanceState);

    public ShareBehavior(AppCompatActivity activity, SharePresenter presenter) {
        this.presenter = presenter;
        activityWeakReference = new WeakReference<>(activity);

        // Must run before the listener setup below, since every bound field stays null until this
        // call assigns it.
        ButterKnife.bind(this, activity);

        // Navigation taps go through onBackPressed, so a subclass override of it also changes the
        // toolbar's behavior.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Tapping a section title shows a hint dialog whose title is the string resource and whose
        // body is the layout resource.
        recipientsTitle.setOnClickListener(v -> showHintDialog(R.string.add_recipients_and_manage_access, R.layout.share_recipients_hint));
        authTitle.setOnClickListener(v -> showHintDialog(R.string.verify_recipient_identity, R.layout.share_verify_identity_hint));
        remindersTitle.setOnClickListener(v -> showHintDialog(R.string.set_a_reminder, R.layout.share_reminder_hint));
    }

    public void onBackPressed() {
        activityWeakReference.get().finish();
    }

    /**
     * Resolves the string resource against the activity, then passes the text rather than the id
     * to the dialog.
     */
    private void showHintDialog(int title, int layoutResId) {
        ShareHintDialog.show(activityWeakReference.get(), activityWeakReference.get()
                        .getSupportFragmentManager(), activityWeakReference.get().getString(title),
                layoutResId);
    }

    /**
     * Three overloads exist. This one passes only the layout and event constant. The four-argument
     * form adds button text ids and sends -1L as the client id. The long form passes a client id
     * without button texts.
     */
    protected void showAlertDialog(int layoutResId, Enum eventConst) {
        ShareAlertDialog.show(activityWeakReference.get(),
                activityWeakReference.get().getSupportFragmentManager(), layoutResId, eventConst);
    }

    protected void showAlertDialog(int layoutResId, Enum eventConst, int
            positiveBtnTextResId, int negativeBtnTextResId) {
        ShareAlertDialog.show(activityWeakReference.get(),
                activityWeakReference.get().getSupportFragmentManager(), layoutResId, eventConst, -1L, positiveBtnTextResId, negativeBtnTextResId);
    }

    protected void showAlertDialog(int layoutResId, Enum eventConst, long clientId) {
        ShareAlertDialog.show(activityWeakReference.get(),
                activityWeakReference.get().getSupportFragmentManager(), layoutResId, eventConst, clientId);
    }

    /**
     * The text and background colours both follow the flag; for example, false picks the disabled
     * text colour and the disabled background colour.
     */
    protected void setAddBtnEnabled(boolean enabled) {
        addDocument.updateButtonState(enabled,
                enabled ? R.color.btn_text_color_enabled : R.color.btn_text_color_disabled,
                enabled ? R.color.btn_background_color_enabled : R.color
                        .btn_background_color_disabled);
    }

    protected void showSettingsDialog(String address, Class settingsClass) {
        ShareSettingsDialog.show(activityWeakReference.get(), activityWeakReference.get()
                .getSupportFragmentManager(), address, settingsClass);
    }

    public abstract void onActivityResult(int resultCode, int requestCode, Intent data);

    public abstract void onPresenterEvent(PresenterEvent event, Object data);

    /**
     * Maps each spinner's text back to its enum item by name. When getItemByName finds no match
     * and returns null, ONE_DAY is used, so an unrecognised text still yields a complete
     * container. The three checkbox states are read as they stand at call time.
     */
    protected ShareReminderAuthContainer createSettingsContainer() {
        ShareRepeatReminder shareRepeatReminder = ShareRepeatReminder.getItemByName
                (activityWeakReference.get(),
                        repeatReminderSpinner.getText().toString());
        ShareAutoReminder shareAutoReminder = ShareAutoReminder.getItemByName(activityWeakReference
                .get(), reminderSpinner.getText().toString());
        ShareReminderAuthContainer reminderAuthContainer = new ShareReminderAuthContainer(
                shareAutoReminder == null ? ShareAutoReminder.ONE_DAY : shareAutoReminder,
                shareRepeatReminder == null ? ShareRepeatReminder.ONE_DAY : shareRepeatReminder,
                phoneNumber.isChecked(),
                socialMedia.isChecked(),
                photo.isChecked());
        return reminderAuthContainer;
    }

    public abstract void onSaveInstanceState(Bundle ouState);

    public abstract void onDestroy();

    /**
     * Does nothing here; AbsShareEmailBehavior overrides it and calls this first.
     */
    public void catchDialogClick(Object data, int actionLayoutResId) {
    }
}
