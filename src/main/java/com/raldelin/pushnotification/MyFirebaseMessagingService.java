/*
 * Turns each FCM data message into a system notification whose tap opens HomeActivity with the
 * message's fields as extras. onMessageReceived hands the data map to sendNotification, which
 * parses the JSON held under the payload key into instance fields. insertDatainIntent then copies
 * those fields into the launch intent, and sendIntent fills the builder's text and updates an
 * unread counter. The fields are the only link between these steps, so the parse must run before
 * the other two, and values survive from one message to the next on the same service instance.
 */
package com.raldelin.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.raldelin.R;
import com.raldelin.activities.home.HomeActivity;
import com.raldelin.utils.AppSharedPreference;
import com.raldelin.utils.AppUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebasePushService";
    /**
     * Fields not set by the current message keep the values of an earlier one; for example a type
     * 9 message leaves userId, subjectId and push_id as the last other message set them.
     */
    private String message = "";
    private String subjectId = "";
    private String userId = "";
    private int push_id;
    private int notificationType;
    private String body= "";
    private String commentMessage;
    private String challenegId;
    private String senderId;
    private String winnerId;
    private String receiverId;
    private String senderName;
    private String receiverName;
    private String challengeQuestion;

    NotificationCompat.Builder notificationBuilder;

    private NotificationChannel androidChannel;
    /**
     * Used both to create the channel and to tag the builder on Android O and later, so the two
     * must stay equal.
     */
    public static final String CHANNEL_ONE_ID = "com.sdei.fitness";

    Uri defaultSoundUri;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "====================================FCM=====================================");
        Log.e(TAG, "==========================Push Notification Received========================");
        Log.e(TAG, "====================================FCM=====================================");

        Log.e(TAG, "Message data payload: " + remoteMessage.getData());
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        sendNotification(remoteMessage.getData());
    }

    private void sendNotification(Map<String, String> data) {

        try {
            String payload = data.get("payload");
            // A missing payload becomes an empty string, which JSONObject rejects. The catch then
            // leaves notificationType at its previous value, 0 for a fresh instance, and a
            // notification is still posted.
            JSONObject json = new JSONObject(payload != null ? payload : "");

            notificationType = json.getInt("notificationType");

            // Type 9 reads challenge fields and clears body, so the text shown later is the alert
            // alone; alert also fills challengeQuestion.
            if (notificationType == 9 ) {
                body = "";
                message = json.getString("alert");
                challenegId = json.getString("challenge_id");
                senderId = json.getString("sender_id");
                winnerId = json.getString("winner_id");
                receiverId = json.getString("receiver_id");
                senderName = json.getString("sender_name");
                receiverName = json.getString("receiver_name");
                challengeQuestion = json.getString("alert");
            }else {

                message = json.getString("alert");
                // getInt and getString throw when a key is missing, so a message without pushId
                // skips the remaining reads and keeps the older subjectId and body values.
                push_id = json.getInt("pushId");

                commentMessage = json.optString("comment_msg");

                if (json.has("userId")) {
                    userId = json.getString("userId");
                } else {
                    // userId is optional and is reset here so an earlier message's value is not
                    // reused.
                    userId = "";
                }
                subjectId = json.getString("subjectId");
                body = json.getString("body");


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // On Android O and later a notification must name a channel; the channel itself is
        // registered just before posting.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);

            androidChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    "Android Channel", NotificationManager.IMPORTANCE_HIGH);
            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(Color.TRANSPARENT);
            // Sets whether notifications posted to this channel appear on the lockscreen or not
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        // Type 1 sets its style after sendIntent, replacing the style sendIntent set. The expanded
        // view then shows the message alone under the app name, while the collapsed text still has
        // message and body.
        if (notificationType == 1) {

            // A time-based request code keeps each PendingIntent separate, so FLAG_UPDATE_CURRENT
            // does not rewrite the extras of an earlier notification still on screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, (int) System.currentTimeMillis() /* Request code */, insertDatainIntent(),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            sendIntent(pendingIntent, notificationType);

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            bigText.setBigContentTitle(getString(R.string.app_name));
            notificationBuilder.setStyle(bigText);
        } else {

            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, (int) System.currentTimeMillis() /* Request code */, insertDatainIntent(),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            sendIntent(pendingIntent, notificationType);
        }
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = notificationBuilder.getNotification();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // The channel has to exist before a notification is posted to it
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(androidChannel);
        }
        // A time-based ID posts each message as a new notification rather than replacing the
        // previous one.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }

    /**
     * Builds the tap intent from the fields sendNotification parsed. Type 9 carries challenge and
     * user IDs; every other type carries pushId, userId and subjectId with fixed is_accept and
     * betType values.
     */
    public Intent insertDatainIntent() {

        Intent intent = null;
        if (notificationType == 9) {

           intent = new Intent(this, HomeActivity.class);
            intent.putExtra("challenge_id", challenegId);
            intent.putExtra("challenge_question", challengeQuestion);
            intent.putExtra("sender_id", senderId);
            intent.putExtra("winner_id", winnerId);
            intent.putExtra("receiver_id", receiverId);
            intent.putExtra("receiver_name", receiverName);
            intent.putExtra("sender_name", senderName);
            intent.putExtra("notificationType", notificationType);
            intent.putExtra("type", getString(R.string.text_push));
            // CLEAR_TOP closes any activities above an existing HomeActivity in the task before
            // the intent reaches it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }else {

             intent =new Intent(this, HomeActivity.class);
            intent.putExtra("pushId", push_id);
            intent.putExtra("userId", userId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("notificationType", notificationType);
            intent.putExtra("is_accept", "");
            intent.putExtra("betType", "2");
            intent.putExtra("type", getString(R.string.text_push));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }



        return intent;
    }

    private void sendIntent(PendingIntent pendingIntent, int notificationType) {

        // Types 8, 9, 10 and 12 to 15 leave the unread counter alone; any other type adds one,
        // e.g. a stored 3 becomes 4 after a type 2 message.
        if (!(notificationType == 8 || notificationType == 9 || notificationType == 10
                || notificationType == 12|| notificationType == 13|| notificationType == 14|| notificationType == 15)) {

            int notification_dot = AppSharedPreference.getInstance().getInt(this, "notification_dot");
            notification_dot++;
            AppSharedPreference.getInstance().putInt(this, "notification_dot", notification_dot);
        }

        // Sent for every type after the counter update, so an in-process receiver for this action
        // can read the new count.
        Intent intent = new Intent("broadCast");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        if (notificationType == 5 || notificationType == 6) {
            // The parsed body replaces the field, so it is what the notification text shows.
            body = AppUtils.smileyParser(body);
        }

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The text is message and body joined by a space. Type 9 sets body to "", so it
            // shows message alone.
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message + " " + body))
                    .setContentText(message+" "+body)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

        } else {
            // Same content as the branch above except for the channel ID, which older versions do
            // not use.
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(getString(R.string.app_name))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message + " " + body))
                    .setContentText(message+" "+body)
                    .setSound(defaultSoundUri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
    }

}
