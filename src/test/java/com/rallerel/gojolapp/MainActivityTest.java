/*
 * Tests MainActivity as the user meets it. start builds the activity through the full Robolectric
 * lifecycle with an optional intent. assertOpened takes the next started activity and checks that
 * it is a VIEW intent for the given URI. The tests cover the twenty track buttons, the store and
 * share actions from both buttons and menu, the ad callback and a link passed in the start intent.
 */
package com.rallerel.gojolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void assertOpened(MainActivity activity, String uri) {
        // Pops the queue, so consecutive calls check consecutive launches; a null here fails the
        // test with a NullPointerException.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(uri, opened.getDataString());
    }

    @Test
    public void startShowsTracksButtonsIconAndSubscribes() {
        MainActivity activity = start(null);
        for (int n = 1; n <= 20; n++) {
            // Ids are looked up by name, button1 to button20; a missing one gives 0, and
            // findViewById then gives null.
            int id = activity.getResources().getIdentifier("button" + n, "id", activity.getPackageName());
            assertEquals("Gojol " + n, ((Button) activity.findViewById(id)).getText().toString());
        }
        assertTrue(activity.findViewById(R.id.rate).isShown());
        assertTrue(activity.findViewById(R.id.more).isShown());
        assertTrue(activity.findViewById(R.id.adView).isShown());
        assertTrue((activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0);
        // The messaging client's a(topic) writes this line, so it proves the topic subscription
        // ran during start-up.
        assertEquals("Subscribed to topic Gojol", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }

    @Test
    public void trackButtonOpensPlayerOnEveryTap() {
        MainActivity activity = start(null);
        ShadowActivity shadow = shadowOf(activity);
        // button3 comes twice to show that each tap opens the player, not only the first; the
        // extra carries the number as text.
        for (int id : new int[] {R.id.button3, R.id.button3, R.id.button20}) {
            activity.findViewById(id).performClick();
            Intent opened = shadow.getNextStartedActivity();
            assertEquals(PlayActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(id == R.id.button3 ? "3" : "20", opened.getStringExtra("smsItem"));
        }
        // An ad that loads after a tap waits for the next one: it opens no second player.
        InterstitialAd ad = ReflectionHelpers.getStaticField(MainActivity.class, "interstitialAd");
        // a() is the loaded callback, fired by hand on the listener the activity gave the ad.
        ReflectionHelpers.<AdListener>getField(ad, "listener").a();
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void rateAndMoreOpenTheStoreFromButtonsAndMenu() {
        MainActivity activity = start(null);
        String details = "market://details?id=com.rallerel.gojolapp";
        String publisher = "market://search?q=pub:Example Developer";
        activity.findViewById(R.id.rate).performClick();
        assertOpened(activity, details);
        // The menu items use the same ids as the buttons, and both paths must give the same store
        // URI.
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertOpened(activity, details);
        activity.findViewById(R.id.more).performClick();
        assertOpened(activity, publisher);
        shadowOf(activity).clickMenuItem(R.id.more);
        assertOpened(activity, publisher);
        // With no store app the buttons open nothing and the screen stays.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when nothing resolves the intent; these
        // clicks must not let that escape.
        activity.findViewById(R.id.rate).performClick();
        activity.findViewById(R.id.more).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        MainActivity activity = start(null);
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Gojol: https://play.google.com/store/apps/details?id=com.rallerel.gojolapp",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pushedLinkOpensAndFinishes() {
        MainActivity withLink = start(new Intent().putExtra("link", "https://example.com/news"));
        assertOpened(withLink, "https://example.com/news");
        // After handing on the link, the activity finishes itself.
        assertTrue(withLink.isFinishing());
        assertFalse(start(null).isFinishing());
        // A link that nothing on the device opens leaves a working screen.
        shadowOf(withLink.getApplication()).checkActivities(true);
        MainActivity noHandler = start(new Intent().putExtra("link", "market://details?id=com.example.other"));
        // checkActivities is still on for the application, so this link finds no handler and the
        // activity must stay open.
        assertFalse(noHandler.isFinishing());
        noHandler.findViewById(R.id.button3).performClick();
        // PlayActivity still resolves, so the track buttons keep working on this screen.
        assertEquals("3", shadowOf(noHandler).getNextStartedActivity().getStringExtra("smsItem"));
    }
}
