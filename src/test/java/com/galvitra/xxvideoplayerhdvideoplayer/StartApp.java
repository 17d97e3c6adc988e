package com.galvitra.xxvideoplayerhdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts the app under Robolectric, its host here; not one of the tests, but what the README's
 * start command runs. The device's media library is filled from media.csv, then MainActivity
 * opens and the rows of its video list are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws IOException {
        MediaRows.register();
        List<String> lines = Files.readAllLines(Paths.get("media.csv"));
        for (String line : lines.subList(1, lines.size())) {
            String[] field = line.split(",", -1);
            MediaRows.add(field[0], field[1], field[2], field[3], field[4], Integer.parseInt(field[5]));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.VideogridView);
        System.out.println("Video list (" + list.getAdapter().getCount() + " videos, newest first):");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + ((TextView) row.findViewById(R.id.file_name)).getText()
                    + "  " + ((TextView) row.findViewById(R.id.txtduration)).getText());
        }
    }
}
