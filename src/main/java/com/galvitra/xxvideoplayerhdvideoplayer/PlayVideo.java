/*
 * Plays one video file whose path and title arrive as the intent extras "videofilename" and
 * "name". It has its own play/pause button, a seek bar, elapsed and total time labels, share and
 * equalizer buttons and a banner ad. When the player is prepared, the bar's maximum is set to the
 * duration in milliseconds, so bar progress and player position use one scale. A play tap seeks to
 * the bar's progress, starts playback and posts seekrunnable, which copies the position into the
 * bar and left label every 200 ms; a pause tap removes it. isPlay holds the button state: each tap
 * flips it and completion clears it.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class PlayVideo extends Activity implements SeekBar.OnSeekBarChangeListener {
    VideoView videoView;
    ImageButton btnply, btnequ, btnshare;
    SeekBar videoSliceSeekBar;
    private TextView textViewLeft;
    private TextView textViewRight;
    MediaController mediaControls;
    /**
     * Total length in milliseconds, 0 until onPrepared sets it; seekrunnable compares the current
     * position against it.
     */
    int duration = 0;
    AdView adView;
    Handler handler = new Handler();
    String videoPath;
    /**
     * True while the play button shows pause; the click handler branches on it and completion
     * resets it to false.
     */
    boolean isPlay = false;
    ImageView ivScreen;
    TextView txtxname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvideo);
        loadBanner();

        txtxname = (TextView) findViewById(R.id.textView1);
        videoView = (VideoView) findViewById(R.id.videoView);
        textViewLeft = (TextView) findViewById(R.id.left_pointer);
        textViewRight = (TextView) findViewById(R.id.right_pointer);
        btnply = (ImageButton) findViewById(R.id.buttonply);
        ivScreen = (ImageView) findViewById(R.id.ivScreen);
        videoSliceSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        btnequ = (ImageButton) findViewById(R.id.btnequ);
        btnshare = (ImageButton) findViewById(R.id.btnshare);
        videoSliceSeekBar.setOnSeekBarChangeListener(this);

        Bundle bundle = getIntent().getExtras();
        videoPath = bundle.getString("videofilename");
        txtxname.setText(bundle.getString("name"));
        txtxname.setSelected(true);
        btnequ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlayVideo.this, Equlizer.class);
                PlayVideo.this.startActivity(intent);
            }
        });
        btnshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                File file = new File(videoPath);
                // From API 23 (M) the file is shared as a content URI from FileProvider, whose
                // authority string must match a provider declared for the app; older versions
                // share a plain file URI.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    Uri fullVidUri = FileProvider.getUriForFile(PlayVideo.this, "com.galvitra.xxvideoplayerhdvideoplayer.provider", file);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fullVidUri);
                    startActivity(Intent.createChooser(shareIntent, "Share video using"));
                }else{
                    Intent share = new Intent(Intent.ACTION_SEND);
                    Uri myUri = Uri.fromFile(file);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, myUri);
                    startActivity(Intent.createChooser(share, "Share video using"));
                }
            }
        });

        videoView.setVideoPath(videoPath);
        // VideoView keeps a seek requested before preparation and applies it once prepared, so the
        // view opens 100 ms in; the play button later seeks to the bar's progress instead.
        videoView.seekTo(100);
        Log.e("", "name ::" + videoPath);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Example: a 125000 ms clip gives a bar range of 0 to 125000 and a right label of
                // "02:05".
                duration = videoView.getDuration();
                videoSliceSeekBar.setMax(duration);
                textViewLeft.setText("00:00");

                try {
                    textViewRight.setText("" + formatTimeUnit(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.setVisibility(View.GONE);
                ivScreen.setVisibility(View.VISIBLE);
                btnply.setBackgroundResource(R.drawable.play);
                btnply.setVisibility(View.VISIBLE);
                videoView.seekTo(0);
                videoSliceSeekBar.setProgress(0);
                textViewLeft.setText("00:00");
                handler.removeCallbacks(seekrunnable);
            }
        });

        // Returns the screen to its idle state: hides the video behind ivScreen, shows the play
        // icon, rewinds player and bar to 0 and stops polling; clearing isPlay makes the next tap
        // start playback.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {

                videoView.setVisibility(View.GONE);
                ivScreen.setVisibility(View.VISIBLE);
                btnply.setBackgroundResource(R.drawable.play);
                videoView.seekTo(0);
                videoSliceSeekBar.setProgress(0);
                textViewLeft.setText("00:00");
                handler.removeCallbacks(seekrunnable);

                isPlay = false;
            }
        });

        btnply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("", "play status " + isPlay);
                if (!isPlay) {
                    // Starting from the bar's progress resumes where polling left off after a
                    // pause, or at whatever point the user dragged to while paused.
                    videoView.seekTo(videoSliceSeekBar.getProgress());
                    videoView.start();
                    // The first poll runs 200 ms after start; seekrunnable then reschedules
                    // itself.
                    handler.postDelayed(seekrunnable, 200);

                    videoView.setVisibility(View.VISIBLE);
                    ivScreen.setVisibility(View.GONE);
                    btnply.setVisibility(View.VISIBLE);
                    btnply.setBackgroundResource(R.drawable.pause);
                } else {
                    videoView.pause();
                    handler.removeCallbacks(seekrunnable);
                    btnply.setVisibility(View.VISIBLE);

                    ivScreen.setVisibility(View.VISIBLE);
                    btnply.setBackgroundResource(R.drawable.play);
                }
                // Flipped after either branch, so taps alternate between start and pause.
                isPlay = !isPlay;
            }
        });

    }

    /**
     * Polls every 200 ms while playing and reschedules itself each time. When the player stops
     * other than by completion (which resets the bar itself), e.g. in the background, the bar keeps
     * the last polled position for the next play to resume from, and the loop ends.
     */
    Runnable seekrunnable = new Runnable() {
        @Override
        public void run() {

            if (videoView.isPlaying()) {
                int currentPosition = videoView.getCurrentPosition();
                videoSliceSeekBar.setProgress(currentPosition);
                try {
                    textViewLeft.setText("" + formatTimeUnit(currentPosition));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only an exact match with the prepared duration ends the loop here, resetting the
                // bar and label; any other position schedules the next poll 200 ms later.
                if (currentPosition == duration) {
                    videoSliceSeekBar.setProgress(0);
                    textViewLeft.setText("00:00");
                    handler.removeCallbacks(seekrunnable);

                } else {
                    handler.postDelayed(seekrunnable, 200);
                }
            } else {
                int currentPosition = videoSliceSeekBar.getProgress();
                try {
                    textViewLeft.setText("" + formatTimeUnit(currentPosition));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(seekrunnable);
            }
        }
    };


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only drags by the user seek the player; the setProgress calls from seekrunnable also
        // reach this method, and without this check each poll would seek the player to where it
        // already is.
        if (fromUser) {
            videoView.seekTo(progress);
            try {
                textViewLeft.setText("" + formatTimeUnit(progress));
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

    /**
     * Formats milliseconds as zero-padded minutes and leftover seconds: 125000 ms gives 2 minutes
     * and 125 - 120 = 5 seconds, so "02:05". Minutes do not wrap at an hour, so 3725000 ms gives
     * "62:05".
     */
    public static String formatTimeUnit(long millis) throws ParseException {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only shows a toast naming the new orientation; any other orientation value shows
        // nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Needs the inflated layout, which is why onCreate calls it right after setContentView;
     * ConsentSDK builds the request from this activity.
     */
    private void loadBanner() {
        adView = (AdView) findViewById(R.id.adView);
        final AdRequest request = ConsentSDK.getAdRequest(this);
        adView.loadAd(request);
    }
}
