/*
 * Download callbacks: start with the file name, percent updates, success with the saved Uri and
 * name, finish and failure.
 */
package com.dalreza.download_manager;

import android.net.Uri;

public interface OnAttachmentDownloadListener {

    void onAttachmentDownloadStart(String name);

    void onAttachmentDownloadUpdate(int percent);

    void onAttachmentDownloadedSuccess(Uri fileUri, String fileName);

    void onAttachmentDownloadedFinished();

    void onAttachmentDownloadedError();
}
