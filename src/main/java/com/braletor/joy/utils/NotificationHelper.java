package com.braletor.joy.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.braletor.joy.R;
import com.braletor.joy.controller.im_message.ImMessageActivity;
import com.braletor.joy.controller.main.MainActivity;
import com.braletor.joy.controller.splash.SplashActivity;

public final class NotificationHelper {

    public static void showNotification(Context context, String title, String content, @Nullable String custom) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("custom", custom);
        // The fixed id 1001 means each new system notification replaces the previous one instead
        // of stacking.
        postNotification(context, intent, title, content, 1001, "system", null);
    }

    public static void showChatNotification(Context context, long senderId, String content) {
        Intent intent = new Intent(context, ImMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("target_id", senderId);
        // The id is the hash of the sender id, so each sender keeps a single notification that
        // newer messages replace. Two senders whose strings share a hash also share a slot.
        postNotification(context, intent, null, content, String.valueOf(senderId).hashCode(), "system", null);
    }

    // Build a PendingIntent that opens the given intent (or the splash screen when there is none),
    // then build the notification and emit it via the notification manager.
    private static void postNotification(Context context, @Nullable Intent intent, String title, String content, int notificationId, String channelId, @Nullable Bitmap bitmap) {

        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);

        // The request code is the notification id, so each notification keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes its extras when a newer notification reuses that id.
        PendingIntent resultPendingIntent;
        if (intent == null) {
            Intent splashIntent = new Intent(context, SplashActivity.class);
            splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            resultPendingIntent = PendingIntent.getActivity(context, notificationId, splashIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Puts MainActivity's parent chain under the target, so Back from the opened screen
            // leads into the app rather than out of it.
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(intent);
            resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        String contentTitle = title;
        if (TextUtils.isEmpty(contentTitle)) {
            contentTitle = context.getString(R.string.app_name);
        }

        // The channel id must be one created in createChannels. On Android O and later a
        // notification posted to an unknown channel is not shown.
        NotificationCompat.Builder mBuilder = buildNotification(context, channelId, bitmap);
        Notification notification = mBuilder.setContentTitle(contentTitle)
                .setContentText(content)
                .setContentIntent(resultPendingIntent)
                .build();

        mNotificationManager.notify(notificationId, notification);
    }

    private static NotificationCompat.Builder buildNotification(Context context,
                                                                String channelId,
                                                                @Nullable Bitmap bitmap) {
        // Returns null for a null context; postNotification calls methods on the result without
        // checking.
        if (context == null) return null;

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSound(notificationSound)
                        .setVibrate(new long[]{300, 100, 300, 100})
                        .setWhen(System.currentTimeMillis())
                        .setColor(ContextCompat.getColor(context, R.color.colorAccent)) // small icon background
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_stat_ic_notification);

        if (bitmap != null) {
            mBuilder.setLargeIcon(bitmap);
        } else {
            // Without a supplied bitmap, the default large icon is decoded again on every
            // notification.
            Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification);
            mBuilder.setLargeIcon(bm);
        }
        return mBuilder;
    }

    /**
     * Creates the notification channels on Android O and higher.
     */
    public static void createChannels(Context context) {
        // Create android channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Once a channel exists, later calls with the same id cannot change its importance,
            // lights or vibration, so edits to these settings reach only fresh installs.
            NotificationChannel androidChannel = new NotificationChannel("system",
                    context.getString(R.string.notification_channel_system),
                    NotificationManager.IMPORTANCE_HIGH);
            // Sets whether notifications posted to this channel should display notification lights
            androidChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            androidChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            androidChannel.setLightColor(ContextCompat.getColor(context, R.color.colorAccent));
            // Sets whether notifications posted to this channel show a badge
            androidChannel.setShowBadge(true);
            // Notifications posted to this channel are shown in full on the lockscreen
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationChannel subChannel = new NotificationChannel("subscribe",
                    context.getString(R.string.notification_channel_subscribe),
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Sets whether notifications posted to this channel should display notification lights
            subChannel.enableLights(true);
            // Sets whether notification posted to this channel should vibrate.
            subChannel.enableVibration(true);
            // Sets the notification light color for notifications posted to this channel
            subChannel.setLightColor(ContextCompat.getColor(context, R.color.colorAccent));
            // Sets whether notifications posted to this channel show a badge
            subChannel.setShowBadge(true);
            // Notifications posted to this channel are shown in full on the lockscreen
            subChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            // Ids "system" and "subscribe" must stay in step with the channel ids passed to
            // postNotification.
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(androidChannel);
                mNotificationManager.createNotificationChannel(subChannel);
            }
        }
    }

    public static void cancelAll(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            // Falls back to the general settings screen when the per-app details screen cannot be
            // started.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
