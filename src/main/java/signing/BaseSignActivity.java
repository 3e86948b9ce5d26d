/*
 * Hosts the signing flow in one FrameLayout built in code and swaps fragments into it, acting as
 * the view for a sign presenter. onCreate builds the container, runs initComponents, registers the
 * lifecycle observer, attaches itself to the presenter and asks it to start. After that, the
 * pause, resume and destroy callbacks are forwarded to the presenter. Dialog button clicks are
 * routed by request code, and navigateTo returns the finished signature to the calling activity as
 * an Intent result.
 */
package signing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import com.google.gson.Gson;
import com.dratavo.common_uses.CommonConstants;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.mvp_base.BaseMvpActivity;

import app.melnenia.AddSignatureFragment;
import annotation.AnnotationType;
import app.editor.dialog.ColorPickerDialog;
import di2.ActivityDeps;
import di2.EditorComponent;
import di2.EditorGraph;
import app.dialog3.DialogManager;
import host.view.HostCallbacks;
import editor.image.ImageSourceFragment;
import app.injection3.AppInjector;
import app.injection3.AppInjectorImpl;
import app.injection3.AppModule;
import app.resources2.ViewIds;
import app.util.IntentExtras;
import brasatra.BrasaTraFragment;
import result.ItemResult;
import app.connect.SignActivityView;

public abstract class BaseSignActivity
        extends BaseMvpActivity
        implements SignView, HostCallbacks, BrasaTraFragment.ColorListener {

    /**
     * Assigned through SignActivityBinder. onCreate reads both fields right after initComponents,
     * so they must be set by then.
     */
    SignPresenterContract presenter;
    LifecycleObserver lifecycleObserver;

    protected FrameLayout container;
    /**
     * Built in initComponents. dataComponent is created from the presenter that component exposes
     * and is returned by getDocumentController.
     */
    private EditorGraph component;
    private AppInjector dataComponent;

    private void initComponents() {

        // The editor graph has to be built and injected first, because the AppModule below is
        // created from component.getPresenter().
        component = EditorComponent
                .builder()
                .setDeps(new ActivityDeps(this, new SignActivityView(this), this))
                .build();
        component.inject(this);

        dataComponent = AppInjectorImpl
                .builder()
                .setModule(new AppModule(component.getPresenter()))
                .build();
    }

    private void showRetryDialog() {
        // Shows the loading dialog that stays up while the timer from startTimeout runs.
        // resetDialogs later dismisses it.
        DialogManager.showLoadingDialog(this, getSupportFragmentManager());
    }

    @Override
    public void showError() {
        // The loading dialog is dismissed first, so only the offline dialog is left on screen.
        DialogManager.dismissLoadingDialog(getSupportFragmentManager());
        DialogManager.showOfflineGalleryDialog(getSupportFragmentManager(), this,
                getString(CommonConstants.CONNECTION_ERROR));
    }

    @Override
    public String[] getAllowedTypes() {
        // These paths come from the launch intent's extras and are also passed to
        // ImageSourceFragment in showResult.
        return IntentExtras.getData(getIntent()).getPaths();
    }

    @Override
    public void navigateTo(ItemResult response) {
        Intent intent = new Intent();
        // sign_type is added only when it is non-empty, so a caller must handle the extra being
        // absent.
        if (!TextUtils.isEmpty(response.getSignType())) {
            intent.putExtra("sign_type", response.getSignType());
        }
        // Gson turns the tool's content into a JSON string, so the caller receives text, not the
        // object.
        intent.putExtra("json", new Gson().toJson(response.getTool().getProperties().getContent()));
        intent.putExtra("local_id", response.getLocalId());
        intent.putExtra("page_id", response.getPageId());
        // RESULT_OK followed by finish returns control to the launching activity with these
        // extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showFragment(Fragment fragment, boolean force) {

        FragmentManager manager = getSupportFragmentManager();

        // An AddSignatureFragment or a forced call first clears the whole back stack, leaving the
        // new fragment as the only entry. Any other fragment is stacked on top and can be popped
        // with back.
        if(fragment instanceof AddSignatureFragment || force) manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        // The fragment's simple class name serves as both its tag and its back-stack name, and it
        // replaces whatever is in the container made in onCreate.
        manager
                .beginTransaction()
                .replace(container.getId(), fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @Override
    public void resetDialogs() {
        DialogManager.dismissOfflineGalleryDialog(getSupportFragmentManager());
        DialogManager.dismissLoadingDialog(getSupportFragmentManager());
    }

    @Override
    public void setPenColor(int color) {
        // Request code 11 is matched in onClickPositive, which sends the picked color back to the
        // fragment in the container.
        ColorPickerDialog.newInstance2(color, 11)
                .show(getSupportFragmentManager(), "COLOR");
    }

    @Override
    public AppInjector getDocumentController() {
        return dataComponent;
    }

    @Override
    public void showAddSignature(boolean isStamp) {
        showFragment(AddSignatureFragment.newInstance(isStamp), false);
    }

    public abstract AnnotationType getMode();

    @Override
    public AnnotationType getToolbar() {
        return getMode();
    }

    @Override
    public void onBackPressed() {
        // After the default pop, an empty back stack means the last fragment is gone, so the
        // activity closes instead of showing an empty container.
        super.onBackPressed();
        FragmentManager manager = getSupportFragmentManager();
        if(manager.getBackStackEntryCount() < 1) finish();
    }

    @Override
    public void onClickPositive(Object result, int requestCode) {
        if (requestCode == 11) {
            // With request code 11, the fragment in the container must be a BrasaTraFragment and
            // the result must be an Integer, or these casts throw.
            BrasaTraFragment fragment = (BrasaTraFragment) getSupportFragmentManager().findFragmentById(container.getId());
            fragment.onColorPicked((Integer) result);
            return;
        }

        // The offline gallery dialog's positive button leaves the flow and its negative button
        // starts the network retry.
        if(requestCode == DialogFactory.ID_OFFLINE_GALLERY_DIALOG) {
            finish();
            return;
        }

        super.onClickPositive(result, requestCode);

    }

    @Override
    protected void onConnectionSuccess() {
        super.onConnectionSuccess();
        // When the connection comes back, the presenter completes the sign step.
        presenter.signCompleted();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = new FrameLayout(this);
        container.setId(ViewIds.CONTAINER);
        setContentView(container);

        initComponents();

        // lifecycleObserver and, on the next line, presenter must be non-null here.
        getLifecycle().addObserver(lifecycleObserver);

        presenter.attachView(this);

        // If the fragment manager already holds fragments, its state was restored. Together with
        // savedInstanceState, this lets startSign skip loading again.
        boolean isLoaded = getSupportFragmentManager().getFragments().size() > 0;

        presenter.startSign(getMode(), IntentExtras.getData(getIntent()), savedInstanceState, isLoaded);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's subscriptions and any pending timeout once the activity is
        // destroyed.
        presenter.destroy();
    }

    @Override
    public void onNegativeClick(int requestCode) {
        if(requestCode == DialogFactory.ID_OFFLINE_GALLERY_DIALOG) {
            // Starts the presenter's delayed connectivity check and shows a loading dialog until
            // the check reports back.
            presenter.startTimeout();
            showRetryDialog();
            return;
        }
        super.onNegativeClick(requestCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
        // The presenter stops its signature fetch, then both the offline and the loading dialogs
        // are dismissed.
        resetDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a new signature fetch, replacing any fetch still held from before.
        presenter.resume();
    }

    @Override
    public void showResult() {
        // Reached when the presenter finds no tools. The flag passed is true only in SIGN mode.
        showFragment(ImageSourceFragment.newInstance(getMode() == AnnotationType.SIGN, getAllowedTypes()), false);
    }
}
