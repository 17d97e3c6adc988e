package com.galvitra.xxvideoplayerhdvideoplayer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * Four music tabs; getCount, getItem and getPageTitle must agree on positions 0 to 3.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    AllSongs tab1;
    Album tab2;
    Artist tab3;
    Songlist tab4;

    public ViewPagerAdapter (FragmentManager fm){
        super(fm);
    }

    /**
     * Builds a new fragment on each call and records it; positions outside 0 to 3 return null.
     */
    @Override
    public Fragment getItem(int position) {
        if (position ==0)
        {
            tab1= new AllSongs();
            return tab1;
        } else if (position==1)
        {
            tab2 = new Album();
            return tab2;
        } else if (position==2)
        {
            tab3 = new Artist();
            return tab3;
        } else if (position==3)
        {
            tab4 = new Songlist();
            return tab4;
        }
        return null;
    }

    /**
     * Also records the fragments that the fragment manager restored after the activity was
     * recreated, for which getItem is not called.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0)
            tab1 = (AllSongs) fragment;
        else if (position == 1)
            tab2 = (Album) fragment;
        else if (position == 2)
            tab3 = (Artist) fragment;
        else if (position == 3)
            tab4 = (Songlist) fragment;
        return fragment;
    }

    /**
     * A tab field is still null when the restored pager selects its page before instantiating it;
     * that page then loads its list as it builds its view. Other positions do nothing.
     */
    public void refreshFragment(int postion){
        switch (postion) {
            case 0:
                if (tab1 != null) tab1.refreshApi();
                break;
            case 1:
                if (tab2 != null) tab2.refreshApi();
                break;
            case 2:
                if (tab3 != null) tab3.refreshApi();
                break;
            case 3:
                if (tab4 != null) tab4.refreshApi();
                break;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position==0)
            return "Songs";
        else if (position==1)
            return "Album";
        else if (position==2)
            return "Artist";
        else if (position==3)
            return "Playlist";
        return null;
    }
}
