/*
 * Gallery screen that asks wsService for the image list once it connects and turns a picked image
 * into an add operation. onCreate builds the content view and action bar, then attaches an
 * ImageGalleryPresenter. handleResult hands the picked stream to the presenter, which answers
 * through sendPhotoToWsService or showError. A configuration change rebuilds the view and action
 * bar but keeps the presenter. The portrait subclass replaces getActionBarResId and initView.
 */
package com.dratavo.editor.gallery;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;

import com.dratavo.ga.GAManager;
import com.dratavo.common_uses.LoadingDialogFragment;
import com.dratavo.common_uses.dialog.ErrorDialogFragment;
import com.dratavo.editor.activity.AbstractGalleryActivity;
import com.dratavo.R;
import com.dratavo.protocol.Operation;
import com.dratavo.utils.model.DataProvider;
import com.dratavo.widget.OverlayLayout;

import java.io.InputStream;

public class ImageGalleryActivity extends AbstractGalleryActivity implements OverlayLayout.ClientIdHolder, ImageGalleryView {

    public static final String TAG = "ImageGalleryActivity";

    /**
     * Created and attached in onCreate, and detached in onDestroy.
     */
    private ImageGalleryPresenter presenter;

    @Override
    public String getClientId() {
        Log.v(TAG, "getClientId: " + mUserId);
        return mUserId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setContentView runs again, so views built for the old configuration are replaced rather
        // than reused.
        initView();
        initAB();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GAManager.getInstance(getApplicationContext()).openScreenAction("Picture Manager Screen", this);

        initView();
        initAB();

        presenter = new ImageGalleryPresenter(DataProvider.getInstance(this));
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    protected void onWSServiceConnected() {
        // The request is made only once the service is connected, because wsService is used
        // directly.
        wsService.requestImagesList();
    }

    protected void initView() {
        setContentView(R.layout.image_gallery);
        initializeRecyclerView();
    }

    protected void initAB() {
        setTitle(R.string.image_activity_title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(getActionBarResId());
            // The custom layout from getActionBarResId must contain a view with the id back;
            // findViewById would otherwise return null and this line would throw.
            actionBar.getCustomView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    // Overridden by the portrait activity
    protected int getActionBarResId() {
        return R.layout.editor_image_actionbar;
    }

    @Override
    protected Operation prepareAddOperation(float x, float y, String stampSid) {
        // The base operation is reused as it is, with only its visibility and group ("images")
        // set.
        Operation operation = super.prepareAddOperation(x, y, stampSid);

        operation.properties.visible = true;
        operation.properties.group = "images";

        return operation;
    }

    @Override
    public void publishLoadingProgress(String message) {
        LoadingDialogFragment.publishLoadingProgress(getSupportFragmentManager(), this, message);
    }

    @Override
    public void showLoading() {
        LoadingDialogFragment.showDialog(getSupportFragmentManager(), this);
    }

    @Override
    public void dismissLoading() {
        LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
    }

    @Override
    public void showCustomDialog(@StringRes int stringId) {
        // Resolves the resource and passes the text to the String overload, so both overloads show
        // the same short toast.
        String message = getString(stringId);
        showCustomDialog(message);
    }

    @Override
    public void showCustomDialog(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void handleResult(String id, InputStream inputStream) {
        presenter.handleResult(id, inputStream);
    }

    @Override
    public void sendPhotoToWsService(float width, float height, String sid, String type) {
        // The presenter passes the caller's id in the last argument, so type carries that id.
        sendPhoto(width, height, sid, type);
    }

    @Override
    public void showError(@StringRes int errorBadFileUrl) {
        // The dialog is added to the support fragment manager under TAG.
        String message = getString(errorBadFileUrl);
        // Creates the error dialog instance and shows it.
        ErrorDialogFragment.newInstance(message).show(getSupportFragmentManager(), TAG);
    }
}
