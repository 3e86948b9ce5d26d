/*
 * Base activity that lists the signatures and images held by WSService, lets the user add a
 * picture from the gallery or camera, and returns the chosen item as positioned JSON. It binds to
 * WSService in onResume and unbinds in onPause. If the service already has its initial operations,
 * onWSServiceConnected runs at once; otherwise the service connects and reports back through a
 * PublishSubject subscription. EventBus events then refresh the service's lists and rebuild the
 * horizontal SignAdapter list. A picked photo waits in imageResultRunnable until the service is
 * authorized, and a tapped item is clamped to the page or fillable frame before the activity
 * finishes with RESULT_OK.
 */
package com.dratavo.editor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dratavo.common_uses.NetworkChangeReceiver;
import com.dratavo.common_uses.CustomTitleDialogBuilder;
import com.dratavo.common_uses.EditorInterface;
import com.dratavo.common_uses.LoadingDialogFragment;
import com.dratavo.common_uses.BusEvent;
import com.dratavo.common_uses.PermissionRequestHandler;
import com.dratavo.common_uses.Utils;
import com.dratavo.common_uses.dialog.CustomDialog;
import com.dratavo.common_uses.dialog.DialogFactory;
import com.dratavo.common_uses.mvp_base.BaseActivity;
import com.dratavo.common_uses.utils.TextViewLeakUtil;
import com.dratavo.editor.editor_signature.adapter.SignAdapter;
import com.dratavo.common_uses.utils.UriPremissionManager;
import com.dratavo.R;
import com.dratavo.mydocs.exceptions.ServiceConnectionLostException;
import app.model.LocalIdentity;
import com.dratavo.protocol.ImageProtocol;
import com.dratavo.protocol.Message;
import com.dratavo.protocol.Operation;
import com.dratavo.protocol.Properties;
import com.dratavo.protocol.Signature;
import com.dratavo.service.WSService;
import app.editor.overlay.PageToolLayout;
import com.dratavo.editor.widget.widget.newtool.BaseTool;
import com.dratavo.editor.widget.widget.newtool.ImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureCurveTool;
import com.dratavo.editor.widget.widget.newtool.SignatureImageTool;
import com.dratavo.editor.widget.widget.newtool.SignatureTextTool;
import com.dratavo.widget.newtool.Template;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.net.ssl.SSLException;

public abstract class AbstractGalleryActivity extends BaseActivity
        implements CustomDialog.ClickListener {
    /**
     * Set when the binding connects and not cleared when it drops, so most uses check only for
     * null.
     */
    protected WSService wsService;
    protected String mUserId;
    /**
     * Target position from the launching intent; for a non-fillable page the tapped tool is placed
     * here, shifted back so it stays inside width and height.
     */
    protected float x;
    protected float y;
    protected long localId;
    private int pageId;
    /**
     * -1 means not supplied: onCreate fills either width/height (plain page) or
     * frame_width/frame_height (fillable template), and the other pair stays at -1.
     */
    protected float width = -1.0F;
    protected float height = -1.0F;
    protected float frame_width = -1.0F;
    protected float frame_height = -1.0F;

    /**
     * While true, the next type 15 event that carries a message stores it in signIdToClick, so the
     * refreshed list selects that item; every type 15 event resets it.
     */
    protected boolean useAfterSaved = false;
    /**
     * Read and cleared by setupViewAdaptor, so the automatic click happens once.
     */
    public String signIdToClick = null;

    protected RecyclerView mRecyclerView;
    /**
     * Pending gallery or camera result, held until the service is bound and authorized; whoever
     * runs it (onActivityResult, onServiceConnected or the subscription) sets it back to null so
     * it runs only once.
     */
    private Runnable imageResultRunnable;

    /**
     * Result code set when a type 5 event closes the activity.
     */
    public static final int CONNECTION_DESTROYED = 12;
    public static final String KEY_LOCAL_ID = "local_id";
    public static final String KEY_FILLABLE_PAGEID = "page_id";
    public static final String KEY_FILLABLE_TEMPLATE = "template";
    public static final String KEY_PARENT_HEIGHT = "page_height";
    public static final String KEY_PARENT_WIDTH = "page_width";
    public static final String KEY_FRAME_HEIGHT = "frame_height";
    public static final String KEY_FRAME_WIDTH = "frame_width";
    public static final String KEY_X = "x";
    public static final String KEY_Y = "y";
    public static final String KEY_JSON = "json";
    public static final String KEY_PHOTO_PATH = "KEY_PHOTO_PATH";
    public static final String KEY_URI_PHOTO = "KEY_URI_PHOTO";
    public static final String KEY_SIGN_TYPE = "sign_type";

    private PermissionRequestHandler permissionRequestHandler;

    public static final int REQUEST_CODE_GALLERY = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    private Uri mUriPhoto;
    private boolean isActivityRunning;

    /**
     * A non-null template is what makes the activity fillable (see isFillable).
     */
    protected Template template;
    /**
     * Set by createImageFile and kept with mUriPhoto in the saved state, so the camera result can
     * still be found after the activity is recreated.
     */
    private String mCurrentPhotoPath;
    private final String PATH_GALLERY_PHOTO = "dratavo/image/gallery";
    private final String PATH_CAMERA_PHOTO = "dratavo/image/camera";
    public static final String TAG = "AbstractGalleryActivity";

    private BroadcastReceiver receiver;
    /**
     * isServiceBinded becomes true only once the service has its initial operations;
     * isBindRequested records a bind that was issued but may not have connected, so onPause knows
     * which unbind call fits.
     */
    protected boolean isServiceBinded;
    private boolean isBindRequested;

    /**
     * Disposed in onPause; a new one is made by createSubscription on each connection.
     */
    private Disposable serviceSubscription;

    @Override
    public void finish() {
        super.finish();
    }

    protected abstract void onWSServiceConnected();

    /**
     * EventBus handler. Types 14 and 15 ask the service for fresh lists and return. Types 12 and
     * 13 turn the service's cached images or signatures into tools. Type 5 finishes with
     * CONNECTION_DESTROYED. Only types 12 and 13 can reach the adapter update, and it is posted
     * with runOnUiThread so it runs on the UI thread whatever thread delivered the event.
     */
    public void onEvent(BusEvent event) {
        ArrayList<BaseTool> list = new ArrayList<>();
        switch (event.type) {
            case 14:
                if (wsService != null) {
                    wsService.requestImagesList();
                }
                return;
            case 12:
                // A missing or empty array returns early, so the list already shown stays in
                // place.
                if (wsService == null || wsService.getImages() == null ||
                        wsService.getImages().length == 0) return;
                for (ImageProtocol image : wsService.getImages()) {
                    list.add(ImageTool.build(image));
                }
                break;
            case 15:
                // After a save, keep the progress dialog up and remember the saved item's id for
                // the list that follows; in every other case hide progress here.
                if (useAfterSaved && event.message != null) {
                    signIdToClick = event.message;
                } else {
                    hideProgress();
                }
                useAfterSaved = false;
                if (wsService != null) {
                    wsService.requestSignsList();
                }
                return;
            case 13:
                if (wsService == null || wsService.getSigs() == null ||
                        wsService.getSigs().length == 0) return;
                for (Signature sig : wsService.getSigs()) {
                    // Signatures whose subType is not text, curve or image get no tool.
                    switch (sig.subType) {
                        case "text":
                            list.add(SignatureTextTool.build(sig));
                            break;
                        case "curve":
                            list.add(SignatureCurveTool.build(sig));
                            break;
                        case "image":
                            list.add(SignatureImageTool.build(sig));
                            break;
                    }
                }
                break;
            case 5:
                setResult(CONNECTION_DESTROYED);
                finish();
                return;
        }
        // Unhandled event types leave the list empty, so the adapter is not replaced.
        if (!list.isEmpty()) {
            runOnUiThread(() -> setupViewAdaptor(list));
        }
    }

    /**
     * Expects initializeRecyclerView to have run. The old adapter's listeners are detached first
     * so it no longer calls back into this activity, and then a new SignAdapter replaces it.
     */
    public void setupViewAdaptor(ArrayList<BaseTool> list) {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            SignAdapter adapter = (SignAdapter) mRecyclerView.getAdapter();
            adapter.setClicklItemListener(null);
            adapter.setDeleteItemListener(null);
        }
        SignAdapter adapter = new SignAdapter(list);
        adapter.setClicklItemListener(onItemClickListener);
        adapter.setDeleteItemListener(onItemDeleteClickListener);
        mRecyclerView.setAdapter(adapter);
        // Selects the item saved just before this refresh; clearing the id stops later refreshes
        // from clicking it again.
        if (signIdToClick != null) {
            adapter.performClickById(signIdToClick);
            signIdToClick = null;
        }
    }

    protected boolean isFillable() {
        return template != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionRequestHandler = new PermissionRequestHandler(this);
        // Extras are used without a null check, so the launching intent must carry them.
        Bundle extra = getIntent().getExtras();
        mUserId = extra.getString("clientId");
        x = extra.getFloat(KEY_X);
        y = extra.getFloat(KEY_Y);
        localId = extra.getLong(KEY_LOCAL_ID);
        pageId = extra.getInt(KEY_FILLABLE_PAGEID);
        String templateJson = extra.getString(KEY_FILLABLE_TEMPLATE);
        // The template is parsed only when its JSON is present, and that decides which pair of
        // sizes is read below.
        if (!TextUtils.isEmpty(templateJson)) {
            template = new Gson().fromJson(templateJson, Template.class);
        }
        if (isFillable()) {
            frame_width = extra.getFloat(KEY_FRAME_WIDTH);
            frame_height = extra.getFloat(KEY_FRAME_HEIGHT);
        } else {
            width = extra.getFloat(KEY_PARENT_WIDTH);
            height = extra.getFloat(KEY_PARENT_HEIGHT);
        }
        // Sticky registration hands over the last posted sticky BusEvent right away, so an event
        // sent before this activity existed is still handled.
        EventBus.getDefault().registerSticky(this);
        // The receiver is created once and registered here; onDestroy unregisters it.
        if (receiver == null) {
            receiver = new NetworkChangeReceiver(this::onNetworkStateChanged);
        }
        registerReceiver(receiver, NetworkChangeReceiver.getIntentFilter());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
        // The binding lasts only while the activity is in the foreground. Setting isBindRequested
        // first lets onPause undo a bind that has not connected yet.
        if (!isServiceBinded) {

            isBindRequested = true;
            WSService.startAndBind(this, wsServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgress();
        // Stops a late service result from calling onWSServiceConnected while the activity is
        // paused.
        if (serviceSubscription != null) {
            serviceSubscription.dispose();
        }
        isActivityRunning = false;

        // A connected binding is released through the service's own unbind; a bind still pending
        // uses the plain Context unbind. Both flags are cleared so the next onResume binds again.
        if (isServiceBinded) {
            isServiceBinded = false;
            isBindRequested = false;
            wsService.unbindService(this, wsServiceConnection);
        } else if (isBindRequested) {
            isBindRequested = false;
            unbindService(wsServiceConnection);
        }
    }

    /**
     * Called by NetworkChangeReceiver. With a network, it removes the blocking dialog and
     * reconnects only when bound, not connected and no connect is already under way, which avoids
     * duplicate attempts. Without a network, it shows the blocking dialog.
     */
    protected void onNetworkStateChanged() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected) {
            dismissBlockWindowConnection();
            if (isServiceBinded && wsService != null
                    && !wsService.isConnected && !wsService.isConnectingStart) {
                showProgress("");
                wsService.connect(null);
            }
        } else {
            showBlockWindowConnection();
        }
    }

    private ServiceConnection wsServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Assumes the binder returned by WSService is a WSBinder.
            wsService = ((WSService.WSBinder) service).getService();
            wsService.onServiceBind();
            // The subscription is registered before any connect call, so the service's result has
            // a receiver.
            createSubscription();

            // With initial operations already loaded, setup finishes here and any pending image
            // runs if the service is authorized. Otherwise progress is shown and connect is
            // called, and the subscription finishes setup.
            if (wsService.hasInitialOperations()) {
                onWSServiceConnected();
                isServiceBinded = true;
                if (imageResultRunnable != null && wsService != null && wsService.isAuthorized) {
                    imageResultRunnable.run();
                    imageResultRunnable = null;
                }
            } else {
                showProgress(null);
                wsService.connect(null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only the flag is cleared; wsService still points to the old service.
            isServiceBinded = false;
        }
    };

    /**
     * Hands a new PublishSubject to the service and observes it on the main thread. On success it
     * runs any pending image first, then onWSServiceConnected, hides progress and marks the
     * service bound. An error ends an Rx subscription, so each retry branch builds a new subject
     * and subscription to hear the next attempt.
     */
    private void createSubscription() {
        PublishSubject subject = PublishSubject.create();
        serviceSubscription = subject.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (imageResultRunnable != null) {
                imageResultRunnable.run();
                imageResultRunnable = null;
            }
            onWSServiceConnected();
            hideProgress();
            isServiceBinded = true;
        }, throwable -> {
            if (throwable instanceof ServiceConnectionLostException) {
                hideProgress();
                createSubscription();
            } else if (throwable instanceof SSLException) {
                showProgress(null);
                createSubscription();
                wsService.connect(null);
            } else {
                Toast.makeText(getApplicationContext(), R.string.social_login_error, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        wsService.setInitOperationsReceiver(subject);
    }

    private void showBlockWindowConnection() {
        DialogFactory.showBlockableFragmentDialog(this, getSupportFragmentManager());
    }

    private void dismissBlockWindowConnection() {
        DialogFactory.hideBlockableFragmentDialog(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TextViewLeakUtil.clearTextLineCache();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is caught and logged.
        EventBus.getDefault().unregister(this);
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            hideProgress();
            Log.e("Receiver", "onPause: ", e);
        }
    }

    protected void initializeRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Horizontal list; fixed size lets RecyclerView skip a relayout of itself when items
        // change.
        mRecyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * A null message is allowed.
     */
    public void showProgress(@Nullable String message) {
        LoadingDialogFragment.showDialog(getSupportFragmentManager(), this, message);
    }

    public void hideProgress() {
        LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
    }

    private
    @Nullable
    LoadingDialogFragment getLoadingDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("loading_dialog");
        return fragment != null ? (LoadingDialogFragment) fragment : null;
    }

    public void getPhotoDialog(View v) {
        // Both buttons pass a null view into the same entry points the layout can call.
        AlertDialog.Builder builderSingle = new CustomTitleDialogBuilder(this, R.style.DrataVoDialog);
        builderSingle.setTitle(R.string.add_photo_dialog_title);
        builderSingle.setPositiveButton(R.string.signature_editor_button_select_image, (dialog, which) -> openGallery(null))
                .setNegativeButton(R.string.signature_editor_button_take_photo, (dialog, which) -> takePhoto(null));
        AlertDialog dialog = builderSingle.create();
        dialog.show();
    }

    public void openGallery(View v) {
        openGallery();
    }

    private void openGallery() {
        // The first callback shows a dialog that leads to settings; the second opens a chooser for
        // any image type, whose result comes back in onActivityResult as REQUEST_CODE_GALLERY.
        permissionRequestHandler.requestPermission(() -> {
                    DialogFactory.showGoToSettingsDialog(getSupportFragmentManager(), AbstractGalleryActivity.this,
                            getString(R.string.external_storage_permission));
                }, () -> {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_CODE_GALLERY);
                },
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onClickPositive(Object data, int requestCode) {
        switch (requestCode) {
            // Only request code 117 opens this app's settings screen; other codes are ignored.
            case 117:
                startActivity(Utils.getSettingsIntent(getPackageName()));
                break;
        }
    }

    @Override
    public void onNegativeClick(int requestCode) {

    }

    @Override
    public void onCanceled(int requestCode) {

    }

    public void takePhoto(View v) {
        // Taking a photo needs mounted external storage; otherwise only a toast is shown.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            takePhotoNew();
        else
            Toast.makeText(this, R.string.no_media_warning, Toast.LENGTH_SHORT).show();
    }

    private void takePhotoNew() {
        // The Application must implement EditorInterface; it supplies both the camera permissions
        // and their display names.
        String permissionNamesToDisplay =
                getString(
                        ((EditorInterface) getApplication()).getTakePhotoPermissionNamesForSettings());
        permissionRequestHandler.requestPermission(() -> {
                    DialogFactory.showGoToSettingsDialog(getSupportFragmentManager(), AbstractGalleryActivity.this, permissionNamesToDisplay);
                }, () -> {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Ensure that there's a camera activity to handle the intent
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        // Create the File where the photo should go
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            // Error occurred while creating the File
                            ex.printStackTrace();
                        }
                        // Continue only if the File was successfully created
                        if (photoFile != null) {
                            // The provider authority is the package name plus ".fileprovider". The
                            // URI is kept so its grant can be revoked in onActivityResult.
                            mUriPhoto = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                            UriPremissionManager.grantPermissionForPhotoPath(getApplicationContext(), takePictureIntent,
                                    mUriPhoto);
                            // The camera writes to this file, so the camera result is read from
                            // mCurrentPhotoPath rather than from the returned intent.
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUriPhoto);
                            startActivityForResult(takePictureIntent, REQUEST_CODE_CAMERA);
                        }
                    }
                },
                ((EditorInterface) getApplication()).getTakePhotoPermissions());
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putParcelable(KEY_URI_PHOTO, mUriPhoto);
        // The camera app can cause this activity to be recreated before the result arrives, so
        // both values are saved here.
        savedInstanceState.putString(KEY_PHOTO_PATH, mCurrentPhotoPath);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);
        // onActivityResult reads these restored values in the camera case.
        mUriPhoto = savedInstanceState.getParcelable(KEY_URI_PHOTO);
        mCurrentPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a random part between prefix and suffix, so two photos taken in the
        // same second still get distinct files in the app's pictures directory.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path to read the photo back in onActivityResult
        mCurrentPhotoPath = image.getPath();
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result marked OK but with no intent only shows an error toast.
        if (data == null && requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            Toast.makeText(this, R.string.error_bad_file_url, Toast.LENGTH_LONG).show();
        }
        else if (resultCode == RESULT_OK) {
            // The camera URI grant is revoked on every OK result.
            UriPremissionManager.revokePermissionForPhotoPath(getApplicationContext(), mUriPhoto);
            if (requestCode == REQUEST_CODE_GALLERY) {
                if (data.getData() != null) {
                    imageResultRunnable = () -> handleGalleryResult(data.getData());
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // mCurrentPhotoPath may come from saved state if the activity was recreated
                // meanwhile.
                File file = new File(mCurrentPhotoPath);
                imageResultRunnable = () -> handleCameraResult(file);
            }

            // If the service is not bound or not yet authorized, the runnable stays stored and
            // runs later from onServiceConnected or the subscription; otherwise it runs now.
            if (imageResultRunnable != null) {
                if (wsService == null || !wsService.isAuthorized) {
                    return;
                }
                imageResultRunnable.run();
                imageResultRunnable = null;
            }
        }
    }

    protected void handleGalleryResult(Uri uri) {
        // The display name is the URI's last path segment. If opening fails the stream stays null
        // and an error toast is shown; handleResult receives the open stream, and it is not closed
        // here.
        String name = uri.getLastPathSegment();
        InputStream is = null;
        try {
            is = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (is != null && wsService != null) {
            handleResult(name, is);
        } else {
            Toast.makeText(this, R.string.error_bad_file_url, Toast.LENGTH_LONG).show();
        }
    }

    protected void handleCameraResult(File file) {
        // Works like handleGalleryResult, but the name is the photo file's name.
        String name = file.getName();
        InputStream is = null;
        try {
            is = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (is != null && wsService != null) {
            handleResult(name, is);
        } else {
            Toast.makeText(this, R.string.error_bad_file_url, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Does nothing in this class; both result handlers pass the name and open stream here.
     */
    protected void handleResult(String name, InputStream is) {

    }

    /**
     * Sends a message holding a single add operation; the name is set after prepareAddOperation
     * builds the properties.
     */
    protected void sendPhoto(float width, float height, String displayUri, String name) {
        Message msg = new Message();
        Operation operationAdd = prepareAddOperation(width, height, displayUri);
        operationAdd.properties.name = name;

        Operation[] operations = {operationAdd};
        msg.operations = operations;

        wsService.sendTextMessage(msg);
    }

    /**
     * Returns the smallest power of two at which both dimensions, using integer division, fit the
     * requested size. Example: 4000x3000 with 1000x1000 requested tries 2 (2000x1500, too big) and
     * then 4 (1000x750), and returns 4; an image that already fits returns 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Keep doubling inSampleSize until both scaled dimensions
            // fit into the requested height and width.
            while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    protected Operation prepareAddOperation(float width, float height, String displayUri) {
        Operation operationAdd = new Operation();
        // The same LocalIdentity(0) is used as both the operation id and the element, and sid
        // carries displayUri.
        LocalIdentity id = new LocalIdentity(0l);
        operationAdd.id = id;
        Properties properties = new Properties();
        properties.element = id;
        properties.sid = displayUri;
        properties.type = "add";
        properties.width = width;
        properties.height = height;
        properties.visible = true;
        operationAdd.properties = properties;
        return operationAdd;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results on lets the handler run the callbacks given in openGallery and
        // takePhotoNew.
        permissionRequestHandler.handleResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public SignAdapter.OnItemClickListener onItemClickListener = new SignAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseTool tool) {
            // The type string follows the tool's class; curve and plain images are size-normalized
            // first. An unmatched class leaves it null, so KEY_SIGN_TYPE is left out of the
            // result.
            String stringToolType = null;
            if (tool instanceof SignatureTextTool) {
                stringToolType = "text";
            } else if (tool instanceof SignatureCurveTool) {
                ((SignatureCurveTool) tool).normalizeSize();
                stringToolType = "curve";
            } else if (tool instanceof SignatureImageTool) {
                stringToolType = "image";
            } else if (tool instanceof ImageTool) {
                ((ImageTool) tool).normalizeSize();
                stringToolType = "just_image";
            }

            if (isFillable()) {
                // In fillable mode the tool is fitted to the template frame, and the page id is
                // not written into its properties.
                PageToolLayout.normalizeToolInFillableFrame(tool, template.height, template.width,
                        template.x, template.y);
            } else {
                // NaN sizes become 0 so the clamping below produces numbers.
                if (Float.isNaN(tool.getWidth())) {
                    tool.setWidth(0f);
                }
                if (Float.isNaN(tool.getHeight())) {
                    tool.setHeight(0f);
                }
                // Only the right and bottom edges are clamped. Example: page width 1000, x 900 and
                // tool width 200 give 1100 > 1000, so x becomes 800.
                tool.setX(x + tool.getWidth() > width ? width - tool.getWidth() : x);
                tool.setY(y + tool.getHeight() > height ? height - tool.getHeight() : y);

                // The page size is truncated to int for normalize.
                tool.normalize((int) width, (int) height);
                tool.getProperties().pageId = pageId;
            }
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(stringToolType)) {
                intent.putExtra(KEY_SIGN_TYPE, stringToolType);
            }
            // The result carries the tool's content as Gson JSON, the local id copied from the
            // launching intent, and the page id.
            intent.putExtra(KEY_JSON, new Gson().toJson(tool.getProperties().getContent()).toString());
            intent.putExtra(KEY_LOCAL_ID, getIntent().getExtras().getLong(KEY_LOCAL_ID));
            intent.putExtra(KEY_FILLABLE_PAGEID, pageId);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    public SignAdapter.OnItemClickListener onItemDeleteClickListener = new SignAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseTool tool) {
            // Images are deleted through deleteImage and every other tool through deleteSign, by
            // content id; nothing happens while the service is unset.
            if (wsService != null) {
                if (tool instanceof ImageTool) {
                    wsService.deleteImage(tool.getProperties().getContent().id);
                } else {
                    wsService.deleteSign(tool.getProperties().getContent().id);
                }
            }
        }
    };

}
