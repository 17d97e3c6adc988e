/*
 * Plays one song chosen from the song list and lets the user add it to the playlist. onCreate
 * reads column 1 of every row from the SQLiteHelper cursor into the shared name1 array and checks
 * whether the incoming file_path is already among them. It then wires the buttons, the seek bar
 * and the player listeners. Play/pause toggles isPlaying and starts or cancels seekrunnable, which
 * polls the player every 200 ms to move the seek bar and the elapsed-time text. onPrepared sizes
 * the bar to the track length in milliseconds, so bar progress and player position share one unit.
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

public class PlaySong extends Activity {
    /**
     * Created in onCreate and released in onDestroy; between them, each play press resets and
     * prepares it again.
     */
    MediaPlayer mp;

    SeekBar sbSeek;
    SeekBar sbVolume;
    ImageButton btnPlay;
    ImageButton btnPause;
    ImageButton btnPrev;
    ImageButton btnNext;
    ImageButton buttonply;
    ImageButton btnfev;

    TextView tvTimeFromStart;
    TextView tvTimeToEnd;
    String file_path;
    /**
     * Index into AllSongs.songpath for the track this screen plays, taken from the Position1
     * extra.
     */
    int pos = 0;
    /**
     * Track length in milliseconds, set by onPrepared; static, so it is shared by every instance
     * of this screen and read by seekrunnable.
     */
    public static int duration;
    Handler  handler = new Handler();
    boolean isPlaying = false;
    /**
     * Song names from column 1 of each database row, one slot per cursor row; static and replaced
     * on each onCreate.
     */
    public static String[] name1;
    Cursor cursor = null;
    String songName;
    SQLiteHelper sqLiteHelper;
    /**
     * True when file_path matched a stored name during onCreate; decides whether the favourite
     * button shows a notice or inserts a row.
     */
    boolean already = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playsong);

        //Create database class
        sqLiteHelper = new SQLiteHelper(this);

        // An IOException from createDataBase is only logged, and the code goes on to open the
        // database either way.
        try {
            sqLiteHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sqLiteHelper.openDataBase();
        cursor = sqLiteHelper.getData();

        //Get Count of songs from database
        name1 = new String[cursor.getCount()];

        //Get all songs from database
        if (cursor.moveToFirst()) {
            int i=0;
            do{
                //assign values in array

                songName = cursor.getString(1);
                name1[i] = songName;
                i++;
            }
            while(cursor.moveToNext());
        }

        buttonply =(ImageButton) findViewById(R.id.buttonply);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        btnPlay = (ImageButton) findViewById(R.id.btnPlay);
        btnPause = (ImageButton) findViewById(R.id.btnPause);
        btnPrev = (ImageButton) findViewById(R.id.btnPrev);
        btnNext = (ImageButton) findViewById(R.id.btnNext);
        tvTimeFromStart = (TextView) findViewById(R.id.tvTimeFromStart);
        tvTimeToEnd = (TextView) findViewById(R.id.tvTimeToEnd);
        sbSeek = (SeekBar) findViewById(R.id.sbSeek);
        btnfev = (ImageButton)findViewById(R.id.btnfev);

        // Placeholder range until onPrepared replaces it with the track length.
        sbSeek.setMax(100);
        sbSeek.setProgress(0);

        mp=new MediaPlayer();

        // The launching intent must carry the file_path1 string and the Position1 int extras.
        file_path = getIntent().getExtras().getString("file_path1");
        pos = getIntent().getExtras().getInt("Position1");

        Log.e("file_path1",file_path);

        // Linear scan over all stored names, where a match sets already and a later non-match does
        // not clear it; for example, with stored names {a, b} and file_path b, already ends true.
        for(int i=0;i<cursor.getCount();i++) {
            if (file_path.equals(name1[i])) {
                already = true;
            }
        }
        btnfev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(already == true) {

                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.toastcustom, (ViewGroup) findViewById(R.id.toastcustom));
                    TextView textView = (TextView) layout.findViewById(R.id.texttoast);
                    textView.setText("Already Add To Playlist");
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(layout);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();

                }
                else {

                    // Stores file_path together with the path at pos in AllSongs.songpath.
                    sqLiteHelper.insertdata(file_path,AllSongs.songpath.get(pos));
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.toastcustom, (ViewGroup) findViewById(R.id.toastcustom));
                    TextView textView = (TextView) layout.findViewById(R.id.texttoast);
                    textView.setText("Add To Playlist");
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(layout);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();

                }
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each start begins from a reset player, so the source is set and prepared again
                // and playback begins at 0 rather than at the paused position.
                if (!isPlaying) {
                    // Start and freshly play
                    mp.reset();
                    try {
                        mp.setDataSource(AllSongs.songpath.get(pos));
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
                    // Progress set from code reaches the seek bar listener with fromUser false, so
                    // it does not trigger a second seek.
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
                // press tries a fresh start again.
                isPlaying = !isPlaying;
            }
        });
        sbSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; the polling updates arrive with fromUser false
                // and are ignored here. Once onPrepared has set the max, progress is in
                // milliseconds and goes straight to seekTo.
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

                // Setting the max to the duration makes one bar unit equal one millisecond of
                // audio.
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

                // Rewinds the player and clears the display, and cancels any pending poll so the
                // runnable's end-state branch does not run afterwards.
                mp.seekTo(0);

                tvTimeFromStart.setText("00:00");

                sbSeek.setProgress(0);

                handler.removeCallbacks(seekrunnable);
            }
        });

    }

    /**
     * Self-reposting poll: while the player plays, it copies the position into the bar and the
     * elapsed text and schedules itself again in 200 ms. It stops when the position equals
     * duration, or when the player is no longer playing, in which case it shows the full duration.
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

                // Exact equality with the stored duration; any other position keeps the poll
                // running until isPlaying turns false.
                if (currentpostion == duration) {
                    sbSeek.setProgress(0);
                    tvTimeFromStart.setText("00:00");
                    handler.removeCallbacks(seekrunnable);
                } else {
                    handler.postDelayed(seekrunnable, 200);
                }
            } else {

                // Reached after a pause or the end of the track, and fills the bar and elapsed
                // text to the full length.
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
     * Splits milliseconds into whole minutes and leftover seconds. For example, 125000 ms gives 2
     * minutes and 125 - 120 = 5 seconds, so "02:05". Minutes are not wrapped into hours, so
     * 3725000 ms prints "62:05".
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
