package com.dratavo.common_uses;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Asks for runtime permissions for an activity or a fragment and runs the callback that fits the
 * user's answer. The host passes its onRequestPermissionsResult arguments to handleResult.
 */
public class PermissionRequestHandler {

    public interface PermissionCallback {
        void onResult();
    }

    private final PermissionHelper permissionHelper;

    public PermissionRequestHandler(Activity activity) {
        permissionHelper = new PermissionHelper(activity);
    }

    public PermissionRequestHandler(Fragment fragment) {
        permissionHelper = new PermissionHelper(fragment);
    }

    /**
     * @param onDeniedForever runs when the permission is refused for good (the user must go to the
     *                        settings)
     * @param onGranted       runs when all permissions are granted, at once when they already are
     */
    public void requestPermission(@Nullable PermissionCallback onDeniedForever,
                                  @Nullable PermissionCallback onGranted,
                                  @NonNull String... permissions) {
        permissionHelper.requestSimple(toResultCallback(onDeniedForever), toResultCallback(onGranted), permissions);
    }

    /**
     * @param onDeniedForever runs when the permission is refused for good
     * @param onDenied        runs when the permission is refused this time
     * @param onGranted       runs when all permissions are granted, at once when they already are
     */
    public void requestPermission(@Nullable PermissionCallback onDeniedForever,
                                  @Nullable PermissionCallback onDenied,
                                  @Nullable PermissionCallback onGranted,
                                  @NonNull String... permissions) {
        permissionHelper.request(toResultCallback(onDeniedForever), toResultCallback(onDenied),
                toResultCallback(onGranted), permissions);
    }

    public void handleResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Nullable
    private static PermissionHelper.ResultCallback toResultCallback(@Nullable PermissionCallback callback) {
        return callback == null ? null : callback::onResult;
    }
}
