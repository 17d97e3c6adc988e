/*
 * Plays one song from the saved playlist and lets the user remove it. onCreate opens the database
 * through SQLiteHelper, reads the file_path and Position extras, and wires the remove button, the
 * play/pause toggle, the seek bar and the player listeners. Playback uses the file_path extra
 * directly, while removal uses the Position index into Songlist.myList. seekrunnable polls every
 * 200 ms to keep the seek bar and the elapsed text in step, in milliseconds once onPrepared has
 * set the bar's max.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class PlaySongPlaylist extends Activity {
    public static String[] name1;
    /**
     * Created in onCreate and released in onDestroy; each play press resets it and prepares
     * file_path again.
     */
    MediaPlayer mp;
    SQLiteHelper sqLiteHelper;
    SeekBar sbSeek;
    SeekBar sbVolume;

    ImageButton btnPlay;
    ImageButton btnPause;
    ImageButton btnPrev;
    ImageButton btnNext;
    ImageButton buttonply;
    ImageButton btnremove;

    TextView tvTimeFromStart;
    TextView tvTimeToEnd;
    String file_path;
    String s;
    /**
     * Index into Songlist.myList for the entry the remove button deletes.
     */
    int pos = 0;
    /**
     * Track length in milliseconds from onPrepared; static and shared by every instance, and read
     * by seekrunnable.
     */
    public static int duration;
    Handler  handler = new Handler();
    boolean isPlaying = false;
    Cursor cursor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playsongplaylist);

        //Create database class
        sqLiteHelper = new SQLiteHelper(this);

        // An IOException from createDataBase is only logged, and the database is opened
        // regardless.
        try {
            sqLiteHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sqLiteHelper.openDataBase();

        buttonply =(ImageButton) findViewById(R.id.buttonply);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        btnPlay = (ImageButton) findViewById(R.id.btnPlay1);
        btnPause = (ImageButton) findViewById(R.id.btnPause1);
        btnPrev = (ImageButton) findViewById(R.id.btnPrev1);
        btnNext = (ImageButton) findViewById(R.id.btnNext1);
        tvTimeFromStart = (TextView) findViewById(R.id.tvTimeFromStart1);
        tvTimeToEnd = (TextView) findViewById(R.id.tvTimeToEnd1);
        sbSeek = (SeekBar) findViewById(R.id.sbSeek1);
        btnremove = (ImageButton)findViewById(R.id.btnremove);

        // Placeholder range until onPrepared replaces it with the track length.
        sbSeek.setMax(100);
        sbSeek.setProgress(0);

        mp=new MediaPlayer();

        // The launching intent must carry the file_path string and the Position int extras.
        file_path = getIntent().getExtras().getString("file_path");
        pos = getIntent().getExtras().getInt("Position");

        Log.e("file_path",file_path);

        btnremove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the entry at pos in Songlist.myList rather than by file_path, so pos
                // must still index the same song in that list.
                sqLiteHelper.deletedata(Songlist.myList.get(pos));
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.toastcustom, (ViewGroup) findViewById(R.id.toastcustom));
                TextView textView = (TextView) layout.findViewById(R.id.texttoast);
                textView.setText("Remove From Playlist");
                Toast toast = new Toast(getBaseContext());
                toast.setView(layout);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.show();

                // finish followed by startActivity(getIntent()) relaunches this screen with the
                // same extras, so the new instance starts with a fresh player in the stopped
                // state.
                finish();
                startActivity(getIntent());
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each start begins from a reset player, so playback restarts at 0 instead of
                // resuming from the paused position.
                if (!isPlaying) {
                    // Start and freshly play
                    mp.reset();
                    try {
                        // Plays the path passed in the extra, with no index lookup.
                        mp.setDataSource(file_path);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A source that could not be set or prepared leaves the screen stopped.
                    try {
                        mp.prepare();

                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    mp.start();
                    handler.postDelayed(seekrunnable, 200);
                    // Progress set from code reaches the listener with fromUser false, so no extra
                    // seek happens.
                    sbSeek.setProgress(0);
                    mp.seekTo(sbSeek.getProgress());
                    btnPlay.setImageResource(R.drawable.pause);

                } else {

                    // Stop
                    mp.pause();
                    handler.removeCallbacks(seekrunnable);
                    btnPlay.setImageResource(R.drawable.play);
                }

                // A failed prepare returns before this line, so isPlaying stays false and the next
                // press starts afresh.
                isPlaying = !isPlaying;
            }
        });
        sbSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; the runnable's own updates arrive with fromUser
                // false.
                if (fromUser == true) {
                    mp.seekTo(progress);
                    try {
                        tvTimeFromStart.setText(""
                                + formatTimeUnit(progress));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {

                // With the max equal to the duration, bar progress and player position are both in
                // milliseconds.
                duration = mp.getDuration();
                sbSeek.setMax(duration);
                tvTimeFromStart.setText("00:00");
                try {
                    tvTimeToEnd.setText(""
                            + formatTimeUnit(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {

                // Rewinds and clears the display, and removes any pending poll so the runnable's
                // end branch does not run afterwards.
                mp.seekTo(0);

                tvTimeFromStart.setText("00:00");

                sbSeek.setProgress(0);

                handler.removeCallbacks(seekrunnable);
            }
        });

    }

    /**
     * Reposts itself every 200 ms while the player plays, copying the position to the bar and the
     * elapsed text. When the position equals duration it resets the display and stops. When the
     * player has stopped playing, it shows the full duration and stops.
     */
    Runnable seekrunnable = new Runnable() {

        public void run() {
            if (mp.isPlaying()) {

                int currentpostion = mp.getCurrentPosition();
                sbSeek.setProgress(currentpostion);
                try {
                    tvTimeFromStart.setText(""
                            + formatTimeUnit(currentpostion));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Exact equality with the stored duration; any other value keeps the poll going.
                if (currentpostion == duration) {
                    sbSeek.setProgress(0);
                    tvTimeFromStart.setText("00:00");
                    handler.removeCallbacks(seekrunnable);
                } else {
                    handler.postDelayed(seekrunnable, 200);
                }
            } else {

                sbSeek.setProgress(duration);
                try {
                    tvTimeFromStart.setText(""
                            + formatTimeUnit(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                handler.removeCallbacks(seekrunnable);
            }
        }
    };

    /**
     * Whole minutes, then the seconds left over; for example, 61500 ms gives 1 minute and 61 - 60
     * = 1 second, so "01:01". Minutes run past 59 without wrapping into hours.
     */
    public static  String formatTimeUnit(long timeInMilliseconds) throws ParseException {

        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds),
                TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds))
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() has already finished the activity; the pause stops the audio at
        // once, before onDestroy releases the player.
        if(isPlaying)
            mp.pause();
        Intent audioIntent = new Intent(this, Audio.class);
        audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        audioIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finish();
    }

    /** However the screen closes, polling stops and the player is released. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(seekrunnable);
        mp.release();
    }
}
