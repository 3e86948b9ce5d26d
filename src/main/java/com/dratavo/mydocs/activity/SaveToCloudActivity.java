/*
 * Lets the user pick an export format and a destination, then opens that destination's fragment to
 * save a document or its filled forms. onCreate restores the format (from the intent extra,
 * otherwise from preferences) and the cloud (from a saved preference id). When form ids were
 * passed, it swaps the layout for a grid of destination buttons that export on tap. The format and
 * cloud chooser activities return indexes through onActivityResult, which saves them to
 * preferences and updates the labels. saveAndExport records the choice for analytics, then asks
 * for storage permission, does nothing, or adds the fragment; uploadFormFile is a separate Rx
 * pipeline that downloads, converts and finishes with a message.
 */
package com.dratavo.mydocs.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.mydocs.repository.MyDocsRepository;

import com.DrataVoApplication;
import com.dratavo.R;
import com.dratavo.common_uses.AppUtils;
import com.dratavo.common_uses.PermissionHelper;
import com.dratavo.databinding.ActivitySaveToCloudBinding;

import app.explorer.Placeholder;
import app.dropbox.DropboxFragment;
import app.filepicker.FilePickerFragment;
import cloud.GoogleDriveFragment;
import cloud.box.CloudBoxFragment;
import cloud.zalneren.OneDriveFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import files.FileUtils;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaveToCloudActivity extends CloudAwareActivity {
    /**
     * Intent extra keys. FIELD_FILE_FORMAT and PREFERENCE_FILE_FORMAT have the same value
     * "formatType", so when onCreate reads under the preference key it picks up the extra written
     * by createIntentWithFormat.
     */
    private static final String FIELD_FILE_PATH = "file_path";
    private static final String FIELD_FILE_FORMAT = "formatType";
    private static final String FIELD_PROJECT_ID = "project_id";
    private static final String INTENT_CLOUD_ITEM = "selected_cloud";
    private static final String INTENT_FILE_FORMAT = "selected_format";
    /**
     * Preferences file that keeps the last format extension and the last cloud id between
     * launches.
     */
    private static final String PREFERENCES_NAME = "saveAsPreferencesName";
    private static final String PREFERENCE_FILE_FORMAT = "formatType";
    private static final String PREFERENCE_CLOUD_ITEM_ID = "cloudItemId";

    /**
     * Request codes that let onActivityResult tell the format chooser's result from the cloud
     * chooser's.
     */
    private static final int REQUEST_CODE_FILE_FORMAT = 10;
    private static final int REQUEST_CODE_CLOUD = 11;

    /**
     * The presence of FIELD_FORM_IDS alone switches the screen to the button grid and drops the
     * Device option; IS_FROM_FILLED_FORMS passes the same fact to the cloud chooser.
     */
    private static final String FIELD_FORM_IDS = "formIds";
    private static final String IS_FROM_FILLED_FORMS = "isFromFilledForms";

    /**
     * Starts as the first FileFormat constant and changes only through selectFormat.
     */
    public ChooseFileFormatActivity.FileFormat selectedFormat;
    /**
     * Fragment class to instantiate for the export; saveAndExport compares it with
     * FilePickerFragment and Placeholder to choose its path.
     */
    public Class selectedCloudClass;

    /**
     * Analytics destination names keyed by fragment class, filled at the end of onCreate;
     * Placeholder has no entry, so looking it up yields null.
     */
    private Map<Class, String> cloudNames;
    /**
     * CloudOption id of the current cloud, not a list position; it is Integer.MIN_VALUE until
     * onCreate or a restore sets it.
     */
    private int cloudItemId;

    /**
     * Created only by showCloudSelectionView, so it stays null unless form ids were passed; it
     * maps each enabled grid button to its option.
     */
    private Map<View, CloudOption> viewToCloudOption;

    private boolean formIdsPresent;

    private PermissionHelper permissionHelper;

    private SharedPreferences preferences;
    private ActivitySaveToCloudBinding binding;

    /**
     * A null file name is stored as an empty string, so startCloudFragment forwards a non-null
     * path for intents built here.
     */
    public static Intent createIntent(Context context, String projectId, String fileName) {
        Intent intent = AppUtils.createActivityIntent(context, SaveToCloudActivity.class);
        intent.putExtra(FIELD_PROJECT_ID, projectId);
        intent.putExtra(FIELD_FILE_PATH, fileName == null ? "" : fileName);
        return intent;
    }

    /**
     * The format extension added here is matched against FileFormat extensions in onCreate and
     * also saved as the new preference.
     */
    public static Intent createIntentWithFormat(Context context, String projectId, String fileName, String formatType) {
        return createIntent(context, projectId, fileName).putExtra(FIELD_FILE_FORMAT, formatType);
    }

    /**
     * Form ids make the screen open in grid mode, and startCloudFragment forwards them to the
     * fragment.
     */
    public static Intent createIntentWithFormIds(Context context, String projectId, String fileName,
                                                 String[] formIds) {
        return createIntent(context, projectId, fileName).putExtra(FIELD_FORM_IDS, formIds);
    }

    public SaveToCloudActivity() {
        selectedFormat = ChooseFileFormatActivity.FileFormat.values()[0];

        // A negative value marks the cloud as not yet chosen; onCreate sees it and loads the saved
        // id.
        cloudItemId = Integer.MIN_VALUE;
        cloudNames = new HashMap<>();
    }

    private void fillCloudNames() {
        cloudNames.put(FilePickerFragment.class, "Device");
        cloudNames.put(DropboxFragment.class, "Dropbox");
        cloudNames.put(GoogleDriveFragment.class, "Google Drive");
        cloudNames.put(CloudBoxFragment.class, "Box");
        cloudNames.put(OneDriveFragment.class, "One Drive");
    }

    /**
     * Keeps the id, label, icon and target class in step; selectCloudAndSave is the only other
     * place that sets the class.
     */
    private void selectCloud(CloudOption cloud) {
        cloudItemId = cloud.getId();
        binding.cloud.setText(getString(cloud.titleRes));
        binding.cloudIcon.setImageResource(cloud.iconRes);
        selectedCloudClass = cloud.cloudClass;
    }

    private void selectDefaultCloud() {
        // Takes the first option of the filtered list: Device normally, Dropbox when form ids are
        // present.
        selectCloud(CloudOption.getCloudOptions(formIdsPresent).get(0));
    }

    private void showCloudSelectionView() {
        // Grid mode hides the format and cloud rows and the footer, so tapping a destination
        // button exports at once with the current format.
        findViewById(R.id.vgSaveToCloudRoot).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));

        findViewById(R.id.tvSaveTo).setVisibility(View.GONE);
        findViewById(R.id.tvFileFormat).setVisibility(View.GONE);
        findViewById(R.id.select_format).setVisibility(View.GONE);
        findViewById(R.id.select_cloud).setVisibility(View.GONE);
        findViewById(R.id.footer).setVisibility(View.GONE);

        findViewById(R.id.vgChooseCloud).setVisibility(View.VISIBLE);

        ((TextView) findViewById(R.id.tvLabelSaveAs)).setText(R.string.export_save_cloud);

        View btnSaveDropbox = findViewById(R.id.btnSaveDropbox);
        View btnSaveGoogleDrive = findViewById(R.id.btnSaveGoogleDrive);
        View btnSaveBox = findViewById(R.id.btnSaveBox);
        Button btnSaveOneDrive = (Button) findViewById(R.id.btnSaveOneDrive);
        findViewById(R.id.btnSaveSalesforce);

        viewToCloudOption = new HashMap<>();
        viewToCloudOption.put(btnSaveDropbox, CloudOption.Dropbox);
        viewToCloudOption.put(btnSaveGoogleDrive, CloudOption.GoogleDrive);
        viewToCloudOption.put(btnSaveBox, CloudOption.Box);

        // When AppUtils.isLegacyAndroid() is true, the OneDrive button is greyed out and left out
        // of the map, so it gets no click listener; this matches CloudOption.isUnavailable.
        if (AppUtils.isLegacyAndroid()) {
            btnSaveOneDrive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.one_drive_icon_new_design_disabled, 0, 0, 0);
            btnSaveOneDrive.setEnabled(false);
        } else {
            btnSaveOneDrive.setEnabled(true);
            viewToCloudOption.put(btnSaveOneDrive, CloudOption.OneDrive);
        }

        for (View view : viewToCloudOption.keySet()) {
            view.setOnClickListener(this::onCloudClicked);
        }
    }

    /**
     * Destinations in display order. Each id equals the constant's position in values(), but
     * positions in getCloudOptions stop matching ids once Device is removed.
     */
    public enum CloudOption {
        Device(0, FilePickerFragment.class, R.drawable.download_ic_phone, R.string.add_new_form_dialog_cloud_to_device,
                R.drawable.new_design_ic_mobile, R.string.your_device, 0L),
        Dropbox(1, DropboxFragment.class, R.drawable.dropbox_small, R.string.add_new_form_dialog_cloud_dropbox,
                R.drawable.new_design_ic_dropbox, R.string.add_new_form_dialog_cloud_dropbox, -33L),
        GoogleDrive(2, GoogleDriveFragment.class, R.drawable.google_drive_small, R.string.add_new_form_dialog_cloud_google,
                R.drawable.new_design_ic_googledrive, R.string.add_new_form_dialog_cloud_google, -34L),
        Box(3, CloudBoxFragment.class, R.drawable.box_small, R.string.add_new_form_dialog_cloud_box,
                R.drawable.new_design_ic_box, R.string.add_new_form_dialog_cloud_box, -36L),
        OneDrive(4, OneDriveFragment.class, R.drawable.ic_one_drive_small_selector, R.string.add_new_form_dialog_cloud_onedrive,
                R.drawable.ic_one_drive_small_selector, R.string.export_one_drive, -37L),
        /**
         * Salesforce uses the six-argument constructor, so its longId stays 0, the same as
         * Device's.
         */
        Salesforce(5, Placeholder.class, R.drawable.ic_salesforce_small, R.string.add_new_form_dialog_cloud_salesforce,
                R.drawable.new_design_ic_salesforce, R.string.add_new_form_dialog_cloud_salesforce);

        /**
         * Defaults to 0. findByLongId scans values() in order, so a lookup of 0 returns Device
         * before it reaches Salesforce.
         */
        long longId;
        public int iconRes;
        public int titleRes;
        public int largeIconRes;
        public int subtitleRes;
        public Class cloudClass;
        private int id;

        CloudOption(int id, Class cloudClass, int iconRes, int titleRes, int largeIconRes, int subtitleRes) {
            this.id = id;
            this.cloudClass = cloudClass;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.largeIconRes = largeIconRes;
            this.subtitleRes = subtitleRes;
        }

        CloudOption(int id, Class cloudClass, int iconRes, int titleRes, int largeIconRes, int subtitleRes, long longId) {
            this.id = id;
            this.cloudClass = cloudClass;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.largeIconRes = largeIconRes;
            this.subtitleRes = subtitleRes;
            this.longId = longId;
        }

        static int getIdOf(CloudOption cloud) {
            return cloud.id;
        }

        public static List<CloudOption> getCloudOptions(boolean isFromFilledForms) {
            // Arrays.asList returns a fixed-size view, so the list is copied before Device at
            // index 0 is removed. For example, with form ids, position 0 is Dropbox and position 4
            // is Salesforce.
            List<CloudOption> options = Arrays.asList(values());
            if (isFromFilledForms) {
                options = new ArrayList<>(options);
                ((ArrayList<CloudOption>) options).remove(0);
            }
            return options;
        }

        /**
         * An unknown long id falls back to Device rather than returning null.
         */
        public static CloudOption findByLongId(long longId) {
            for (CloudOption cloudOption : CloudOption.values()) {
                if (cloudOption.longId == longId) {
                    return cloudOption;
                }
            }
            return CloudOption.Device;
        }

        /**
         * Matches on id; an unknown id, such as a stale preference value, falls back to Device.
         */
        public static CloudOption findById(int cloudItemId) {
            for (CloudOption cloudOption : CloudOption.values()) {
                if (cloudOption.getId() == cloudItemId) {
                    return cloudOption;
                }
            }
            return CloudOption.Device;
        }

        public int getId() {
            return this.id;
        }

        /**
         * Returns the class's position in the same filtered list the cloud chooser shows. For
         * example, DropboxFragment gives 1 without forms and 0 with them; a class missing from the
         * list, such as FilePickerFragment when forms are present, gives 0.
         */
        public static int indexOfCloudClass(Class cloudClass, boolean isFormsPresent) {
            List<CloudOption> options = CloudOption.getCloudOptions(isFormsPresent);
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).cloudClass.equals(cloudClass)) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * True for Salesforce in every case, and for OneDrive when AppUtils.isLegacyAndroid() is
         * true.
         */
        public static boolean isUnavailable(CloudOption cloudOption) {
            return (Salesforce.getId() == cloudOption.getId())
                    || (OneDrive.getId() == cloudOption.getId() && AppUtils.isLegacyAndroid());

        }
    }

    private void selectFormat(ChooseFileFormatActivity.FileFormat fileFormat) {
        // formatId stores the FileFormat index for onSaveInstanceState, and onRestoreInstanceState
        // turns it back into a format with fromIndex.
        formatId = fileFormat.getIndex();
        binding.format.setText(fileFormat.toString());

        binding.formatIcon.setImageResource(fileFormat.getIcon());

        selectedFormat = fileFormat;
    }

    /**
     * formatType is the extension read in onCreate; formatId is the selected format's index and
     * stays 0 until selectFormat runs.
     */
    private String formatType;
    private int formatId;

    private void onCloudClicked(View view) {
        // Only grid buttons carry this listener, so the lookup finds the option each button was
        // registered with.
        CloudOption cloudOption = viewToCloudOption.get(view);
        selectCloudAndSave(cloudOption);
    }

    private void showStoragePermissionSettings() {
        showGoToSettingsDialog(getString(R.string.external_storage_permission));
    }

    private void hideLoadingAfterUpload() {
        dismissLoading();
    }

    private void finishWithMessage(String message) {
        // A null or empty message leaves the activity open with no result; a non-empty one returns
        // RESULT_OK with the message and finishes.
        if (!TextUtils.isEmpty(message)) {
            Intent intent = new Intent();
            intent.putExtra("SUCCESS_MESSAGE_EXTRA", message);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void handleError(Throwable throwable) {
        processError(throwable);
    }

    private static ObservableSource<ResponseBody> loadForm(MyDocsRepository myDocsRepository, String url) {
        // Turns the repository's Single into an Observable so it can be flat-mapped once per URL.
        return myDocsRepository.getFileByUrl(url).toObservable();
    }

    private static File convertToFile(Context context, String fileName, ResponseBody body) {
        return FileUtils.downloadToCache(context, body, null, fileName);
    }

    /**
     * Calls the Rx Function directly; its checked Exception propagates out of the flatMap lambda,
     * and Rx delivers it as onError.
     */
    private static ObservableSource<String> applyConverter(Function<File, Observable<String>> converter, File file) throws Exception {
        return converter.apply(file);
    }

    /**
     * The disposable is ignored; the parameter only exists to fit doOnSubscribe's consumer.
     */
    private void showLoadingForUpload(Disposable disposable) {
        showLoading();
    }

    private void onFormatClicked(View view) {
        openFormatChooser();
    }

    private void onCloudSelectClicked(View view) {
        openCloudChooser();
    }

    private void onSaveClicked(View view) {
        saveAndExport();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void selectCloudAndSave(CloudOption cloud) {
        // Used by the grid buttons: it sets only the target class, leaving cloudItemId and the
        // label as they are, then exports.
        selectedCloudClass = cloud.cloudClass;
        saveAndExport();
    }

    private void startCloudFragment() {
        // The GoogleDrive option needs Play services; without them a final dialog is shown instead
        // of the fragment.
        if (selectedCloudClass.equals(CloudOption.GoogleDrive.cloudClass)
                && !DrataVoApplication.isPlayServicesAvailable()) {
            showFinalDialog(R.string.google_services_missing_error);
        } else {
            try {
                // Reflection needs a public no-argument constructor on the class; if instantiation
                // fails, the exception is printed and no fragment is added.
                Fragment fragment = (Fragment) selectedCloudClass.newInstance();
                Bundle args = new Bundle();
                args.putBoolean("export", true);
                // The fragment receives the lowercase enum name as the format and the extension
                // separately, plus the path extra from the launching intent.
                args.putString("file_format", selectedFormat.name().toLowerCase());
                args.putString("file_extension", selectedFormat.getExtension());

                args.putString(FIELD_FILE_PATH, getIntent().getStringExtra(SaveToCloudActivity.FIELD_FILE_PATH));
                String[] formIds = getIntent().getStringArrayExtra(SaveToCloudActivity.FIELD_FORM_IDS);
                if (formIds != null) {
                    args.putStringArray("formIds", formIds);
                }
                fragment.setArguments(args);
                // Added over the content view with the tag "cloud"; commitAllowingStateLoss lets
                // this run from a permission callback that may arrive after state was saved.
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "cloud").commitAllowingStateLoss();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindClickListeners() {
        binding.selectFormat.setOnClickListener(this::onFormatClicked);
        binding.selectCloud.setOnClickListener(this::onCloudSelectClicked);
        binding.save.setOnClickListener(this::onSaveClicked);
        binding.close.setOnClickListener(this::onCloseClicked);
    }

    public void saveAndExport() {
        // Placeholder has no entry in cloudNames, so analytics receives null as the destination
        // for it.
        String destination = cloudNames.get(selectedCloudClass);
        analytics.trackSaveToCloud(selectedFormat.getDisplayName(), destination);

        // Device needs write storage permission. Both the settings dialog and the fragment start
        // are passed to PermissionHelper, which runs one of them after the request.
        if (selectedCloudClass.equals(FilePickerFragment.class)) {
            permissionHelper.requestPermission(
                    this::showStoragePermissionSettings,
                    this::startCloudFragment,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (selectedCloudClass.equals(Placeholder.class)) {
            return;
        } else { // Cloud selected
            startCloudFragment();
        }
    }

    /**
     * Fetches the data URLs (the filled forms', or the document's export), downloads each file into
     * the cache and passes it to the converter.
     * The work runs off the main thread, results return on the main thread, and the disposable is
     * tracked so it ends with the activity.
     */
    public void uploadFormFile(Context context, String projectId, String[] formIds,
                               String fileName, String fileFormat, Function<File, Observable<String>> converter) {
        MyDocsRepository myDocsRepository = DrataVoApplication.appComponent.getMyDocsRepository();

        // Without form ids the document itself is exported in the chosen format, as the documents
        // list's own export does (MyDocsActionPresenter.exportFiles).
        Observable<String> urls = formIds == null
                ? myDocsRepository.exportSaveAs(projectId, fileFormat).toObservable().map(response -> response.data.url)
                : myDocsRepository.getDataStrings(projectId, formIds).toObservable();
        // Each URL is downloaded, cached and converted; any non-empty message that reaches
        // finishWithMessage ends the activity, and errors go to processError. The loading dialog
        // appears on subscribe and is dismissed when the stream ends or is disposed.
        Disposable disposable = urls
                .flatMap(url -> loadForm(myDocsRepository, url))
                .map(responseBody -> convertToFile(context, fileName, responseBody))
                .flatMap(file -> applyConverter(converter, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoadingForUpload(subscription))
                .doFinally(this::hideLoadingAfterUpload)
                .subscribe(this::finishWithMessage, this::handleError);
        disposables.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the current format and cloud unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_FILE_FORMAT) {
            // The index is a FileFormat ordinal; the format is saved by extension, the same value
            // onCreate matches on.
            int fileFormatIndex = data.getIntExtra(INTENT_FILE_FORMAT, 0);
            ChooseFileFormatActivity.FileFormat fileFormat = ChooseFileFormatActivity.FileFormat.values()[fileFormatIndex];

            preferences.edit().putString(PREFERENCE_FILE_FORMAT, fileFormat.getExtension()).apply();
            selectFormat(fileFormat);
        } else if (requestCode == REQUEST_CODE_CLOUD) {
            // The index is a position in the filtered list, matching what openCloudChooser sent.
            // It is stored as an id so the preference stays valid whether or not Device is in the
            // list.
            int cloudItemIndex = data.getIntExtra(INTENT_CLOUD_ITEM, 0);
            CloudOption cloudItem = CloudOption.getCloudOptions(formIdsPresent).get(cloudItemIndex);

            preferences.edit()
                    .putInt(PREFERENCE_CLOUD_ITEM_ID, CloudOption.getIdOf(cloudItem))
                    .apply();
            selectCloud(cloudItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before bindClickListeners, selectFormat and selectCloud use it.
        binding = ActivitySaveToCloudBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();

        permissionHelper = new PermissionHelper(this);
        preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

        // Computed before the cloud is selected, since it decides whether Device is in the option
        // list.
        formIdsPresent = getIntent().getStringArrayExtra(FIELD_FORM_IDS) != null;

        // An intent extra takes priority and is saved as the new default; otherwise the last saved
        // extension is used.
        formatType = getIntent().getStringExtra(PREFERENCE_FILE_FORMAT);
        if (formatType == null) {
            formatType = preferences.getString(PREFERENCE_FILE_FORMAT, null);
        } else {
            preferences.edit().putString(PREFERENCE_FILE_FORMAT, formatType).apply();
        }

        // Matches by extension; an absent or unknown value leaves selectedFormat at its
        // constructor default and formatId at 0.
        if (formatType != null) {
            for (ChooseFileFormatActivity.FileFormat format : ChooseFileFormatActivity.FileFormat.values()) {
                if (format.getExtension().equals(formatType)) {
                    selectFormat(format);
                    break;
                }
            }
        }

        // On a fresh instance cloudItemId is still MIN_VALUE, so the saved id is read with 0
        // (Device) as the default, and findById also maps any unknown id to Device.
        if (cloudItemId < 0) {
            cloudItemId = preferences.getInt(PREFERENCE_CLOUD_ITEM_ID, 0);
            CloudOption cloudOption = CloudOption.findById(cloudItemId);
            selectCloud(cloudOption);
        } else {
            selectDefaultCloud();
        }

        if (formIdsPresent) {
            showCloudSelectionView();
        }

        // Filled before any save click can arrive, since clicks are only handled after onCreate
        // returns.
        fillCloudNames();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so PermissionHelper can run the callbacks passed in saveAndExport.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void openCloudChooser() {
        // The same test as formIdsPresent, computed again from the intent.
        boolean isFormsPresented = getIntent().getStringArrayExtra(SaveToCloudActivity.FIELD_FORM_IDS) != null;

        Intent intent = AppUtils.createActivityIntent(getApplicationContext(), ChooseCloudActivity.class);
        intent.putExtra(IS_FROM_FILLED_FORMS, isFormsPresented);
        // Sends the current position in the filtered list so the chooser can mark it.
        intent.putExtra(INTENT_CLOUD_ITEM, CloudOption.indexOfCloudClass(selectedCloudClass, isFormsPresented));
        startActivityForResult(intent, REQUEST_CODE_CLOUD);
    }

    public void openFormatChooser() {
        Intent intent = AppUtils.createActivityIntent(this, ChooseFileFormatActivity.class);
        // Passes the current format's ordinal; the result comes back as an ordinal too.
        intent.putExtra(INTENT_FILE_FORMAT, ChooseFileFormatActivity.FileFormat.valueOf(selectedFormat.toString()).ordinal());

        startActivityForResult(intent, REQUEST_CODE_FILE_FORMAT);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Runs after onCreate, so the saved state replaces the selection onCreate made from
        // preferences.
        formatId = savedInstanceState.getInt("formatId");
        cloudItemId = savedInstanceState.getInt("cloudItemId");

        selectFormat(ChooseFileFormatActivity.FileFormat.fromIndex(formatId));

        CloudOption cloudOption = CloudOption.findById(cloudItemId);

        selectCloud(cloudOption);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the two ids are saved; the format and cloud selections are rebuilt from them on
        // restore.
        outState.putInt("formatId", formatId);
        outState.putInt("cloudItemId", cloudItemId);
        super.onSaveInstanceState(outState);
    }
}
