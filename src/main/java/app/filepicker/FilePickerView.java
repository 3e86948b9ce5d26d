/*
 * View side of the file picker, able to start the system picker intent.
 */
package app.filepicker;

import android.content.Intent;

import app.cloud.save.CloudSaveView;

public interface FilePickerView extends CloudSaveView{

    void launchPicker(Intent intent);
}
