/*
 * Wraps runtime permission requests for either an Activity or a Fragment and turns the outcome
 * into granted, denied or rationale callbacks. The callbacks are stored in three maps keyed by
 * Arrays.hashCode of the requested permission array. Before asking, the helper saves each
 * permission's rationale flag in the default SharedPreferences, and the result handler compares
 * this saved flag with the flag after the system dialog to choose a callback. The host must
 * forward its onRequestPermissionsResult to this class; otherwise only the already-granted path,
 * which runs the granted callback at once, ever fires.
 */
package com.dratavo.common_uses;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PermissionHelper {
    /**
     * One fixed request code for every request; results that carry any other code are ignored.
     */
    private static final int PERMISSION_REQ_CODE = 140;

    /**
     * Maps each permission name to whether a rationale was due just before its last request.
     */
    private SharedPreferences prefs;

    /**
     * Each public constructor sets only one of activity and fragment; when a request is made, the
     * activity is checked first.
     */
    private Activity activity;
    private Fragment fragment;

    /**
     * Keys are Arrays.hashCode of the permission array, so the same names in the same order share
     * an entry and a new request for that set replaces its callbacks, while a different order
     * gives a different key.
     */
    private Map<Integer, ResultCallback> rationaleCallbacks;
    private Map<Integer, ResultCallback> grantedCallbacks;
    private Map<Integer, ResultCallback> deniedCallbacks;

    public interface ResultCallback {
        void onResult();
    }

    private PermissionHelper(SharedPreferences prefs) {
        this.prefs = prefs;

        rationaleCallbacks = new HashMap<>();
        grantedCallbacks = new HashMap<>();
        deniedCallbacks = new HashMap<>();
    }

    public PermissionHelper(Activity activity) {
        this(PreferenceManager.getDefaultSharedPreferences(activity));
        this.activity = activity;
    }

    public PermissionHelper(Fragment fragment) {
        this(PreferenceManager.getDefaultSharedPreferences(fragment.getContext()));
        this.fragment = fragment;
    }

    /**
     * Returns true only when every permission is granted; an empty list gives true.
     */
    private boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty array would give true, but onRequestPermissionsResult filters out empty results
     * before calling this.
     */
    private boolean allResultsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPermissionsForActivity(
            @NonNull Activity context,
            @NonNull String... permissions) {
        // The rationale flag is saved before the dialog so that the result handler can compare it
        // with the state after the user answers.
        if (!hasPermissions(context, permissions)) {
            for (String permission : permissions) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
                prefs.edit().putBoolean(permission, showRationale).apply();
            }
            ActivityCompat.requestPermissions(context, permissions, PERMISSION_REQ_CODE);
        } else if (grantedCallbacks.get(Arrays.hashCode(permissions)) != null) {
            grantedCallbacks.get(Arrays.hashCode(permissions)).onResult();
        }
    }

    private void requestPermissionsForFragment(
            @NonNull Fragment fragment,
            @NonNull String... permissions) {
        // Mirrors the activity path with the fragment's context and request API; the result
        // arrives in the fragment's own callback, which must be forwarded here.
        if (!hasPermissions(fragment.getContext(), permissions)) {
            for (String permission : permissions) {
                boolean showRationale = fragment.shouldShowRequestPermissionRationale(permission);
                prefs.edit().putBoolean(permission, showRationale).apply();
            }
            fragment.requestPermissions(permissions, PERMISSION_REQ_CODE);
        } else if (grantedCallbacks.get(Arrays.hashCode(permissions)) != null) {
            grantedCallbacks.get(Arrays.hashCode(permissions)).onResult();
        }
    }

    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Results are ignored unless the granted callback is registered; a null denied or
        // rationale callback is skipped.
        if (PERMISSION_REQ_CODE == requestCode
                && grantResults.length > 0
                && grantedCallbacks.get(Arrays.hashCode(permissions)) != null) {
            if (allResultsGranted(grantResults)) {
                grantedCallbacks.get(Arrays.hashCode(permissions)).onResult();
            } else {
                // true only when no permission had a rationale before the request nor has one now
                boolean noRationale = false;

                for (String permission : permissions) {
                    if (prefs.getBoolean(permission, false)) {
                        noRationale = false;
                        break;
                    }

                    // Example: a permission denied once before had a saved flag of true, so the
                    // loop breaks and the denied callback is chosen; one denied with no rationale
                    // before the request and none after it leaves noRationale true.
                    if ((activity == null || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission))
                            && (fragment == null || fragment.shouldShowRequestPermissionRationale(permission))) {
                        noRationale = false;
                        break;
                    }

                    noRationale = true;
                }

                // noRationale picks the first callback passed to request or requestSimple, such as
                // showSettings; otherwise the second callback of request is used.
                ResultCallback cb = noRationale ?
                        rationaleCallbacks.get(Arrays.hashCode(permissions)) :
                        deniedCallbacks.get(Arrays.hashCode(permissions));

                if (cb != null) {
                    cb.onResult();
                }
            }
        }
    }

    /**
     * The first argument runs when no rationale was due before or after the denial, and the second
     * runs in the other denial cases; all three are registered before the request starts.
     */
    public void request(@Nullable ResultCallback permissionDeniedWithRationale,
                        @Nullable ResultCallback permissionDeniedNoRationale,
                        @Nullable ResultCallback permissionGranted,
                        @NonNull String... permissions) {
        grantedCallbacks.put(Arrays.hashCode(permissions), permissionGranted);
        rationaleCallbacks.put(Arrays.hashCode(permissions), permissionDeniedWithRationale);
        deniedCallbacks.put(Arrays.hashCode(permissions), permissionDeniedNoRationale);

        if (activity != null) {
            requestPermissionsForActivity(activity, permissions);
        } else if (fragment != null) {
            requestPermissionsForFragment(fragment, permissions);
        }
    }

    /**
     * Runs the action once the permission is granted; the settings callback runs when the user
     * refused it for good.
     */
    public void requestPermission(@Nullable ResultCallback showSettings,
                                  @Nullable ResultCallback permissionGranted,
                                  @NonNull String permission) {
        requestSimple(showSettings, permissionGranted, permission);
    }

    /**
     * As requestPermission, for a set of permissions that must all be granted.
     */
    public void runWithPermissions(@Nullable ResultCallback showSettings,
                                   @Nullable ResultCallback permissionGranted,
                                   @NonNull String... permissions) {
        requestSimple(showSettings, permissionGranted, permissions);
    }

    /**
     * Registers only the granted callback and the no-rationale callback; the denied entry for this
     * key is left as it was.
     */
    public void requestSimple(@Nullable ResultCallback permissionDeniedWithRationale,
                              @Nullable ResultCallback permissionGranted,
                              @NonNull String... permissions) {
        grantedCallbacks.put(Arrays.hashCode(permissions), permissionGranted);
        rationaleCallbacks.put(Arrays.hashCode(permissions), permissionDeniedWithRationale);

        if (activity != null) {
            requestPermissionsForActivity(activity, permissions);
        } else if (fragment != null) {
            requestPermissionsForFragment(fragment, permissions);
        }
    }
}
