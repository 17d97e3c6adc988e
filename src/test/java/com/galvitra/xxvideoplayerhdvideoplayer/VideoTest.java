/*
 * Robolectric tests of the video list on MainActivity's first page, the PlayVideo player, its
 * share and equalizer buttons, and minutes:seconds formatting. Each test registers the provider.
 * videoList builds a new MainActivity and runs the looper so the list's background load has
 * finished. player builds PlayVideo with the videofilename and name extras that a row tap sends.
 * Tests set the VideoView's duration and call its listeners by hand. EqualizerWithRange gives
 * Equlizer a device-like equalizer for the one test that needs it.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.MatrixCursor;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.Optional;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {
    private static final String OLD = "/sdcard/Movies/old.mp4";
    private static final String NEW = "/sdcard/Movies/new.mp4";

    @Before
    public void device() {
        MediaRows.register();
    }

    private static ListView videoList() {
        // A fresh activity on each call, so the list reflects rows added since the last one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.VideogridView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ActivityController<PlayVideo> player(String path) {
        Intent intent = new Intent().putExtra("videofilename", path).putExtra("name", "new.mp4");
        return Robolectric.buildActivity(PlayVideo.class, intent).setup();
    }

    private static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void listShowsVideosNewestFirstWithDurations() {
        // An empty library gives an empty list, not an error.
        assertEquals(0, videoList().getAdapter().getCount());

        // 59999 ms truncates to 59 s, which shows as 00:59.
        MediaRows.add("video", OLD, "old.mp4", "", "", 59999);
        // 3725000 ms is 62 min 5 s; minutes go past 59 because no hours are shown.
        MediaRows.add("video", NEW, "new.mp4", "", "", 3725000);
        // Files under /sdcard/XXVideoPlayer are left out, so three rows list as two.
        MediaRows.add("video", "/sdcard/XXVideoPlayer/own.mp4", "own.mp4", "", "", 1000);
        ListView list = videoList();
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // NEW was added after OLD, and the newest comes first.
        assertEquals("new.mp4 62:05", text(first, R.id.file_name) + " " + text(first, R.id.txtduration));
        assertEquals("old.mp4 00:59", text(second, R.id.file_name) + " " + text(second, R.id.txtduration));

        // The same fragment builds its view again, as in a pager.
        FragmentManager manager = ((MainActivity) list.getContext()).getSupportFragmentManager();
        Fragment video = manager.findFragmentById(R.id.container);
        // Detaching and attaching destroy and rebuild the fragment's view without making a new
        // fragment. The rebuilt list must hold the same two rows, not repeats.
        manager.beginTransaction().detach(video).commitNow();
        manager.beginTransaction().attach(video).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ListView) video.getView().findViewById(R.id.VideogridView)).getAdapter().getCount());
    }

    @Test
    public void rowTapOpensPlayerAfterAdAndWithout() {
        MediaRows.add("video", NEW, "new.mp4", "", "", 1000);
        ListView list = videoList();
        View row = list.getAdapter().getView(0, null, list);
        // The first tap shows the loaded interstitial, the second finds none loaded.
        for (int tap = 0; tap < 2; tap++) {
            // The row view handles the click itself; each tap must end in PlayVideo with the row's
            // path and name.
            row.performClick();
            Intent started = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
            assertEquals(PlayVideo.class.getName(), started.getComponent().getClassName());
            assertEquals(NEW, started.getStringExtra("videofilename"));
            assertEquals("new.mp4", started.getStringExtra("name"));
        }
    }

    @Test
    public void playerPlaysPausesAndSeeks() {
        PlayVideo activity = player(NEW).get();
        VideoView videoView = activity.findViewById(R.id.videoView);
        ShadowVideoView video = shadowOf(videoView);
        ImageButton play = activity.findViewById(R.id.buttonply);
        assertEquals("new.mp4", text(activity.getWindow().getDecorView(), R.id.textView1));
        // The path from the extra is given straight to the VideoView.
        assertEquals(NEW, video.getVideoPath());

        play.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // While the video plays, the button shows the pause image.
        assertEquals(R.drawable.pause, backgroundOf(play));

        SeekBar bar = activity.findViewById(R.id.seek_bar);
        video.setDuration(125000);
        // Sets the duration a real file would report, then delivers the prepared event that the
        // player waits for.
        video.getOnPreparedListener().onPrepared(null);
        // A user drag to 65000 ms seeks the video and writes 01:05 in the elapsed label.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 65000, true);
        assertEquals(65000, videoView.getCurrentPosition());
        assertEquals("01:05", text(activity.getWindow().getDecorView(), R.id.left_pointer));

        // A poll moves the bar; then playback stops without completing, as in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        videoView.suspend();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After suspend, the bar keeps the seeked 65000.
        assertEquals(65000, bar.getProgress());

        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(R.drawable.play, backgroundOf(play));
        // Pausing shows the ivScreen overlay; resuming hides it again and continues from 65000.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivScreen).getVisibility());
        play.performClick();
        assertEquals(65000, videoView.getCurrentPosition());
        assertEquals(View.GONE, activity.findViewById(R.id.ivScreen).getVisibility());
    }

    @Test
    public void playerShowsDurationResetsOnCompletionAndReportsErrors() {
        ActivityController<PlayVideo> controller = player(NEW);
        PlayVideo activity = controller.get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        View screen = activity.getWindow().getDecorView();
        video.setDuration(125000);
        video.getOnPreparedListener().onPrepared(null);
        // 125000 ms shows as 02:05 and becomes the bar's max.
        assertEquals("02:05", text(screen, R.id.right_pointer));
        assertEquals(125000, ((SeekBar) activity.findViewById(R.id.seek_bar)).getMax());

        activity.findViewById(R.id.buttonply).performClick();
        // Completion resets the elapsed label and the bar to zero, and the next click starts
        // playback again.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals("00:00", text(screen, R.id.left_pointer));
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.seek_bar)).getProgress());
        activity.findViewById(R.id.buttonply).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // An error callback shows this toast.
        video.getOnErrorListener().onError(null, 1, 0);
        assertEquals("Video Player Not Supproting", ShadowToast.getTextOfLatestToast());

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A change to landscape is announced with a toast.
        controller.configurationChange(landscape);
        assertEquals("landscape", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsContentUriOfTheVideo() {
        // The file lies under external storage, so share can turn the path into a content Uri of
        // the app's provider.
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/new.mp4");
        PlayVideo activity = player(file.getPath()).get();
        activity.findViewById(R.id.btnshare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.getScheme());
        // The authority is the package name plus .provider, and the Uri ends in the file name.
        assertEquals("com.galvitra.xxvideoplayerhdvideoplayer.provider", stream.getAuthority());
        assertEquals("new.mp4", stream.getLastPathSegment());
    }

    /**
     * Robolectric's equalizer knows only its band count; this one also has a device's level range
     * of -1500 to 1500 mB, flat bands, and band n centred on n + 1 kHz.
     */
    @Implements(Equalizer.class)
    public static class EqualizerWithRange extends ShadowEqualizer {
        /**
         * Answers each parameter query with a native-order buffer; the query's first int is the
         * parameter id.
         */
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Four bytes hold either the range's two shorts or one int frequency.
            ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
            switch (parameter.order(ByteOrder.nativeOrder()).getInt(0)) {
                case Equalizer.PARAM_LEVEL_RANGE:
                    // Minimum first, then maximum, each a short in millibels.
                    return Optional.of(value.putShort((short) -1500).putShort((short) 1500).rewind());
                case Equalizer.PARAM_BAND_LEVEL:
                    // Two zero bytes, so every band starts flat at level 0.
                    return Optional.of(value.limit(2).rewind());
                case Equalizer.PARAM_CENTER_FREQ:
                    // The band index sits at byte 4; band n returns (n + 1) * 1000000 mHz, so band
                    // 1 is labelled 2000 Hz.
                    return Optional.of(value.putInt((parameter.getInt(4) + 1) * 1000000).rewind());
                default:
                    // Other parameters, such as the band count, keep Robolectric's answers.
                    return super.getDefaultParameter(parameter);
            }
        }
    }

    @Test
    @Config(shadows = EqualizerWithRange.class)
    public void equalizerBarSetsBandLevelAndReleases() {
        PlayVideo player = player(NEW).get();
        // btnequ starts Equlizer, and its activity is then built from the recorded intent.
        player.findViewById(R.id.btnequ).performClick();
        ActivityController<Equlizer> controller =
                Robolectric.buildActivity(Equlizer.class, shadowOf(player).getNextStartedActivity()).setup();
        Equalizer equalizer = controller.get().equalizer;
        LinearLayout bands = controller.get().findViewById(R.id.bands);
        // Each band adds a label and then a bar, so the children alternate.
        assertEquals(2 * equalizer.getNumberOfBands(), bands.getChildCount());
        // Child 2 is band 1's label.
        assertEquals("2000 Hz", ((TextView) bands.getChildAt(2)).getText().toString());

        SeekBar second = (SeekBar) bands.getChildAt(3);
        // Flat level 0 minus the minimum of -1500 gives progress 1500.
        assertEquals(1500, second.getProgress());
        second.setProgress(3000);
        // 3000 + -1500 sets band 1 to 1500.
        assertEquals(1500, equalizer.getBandLevel((short) 1));
        second.setProgress(500);
        // 500 + -1500 sets band 1 to -1000.
        assertEquals(-1000, equalizer.getBandLevel((short) 1));

        controller.destroy();
        // Destroying the activity released the equalizer, so using it now throws.
        assertThrows(IllegalStateException.class, () -> equalizer.getBandLevel((short) 1));
    }

    @Test
    public void timeIsMinutesAndSecondsWithoutHours() {
        assertEquals("00:59", PlayVideo.formatTimeUnit(59999));
        // Minutes are not wrapped into hours.
        assertEquals("62:05", PlayVideo.formatTimeUnit(3725000));
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION});
        cursor.addRow(new Object[]{7, 3725000});
        cursor.moveToFirst();
        // The cursor helpers read their columns by name, giving 7 and 62:05 here.
        assertEquals("7", ContentUtill.getLong(cursor));
        assertEquals("62:05", ContentUtill.getTime(cursor, MediaStore.Video.Media.DURATION));
    }
}
