/*
 * Shows an already created share link. The document list is read-only, the link form offers copy
 * and settings actions, three check boxes send their changes to the presenter, and a switch
 * revokes the link. bindState wires every view once. Presenter results then arrive through
 * onEvent, and dialog results arrive through onActivityResultEvent. The state held here is two
 * RxJava subscriptions, the check box stream and the copy banner timer, and both are released in
 * onDispose.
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

import com.dratavo.R;
import com.dratavo.databinding.ActivityShareBinding;
import com.dalreza.share.ui.view.ShareFormBuilder;
import com.dalreza.share.ui.view.ShareFormType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sharing.SharingPresenter;

import app.sharing.list.EditableDocumentDelegate;
import app.sharing.list.SharedDocumentsAdapter;
import app.sharemode.ShareModeFactory;

import app.share.settings.IconShareOption;
import sharemodel.LinkSettingsDialog;
import app.share.settings.RecipientRole;
import app.share.settings.ShareEvent;
import app.share.settings.ShareFormData;

public class LinkShareActivity extends ShareScreen {
    /**
     * Timer that hides the copy banner. It stays null until the first copy, is replaced on each
     * copy, and is disposed in hideCopyBanner or onDispose.
     */
    private Disposable copyBannerDisposable;
    /**
     * Subscription to the debounced check box stream that setupCheckBoxes creates.
     */
    private Disposable checkBoxesDisposable;

    public LinkShareActivity(AppCompatActivity activityRef, ActivityShareBinding binding,
                             SharingPresenter presenter) {
        super(activityRef, binding, presenter);
    }

    @Override
    public void bindState(Object state, Bundle savedInstanceState) {
        ShareFormData formData = (ShareFormData) state;
        TransitionManager.beginDelayedTransition(binding.recipients);
        // The list is read-only: it gets a null listener and a copy of formData.documents, and its
        // actions are hidden on the next line.
        SharedDocumentsAdapter documentsAdapter = new SharedDocumentsAdapter(Arrays.asList(new EditableDocumentDelegate(null)),
                new ArrayList<>(formData.documents), null);
        documentsAdapter.setActionsVisible(false);
        binding.documents.setAdapter(documentsAdapter);
        binding.documents.setLayoutManager(new LinearLayoutManager(activityRef.get(), LinearLayoutManager.VERTICAL, false));
        // Only the link form stays in use on this screen; the recipients and reminders sections
        // are hidden.
        binding.recipients.setVisibility(View.GONE);
        binding.remindersContainer.setVisibility(View.GONE);
        new ShareFormBuilder(binding.form)
                .setType(ShareFormType.LINK_CREATED)
                .setTertiaryClickListener(this::onLinkSettingsClicked)
                .setSecondaryClickListener(this::onCopyLinkClicked)
                .setLink(formData.getLink())
                .build();
        binding.form.showLinkForm();
        setAddDocumentEnabled(false);
        setupCheckBoxes();
        // Any change of the switch, on or off, leads to onRevokeLink.
        binding.modeSwitch.setOnCheckedChangeListener(this::onRevokeLink);
        binding.finishAction.setBtnEnabled(true);
        binding.finishAction.setDrawable(null);
        binding.finishAction.setBtnText(R.string.done);
        // The finish button is always enabled here and only closes the screen.
        binding.finishAction.setOnClickListener(this::onDoneClicked);
    }

    /**
     * Ends the screen with RESULT_OK; nothing is sent to the presenter first.
     */
    private void onDoneClicked(View view) {
        Activity activity = activityRef.get();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    // 6: option picked in the settings dialog
    @Override
    public void onActivityResultEvent(Object result, int code) {
        super.onActivityResultEvent(result, code);
        if (code == 6) {
            // The dialog result is cast to a role and string pair. Only the role is used, together
            // with a fresh snapshot of the reminder and check box state.
            Pair<RecipientRole, String> callback = (Pair<RecipientRole, String>) result;
            presenter.updateOwner(callback.first, buildFormState());
        }
    }

    private void onLinkSettingsClicked(View view) {
        openDialog(null, LinkSettingsDialog.class);
    }

    /**
     * Because of debounce, only the last toggle in a quiet 500 ms window is sent. For example,
     * toggling phone at 0 ms and photo at 200 ms sends one pair, for photo, at about 700 ms. That
     * pair's snapshot still holds both new flags, because it was built at the second toggle.
     */
    private void setupCheckBoxes() {
        List<CheckBox> checkBoxes = Arrays.asList(binding.phoneNumber, binding.socialMedia, binding.photo);
        // check box changes reach the presenter on the main thread after a 500 ms step
        this.checkBoxesDisposable = Observable.create(emitter -> bindCheckBoxes(checkBoxes, emitter))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::sendPair);
    }


    @Override
    public void onActivityResult(int resultCode, int requestCode, Intent data) {
    }

    @Override
    public void onDispose() {
        // Both subscriptions may be null: the banner timer before any copy, and both if bindState
        // never ran.
        if (copyBannerDisposable != null && !copyBannerDisposable.isDisposed()) {
            copyBannerDisposable.dispose();
        }
        if (checkBoxesDisposable != null && !checkBoxesDisposable.isDisposed()) {
            checkBoxesDisposable.dispose();
        }
    }

    @Override
    public void onEvent(ShareEvent event, Object data) {
        // These are separate if statements, not else-if; each event matches at most one branch.
        if (event == ShareEvent.UPDATE_OWNER_SETTINGS) {
            binding.form.setCurrentLinkEditStatus((IconShareOption) data);
        } if (event == ShareEvent.CHECK_BOX_ERROR) {
            // revert the check box whose change failed
            CheckBox view = activityRef.get().findViewById((int) data);
            // data is the view id carried in the pair from onCheckBoxChanged. Flipping the box
            // fires its change listener again, so the reverted state is also sent to the presenter
            // after the debounce.
            view.setChecked(!view.isChecked());
        }
    }

    @Override
    public void saveState(Bundle outState) {
    }

    private void onCopyLinkClicked(View v) {
        ClipboardManager clipboard = (ClipboardManager) activityRef.get()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the link currently shown in the form, not the one in formData; the clip label is
        // fixed.
        ClipData clip = ClipData.newPlainText("label", binding.form.getLink());
        clipboard.setPrimaryClip(clip);
        showCopyBanner();
    }

    /**
     * Installs one listener per box, and all of them push into the same emitter. Nothing here
     * calls onComplete, so the stream ends only when it is disposed.
     */
    private void bindCheckBoxes(List<CheckBox> data, ObservableEmitter emitter) {
        for (Object item : data) {
            CheckBox view = (CheckBox) item;
            view.setOnCheckedChangeListener((compoundButton, b) -> {
                onCheckBoxChanged(emitter, compoundButton, b);
            });
        }
    }

    private void onCheckBoxChanged(ObservableEmitter emitter,
                                   CompoundButton buttonView, boolean isChecked) {
        // Pairs a fresh form snapshot with the id of the toggled box. isChecked is not needed,
        // since the snapshot already holds all three flags.
        emitter.onNext(new Pair<>(buildFormState(), buttonView.getId()));
    }

    private void onRevokeLink(CompoundButton compoundButton, boolean b) {
        // The new switch value b is ignored: any change saves recipient mode with the revoke data
        // and clears the form.
        presenter.saveEntityWithData(ShareModeFactory.recipientMode(), "revoke");
        binding.form.clearForm();
    }

    private void showCopyBanner() {
        // The transition runs on the whole content view, so the visibility change is animated.
        ViewGroup sceneRoot = (ViewGroup) activityRef.get().findViewById(android.R.id.content);
        TransitionManager.beginDelayedTransition(sceneRoot);
        binding.copyBanner.setVisibility(View.VISIBLE);
        // Disposing the old timer makes a second copy within three seconds restart the countdown
        // instead of hiding the banner early.
        if (copyBannerDisposable != null && !copyBannerDisposable.isDisposed()) {
            copyBannerDisposable.dispose();
        }
        // hide the banner again after three seconds
        this.copyBannerDisposable = Observable.interval(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> hideCopyBanner(sceneRoot, aLong));
    }

    private void hideCopyBanner(ViewGroup sceneRoot, Long aLong) {
        TransitionManager.beginDelayedTransition(sceneRoot);
        binding.copyBanner.setVisibility(View.GONE);
        // interval would fire every 3000 ms; disposing it on the first tick turns it into a
        // one-shot hide.
        this.copyBannerDisposable.dispose();
    }
}
