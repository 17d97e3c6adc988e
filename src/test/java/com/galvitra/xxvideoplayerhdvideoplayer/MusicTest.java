/*
 * Robolectric tests of the music side: the Audio pager's Songs, Album, Artist and Playlist pages,
 * the PlaySong and PlaySongPlaylist players, and the SQLite playlist behind them. Setup registers
 * the provider, adds two songs that share artist Ann, builds Audio and runs the main looper so the
 * first pages have loaded. tapSong goes through the Songs page, so a player receives the same
 * intent a user's tap sends. playlist reads the database directly through SQLiteHelper.getData.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * These paths are also the media player data sources; MediaRows.add gives each one its
     * duration.
     */
    private static final String ALPHA = "/sdcard/Music/alpha.mp3";
    private static final String BETA = "/sdcard/Music/beta.mp3";
    /**
     * Kept so a test can recreate the activity as on rotation.
     */
    private ActivityController<Audio> screen;
    private Audio audio;

    @Before
    public void device() {
        MediaRows.register();
        MediaRows.add("song", ALPHA, "Alpha", "First", "Ann", 200000);
        MediaRows.add("song", BETA, "Beta", "Second", "Ann", 100000);
        screen = Robolectric.buildActivity(Audio.class).setup();
        audio = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void page(int position) {
        ((ViewPager) audio.findViewById(R.id.pager)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> items(ListView list) {
        List<String> items = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // ArrayAdapter pages return strings from getItem. For an adapter that returns null
            // instead, the row is built and its tv_videoName text is read.
            items.add(String.valueOf(adapter.getItem(i) != null ? adapter.getItem(i)
                    : ((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_videoName)).getText()));
        }
        return items;
    }

    /** Taps the song at this position on the Songs page and opens the player it starts. */
    private Intent tapSong(int position) {
        ListView songs = audio.adapter.tab1.list;
        // performItemClick needs a row view; the position doubles as the id.
        songs.performItemClick(songs.getAdapter().getView(position, null, songs), position, position);
        return shadowOf(audio).getNextStartedActivity();
    }

    private static String customToast() {
        // These toasts carry their message in a custom view, so the text is read from texttoast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.texttoast)).getText().toString();
    }

    private static List<String> playlist() {
        List<String> names = new ArrayList<>();
        Cursor cursor = new SQLiteHelper(RuntimeEnvironment.getApplication()).getData();
        while (cursor.moveToNext()) {
            // Column 1 of each playlist row holds the song name.
            names.add(cursor.getString(1));
        }
        return names;
    }

    @Test
    public void songsListedAndTapOpensPlaySong() {
        // Titles appear in insertion order, and songpath lines up with them index by index.
        assertEquals(Arrays.asList("Alpha", "Beta"), items(audio.adapter.tab1.list));
        assertEquals(Arrays.asList(ALPHA, BETA), AllSongs.songpath);
        Intent started = tapSong(1);
        assertEquals(PlaySong.class.getName(), started.getComponent().getClassName());
        // The file_path1 extra holds the tapped title, and Position1 holds its index.
        assertEquals("Beta", started.getStringExtra("file_path1"));
        assertEquals(1, started.getIntExtra("Position1", -1));
    }

    @Test
    public void albumAndArtistPagesListNames() {
        // The Album page is already built next to the first page, before any page is selected.
        assertEquals(Arrays.asList("First", "Second"), items(audio.adapter.tab2.list));
        page(2);
        // Both songs have artist Ann, so one row is expected.
        assertEquals(Arrays.asList("Ann"), items(audio.adapter.tab3.list));

        // Rotated, the pages come back from the fragment manager.
        audio = screen.recreate().get();
        // Selecting Album on the new activity reloads it, and the same two names must show.
        page(1);
        assertEquals(Arrays.asList("First", "Second"), items(audio.adapter.tab2.list));
    }

    @Test
    public void favouriteAddsOnceThenSaysAlready() {
        Intent song = tapSong(0);
        // Each build is a new PlaySong from the same intent; its btnfev adds the song.
        Robolectric.buildActivity(PlaySong.class, song).setup().get().findViewById(R.id.btnfev).performClick();
        assertEquals("Add To Playlist", customToast());
        assertEquals(Arrays.asList("Alpha"), playlist());

        // A second player for the same song must not add a second row.
        Robolectric.buildActivity(PlaySong.class, song).setup().get().findViewById(R.id.btnfev).performClick();
        assertEquals("Already Add To Playlist", customToast());
        assertEquals(Arrays.asList("Alpha"), playlist());
    }

    @Test
    public void playlistPageListsNewestFirstOpensAndRemoves() {
        SQLiteHelper helper = new SQLiteHelper(audio);
        // Inserted before the Playlist page is first shown, so its first load already has Alpha.
        helper.insertdata("Alpha", ALPHA);
        page(3);
        assertEquals(Arrays.asList("Alpha"), Songlist.myList);
        // Leaving page 3 and selecting it again makes it reload and pick up Beta.
        page(2);
        helper.insertdata("Beta", BETA);
        page(3);
        // The newest entry comes first, and the toast reports the row count.
        assertEquals(Arrays.asList("Beta", "Alpha"), items(Songlist.songplaylist));
        assertEquals("2", ShadowToast.getTextOfLatestToast());

        // Rows handle their own clicks, so the row view is clicked rather than the list item.
        Songlist.songplaylist.getAdapter().getView(0, null, Songlist.songplaylist).performClick();
        Intent entry = shadowOf(audio).getNextStartedActivity();
        assertEquals(PlaySongPlaylist.class.getName(), entry.getComponent().getClassName());
        assertEquals(BETA, entry.getStringExtra("file_path"));
        ActivityController<PlaySongPlaylist> controller = Robolectric.buildActivity(PlaySongPlaylist.class, entry).setup();
        PlaySongPlaylist player = controller.get();
        player.findViewById(R.id.btnPlay1).performClick();
        assertTrue(player.mp.isPlaying());
        assertEquals(DataSource.toDataSource(BETA), shadowOf(player.mp).getDataSource());

        player.findViewById(R.id.btnremove).performClick();
        assertEquals("Remove From Playlist", customToast());
        assertEquals(Arrays.asList("Alpha"), playlist());
        assertTrue(player.isFinishing());
        // Removing finishes this player and starts it again with the same intent.
        assertEquals(entry, shadowOf(player).getNextStartedActivity());
        controller.destroy();
        // Destroy releases the media player, which leaves it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mp).getState());
    }

    @Test
    public void playerPlaysPausesSeeksAndStopsOnBack() {
        ActivityController<PlaySong> controller = Robolectric.buildActivity(PlaySong.class, tapSong(0)).setup();
        PlaySong player = controller.get();
        ImageButton play = player.findViewById(R.id.btnPlay);
        play.performClick();
        assertTrue(player.mp.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        SeekBar bar = player.findViewById(R.id.sbSeek);
        // The listener is called directly with fromUser true, as a drag to 30 s would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
        // Runs pending main-looper work before the time label is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player.mp.getCurrentPosition());
        assertEquals("00:30", ((TextView) player.findViewById(R.id.tvTimeFromStart)).getText().toString());

        play.performClick();
        assertFalse(player.mp.isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());

        // Robolectric's seekTo drops the pending prepared event, so it is sent here.
        shadowOf(player.mp).invokePreparedListener();
        // Alpha's 200000 ms reads 03:20 and becomes the bar's max.
        assertEquals("03:20", ((TextView) player.findViewById(R.id.tvTimeToEnd)).getText().toString());
        assertEquals(200000, bar.getMax());

        play.performClick();
        player.onBackPressed();
        assertFalse(player.mp.isPlaying());
        assertTrue(player.isFinishing());
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mp).getState());
    }

    @Test
    public void songThatCannotBeOpenedIsNotStarted() {
        // Opening ALPHA now throws, as it would for a moved or missing file.
        ShadowMediaPlayer.addException(DataSource.toDataSource(ALPHA), new IOException("moved"));
        // EMULATE makes calls in a wrong state fail as on a device.
        PlaySong song = Robolectric.buildActivity(PlaySong.class, tapSong(0)).setup().get();
        shadowOf(song.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        song.findViewById(R.id.btnPlay).performClick();
        // The player's isPlaying flag stays false after the failed open.
        assertFalse(song.isPlaying);

        // Built by hand with the extras that a Playlist row sends.
        Intent entry = new Intent().putExtra("file_path", ALPHA).putExtra("Position", 0);
        PlaySongPlaylist listed = Robolectric.buildActivity(PlaySongPlaylist.class, entry).setup().get();
        shadowOf(listed.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        listed.findViewById(R.id.btnPlay1).performClick();
        assertFalse(listed.isPlaying);
    }
}
