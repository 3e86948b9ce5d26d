/*
 * Shows download state as a system notification by implementing the download listener. One builder
 * and one notification id are reused for every state. Each call therefore replaces the previous
 * notification and carries over any builder settings it does not reset, such as auto-cancel or the
 * progress bar. On Android O and later a channel is created under the same id the builder uses.
 * Start shows the file name, updates fill a bar from 0 to 100, success shows an entry that opens
 * the file when tapped, and errors show a failure message.
 */
package com.dalreza.download_manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.DrataVoApplication;
import com.google.common.io.Files;
import com.dratavo.R;

public class MyNotificationManager implements OnAttachmentDownloadListener {

    /**
     * Shared by the builder and the channel; from Android O a notification needs a channel with
     * this id to be shown.
     */
    private static final String CHANNEL_ID = "DOWNLOAD_CHANNEL";
    /**
     * A single id for every state, so concurrent downloads share and overwrite one notification.
     */
    private static final int DOWNLOADING_ID = 100;
    private NotificationManagerCompat notificationManager;
    /**
     * Created with the application context when the object is constructed, so that context must
     * already exist.
     */
    private NotificationCompat.Builder builder = new NotificationCompat.Builder(DrataVoApplication.getAppContext(), CHANNEL_ID);

    public MyNotificationManager() {
        notificationManager = NotificationManagerCompat.from(DrataVoApplication.getAppContext());
        createNotificationChannel();
    }

    private void buildDownloadingNotification(String fileName) {
        builder
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_downloading_progress_title))
                .setContentText(fileName)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        showNotification(builder.build(), DOWNLOADING_ID);
    }

    private void showProgress(int progress) {
        // A determinate bar with maximum 100, so percent values are read on a 0 to 100 scale.
        builder.setProgress(100, progress, false);
        showNotification(builder.build(), DOWNLOADING_ID);
    }

    /**
     * setProgress(0, 0, false) below clears any bar that earlier updates left on the shared
     * builder.
     */
    private void buildNotificationWithError() {
        builder
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_error_title))
                .setContentTitle(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_error_message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setProgress(0, 0, false);
        showNotification(builder.build(), DOWNLOADING_ID);
    }

    private void buildNotificationWithFinishMessage(Uri uri, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The viewer app needs read permission on the Uri to open the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The MIME type comes from the file name's extension; an extension MimeTypeMap does not
        // know yields null, and the intent then carries only the Uri.
        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(Files.getFileExtension(fileName)));
        PendingIntent pendingIntent = PendingIntent.getActivity(DrataVoApplication.getAppContext(), 0, intent, 0);
        builder
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_download_finish_title))
                .setContentTitle(fileName + " " + DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_download_finish_message))
                .setProgress(0, 0, false)
                .setContentIntent(pendingIntent);

        showNotification(builder.build(), DOWNLOADING_ID);
    }

    /**
     * Channels exist only from Android O; on older versions the channel id on the builder has no
     * effect.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_channel_name);
            String description = DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = DrataVoApplication.getAppContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void showNotification(Notification notification, int id) {
        notificationManager.notify(id, notification);
    }

    @Override
    public void onAttachmentDownloadStart(String name) {
        buildDownloadingNotification(name);
    }

    @Override
    public void onAttachmentDownloadUpdate(int percent) {
        showProgress(percent);
    }

    @Override
    public void onAttachmentDownloadedSuccess(Uri fileUri, String fileName) {
        buildNotificationWithFinishMessage(fileUri, fileName);
    }

    @Override
    public void onAttachmentDownloadedFinished() {
    }

    @Override
    public void onAttachmentDownloadedError() {
        buildNotificationWithError();
    }
}
