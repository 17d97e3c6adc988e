/*
 * Builds one label and one SeekBar for each band of an Equalizer on audio session 0, enabled at
 * once, and releases it in onDestroy. A bar's progress is the band level minus the range minimum.
 * With a range of -1500 to 1500 mB the bar's max is 3000, a flat band shows 1500, and progress 500
 * sets -1000.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.app.Activity;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Equalizer on the output mix (audio session 0): one SeekBar a band, labelled with the band's
 * centre frequency. Progress 0 is the lowest level of the equalizer's range.
 */
public class Equlizer extends Activity {
    Equalizer equalizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equlizer);
        LinearLayout bands = (LinearLayout) findViewById(R.id.bands);
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);
        // Final so the listeners can add it back to progress.
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            // A final copy on each pass, since each listener must keep its own band while the loop
            // variable changes.
            final short thisBand = band;
            TextView label = new TextView(this);
            // getCenterFreq gives milliHertz.
            label.setText(equalizer.getCenterFreq(band) / 1000 + " Hz");
            bands.addView(label);
            SeekBar bar = new SeekBar(this);
            bar.setMax(maxLevel - minLevel);
            bar.setProgress(equalizer.getBandLevel(band) - minLevel);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is not checked, so a setProgress from code also changes the band.
                    equalizer.setBandLevel(thisBand, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bands.addView(bar);
        }
    }

    @Override
    protected void onDestroy() {
        // After release the equalizer can no longer be used; calls on it throw
        // IllegalStateException.
        equalizer.release();
        super.onDestroy();
    }
}
