/*
 * Turns incoming Google Cloud Messaging intents into status-bar notifications on a background
 * worker thread. onHandleIntent picks a title and body by message type, showNotification parses
 * them from a JSON string, and the wakeful broadcast is then completed.
 */
package mobi.jalvato.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import mobi.jalvato.android.app.UMainActivity;
import mobi.jalvato.android.gpu341532.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService {
    /**
     * Reassigned on every showNotification call.
     */
    private NotificationManager notificationManager;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    /**
     * Expects JSON with string keys title and body; if either is missing, the JSONException is
     * logged and nothing is shown.
     */
    private void showNotification(String json) {

        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Tapping the notification opens UMainActivity.
        PendingIntent returnIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, UMainActivity.class), 0);

        Log.i("PUSH", "received the following json string: " + json);
        try {
            JSONObject obj = new JSONObject(json);
            String title = obj.getString("title");
            String body = obj.getString("body");

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    this)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                    .setVibrate(new long[]{1000, 1000});
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(returnIntent);
            Notification notification = notificationBuilder.build();

            // The fixed id 1 means each new notification replaces the one still showing.
            notificationManager.notify(1, notification);
        } catch (final JSONException e) {
            Log.w("PUSH", "Unable to parse the JSON from message");
            e.printStackTrace();
            Log.w("PUSH", e.getMessage());
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);

        // Intents with empty extras show nothing but still reach the completion call below.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                // Quoting the extras text makes it a valid JSON string, and JSONObject's parser
                // accepts the single-quoted title.
                showNotification("{title:'Send error',body:" + JSONObject.quote(extras.toString()) + "}");
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                showNotification("{title:'Deleted messages on server',body:"
                        + JSONObject.quote(extras.toString()) + "}");

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {

                // The message extra must itself be the JSON text with title and body.
                Object msg = extras.get("message");
                if (msg != null)
                    showNotification(msg.toString());
                else
                    Log.w("Debugg", "Push notification without message");

            }
        }
        // Runs after every branch, releasing the wake lock that the receiver took when it started
        // this service.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

}
