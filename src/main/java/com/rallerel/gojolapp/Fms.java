/*
 * Turns an incoming Firebase message into a system notification. The override a reads title,
 * image, bigimage, text, link and buttontext from the map returned by remoteMessage.b() into
 * instance fields, builds the tap intent, downloads the large icon and then calls
 * showNotification, which reads those same fields. On Android O and later it posts through a
 * notification channel. Below O it posts through builder and adds the big image when a bigimage
 * URL was given. A message whose link names another app already installed produces no
 * notification.
 */
package com.rallerel.gojolapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.x;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.d;

import java.util.Date;

public class Fms extends FirebaseMessagingService {

    /**
     * Set by a before showNotification runs. showNotification takes its content, icons and tap
     * action only from these fields, so they must be filled first.
     */
    Intent launchIntent;
    String title;
    String imageUrl;
    String bigImageUrl;
    String messageText;
    String linkUrl;
    String buttonText;
    Bitmap largeIcon;
    Bitmap bigImage;
    PendingIntent contentIntent;
    NotificationManager notificationManager;
    Notification notification;
    NotificationChannel channel;
    x.d builder;


    //This is the notification manager object to emit the notification to the phone
    NotificationManager legacyNotificationManager;

    /**
     * Taken once when the service object is created, so every notification this instance posts
     * reuses the id (int)timestamp and replaces the one before it. The cast keeps only the low 32
     * bits, so 4294967301 becomes 5.
     */
    Date receivedDate = new Date();
    long timestamp = receivedDate.getTime();

    //Sound to be played
    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


    /**
     * Used both to create the channel and to tag the O-and-later notification, so the two must
     * match for it to be shown.
     */
    String channelId = "channel_01"; // The id of the channel.
    CharSequence channelName = "App";
    int importance = NotificationManager.IMPORTANCE_HIGH;


    /**
     * Exactly one of the two version branches runs. Each swallows its own exceptions, so any
     * failure posts nothing, without notice.
     */
    private void showNotification () {
        //Creating the notifications
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            try {
                channel = new NotificationChannel(channelId, channelName, importance);
                channel.setLightColor(Color.GREEN);
                channel.setShowBadge(false);
                channel.enableLights(true);
                channel.enableVibration(true);

                // The O-and-later path never downloads bigImageUrl. It shows only messageText as
                // expanded text, and the tap intent is attached both to the body and to the
                // buttonText action.
                notification = new Notification.Builder(getApplicationContext())
                        .setContentTitle(title)
                        .setContentText(messageText)
                        .setStyle(new Notification.BigTextStyle().bigText(messageText))
                        .setLargeIcon(largeIcon)
                        .setSmallIcon(R.drawable.shop)
                        .setChannelId(channelId)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true)
                        .setShowWhen(true)
                        .setOngoing(true)
                        .addAction(R.drawable.down,buttonText,contentIntent)
                        .build();

                notificationManager = (NotificationManager)(this.getSystemService(Context.NOTIFICATION_SERVICE));
                notificationManager.createNotificationChannel(channel);
                notificationManager.notify((int)timestamp,notification);
            }catch (Exception e){}
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try{

                // The big image is fetched synchronously here, on whatever thread calls
                // showNotification. A failed download leaves bigImage null.
                if(bigImageUrl!=null)
                {
                    bigImage = BitmapDownloader.downloadSecondBitmap(bigImageUrl);
                }

                // Same test as above: with a bigimage URL the builder also gets the downloaded
                // picture; otherwise it gets the b(Integer.MAX_VALUE) call instead.
                if(bigImageUrl!=null)
                {
                    builder = new x.d(this)
                            .a(R.drawable.down,buttonText,contentIntent)
                            .a(largeIcon)
                            .a(R.drawable.shop)
                            .a(title)
                            .b(messageText)
                            .a(new x.c().a(messageText))
                            .c(true)
                            .a(new long[]{1000, 1000})
                            .a(new x.b().a(bigImage))
                            .a(soundUri)
                            .a(true)
                            .b(true).a(contentIntent);

                    legacyNotificationManager = (NotificationManager)(getSystemService(NOTIFICATION_SERVICE));

                    //Emiting the notification
                    legacyNotificationManager.notify((int) timestamp, builder.b());
                }
                else
                {
                    builder = new x.d(this)
                            .a(R.drawable.down,buttonText,contentIntent)
                            .a(largeIcon)
                            .a(R.drawable.shop)
                            .a(title)
                            .b(messageText)
                            .a(new x.c().a(messageText))
                            .c(true)
                            .a(new long[]{1000, 1000})
                            .a(soundUri)
                            .a(true)
                            .b(true)
                            .b(Integer.MAX_VALUE).a(contentIntent);

                    legacyNotificationManager = (NotificationManager)(getSystemService(NOTIFICATION_SERVICE));

                    //Emiting the notification
                    legacyNotificationManager.notify((int) timestamp, builder.b());
                }
            } catch (Exception e)
            {}
        }
    }


    /**
     * Entry point for each received message. It logs the message parts, then fills the fields that
     * showNotification reads.
     */
    @Override
    public void a(d remoteMessage) {
        Log.d("FirebaseMessageService", "From: " + remoteMessage.a());


        // Check if message contains a data payload.
        if (remoteMessage.b().size() > 0) {
            Log.d("FirebaseMessageService", "Message data payload: " + remoteMessage.b());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.c() != null) {
            Log.d("FirebaseMessageService", "Message Notification Body: " + remoteMessage.c().a());
        }

        // Any exception drops the message silently.
        try {

            // Any key missing from the data map leaves its field null. A null imageUrl makes the
            // icon download fail and return null, so the notification then has no large icon.
            title = remoteMessage.b().get("title");
            imageUrl = remoteMessage.b().get("image");
            bigImageUrl = remoteMessage.b().get("bigimage");
            messageText = remoteMessage.b().get("text");
            linkUrl = remoteMessage.b().get("link");
            buttonText = remoteMessage.b().get("buttontext");

            // With no link, or an empty one, a tap opens MainActivity; any other link opens itself.
            if(linkUrl == null || linkUrl.isEmpty())
            {
                launchIntent = new Intent(this,MainActivity.class);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            else
            {
                launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            contentIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            // No link or a link to this app still shows the notification. A link to another
            // installed app posts nothing. Any other link shows it.
            if (linkUrl == null || MarketLinkParser.extractPackageName(linkUrl).equals(getPackageName())) {
                // The icon is downloaded before showNotification is called because that method
                // reads largeIcon.
                largeIcon = BitmapDownloader.downloadBitmap(imageUrl);
            }else if (getPackageManager().getLaunchIntentForPackage(MarketLinkParser.extractPackageName(linkUrl)) != null) {
                // The linked app is already installed, so nothing is shown
                return;
            } else {
                largeIcon = BitmapDownloader.downloadBitmap(imageUrl);
            }
            showNotification();

        }catch (Exception e){}
    }
}
