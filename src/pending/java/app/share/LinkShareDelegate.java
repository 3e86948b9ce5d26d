/*
 * Drives the share screen once a link exists. It shows the link with copy and settings actions,
 * lists the shared documents with an unshare action, and offers three checkboxes for phone,
 * social-media and photo requirements. bindState builds the whole screen from a ShareFormData.
 * After that, checkbox changes are debounced into presenter.sendPair, and presenter results come
 * back through onEvent. Two RxJava subscriptions, the checkbox stream and the copy-banner timer,
 * are held in fields and released in onDispose.
 */
package app.share;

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
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavo.R;
import com.dratavo.databinding.ActivityShareBinding;
import com.dalreza.share.ui.view.ShareFormBinder;
import com.dalreza.share.ui.view.ShareFormMode;

import io.reactivex.Observable;
import io.reactivex.Emitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.model2.ModelBase;
import app.sharing.SharingPresenter;

import dialog3.ShareAlertDialog;
import app.share.model.LinkSettings;
import app.share.settings.RecipientRole;
import app.share.settings.IconShareOption;
import app.share.settings.ShareEvent;
import app.share.settings.ShareFormData;

import app.sharing.list.SharedDocumentDelegate;
import app.sharing.list.SharedDocumentsAdapter;
import app.viewtypes.AdapterDelegate;

public class LinkShareDelegate extends ShareScreen {

    /**
     * Timer that hides the copy banner. It is replaced on every copy, so only the newest one is
     * live.
     */
    private Disposable copyBannerTimer;
    /**
     * Debounced checkbox stream created in subscribeCheckBoxes.
     */
    private Disposable optionsSubscription;

    public LinkShareDelegate(AppCompatActivity activity, ActivityShareBinding binding, SharingPresenter presenter) {
        super(activity, binding, presenter);
    }

    /**
     * Puts the form's current link on the system clipboard as plain text under a fixed label, then
     * shows the confirmation banner.
     */
    private void copyLink(View v) {
        ClipboardManager clipboard = (ClipboardManager) activityRef.get().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", binding.form.getLink());
        clipboard.setPrimaryClip(clip);

        showCopyBanner();
    }

    private void subscribeCheckBoxes() {
        List<CheckBox> cbs = Arrays.asList(
                binding.phoneNumber, binding.socialMedia, binding.photo);
        // Listeners are attached on the main thread when subscribed. Changes move to the
        // computation scheduler for the 500 ms debounce, so only the last change in a burst is
        // forwarded. For example, toggling phone at 0 ms and photo at 300 ms sends only the photo
        // pair, at about 800 ms. The result returns to the main thread before presenter.sendPair.
        optionsSubscription = Observable.create(e -> bindCheckBoxes(cbs, e))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation())
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::sendPair);
    }

    private void openLinkSettings(View v) {
        openDialog(null, LinkSettings.class);
    }

    private void closeScreen(View v) {
        activityRef.get().finish();
    }

    private void emitCheckedChange(Emitter e, CompoundButton cb, boolean isChecked) {
        // isChecked is not sent. The pair carries a fresh form state and the checkbox view id,
        // which onEvent uses to find and revert the box on CHECK_BOX_ERROR.
        e.onNext(new Pair<>(buildFormState(), cb.getId()));
    }

    private void bindCheckBoxes(List<CheckBox> cbs, Emitter e) {
        // All three checkboxes share one emitter, so a single stream carries their changes.
        for (CheckBox cb : cbs) {
            cb.setOnCheckedChangeListener((button, checked) -> emitCheckedChange(e, button, checked));
        }
    }

    /**
     * Hides the banner with an animated transition and disposes the timer; the tick value is
     * ignored.
     */
    private void hideCopyBanner(ViewGroup container, Long aLong) {
        TransitionManager.beginDelayedTransition(container);
        binding.copyBanner.setVisibility(View.GONE);
        copyBannerTimer.dispose();
    }

    private void showCopyBanner() {
        ViewGroup container = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
        TransitionManager.beginDelayedTransition(container);
        binding.copyBanner.setVisibility(View.VISIBLE);
        // Disposing a running timer restarts the countdown: copies at 0 s and 2 s hide the banner
        // at 5 s rather than 3 s.
        if (copyBannerTimer != null && !copyBannerTimer.isDisposed()) {
            copyBannerTimer.dispose();
        }
        // Observable.timer emits on the computation scheduler, so the tick is moved to the main
        // thread before views are touched.
        copyBannerTimer = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> hideCopyBanner(container, n));
    }

    /**
     * The model argument is not used. The dialog only asks; presenter.unshareEntity runs from
     * onActivityResultEvent when tag 634 arrives with UNSHARE_ENTITY.
     */
    private void onUnshareRequested(ModelBase model) {
        showAlertWithButtons(R.layout.share_unshare_alert,
                ShareAlertDialog.ShareAction.UNSHARE_ENTITY,
                R.string.unshare,
                R.string.cancel);
    }

    @Override
    public void bindState(Object state, Bundle saveState) {
        binding.toolbar.setTitle(R.string.share_status);
        ShareFormData formData = (ShareFormData) state;
        List<AdapterDelegate> viewBinders = Arrays.asList(new SharedDocumentDelegate(this::onUnshareRequested));
        SharedDocumentsAdapter documentsAdapter = new SharedDocumentsAdapter(viewBinders, new ArrayList<>(formData.documents), null);
        binding.documents.setAdapter(documentsAdapter);
        binding.documents.setLayoutManager(new LinearLayoutManager(activityRef.get(), RecyclerView.VERTICAL, false));
        binding.addDocument.setVisibility(View.GONE);
        binding.recipients.setVisibility(View.GONE);
        binding.remindersContainer.setVisibility(View.GONE);

        binding.authContainer.setVisibility(View.VISIBLE);
        new ShareFormBinder(binding.form)
                .setMode(ShareFormMode.LINK_CREATED)
                .setSettingsListener(this::openLinkSettings)
                .setActionListener(this::copyLink)
                .setLink(formData.getLink())
                .setEditStatus(formData.getOwnerSettings().editStatus)
                .apply();

        binding.form.refresh();

        binding.finishAction.setBtnEnabled(true);
        binding.finishAction.setDrawable(null);
        binding.finishAction.setBtnText(R.string.done);
        binding.finishAction.setOnClickListener(this::closeScreen);

        // The checkboxes are set before subscribeCheckBoxes attaches listeners, so restoring saved
        // settings sends nothing to the presenter. Without auth options the boxes keep their
        // layout state.
        if (formData.getOwnerSettings().hasAuthOptions()) {
            binding.phoneNumber.setChecked(formData.getOwnerSettings().isPhoneRequired());
            binding.socialMedia.setChecked(formData.getOwnerSettings().isSocialRequired());
            binding.photo.setChecked(formData.getOwnerSettings().isPhotoRequired());
        }
        subscribeCheckBoxes();
        binding.modeSwitch.setVisibility(View.GONE);
        binding.shareByTitle.setVisibility(View.GONE);
        binding.documentsTitle.setText(R.string.documents_that_you_have_shared);
    }

    @Override
    public void onActivityResultEvent(Object data, int tag) {
        // Tag 6 expects a Pair whose first element is a RecipientRole. Tag 634 is compared by
        // identity with the UNSHARE_ENTITY constant, so only that enum value triggers the unshare.
        super.onActivityResultEvent(data, tag);
        if (tag == 6) {
            Pair pair = (Pair) data;
            presenter.updateOwner((RecipientRole) pair.first, buildFormState());
        }
        if (tag == 634 && (Enum) data == ShareAlertDialog.ShareAction.UNSHARE_ENTITY) {
            presenter.unshareEntity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDispose() {
        // The null checks cover onDispose running before bindState or before any copy.
        if (copyBannerTimer != null && !copyBannerTimer.isDisposed()) {
            copyBannerTimer.dispose();
        }
        if (optionsSubscription != null && !optionsSubscription.isDisposed()) {
            optionsSubscription.dispose();
        }
    }

    @Override
    public void saveState(Bundle state) {
    }

    @Override
    public void onEvent(ShareEvent e, Object data) {
        if (e == ShareEvent.UPDATE_OWNER_SETTINGS) {
            binding.form.setCurrentLinkEditStatus((IconShareOption) data);
        }
        // data is the view id sent by emitCheckedChange. Toggling the box back fires its listener
        // again, so the reverted state also goes through the debounced stream.
        if (e == ShareEvent.CHECK_BOX_ERROR) {
            CheckBox cb = activityRef.get().findViewById((int) data);
            cb.setChecked(!cb.isChecked());
        }
        // Returns RESULT_OK to the caller, unlike the Done button, which finishes without setting
        // a result.
        if (e == ShareEvent.ENTITY_UNSHARED) {
            Activity activity = activityRef.get();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
