/*
 * Creates launchers for the StartActivityForResult contract on activities and fragments, and
 * starts activities for a result through those launchers when it can. A host that implements
 * ActivityResultListenerHost exposes launchers keyed by request code. The start helpers look up
 * the code there and launch the matching launcher, so the result reaches that launcher's callback.
 * Otherwise they fall back to the platform startActivityForResult, whose result arrives in
 * onActivityResult.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultKt {

    /**
     * AndroidX requires this registration before the activity reaches the STARTED state, so call
     * it during creation, such as from a field initializer or onCreate.
     */
    public static final ActivityResultLauncher<Intent> registerActivityForResult(ComponentActivity componentActivity, ActivityResultCallback<ActivityResult> callback) {
        Intrinsics.checkNotNullParameter(componentActivity, "<this>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ActivityResultLauncher<Intent> launcher = componentActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                callback);
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026),\n        callback\n    )");
        return launcher;
    }

    /**
     * Same as the activity variant but registered on the fragment, which AndroidX also requires to
     * happen before the fragment is started.
     */
    public static final ActivityResultLauncher<Intent> registerFragmentForResult(Fragment fragment, ActivityResultCallback<ActivityResult> callback) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ActivityResultLauncher<Intent> launcher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026ityForResult(), callback)");
        return launcher;
    }

    // Uses a launcher registered for the request code when the host has one, else the legacy call
    public static final void startActivityWithListeners(Activity activity, Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (activity instanceof ActivityResultListenerHost) {
            // A launcher's callback receives only the ActivityResult, so the request code serves
            // only to pick the launcher; a missing entry gives null and falls through to the
            // legacy call.
            ActivityResultLauncher<Intent> launcher = ((ActivityResultListenerHost) activity).getOnActivityResultListeners().get(requestCode);
            if (launcher != null) {
                launcher.launch(intent);
                return;
            }
        }
        // Reached for hosts without the interface and for unregistered codes; the result comes
        // back through onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    // Uses a launcher registered for the request code when the host has one, else the legacy call
    public static final void startFragmentWithListeners(Fragment fragment, Intent intent, int requestCode) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (fragment instanceof ActivityResultListenerHost) {
            ActivityResultLauncher<Intent> launcher = ((ActivityResultListenerHost) fragment).getOnActivityResultListeners().get(requestCode);
            if (launcher != null) {
                launcher.launch(intent);
                return;
            }
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
