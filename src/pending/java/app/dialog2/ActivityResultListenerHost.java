package app.dialog2;

import android.content.Intent;

import androidx.activity.result.c_2;

import java.util.Map;

/**
 * Implemented by hosts that keep activity-result listeners, each under an integer key.
 */
public interface ActivityResultListenerHost {
    Map<Integer, c_2<Intent>> getOnActivityResultListeners();
}
