/*
 * Receives Firebase Cloud Messaging pushes and turns data messages into system notifications that
 * open the app's launcher activity. onMessageReceived first checks the stored login: with no user
 * data every push may show, otherwise push must be enabled and notifications allowed for that
 * user. sendNotification then drops messages without text, posts a local broadcast, builds a
 * pending intent carrying the push's type, document id and user id, and posts the notification. On
 * Android O and later it first creates the notification channel. Subclasses supply only the
 * launcher class name.
 */
package com.dratavo.ga;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dratavo.R;
import com.dratavo.common_uses.data.UserDataPreferenceHelper;
import com.dratavo.common_uses.data.entity.LoginResponse;
import app.ui2.PushSettings;

import java.util.Map;

/**
 * NotificationService after receiving notification
 */

public abstract class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String TAG = "NotificationService";

    /**
     * Keys read from the push data map. TAG_TITLE is only the fallback when the notification
     * payload has no title.
     */
    public static final String TAG_TYPE = "type";
    public static final String TAG_DOC_ID = "document_id";
    public static final String TAG_USER_ID = "user_id";
    public static final String TAG_MESSAGE = "message";
    public static final String TAG_TITLE = "PUSH_NOTIFICATION_TITLE";

    /**
     * The same id both creates the channel and tags each notification; on Android O and later the
     * two must match for the notification to show.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "id";
    /**
     * Action of the local broadcast sent before each notification, so listeners in the app can
     * filter on it.
     */
    public static final String NOTIFICATIONS_BROADCAST_RECEIVER_FILTER =
            "com.dratavo.notifications";

    /**
     * Builds a fresh intent that carries only the action and no extras.
     */
    private static Intent getIntentForBroadcast() {
        Intent intent = new Intent();
        intent.setAction(NOTIFICATIONS_BROADCAST_RECEIVER_FILTER);

        return intent;
    }

    /**
     * Fully qualified name of the activity that notifications open; provideIntent combines it with
     * this app's package name.
     */
    protected abstract String getLauncherClass();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Context context = getApplicationContext();

        LoginResponse data = UserDataPreferenceHelper.getInstance(context).getUserData();
        String userId = data == null ? null : data.userId;

        // A guest (no stored user data) gets every push. A logged-in user needs both per-user
        // switches on.
        boolean canShowNotification =
                userId == null ||
                        (PushSettings.isPushEnabled(context, userId) &&
                                PushSettings.isNotificationAllowed(context, userId));

        if (canShowNotification) {
            // Pushes with an empty data map are dropped, even when they have a notification
            // payload, because both logging and display run only for data messages.
            if (remoteMessage.getData().size() > 0) {
                printBody(remoteMessage.getData());
                sendNotification(remoteMessage, this);
            }
        }
    }

    private void sendNotification(RemoteMessage remoteMessage, Context context) {
        // getMessage takes the notification body first, then the data "message"; when both are
        // missing or empty, nothing is broadcast or shown.
        if (TextUtils.isEmpty(getMessage(remoteMessage))) {
            return;
        }
        sendNotificationsBroadcast();
        final Intent intent = provideIntent(remoteMessage.getData());
        // Request code 0 is shared by all notifications, and FLAG_ONE_SHOT lets each pending
        // intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, /* Request code */ 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                                R.drawable.status_icon_black : R.drawable.status_icon_white)
                        .setContentText(getMessage(remoteMessage))
                        .setContentTitle(getTitle(remoteMessage))
                        .setAutoCancel(true)
                        .setSound(sound)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel id must be on the builder before build() is called below, so this step comes
        // before notify.
        processAndroidChanel(context, notificationBuilder, notificationManager);

        // The document id doubles as the notification id, so a second push for the same document
        // replaces the first. Pushes without a document id share id 0 and replace each other. An
        // id that is not a plain integer uses its hash code.
        String documentId = intent.getStringExtra("document_id") != null ? intent.getStringExtra("document_id") : "0";
        int id;
        try {
            id = Integer.parseInt(documentId);
        } catch (NumberFormatException e) {
            id = documentId.hashCode();
        }

        notificationManager.notify(id, notificationBuilder.build());
    }

    private void sendNotificationsBroadcast() {
        // onMessageReceived runs off the main thread. Posting to the main looper makes the
        // synchronous broadcast deliver to its receivers on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcastSync(getIntentForBroadcast());
            }
        });
    }

    /**
     * The notification body wins over the data "message" entry. A notification with a null body
     * falls back to the data value.
     */
    private String getMessage(RemoteMessage remoteMessage) {
        String message = null;
        if (remoteMessage.getNotification() != null) {
            message = remoteMessage.getNotification().getBody();
        }
        String dataMessage = remoteMessage.getData().get(TAG_MESSAGE);
        return message == null ? dataMessage : message;
    }

    /**
     * Same precedence as getMessage: the notification title first, then the data value under
     * PUSH_NOTIFICATION_TITLE.
     */
    private String getTitle(RemoteMessage remoteMessage) {
        String title = null;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
        }
        String title2 = remoteMessage.getData().get(TAG_TITLE);
        return title == null ? title2 : title;
    }

    private Intent provideIntent(Map<String, String> messageBody) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), getLauncherClass()));
        // Extras and data are added only when type and document_id are both present and non-empty.
        // user_id is copied then too and may be null; otherwise the intent only opens the launcher
        // class.
        if (messageBody.containsKey(TAG_TYPE) &&
                messageBody.containsKey(TAG_DOC_ID) &&
                !TextUtils.isEmpty(messageBody.get(TAG_TYPE)) &&
                !TextUtils.isEmpty(messageBody.get(TAG_DOC_ID))) {

            intent.putExtra(TAG_TYPE, messageBody.get(TAG_TYPE))
                    .putExtra(TAG_DOC_ID, messageBody.get(TAG_DOC_ID))
                    .putExtra(TAG_USER_ID, messageBody.get(TAG_USER_ID));

            // Using the document id as the intent's data makes intents for different documents
            // unequal under Intent.filterEquals, so their pending intents stay distinct.
            intent.setData(Uri.parse(messageBody.get(TAG_DOC_ID)));
        }
        // If the launcher activity is already in the task, the activities above it are closed
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Runs on every push; re-creating a channel with an existing id is allowed, and Android keeps
     * any settings the user changed on it.
     */
    private static void processAndroidChanel(Context context, NotificationCompat.Builder notificationB, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel;
            CharSequence channelName = context.getString(R.string.all_notification_chanel_name);

            int importance = NotificationManager.IMPORTANCE_HIGH;
            channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationB.setChannelId(NOTIFICATION_CHANNEL_ID);

            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Writes each data key and value at debug level between two marker lines, in the map's
     * iteration order.
     */
    private static void printBody(Map<String, String> messageBody) {
        Log.d(TAG, "----------------------------------NOTIFICATION----------------------------------");
        for (Map.Entry<String, String> entry : messageBody.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            Log.d(TAG, "Key : " + key + " Value : " + value);
        }
        Log.d(TAG, "----------------------------------END_NOTIFICATION----------------------------------");
    }


}
