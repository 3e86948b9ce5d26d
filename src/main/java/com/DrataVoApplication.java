/*
 * Application class set up in onCreate. It records itself and its context in static fields, loads
 * the service end points, builds the Dagger graph and tracks the last created or resumed activity
 * for the login graph. The static helpers read those fields, so they work only after onCreate. The
 * interface methods answer permissions, screens, auth data and WorkManager's worker factory,
 * partly from the same graph.
 */
package com;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.dalreza.di.component.AppComponent;
import com.dalreza.di.component.DaggerAppComponent;
import com.dalreza.di.module.ContextModule;
import com.dalreza.service.AppIndexingService;
import com.dratavo.R;
import com.dratavo.common_uses.AppComponentHolder;
import com.dratavo.common_uses.AuthBundle;
import com.dratavo.common_uses.AuthProvider;
import com.dratavo.common_uses.EditorInterface;
import com.dratavo.common_uses.ServiceProvider;
import com.dratavo.common_uses.data.entity.LoginResponse;
import com.dratavo.common_uses.data.entity.UserInfo;
import com.dalreza.login_screen.LoginActivity;
import com.dalreza.network.MainOkHttpClient;
import com.dratavo.editor.data.ActionLauncherED;
import com.dratavo.mydocs.fragments.ServiceSettingsDialog;
import com.dratavo.service.WSService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.core.util.Consumer;
import androidx.work.Configuration;

import com.ixvizo.my_docs.my_docs_structure.worker.UpdateStructureWorkerFactory;

/**
 * The application: holds the app-wide Dagger graph and the application context, and answers the
 * editor, the document screens and the editor session service for what depends on the app.
 */
public class DrataVoApplication extends Application implements EditorInterface, AppComponentHolder, ServiceProvider, AuthProvider,
        Configuration.Provider {
    private static final String TAG = "DrataVoApplication";

    /**
     * Replaced each time initDependencies runs, so callers should read it at use rather than keep
     * their own copy.
     */
    public static AppComponent appComponent;
    public static DrataVoApplication instance;
    /** Verbose logging of the sign-in and document calls, switched by the screens that trace them. */
    public static boolean debugEnabled;
    /** Set once a sign-in has gone through the start screen, so the login handlers know a session is live. */
    public static boolean logOn;

    private static Context appContext;

    /**
     * Starts empty; getLoginComponent uses whatever this holds at the moment it is called.
     */
    private static app.activity.WeakActivityRef currentActivity = new app.activity.WeakActivityRef(null);

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext are set before anything else, so code run by the following calls
        // can use the static getters.
        instance = this;
        appContext = getApplicationContext();
        // End points are set before the graph is built, so the graph is made with them.
        ServiceSettingsDialog.initEndPoints(this);
        initDependencies();
        AppIndexingService.enqueueIndexing(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both created and resumed replace the reference, so it follows the activity most
                // recently brought up; stopped or destroyed activities leave it unchanged.
                currentActivity = new app.activity.WeakActivityRef(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new app.activity.WeakActivityRef(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Builds the app-wide graph again, so that it reads the current end points and preferences. */
    public void initDependencies() {
        // Needs the application object for the context module; it is called from onCreate and can
        // be called again later.
        appComponent = DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /** The login graph for the sign-in screen on top (its social sign-in needs the activity), built on the app-wide graph. */
    public static app.di.LoginComponent getLoginComponent() {
        // A new login graph is built on each call, from the current app graph and activity
        // reference.
        return app.di.DaggerLoginComponent.builder()
                .weakActivityRef(currentActivity)
                .appComponent(appComponent)
                .build();
    }

    public static DrataVoApplication getDrataVoApplication() {
        return instance;
    }

    /** Whether the signed-in user's account offers the SignNow action. */
    public boolean isNeedToShowSignNowButton() {
        UserInfo userInfo = appComponent.getUserDataPreferenceHelper().getUserInfo();
        // Boolean.TRUE.equals treats a null flag as false, and missing user info also gives false.
        return userInfo != null && Boolean.TRUE.equals(userInfo.isSignNow);
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    /** Fetches and activates the remote configuration, then hands it to the caller. */
    public static void fetchRemoteConfig(Consumer<FirebaseRemoteConfig> onFetched) {
        FirebaseRemoteConfig config = getRemoteConfig();
        // fetch(0) sets a zero minimum fetch interval, so cached values are not reused. activate
        // runs only after a successful fetch, and the consumer is called only when both succeed;
        // on failure it is never called.
        config.fetch(0)
                .onSuccessTask(unused -> config.activate())
                .addOnSuccessListener(activated -> onFetched.accept(config));
    }

    public static boolean isDebug() {
        // Masks the debuggable bit out of the manifest flags, so the result is true only for
        // debuggable builds.
        return (appContext.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static int getVersionCode() {
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // From API 28 the long version code is narrowed to int, while older versions read the
            // int field; a missing package gives 0.
            return (int) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isGooglePlayServicesAvailable() {
        // Only SUCCESS counts; any other status, such as an update being required, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS;
    }

    public static boolean isPlayServicesAvailable() {
        return isGooglePlayServicesAvailable();
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logThrowable(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    @Override
    public String[] getTakePhotoPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    @Override
    public int getTakePhotoPermissionNamesForSettings() {
        return R.string.camera;
    }

    @Override
    public void openBlankUserScreen(Activity activity) {
        activity.startActivity(LoginActivity.createSignUpIntent(activity));
    }

    @Override
    public void openHelp(Activity activity) {
        ActionLauncherED.launchSupportScr(activity);
    }

    @Override
    public int getPermissionDeniedMessage() {
        return R.string.external_storage_permission;
    }

    @Override
    public String[] getMediaPermissions() {
        // From API 33 image access uses READ_MEDIA_IMAGES, and earlier versions ask for
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public Class<?> getWSServiceClass() {
        return WSService.class;
    }

    @Override
    public AuthBundle getAuthBundle() {
        // Without a saved login the bundle carries the app key with a null token and a null user
        // id.
        LoginResponse login = appComponent.getUserDataPreferenceHelper().getLoginResponse();
        return new AuthBundle(MainOkHttpClient.appKey(), login == null ? null : login.token,
                login == null ? null : login.userId);
    }

    /** WorkManager starts on first use with this configuration: its workers are built by the app's factory. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // WorkManager reads this when it first initialises, so every worker it creates goes
        // through this factory.
        return new Configuration.Builder().setWorkerFactory(new UpdateStructureWorkerFactory()).build();
    }
}
