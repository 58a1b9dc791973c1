/*
 * Plays one bundled audio track chosen by the smsItem extra and shows its position as a seek bar
 * in whole seconds and as elapsed/total text. onCreate releases any player left in the static
 * mediaPlayer, creates the new one, wires the buttons and seek bar, and starts a once-a-second
 * loop that moves the bar. A second loop, progressUpdater, refreshes the time text only while
 * playing and is started by the play button. Leaving by the back key, or destroying the activity,
 * stops the player, and the next onCreate releases it.
 */
package com.rallerel.gojolapp;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PlayActivity extends android.support.v7.app.c implements View.OnClickListener {

    SeekBar seekBar;
    TextView timeText;
    ImageButton playButton;
    ImageButton forwardButton;
    ImageButton rewindButton;
    /**
     * Track length in milliseconds, read after the player is created. Until then it stays 0, which
     * makes the total show as 0:00.
     */
    int duration = 0;
    /**
     * Static, so the player outlives the activity that made it. The release in onCreate is what
     * frees a player left by an earlier instance.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Both values are milliseconds, shown as elapsed/total; for example, 65000 of 245300 shows
     * 1:05/4:05.
     */
    private void updateTimeText(int progress)
    {
        timeText.setText(formatTime(progress) + "/" + formatTime(duration));
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, printing hours only when nonzero and
     * padding seconds but not minutes. For example, 3725000 gives 1:2:05 and 65000 gives 1:05.
     */
    public String formatTime(long millis){
        String output = "";
        int hours = (int)(millis/(60*60*1000));
        long remainder = millis % (60*60*1000);
        // remainder is below 3600000, so casting it to int before dividing loses nothing.
        int minutes = (int)(remainder) / (60 * 1000);
        int seconds = (int)((remainder % (60*1000))/(1000));
        if(hours>0)
            output = hours + ":";
        output += (minutes + ":");
        output += seconds<10?"0"+seconds:seconds;
        return output;
    }

    //Progress update
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Because it reposts every second only while playing, a pause ends the loop, and the
            // next press of play starts it again.
            if(mediaPlayer.isPlaying()){
                int progress = mediaPlayer.getCurrentPosition();
                updateTimeText(progress);
                timeText.postDelayed(this,1000);
            }else{
                timeText.removeCallbacks(this);
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.play:
                // Toggles on the player's own state, so the icon follows whether it is playing
                // rather than a separate flag.
                if(mediaPlayer.isPlaying()){
                    playButton.setImageResource(R.drawable.ic_media_play);
                    mediaPlayer.pause();
                }else{
                    playButton.setImageResource(R.drawable.ic_media_pause);
                    mediaPlayer.start();
                    timeText.post(progressUpdater);
                }
                break;
            case R.id.btFF:
                // Skips are fixed at 5000 ms from the current position. The seek bar catches up on
                // the next tick of the one-second loop.
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
                break;
            case R.id.btFB:
                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        //Adview
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .c("android_studio:ad_template").a();
        adView.loadAd(adRequest);

        seekBar=findViewById(R.id.seek);
        timeText=findViewById(R.id.time);
        playButton=findViewById(R.id.play);
        forwardButton=findViewById(R.id.btFF);
        rewindButton=findViewById(R.id.btFB);

        //Onclick listeners
        rewindButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // Must come before a new player is assigned, because the field still holds the player of
        // any earlier PlayActivity.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        //Fetching the intent text to know which song to be played
        if(!getIntent().hasExtra("smsItem"))
            getIntent().putExtra("smsItem", "1");
        // Always true at this point, since the lines above guarantee an smsItem extra, so the loop
        // below always reaches the smsItem branch.
        if(getIntent().getExtras() != null){
            // Only the smsItem key matters. Values "1" to "20" pick gojol1 to gojol20, and any
            // other string, or none, falls back to gojol1.
            for(String key: getIntent().getExtras().keySet()){
                if(key.equals("smsItem")){

                    if (getIntent().getExtras().getString(key).equals("1"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol1);
                    else if (getIntent().getExtras().getString(key).equals("2"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol2);
                    else if (getIntent().getExtras().getString(key).equals("3"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol3);
                    else if (getIntent().getExtras().getString(key).equals("4"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol4);
                    else if (getIntent().getExtras().getString(key).equals("5"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol5);
                    else if (getIntent().getExtras().getString(key).equals("6"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol6);
                    else if (getIntent().getExtras().getString(key).equals("7"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol7);
                    else if (getIntent().getExtras().getString(key).equals("8"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol8);
                    else if (getIntent().getExtras().getString(key).equals("9"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol9);
                    else if (getIntent().getExtras().getString(key).equals("10"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol10);
                    else if (getIntent().getExtras().getString(key).equals("11"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol11);
                    else if (getIntent().getExtras().getString(key).equals("12"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol12);
                    else if (getIntent().getExtras().getString(key).equals("13"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol13);
                    else if (getIntent().getExtras().getString(key).equals("14"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol14);
                    else if (getIntent().getExtras().getString(key).equals("15"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol15);
                    else if (getIntent().getExtras().getString(key).equals("16"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol16);
                    else if (getIntent().getExtras().getString(key).equals("17"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol17);
                    else if (getIntent().getExtras().getString(key).equals("18"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol18);
                    else if (getIntent().getExtras().getString(key).equals("19"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol19);
                    else if (getIntent().getExtras().getString(key).equals("20"))
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol20);
                    else
                        mediaPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gojol1);

                    // The bar works in whole seconds: a duration of 245300 ms gives a maximum of
                    // 245, and positions are divided by 1000 the same way.
                    duration = mediaPlayer.getDuration();
                    //Showing the start time and the full duration when a song starts
                    updateTimeText(0);
                    seekBar.setProgress(duration/1000);
                    seekBar.setMax(duration/1000);
                }

            }

        }

        //The handler to change time to 0 once the duration has ended
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Resets only the button icon, bar and text to the start. No seekTo is made on the
                // player.
                playButton.setImageResource(R.drawable.ic_media_play);
                seekBar.setProgress(0);
                updateTimeText(0);

            }
        });
        //Adding a change listener and change of progress where it has seeked to a particular point
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser limits seeking to drags by the user, so the once-a-second setProgress
                // calls below do not seek the player back to whole-second positions.
                if(mediaPlayer != null && fromUser){
                    // Progress is in seconds, so 12 seeks to 12000 ms.
                    mediaPlayer.seekTo(progress*1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //To change the seek bar position when a song is playing
        final Handler handler = new Handler();
        // Called from onCreate, this runs at once on the main thread, then reposts itself every
        // second through handler until the activity is destroyed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mediaPlayer != null){
                    // When the reported position equals duration, the bar is left alone, so a
                    // reset to 0 by the completion listener is not overwritten in that case.
                    if(duration != mediaPlayer.getCurrentPosition()) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition() / 1000);
                    }
                }
                if(!isDestroyed())
                    handler.postDelayed(this, 1000);
            }
        });
    }

    //Stop the song when application is about finished or once finished
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops but does not release the player. Release waits for the next onCreate.
        mediaPlayer.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stops playback before the default handling of the key, and the method returns
            // super's result unchanged.
            mediaPlayer.stop();

        }
        return super.onKeyDown(keyCode,event);
    }
}
