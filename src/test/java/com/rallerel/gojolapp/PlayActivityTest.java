/*
 * Tests PlayActivity, which keeps one MediaPlayer in its static field mediaPlayer for all its
 * instances. Each test clears that field and makes every track 185400 ms long. open starts the
 * screen with a smsItem extra, track gives the data source expected for a raw resource, and image
 * gives the resource behind a button's drawable. Time moves only when a test idles the paused main
 * looper, which also runs the bar's timer.
 */
package com.rallerel.gojolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Before
    public void freshProcessWithTracksOf185400Ms() {
        // Clearing the static field makes each test start with no player, as a new process would.
        PlayActivity.mediaPlayer = null;
        // Robolectric's player decodes nothing; the host tells it each track's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185400, 0));
    }

    private static ActivityController<PlayActivity> open(String item) {
        return Robolectric.buildActivity(PlayActivity.class, new Intent().putExtra("smsItem", item)).setup();
    }

    private static DataSource track(int resId) {
        return DataSource.toDataSource("android.resource://com.rallerel.gojolapp/" + resId);
    }

    private static int image(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playsChosenTrackAndShowsItsTime() {
        // With no smsItem extra at all, playback falls back to track 1, and so does "21", one past
        // the last.
        Robolectric.buildActivity(PlayActivity.class).setup();
        assertEquals(track(R.raw.gojol1), shadowOf(PlayActivity.mediaPlayer).getDataSource());
        open("20");
        assertEquals(track(R.raw.gojol20), shadowOf(PlayActivity.mediaPlayer).getDataSource());
        open("21");
        assertEquals(track(R.raw.gojol1), shadowOf(PlayActivity.mediaPlayer).getDataSource());
        PlayActivity activity = open("7").get();
        assertEquals(track(R.raw.gojol7), shadowOf(PlayActivity.mediaPlayer).getDataSource());
        TextView time = activity.findViewById(R.id.time);
        SeekBar seek = activity.findViewById(R.id.seek);
        ImageButton play = activity.findViewById(R.id.play);
        assertEquals("0:00/3:05", time.getText().toString());
        // 185400 ms is 185.4 s: the label shows 3:05, and the bar counts whole seconds, so its
        // maximum is 185.
        assertEquals(185, seek.getMax());
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s; only the seconds get two digits.
        assertEquals("1:2:05", activity.formatTime(3725000));

        play.performClick();
        assertTrue(PlayActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_media_pause, image(play));
        // Advances the looper clock by 3.5 s; the shadow player's position follows, and 3.5 s
        // shows as 0:03.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("0:03/3:05", time.getText().toString());
        // The bar ticks on its own second, counted from the screen's start, not from the tap.
        assertTrue(seek.getProgress() >= 2);

        play.performClick();
        assertFalse(PlayActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_media_play, image(play));
        // The player is paused, so another 3.5 s leaves the label at 0:03.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("0:03/3:05", time.getText().toString());
    }

    private static void click(PlayActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void forwardRewindAndDragMoveInTheTrack() {
        ActivityController<PlayActivity> controller = open("1");
        PlayActivity activity = controller.get();
        MediaPlayer player = PlayActivity.mediaPlayer;
        click(activity, R.id.btFF);
        click(activity, R.id.btFF);
        // Each forward tap moves 5000 ms: two taps give 10000, and one rewind brings it back to
        // 5000.
        assertEquals(10000, player.getCurrentPosition());
        click(activity, R.id.btFB);
        assertEquals(5000, player.getCurrentPosition());
        SeekBar seek = activity.findViewById(R.id.seek);
        // Calls the listener as a user drag would (fromUser true); progress 42 seeks to 42 × 1000
        // = 42000 ms.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 42, true);
        ShadowLooper.idleMainLooper();
        assertEquals(42000, player.getCurrentPosition());
        // Once the screen is gone its bar timer stops too.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Zero means nothing is left queued on the main looper, so the repeating bar update was
        // removed.
        assertEquals(Duration.ZERO, shadowMainLooper().getNextScheduledTaskTime());
    }

    @Test
    public void completionResetsAndLeavingStops() {
        PlayActivity activity = open("3").get();
        MediaPlayer first = PlayActivity.mediaPlayer;
        ImageButton play = activity.findViewById(R.id.play);
        SeekBar seek = activity.findViewById(R.id.seek);
        play.performClick();
        // 186 s passes the 185.4 s end, so completion resets the icon, the bar and the label.
        ShadowLooper.idleMainLooper(186, TimeUnit.SECONDS);
        assertEquals(R.drawable.ic_media_play, image(play));
        assertEquals(0, seek.getProgress());
        assertEquals("0:00/3:05", ((TextView) activity.findViewById(R.id.time)).getText().toString());

        play.performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back stops the player but does not release it.
        assertEquals(State.STOPPED, shadowOf(first).getState());

        ActivityController<PlayActivity> second = open("4");
        // Opening another screen releases the old player (END) and puts a new one in the static
        // field.
        assertEquals(State.END, shadowOf(first).getState());
        PlayActivity.mediaPlayer.start();
        second.pause().stop().destroy();
        // Leaving through pause, stop and destroy stops the new player too.
        assertEquals(State.STOPPED, shadowOf(PlayActivity.mediaPlayer).getState());
    }
}
