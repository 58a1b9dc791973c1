/*
 * Tests the push-message service Fms end to end. Before each test a local HTTP server starts
 * serving the launcher icon PNG. deliver turns key/value pairs into a start intent for the service
 * and waits until the service stops itself. Each test then reads the notifications recorded by
 * Robolectric's NotificationManager and fires their content intents to see what they start.
 * Messages must go through deliver one after another, since only deliver waits for the service's
 * worker to finish posting.
 */
package com.rallerel.gojolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FmsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String imageUrl;

    @Before
    public void serveImage() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/mipmap/ic_launcher.png"));
        // Port 0 lets the system pick a free port on loopback, which is read back below to build
        // the image URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers with the same PNG, so the file name in imageUrl only has to look like
        // an image.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        imageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png";
    }

    @After
    public void stopServing() {
        server.stop(0);
    }

    /** Delivers a data message as the push service does, and waits until the service stops itself. */
    private void deliver(String... data) throws InterruptedException {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments go in key, value pairs: deliver("title", "News") puts the extra title=News,
        // and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) {
            intent.putExtra(data[i], data[i + 1]);
        }
        // Flags 0 and start id 1; the service hands the message to a worker thread and returns at
        // once, so nothing has been posted yet at this point.
        Fms service = Robolectric.buildService(Fms.class, intent).create().startCommand(0, 1).get();
        // Polls at most 1000 times 10 ms, about ten seconds; if the service never stops, the loop
        // just ends and the assertions that follow fail.
        for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
        }
        // Each service instance numbers its notifications by its creation time.
        Thread.sleep(5);
    }

    private List<Notification> posted() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Taps the notification and gives what it opened. */
    private Intent tap(Notification notification) throws Exception {
        // Firing the PendingIntent under Robolectric records the activity it would start on the
        // application's shadow, where tap then takes it from.
        notification.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void messagesBecomeNotificationsAndOlderOnesStillOpen() throws Exception {
        deliver("title", "News", "text", "Hello", "image", imageUrl,
                "link", "https://example.com/a", "buttontext", "Read");
        Notification first = posted().get(0);
        assertEquals("News", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The large icon comes from the served PNG, so it is non-null only if the download worked.
        assertNotNull(first.getLargeIcon());
        assertEquals("Read", first.actions[0].title.toString());

        deliver("title", "More news", "text", "Again", "image", imageUrl,
                "link", "https://example.com/a", "buttontext", "Read");
        // Two notifications, so the second message added one instead of replacing the first.
        assertEquals(2, posted().size());
        // Tapping the older notification after the newer one was posted checks that its link still
        // opens.
        Intent opened = tap(first);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/a", opened.getDataString());
    }

    @Test
    public void messageWithoutLinkOpensMainActivity() throws Exception {
        deliver("title", "News", "text", "Hello", "buttontext", "Open");
        deliver("title", "Empty link", "link", "");
        assertEquals(2, posted().size());
        for (Notification notification : posted()) {
            assertEquals(MainActivity.class.getName(), tap(notification).getComponent().getClassName());
        }
    }

    @Test
    public void marketLinkPostsOnlyForThisAppOrAnAppNotInstalled() throws Exception {
        ComponentName other = new ComponentName("com.example.other", "com.example.other.Main");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Registers another app with a launcher filter, so the package manager counts it as
        // installed.
        packages.addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(other, launcher);

        deliver("title", "Installed", "link", "market://details?id=com.example.other");
        assertEquals(0, posted().size());
        // The store link for this app posts even though the app is installed, and so does the one
        // for an app that is absent.
        deliver("title", "This app", "link", "market://details?id=com.rallerel.gojolapp");
        deliver("title", "Absent", "link", "market://details?id=com.example.absent");
        assertEquals(2, posted().size());
    }

    @Test
    public void belowOreoTheCompatBuilderPostsTheBigPicture() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to be API 25 (N_MR1), below Oreo; deliver waits for the service, so the whole
        // post happens under that value before it is restored.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        try {
            deliver("title", "Old phone", "text", "Hello", "image", imageUrl, "bigimage", imageUrl,
                    "link", "https://example.com/b", "buttontext", "Read");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Notification notification = posted().get(0);
        assertEquals("Old phone", notification.extras.getString(Notification.EXTRA_TITLE));
        // The platform builder stores the style's class name under EXTRA_TEMPLATE, so this proves
        // BigPictureStyle was set.
        assertEquals(Notification.BigPictureStyle.class.getName(),
                notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals("https://example.com/b", tap(notification).getDataString());
    }

    @Test
    public void imageThatCannotBeHadPostsWithoutLargeIcon() throws Exception {
        int unused;
        // Binds a free port and closes it again, so a connection to that port is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            unused = socket.getLocalPort();
        }
        deliver("title", "No port", "image", "http://127.0.0.1:" + unused + "/x.png", "link", "https://example.com");
        deliver("title", "Bad URL", "image", "not a url", "link", "https://example.com");
        // Neither failed download may stop the post: both notifications must still appear, each
        // without a large icon.
        assertEquals(2, posted().size());
        for (Notification notification : posted()) {
            assertNull(notification.getLargeIcon());
        }
    }
}
