/*
 * Lists saved playlist entries from the SQLiteHelper database and opens one for playback on tap.
 * Each load clears the static lists and reads every row of the song table, newest first. It adds
 * the name (column 1) to myList and the path (column 2) to mp3_path, then builds a new
 * PlaylistAdapter over myList. Because both lists grow in the same loop, a row position indexes
 * the matching path, which setSong sends to PlaySongPlaylist. refreshApi repeats the load and
 * needs songplaylist already set by onCreateView.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Songlist extends Fragment {
    SQLiteHelper sqLiteHelper;
    Cursor c = null;
    int index = 0;
    String songId;
    String songName;
    String songPath;
    public static String[] id1;
    public static String[] name1;
    public static String[] path;
    public static ListView songplaylist;
    public static PlaylistAdapter adapter;
    public static ArrayList<String> myList = new ArrayList<>();
    public static ArrayList<String> mp3_path = new ArrayList<>();
    File folder;
    Uri newUri;

    public Songlist() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        songplaylist = (ListView) view.findViewById(R.id.songplaylist);
        // The lists are static and shared, so they are emptied first; otherwise each view creation
        // would append a second copy of every row.
        myList.clear();
        mp3_path.clear();
        sqLiteHelper = new SQLiteHelper(getActivity());
        try {
            sqLiteHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sqLiteHelper.openDataBase();
        c = sqLiteHelper.getData();

        id1 = new String[c.getCount()];
        name1 = new String[c.getCount()];
        path = new String[c.getCount()];
        Toast.makeText(getActivity(), "" + c.getCount(), 2000).show();
        // moveToFirst is false for an empty table, which leaves both lists empty and the list view
        // without rows.
        if (c.moveToFirst()) {
            do {
                songId = c.getString(0);
                songName = c.getString(1);
                songPath = c.getString(2);
                myList.add(songName);
                mp3_path.add(songPath);
            } while (c.moveToNext());
        }

        adapter = new PlaylistAdapter(this, getActivity(), myList);
        songplaylist.setAdapter(adapter);
        return view;
    }

    public void setSong(int position) {
        String mp3Name = mp3_path.get(position);
        // The path goes as "file_path" and the position as "Position"; that position indexes
        // mp3_path and myList alike.
        Intent in = new Intent(getActivity(), PlaySongPlaylist.class);
        in.putExtra("file_path", mp3Name);
        in.putExtra("Position", position);
        startActivity(in);
    }

    public void refreshApi() {
        myList.clear();
        mp3_path.clear();
        // The helper's constructor already runs createDataBase, which copies the bundled database
        // only when none exists, so the call below finds it present.
        sqLiteHelper = new SQLiteHelper(getActivity());
        try {
            sqLiteHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        sqLiteHelper.openDataBase();
        c = sqLiteHelper.getData();

        id1 = new String[c.getCount()];
        name1 = new String[c.getCount()];
        path = new String[c.getCount()];
        Toast.makeText(getActivity(), "" + c.getCount(), 2000).show();
        if (c.moveToFirst()) {
            do {
                songId = c.getString(0);
                songName = c.getString(1);
                songPath = c.getString(2);
                myList.add(songName);
                mp3_path.add(songPath);
            } while (c.moveToNext());
        }

        adapter = new PlaylistAdapter(this, getActivity(), myList);
        songplaylist.setAdapter(adapter);
    }
}
