/*
 * A file gateway that also supplies the picker intent and turns the picker's result intent into a
 * DriveItem2.
 */
package app.filepicker;

import android.content.Context;
import android.content.Intent;

import app.cloud.save.CloudFileGateway;
import app.drive.DriveItem2;

import io.reactivex.Observable;

public interface FileSource extends CloudFileGateway {

    Intent getIntent();
    Observable<DriveItem2> resolveResult(Context context, Intent data);
}
