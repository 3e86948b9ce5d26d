/*
 * Shows the state of one download as a single system notification. One shared builder is reshaped
 * by each step and posted under the same id, so each post replaces the previous one. The
 * constructor registers the channel whose id the builder uses, so the channel exists before
 * anything is posted. Calls are expected in order: showProgress, then updateProgress any number of
 * times, then openFile or showError.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.DrataVoApplication;
import com.dratavo.R;

import com.google.common.io.Files;

/**
 * Download notifier based on system notifications
 */
public class AndroidDownloadNotifier implements DownloadNotifier {

    /**
     * Shared by every step, so any field a step does not set keeps the value an earlier step gave
     * it.
     */
    private final NotificationCompat.Builder builder;
    private final NotificationManagerCompat manager;

    /**
     * The builder and createChannel both use the channel id "DOWNLOAD_CHANNEL"; if they differed,
     * notifications on API 26+ would post to an unregistered channel.
     */
    public AndroidDownloadNotifier() {
        this.builder = new NotificationCompat.Builder(DrataVoApplication.getAppContext(), "DOWNLOAD_CHANNEL");
        this.manager = NotificationManagerCompat.from(DrataVoApplication.getAppContext());
        createChannel();
    }

    /**
     * Ongoing keeps the notification from being swiped away while the download runs. The file name
     * goes in the text line, because buildProgressUpdate later overwrites the title with the
     * percent.
     */
    private void buildProgress(String title) {
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_downloading_progress_title))
                .setContentText(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(true);
        postNotification(builder.build(), 100);
    }

    /**
     * setProgress(0, 0, false) removes any bar left by earlier updates, and ongoing is cleared so
     * the user can dismiss the failure.
     */
    private void buildError() {
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_error_title))
                .setContentTitle(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_error_message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setProgress(0, 0, false);
        postNotification(builder.build(), 100);
    }

    /**
     * Builds a tap action that opens the saved file in whatever app handles its type.
     */
    private void buildFinished(Uri uri, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setFlags replaces all flags, so it must come before addFlags, or the read grant would be
        // lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // Lets the receiving app read the content URI without holding its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The type comes from the name's last extension; for example "report.pdf" gives "pdf",
        // which maps to "application/pdf". An unmapped extension yields a null type.
        intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(Files.getFileExtension(fileName)));
        PendingIntent contentIntent = PendingIntent.getActivity(DrataVoApplication.getAppContext(), 0, intent, 0);
        // Clears the progress bar and the ongoing state left by the progress steps.
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_download_finish_title))
                .setContentTitle(fileName + " " + DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_download_finish_message))
                .setProgress(0, 0, false)
                .setContentIntent(contentIntent)
                .setOngoing(false);
        postNotification(builder.build(), 100);
    }

    private void createChannel() {
        // On older versions NotificationCompat ignores the channel id, so skipping registration
        // there is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_channel_name);
            String description = DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("DOWNLOAD_CHANNEL", name, importance);
            channel.setDescription(description);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = DrataVoApplication.getAppContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Every caller passes 100, so all download states share one notification slot.
     */
    private void postNotification(Notification notification, int id) {
        manager.notify(id, notification);
    }

    /**
     * Keeps the icon, text and ongoing state from buildProgress and only moves the bar. For
     * example, 42 gives the downloading title with "42%" appended and no space between them.
     */
    private void buildProgressUpdate(int progress) {
        builder.setProgress(100, progress, false);
        builder.setContentTitle(DrataVoApplication.getAppContext().getString(R.string.download_manager_notification_downloading_progress_title)+ progress + "%");
        postNotification(builder.build(), 100);
    }

    /**
     * Each interface method maps one to one onto a private builder step.
     */
    @Override
    public void openFile(Uri uri, String realName) {
        buildFinished(uri, realName);
    }

    @Override
    public void updateProgress(int progress) {
        buildProgressUpdate(progress);
    }


    @Override
    public void showError() {
        buildError();
    }

    @Override
    public void showProgress(String fileName) {
        buildProgress(fileName);
    }
}
