/*
 * Callbacks for a download's start, percent progress, failure and saved file.
 */
package app.download;

import android.net.Uri;

public interface DownloadNotifier {

    void openFile(Uri uri,  String realName);

    void updateProgress(int progress);

    void showError();

    void showProgress(String fileName);

}
