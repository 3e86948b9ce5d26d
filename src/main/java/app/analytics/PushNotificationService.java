/*
 * Turns incoming Firebase messages into system notifications that open an activity named by a
 * subclass. Only messages with a non-empty data map are handled: the payload is logged and a body
 * is taken from the notification part or the data map. If a body exists, a local broadcast is
 * posted and a notification is built whose tap intent carries the type, document_id and user_id
 * extras. On Android O and later a high-importance channel is created before posting, and
 * document_id also picks the notification id.
 */
package app.analytics;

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
import com.dratavo.common_uses.CommonConstants;
import com.dratavo.common_uses.ImageResources;

import java.util.Map;

public abstract class PushNotificationService extends FirebaseMessagingService {

    private static final String NOTIFICATION = "----------------------------------NOTIFICATION----------------------------------";
    private static final String END_NOTIFICATION = "----------------------------------END_NOTIFICATION----------------------------------";
    private static final String TAG = "NotificationService";

    /**
     * Fully qualified class name of the activity launched on tap; buildContentIntent pairs it with
     * this app's package name.
     */
    protected abstract String getActivityClassName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map are ignored, even if they carry a notification part.
        if (remoteMessage.getData().size() > 0) {
            logPayload(remoteMessage.getData());
            showNotification(remoteMessage, this);
        }
    }

    private String getMessageBody(RemoteMessage remoteMessage) {
        String data;
        data = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : null;
        String message = remoteMessage.getData().get("message");
        // The notification body takes precedence; the data key message is used only when there is
        // no such body, and if both are absent the result is null.
        return data == null ? message : data;
    }

    private String getMessageTitle(RemoteMessage remoteMessage) {
        String data;
        data = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : null;
        String message = remoteMessage.getData().get("PUSH_NOTIFICATION_TITLE");
        // Same fallback as the body, using the data key PUSH_NOTIFICATION_TITLE; a null title does
        // not stop the notification from being shown.
        return data == null ? message : data;
    }

    private static void logPayload(Map<String, String> data) {
        Log.d(TAG, NOTIFICATION);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            Log.d(TAG, "Key : " + entry.getKey() + " Value : " + entry.getValue());
        }
        Log.d(TAG, END_NOTIFICATION);
    }

    private static Intent createActionIntent() {
        final Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.dratavo.notifications");
        return broadcastIntent;
    }

    private void showNotification(RemoteMessage remoteMessage, Context context) {
        String messageBody = getMessageBody(remoteMessage);
        // Without a body nothing is shown and no broadcast is sent, so the broadcast fires only
        // for displayable messages.
        if (TextUtils.isEmpty(messageBody)) return;

        sendBroadcast();

        Intent intent = buildContentIntent(remoteMessage.getData());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ImageResources.notificationIcon : ImageResources.notificationIconLegacy)
                .setContentText(messageBody)
                .setContentTitle(getMessageTitle(remoteMessage))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(context, notificationBuilder, notificationManager);

        // The document id doubles as the notification id
        int notificationId = parseNotificationId(intent.getStringExtra("document_id"));
        // The id is read back from the intent, so it is 0 unless buildContentIntent copied a
        // non-empty type and document_id; every message lacking either of them posts under id 0
        // and replaces the previous one.
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private static int parseNotificationId(String documentId) {
        if (documentId == null) return 0;
        // Numeric ids are used as they are, so "42" gives 42; any other text falls back to its
        // String hashCode, which is the same each time for the same text.
        try {
            return Integer.parseInt(documentId);
        } catch (NumberFormatException e) {
            return documentId.hashCode();
        }
    }

    private static void createChannel(Context context, NotificationCompat.Builder mBuilder, NotificationManager notifManager) {
        // Channels exist only from API 26; below that the builder gets no channel id and this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel notificationChannel = new NotificationChannel("id", context.getString(CommonConstants.CHANNEL_NAME), importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // On O and later a notification is posted to a channel, so the builder is given the id
            // of the channel created here.
            mBuilder.setChannelId("id");
            notifManager.createNotificationChannel(notificationChannel);
        }
    }

    private Intent buildContentIntent(Map<String, String> data) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), getActivityClassName()));
        // Extras and data are added only when type and document_id are both present and non-empty;
        // user_id is copied even when absent, which gives a null extra.
        if (data.containsKey("type") && data.containsKey("document_id")
                && !TextUtils.isEmpty(data.get("type"))
                && !TextUtils.isEmpty(data.get("document_id"))) {
            intent.putExtra("type", data.get("type"))
                    .putExtra("document_id", data.get("document_id"))
                    .putExtra("user_id", data.get("user_id"));
            intent.setData(Uri.parse(data.get("document_id")));
        }
        // If the target activity is already in the task, CLEAR_TOP removes the activities above it
        // so that it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private void sendBroadcast() {
        // Posting to the main looper sends the broadcast from the main thread, whatever thread
        // onMessageReceived runs on; LocalBroadcastManager delivers only to receivers in this
        // process.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(createActionIntent());
            }
        });
    }
}
