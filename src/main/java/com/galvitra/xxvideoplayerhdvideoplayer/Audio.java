package com.galvitra.xxvideoplayerhdvideoplayer;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Music screen with the Songs, Album, Artist and Playlist pages. A selected page loads its list
 * again, so the Playlist shows songs added since it was first built.
 */
public class Audio extends FragmentActivity {
    ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.refreshFragment(position);
            }
        });
    }
}
