package com.galvitra.xxvideoplayerhdvideoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.widget.Toolbar;

/**
 * Start screen: a toolbar over a content area that opens on the video list. The toolbar's menu
 * shows Video, Theme or Setting there, or starts the Audio screen for Music. Theme and Setting
 * colour the static toolbar.
 */
public class MainActivity extends FragmentActivity {
    public static Toolbar toolbar;
    private static final String[] PAGES = {"Video", "Music", "Theme", "Setting"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Each item's id is its index in PAGES.
        for (int i = 0; i < PAGES.length; i++) {
            toolbar.getMenu().add(0, i, i, PAGES[i]);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case 0:
                        show(new Video());
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, Audio.class));
                        break;
                    case 2:
                        show(new Theme());
                        break;
                    default:
                        show(new Setting());
                }
                return true;
            }
        });
        if (savedInstanceState == null) {
            show(new Video());
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
