/*
 * Drives the share-status screen for a document already shared by link. buildUi shows the shared
 * entities with an unshare action, the link with its edit status, and the auth check boxes filled
 * from the owner's settings; it hides adding, recipients, reminders and the mode switch. Copying
 * the link shows a banner that is hidden after 3 seconds, and check-box toggles are debounced and
 * sent to presenter.updateShareLinkDocument. Unsharing is confirmed in an alert, then
 * presenter.revokeLink runs, and the ENTITY_UNSHARED event closes the screen with RESULT_OK.
 */
package com.dalreza.share.ui.behavior;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dalreza.share.SharePresenter;
import com.dalreza.share.model.data.PresenterEvent;
import com.dalreza.share.model.data.ShareEditLinkStatus;
import com.dalreza.share.model.data.ShareSetting;
import com.dalreza.share.model.data.ShareSettingWithDrawable;
import com.dalreza.share.model.data.ShareStateDataContainer;
import com.dalreza.share.model.data.entities.ShareEntity;
import com.dalreza.share.ui.adapter.document.ShareEntityAdapter;
import com.dalreza.share.ui.adapter.document.SharedDocumentAdapterDelegate;
import com.dalreza.share.ui.dialog.ShareAlertDialog;
import com.dalreza.share.ui.view.FormUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The class that will manage Share UI when user in
 * share status state
 */
public class ShareLinkStatusBehavior extends ShareBehavior {

    /**
     * Milliseconds the copy banner stays visible.
     */
    private static final int CONNECT_STATUS_BANNER_DURATION = 3000;
    /**
     * Hide timer for the copy banner; each copy disposes the old one and stores the new one here.
     */
    private Disposable connectionBannerTimerSubscription;
    /**
     * Subscription to the check-box stream; it is disposed in onDestroy.
     */
    private Disposable checkBoxesSubscription;

    public ShareLinkStatusBehavior(AppCompatActivity activity, SharePresenter presenter) {
        super(activity, presenter);
    }

    @Override
    public void buildUi(Object data, Bundle savedInstance) {
        //header
        toolbar.setTitle(R.string.share_status);
        //main part
        ShareStateDataContainer container = (ShareStateDataContainer) data;
        // Each entity row gets unshareDocument as its unshare callback.
        SharedDocumentAdapterDelegate entityDelegate = new SharedDocumentAdapterDelegate(this::unshareDocument);//add listener
        // The adapter works on its own copy of the container's entities.
        ShareEntityAdapter entityAdapter = new ShareEntityAdapter(Arrays.asList(entityDelegate), new ArrayList<>(container.entities), null);

        entitiesList.setAdapter(entityAdapter);
        entitiesList.setLayoutManager(new LinearLayoutManager(activityWeakReference.get(),RecyclerView.VERTICAL, false));

        addDocument.setVisibility(View.GONE);
        recipientsList.setVisibility(View.GONE);
        remindersContainer.setVisibility(View.GONE);
        authContainer.setVisibility(View.VISIBLE);

        new FormUtils.FormBuilder(form)
                .setFormState(FormUtils.FormState.LINK_CREATED)
                .setLinkEditTypeClickListener(view -> showSettingsDialog(null, ShareEditLinkStatus.class))
                .setFormBtnClickListener(this::copyLink)
                .setLink(container.getLink())
                .setCurrentLinkEditStatus(container.getOwner().editStatus)
                .build();
        form.setBtnEnabled();

        finishAction.setBtnEnabled(true);
        finishAction.setDrawable(null);
        finishAction.setBtnText(R.string.done);
        // Done only closes the screen without setting a result; RESULT_OK is set on the unshare
        // path.
        finishAction.setOnClickListener(view -> activityWeakReference.get().finish());

        // Boxes are preset only when the owner has auth. This runs before initCheckBoxesObservable
        // attaches listeners, so presetting sends no update to the presenter.
        if (container.getOwner().hasAuth()) {
            phoneNumber.setChecked(container.getOwner().isAuthTextMessage());
            socialMedia.setChecked(container.getOwner().isAuthSocial());
            photo.setChecked(container.getOwner().isAuthPhoto());
        }
        initCheckBoxesObservable();
        // The mode switch and share-by title are hidden, so this screen cannot switch to email
        // sharing.
        modeSwitch.setVisibility(View.GONE);
        shareByTitle.setVisibility(View.GONE);
        documentsTitle.setText(R.string.documents_that_you_have_shared);
    }

    private void unshareDocument(ShareEntity entity) {
        // Shows the unshare confirmation; the answer comes back through catchDialogClick as dialog
        // type 634 with UNSHARE_ENTITY as data.
        showAlertDialog(R.layout.share_unshare_alert, ShareAlertDialog.AlertClickType.UNSHARE_ENTITY, R.string.unshare, R.string.cancel);
    }

    /**
     * Copies the link text held by the form, then shows the copied banner.
     */
    private void copyLink(View linkView) {
        ClipboardManager clipboard = (ClipboardManager) activityWeakReference.get().getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", form.getLink());
        clipboard.setPrimaryClip(clip);
        provideBanner();
    }

    private void provideBanner() {
        ViewGroup container = activityWeakReference.get().findViewById(android.R.id.content);
        TransitionManager.beginDelayedTransition(container);
        copyBanner.setVisibility(View.VISIBLE);
        // Cancelling the previous timer restarts the 3 s countdown on each copy, so the banner
        // stays up until 3 s after the latest copy.
        if (connectionBannerTimerSubscription != null && !connectionBannerTimerSubscription.isDisposed()) {
            connectionBannerTimerSubscription.dispose();
        }
        // Only the first interval tick matters: it hides the banner on the main thread and
        // disposes the timer.
        this.connectionBannerTimerSubscription = Observable.interval(CONNECT_STATUS_BANNER_DURATION, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(interval -> {
                    TransitionManager.beginDelayedTransition(container);
                    copyBanner.setVisibility(View.GONE);
                    connectionBannerTimerSubscription.dispose();
                });
    }

    /**
     * Each toggle emits a Pair of the settings container built at toggle time and the toggled
     * box's id. Toggles less than 500 ms apart collapse into the last one, so two quick toggles
     * send one update with the second box's id. Delivery to the presenter happens on the main
     * thread.
     */
    private void initCheckBoxesObservable() {
        List<CheckBox> list = Arrays.asList(phoneNumber, socialMedia, photo);
        this.checkBoxesSubscription = Observable.create(subscriber -> {
            for (CheckBox checkBox : list) {
                checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> subscriber.onNext(new Pair<Object, Object>(createSettingsContainer(), compoundButton.getId())));
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::updateShareLinkDocument);
    }

    @Override
    public void onPresenterEvent(PresenterEvent event, Object data) {
        if(event == PresenterEvent.UPDATE_OWNER_SETTINGS) {
            // The data is the ShareSettingWithDrawable to show as the link edit status.
            form.setCurrentLinkEditStatus((ShareSettingWithDrawable) data);
        }
        if (event == PresenterEvent.CHECK_BOX_ERROR) {
            // data holds the id of the check box whose change failed; revert it
            CheckBox checkBox = activityWeakReference.get().findViewById((int) data);
            checkBox.setChecked(!checkBox.isChecked());
        }
        // Unshare succeeded: the screen closes and reports RESULT_OK to the caller.
        if (event == PresenterEvent.ENTITY_UNSHARED) {
            Activity activity = activityWeakReference.get();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle ouState) {
    }

    @Override
    public void catchDialogClick(Object data, int typeOfDialog) {
        // The base class sees every dialog result first; the branches below handle the ones
        // specific to this screen.
        super.catchDialogClick(data, typeOfDialog);
        if(typeOfDialog == 6) {
            Pair<ShareSetting, Boolean> item  = (Pair<ShareSetting, Boolean>) data;
            // Dialog type 6 carries a Pair whose first element is the chosen ShareSetting, sent
            // along with the current check-box settings.
            presenter.updateOwnerEnabledLinkSettings(item.first, createSettingsContainer());
        }
        if (typeOfDialog == 634) {
            // The data is compared by reference with the enum constant. On a match the link is
            // revoked, and the ENTITY_UNSHARED branch of onPresenterEvent is what closes the
            // screen.
            if (data == ShareAlertDialog.AlertClickType.UNSHARE_ENTITY) {
                presenter.revokeLink();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        // Either subscription may still be null, because the timer starts only after a copy and
        // the stream only in buildUi.
        if (connectionBannerTimerSubscription != null && !connectionBannerTimerSubscription.isDisposed()) {
            connectionBannerTimerSubscription.dispose();
        }
        if (checkBoxesSubscription != null && !checkBoxesSubscription.isDisposed()) {
            checkBoxesSubscription.dispose();
        }
    }
}
