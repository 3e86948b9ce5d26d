/*
 * Screen that offers ways to add a document, showing a grid of options chosen by the launch type
 * in the starting intent. The launch type selects a Configurer, which adjusts the layout after
 * creation, and an ItemProvider, which supplies the grid items. Most options either return a
 * result flag to the caller and finish, or start another activity whose result onActivityResult
 * turns into this screen's own result. Camera and gallery options go through a permission check
 * and PictureScanner, which turns the captured or picked image into a PDF path. Document actions
 * add a form fragment over the root view, and the window background follows the back stack.
 */
package com.dratavo.mydocs.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.DrataVoApplication;
import com.google.common.collect.Lists;
import com.dratavo.R;
import com.dratavo.common_uses.AppComponentHolder;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.IntentUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.ActivityAddFormBinding;
import com.dratavo.mydocs.activity.top.TopFormsActivity;
import com.dratavo.mydocs.data.Folder;
import com.dratavo.mydocs.data.MyDocsSession;
import com.dratavo.mydocs.view.AddFormItemDecorator;

import app.mydocs.list.AddNewItemAdapter;
import app.mydocs.list.AddNewItemAdapter.AddNewItem;
import app.explorer.ImportFileFragment;
import app.common.PictureScanner;
import app.ui2.ErrorDialogListener;

import addform.BaseFormFragment;
import addform.UploadDocumentsFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the item listener for the grid adapter and as the target for error dialogs.
 */
public class AddFormActivity extends CloudAwareActivity implements AddNewItemAdapter.AddNewItemListener, ErrorDialogListener {

    /**
     * Launch type selects the configurer and item provider in onCreate; a missing value counts as
     * LAUNCH_TYPE_FOLDER.
     */
    private static final String KEY_LAUNCH_TYPE = "key_launch_type";

    private static final int LAUNCH_TYPE_FOLDER = 0;

    private static final int LAUNCH_TYPE_UPLOAD = 1;

    private static final int LAUNCH_TYPE_ACTION = 2;

    private static final String KEY_FOLDER_NAME = "key_folder_name";

    private static final String KEY_FOLDER_ID = "key_folder_id";

    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and project-chooser
     * results apart.
     */
    private static final int GALLERY_PICKER_REQUEST_CODE = 1490;

    private static final int CAMERA_CAPTURE_REQUEST_CODE = 1489;

    private static final int CHOOSE_PROJECT_REQUEST_CODE = 1491;

    private static final int TOP_FORMS_REQUEST_CODE = 1488;

    /**
     * onRestoreInstanceState uses this key only to test whether PictureScanner state was saved.
     */
    private static final String PICTURE_CONTAINER_KEY = "PICTURE_CONTAINER_KEY";

    private static final String KEY_ACTION_TYPE = "KEY_ACTION_TYPE";

    /**
     * Every launch intent carries a folder name and id; non-folder launches pass an empty name and
     * id 0.
     */
    private static Intent createBaseIntent(Context context, String folderName, long folderId) {
        Intent intent = new Intent(context, AddFormActivity.class);
        intent.putExtra(KEY_FOLDER_NAME, folderName);
        intent.putExtra(KEY_FOLDER_ID, folderId);
        return intent;
    }

    public static Intent createUploadIntent(Context context) {
        Intent intent = createBaseIntent(context, "", 0);
        intent.putExtra(KEY_LAUNCH_TYPE, LAUNCH_TYPE_UPLOAD);
        return intent;
    }

    public static Intent createFolderIntent(Context context, String name, long id) {
        Intent intent = createBaseIntent(context, name, id);
        intent.putExtra(KEY_LAUNCH_TYPE, LAUNCH_TYPE_FOLDER);
        return intent;
    }

    /**
     * Same as createActionIntent, but with the fixed action type "EMPTY_ACTION_TYPE".
     */
    public static Intent createEmptyActionIntent(Context context) {
        Intent intent = createBaseIntent(context, "", 0);
        intent.putExtra(KEY_LAUNCH_TYPE, LAUNCH_TYPE_ACTION);
        intent.putExtra(KEY_ACTION_TYPE, "EMPTY_ACTION_TYPE");
        return intent;
    }

    public static Intent createActionIntent(Context context, String actionTitle) {
        Intent intent = createBaseIntent(context, "", 0);
        intent.putExtra(KEY_LAUNCH_TYPE, LAUNCH_TYPE_ACTION);
        intent.putExtra(KEY_ACTION_TYPE, actionTitle);
        return intent;
    }

    private ActivityAddFormBinding binding;

    /**
     * Maps the action types passed to onDocumentAction to their tracking titles; a type with no
     * entry is tracked with a null title.
     */
    private Map<Integer, String> actionTitles;

    private PictureScanner imagePicker;

    private Configurer configurer;

    private ItemProvider itemProvider;

    private PermissionHelper permissionHelper;


    {
        actionTitles = new HashMap<>();
        actionTitles.put(0, "Upload Document");
        actionTitles.put(2, "Search Document");
        actionTitles.put(1, "Enter Document URL");
        actionTitles.put(4, "Request Document");
        actionTitles.put(3, "Get from Email");
    }

    /**
     * The camera and gallery denial handlers show the same app-supplied message and differ only in
     * which flow calls them.
     */
    private void showCameraPermissionSettings() {
        String permissionDeniedMsg = getString(
                ((AppComponentHolder) getApplication())
                        .getPermissionDeniedMessage()
        );
        showGoToSettingsDialog(permissionDeniedMsg);
    }

    private void showGalleryPermissionSettings() {
        String permissionDeniedMsg = getString(
                ((AppComponentHolder) getApplication())
                        .getPermissionDeniedMessage()
        );
        showGoToSettingsDialog(permissionDeniedMsg);
    }

    private void startGalleryPicker() {
        startActivityForResult(imagePicker.createPickImageChooser(), GALLERY_PICKER_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissionHelper = new PermissionHelper(this);

        // Example: a folder intent yields no toolbar changes and every item except MyBox and
        // Inbox; an upload intent yields ToolbarStyler and the five default items.
        int launchType = getIntent().getIntExtra(KEY_LAUNCH_TYPE, LAUNCH_TYPE_FOLDER);
        if (launchType == LAUNCH_TYPE_FOLDER) {
            configurer = new NoOpConfigurer();
            itemProvider = new FolderItemProviderWithSubfolders();
        } else if (launchType == LAUNCH_TYPE_ACTION) {
            configurer = new NoOpConfigurer();
            itemProvider = new FolderItemProvider();
        } else {
            configurer = new ToolbarStyler();
            itemProvider = new DefaultItemProvider();
        }

        binding = ActivityAddFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The saved state is passed so the picker can restore what it stored in
        // onSaveInstanceState.
        imagePicker = new PictureScanner(this, savedInstanceState);

        folderId = getIntent().getLongExtra(KEY_FOLDER_ID, 0L);

        GridLayoutManager glm = new GridLayoutManager(this, 3);
        binding.addNewRecyclerview.setLayoutManager(glm);
        AddNewItemAdapter adapter = new AddNewItemAdapter(this);
        adapter.setItems(itemProvider.getItems());
        binding.addNewRecyclerview.setAdapter(adapter);

        int deltaTenPx = getResources().getDimensionPixelSize(R.dimen.add_new_item_padding);

        binding.addNewRecyclerview.addItemDecoration(new AddFormItemDecorator(deltaTenPx));

        getSupportFragmentManager().addOnBackStackChangedListener(this::updateWindowBackground);

        // Configuration is posted to a later main-thread message so it runs after onCreate and the
        // initial setup have finished; ToolbarStyler may add a fragment at that point.
        new Handler().post(() -> configureLayout(savedInstanceState));

        binding.close.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Transparent while no fragment is on the back stack, and white once a form fragment covers
     * the grid.
     */
    private void updateWindowBackground() {
        getWindow()
                .setBackgroundDrawableResource(getSupportFragmentManager().getBackStackEntryCount() == 0 ? android.R.color.transparent : android.R.color.white);
    }

    private void configureLayout(Bundle savedInstanceState) {
        configurer.configure(this, savedInstanceState);
    }

    private void onCloseClicked(View view) {
        closeScreen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disables the transition animation whenever the screen is paused.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );
        permissionHelper.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate already builds imagePicker, so this only rebuilds it if the field is still null
        // and picker state was saved.
        if (imagePicker == null && savedInstanceState.getParcelable(PICTURE_CONTAINER_KEY) != null) {
            imagePicker = new PictureScanner(this, savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The bundle returned by saveState is what gets saved, so the picker's state travels with
        // the activity state.
        super.onSaveInstanceState(imagePicker != null ? imagePicker.saveState(outState) : outState);
    }

    /**
     * Read once in onCreate; upload and action launches set it to 0.
     */
    private long folderId;

    @Override
    public void onPopularForms() {
        AddFormTracker.trackAction("Popular Forms");
        startActivityForResult(TopFormsActivity.createIntent(this), TOP_FORMS_REQUEST_CODE);
    }

    @Override
    public void showErrorDialog(final int message) {
        showCustomDialog(message);
    }

    @Override
    protected ImportFileFragment getContentFragmentState() {
        // Returns null unless the fragment tagged "contentFragment" exists and is an
        // UploadDocumentsFragment.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("contentFragment");
        UploadDocumentsFragment uploadDocumentsFragment = currentFragment instanceof UploadDocumentsFragment
                ? (UploadDocumentsFragment) currentFragment
                : null;
        return uploadDocumentsFragment != null ? uploadDocumentsFragment.getCloudFragment() : null;
    }

    public long getFolderId() {
        return folderId;
    }

    @Override
    public void onNewFolder() {
        AddFormTracker.trackAction("New Folder");
        // Puts the flag on the launching intent itself, so the result also carries the original
        // extras such as folder name, id and launch type.
        Intent intent = getIntent().putExtra("key_create_folder", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanDocument() {
        AddFormTracker.trackAction("Scan Your Document");
        Intent intent = getIntent().putExtra("key_scan_document", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDocumentFromGallery() {
        AddFormTracker.trackAction("Document from Gallery");
        // Runs the gallery picker only when the media permissions are granted; otherwise it shows
        // the go-to-settings dialog.
        permissionHelper.runWithPermissions(
                this::showGalleryPermissionSettings,
                this::startGalleryPicker,
                ((AppComponentHolder) getApplication()).getMediaPermissions()
        );
    }

    @Override
    public void onMyBox() {
        // Intents built by this class always have extras, so a folder or upload launch reaches
        // newActionIntent with a null action type, because only action intents set
        // KEY_ACTION_TYPE.
        Bundle extras = getIntent().getExtras();
        Intent destinationIntent =
                (extras != null) ?
                        SelectDestinationActivity.newActionIntent(this, extras.getString(KEY_ACTION_TYPE)) :
                        SelectDestinationActivity.newEmptyActionIntent(this);
        startActivityForResult(destinationIntent, CHOOSE_PROJECT_REQUEST_CODE);
    }

    @Override
    public void onDocumentAction(int actionType) {
        AddFormTracker.trackAction(actionTitles.get(actionType));
        // The form fragment is added over vgRoot with the "contentFragment" tag that
        // getContentFragmentState looks up, and it goes on the back stack so the background
        // listener fires.
        BaseFormFragment fragment = new BaseFormFragment.FragmentBuilder()
                .setProcessType(actionType)
                .create();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.vgRoot, fragment, "contentFragment")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDocumentFromCamera() {
        AddFormTracker.trackAction("Document from Camera");

        permissionHelper.runWithPermissions(
                this::showCameraPermissionSettings,
                this::startCameraCapture,
                ((AppComponentHolder) getApplication()).getMediaPermissions()
        );
    }

    private void startCameraCapture() {
        // If building the intent throws, an error dialog is shown and captureIntent stays null.
        Intent captureIntent = null;
        try {
            captureIntent = imagePicker.getPickerIntent();
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog(R.string.image_error);
        }

        // Returns early only on a successful launch; if no app can handle the intent or the launch
        // throws, control falls through to the no-camera dialog.
        if (IntentUtils.canHandleIntent(this, captureIntent))
        {
            try {
                startActivityForResult(captureIntent, CAMERA_CAPTURE_REQUEST_CODE);
                return;
            } catch (ActivityNotFoundException e) {
                DrataVoApplication.logError("AddFormActivity", e);
            }

        }
        showCustomDialog(R.string.error_havent_camera_app);
    }



    @Override
    public void onSmartFolder() {
        AddFormTracker.trackAction("New Smart Folder");
        Intent intent = getIntent().putExtra("key_smart_folder", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onInbox() {
        startActivityForResult(SelectDestinationActivity.newChooseProjectIntent(this), CHOOSE_PROJECT_REQUEST_CODE);
    }


    /**
     * Goes through onBackPressed instead of finishing directly.
     */
    public void finish(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera result carries no image data; the picker builds the PDF from its own stored
        // capture, and only its path is returned under "PATH".
        if (requestCode == CAMERA_CAPTURE_REQUEST_CODE && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            try {
                intent.putExtra("PATH", imagePicker.createPdfFile().getPath());
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
                showErrorDialog(R.string.image_error);
            }
            return;
        }

        if (requestCode == GALLERY_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            // The gallery result's URI is converted to a PDF and its path is returned under the
            // same "PATH" key as the camera flow.
            intent.putExtra("PATH", imagePicker.convertToPdf(data.getData()).getPath());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        if (data != null) {
            // Any child result that carries a UID or form URI is returned as a project to load,
            // whatever the request code.
            if (data.hasExtra(Intent.EXTRA_UID) || data.hasExtra("form_uri")) {
                data.putExtra("key_load_project", true);
                setResult(RESULT_OK, data);
                finish();
            }
        }

        // If a chooser result also matched the check above, this runs as well, and the same data
        // is returned again with the project id added.
        if (requestCode == CHOOSE_PROJECT_REQUEST_CODE && data != null) {
            data.putExtra("key_project_id", SelectDestinationActivity.getChosenProject(data).project_id);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Strategy for layout changes applied once, after onCreate, through the posted configureLayout
     * call.
     */
    public interface Configurer {
        void configure(AddFormActivity activity, Bundle savedInstanceState);
    }

    /**
     * Used for upload launches.
     */
    public static class ToolbarStyler implements Configurer {

        @Override
        public void configure(AddFormActivity activity, Bundle savedInstanceState) {

            // On first creation it opens action 0 right away, which is tracked as "Upload
            // Document"; after recreation the fragment state is left to the system.
            if (savedInstanceState == null) {
                activity.onDocumentAction(0);
            }

            // Tablets keep the default header and scrim; only phones get the flatter, transparent
            // styling below.
            if (AppUtils.isTablet(activity)) {
                return;
            }

            // Remove elevation
            activity.findViewById(R.id.vgHeaderContainer).setOutlineProvider(null);
            // Remove scrim/shadow/dim
            activity.findViewById(R.id.vgRoot)
                    .setBackgroundColor(
                            ContextCompat.getColor(activity, android.R.color.transparent)
                    );

            ((TextView) activity.findViewById(R.id.tvHeader))
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            activity.getResources().getDimension(R.dimen.add_form_activity_header_size));
        }
    }

    public static class NoOpConfigurer implements Configurer {
        @Override
        public void configure(AddFormActivity activity, Bundle savedInstanceState) {
        }
    }


    public interface ItemProvider {
        List<AddNewItem> getItems();
    }

    /**
     * Fixed five-item grid used for upload launches.
     */
    public static class DefaultItemProvider implements ItemProvider {
        public DefaultItemProvider() {
        }

        @Override
        public List<AddNewItem> getItems() {
            return Lists.newArrayList(
                    AddNewItem.PopularForms,
                    AddNewItem.UploadDocuments,
                    AddNewItem.SearchDocument,
                    AddNewItem.EnterUrl,
                    AddNewItem.DocumentFromCamera
            );
        }
    }

    public static class FolderItemProviderWithSubfolders implements ItemProvider {
        public FolderItemProviderWithSubfolders() {
        }

        @Override
        public List<AddNewItem> getItems() {
            // Starts from every enum value and removes entries instead of building an explicit
            // list.
            List<AddNewItem> items = Lists.newArrayList(AddNewItem.values());
            Iterator<AddNewItem> iterator = items.iterator();
            // The current folder is read before the loop; it must be non-null for the NewFolder
            // check to work.
            Folder currentFolder = MyDocsSession.getInstance().getCurrentFolder();
            while (iterator.hasNext()) {
                AddNewItem item = iterator.next();
                if (item == AddNewItem.MyBox ||
                        item == AddNewItem.Inbox ||
                        (item == AddNewItem.NewFolder && currentFolder.isSubfolder()))
                {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping over the list.
                    iterator.remove();
                }
            }
            return items;
        }
    }

    /**
     * Used for action launches; it shows MyBox and Inbox, which the folder provider hides.
     */
    public static class FolderItemProvider implements ItemProvider {
        public FolderItemProvider() {

        }

        @Override
        public List<AddNewItem> getItems() {
            return Lists.newArrayList(
                    AddNewItem.UploadDocuments,
                    AddNewItem.SearchDocument,
                    AddNewItem.MyBox,
                    AddNewItem.Inbox
            );
        }
    }
}
