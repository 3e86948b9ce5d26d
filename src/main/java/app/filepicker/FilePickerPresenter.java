/*
 * Adds to the cloud save presenter a hook for results returned by an activity the view started.
 */
package app.filepicker;

import android.content.Context;
import android.content.Intent;

import app.cloud.save.CloudSavePresenter;

public interface FilePickerPresenter extends CloudSavePresenter {


    void handleActivityResult(int requestCode, int resultCode, Intent data, Context context);
}
