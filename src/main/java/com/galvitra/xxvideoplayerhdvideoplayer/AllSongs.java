/*
 * Lists the device's songs by title and fills the static songpath with each song's file. Both come
 * from one cursor, so index i of titles and index i of songpath name the same row. refreshApi
 * clears both lists first, so a later call, such as a page reload, replaces the rows instead of
 * appending duplicates. A tap starts PlaySong with the tapped title and its position.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Songs page: the device's songs by title. songpath holds their files in the same order, so a
 * tap's position indexes both when PlaySong opens.
 */
public class AllSongs extends Fragment {
    /**
     * Static and shared by every instance; each refreshApi rebuilds it, so it holds the order of
     * the most recent query.
     */
    public static ArrayList<String> songpath = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        list = (ListView) view.findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Intent in = new Intent(getActivity(), PlaySong.class);
                // The extra named file_path1 holds the title, not the file.
                in.putExtra("file_path1", titles.get(position));
                in.putExtra("Position1", position);
                startActivity(in);
            }
        });
        refreshApi();
        return view;
    }

    public void refreshApi() {
        titles.clear();
        songpath.clear();
        // TITLE is projected first and DATA second, matching getString(0) and getString(1) below.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA}, null, null, null);
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
            songpath.add(cursor.getString(1));
        }
        cursor.close();
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
    }
}
