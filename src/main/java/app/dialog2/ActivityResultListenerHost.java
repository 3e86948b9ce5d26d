/*
 * Gives callers a host's map from integer keys to Intent activity-result launchers.
 */
package app.dialog2;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import java.util.Map;

public interface ActivityResultListenerHost {
    Map<Integer, ActivityResultLauncher<Intent>> getOnActivityResultListeners();
}
