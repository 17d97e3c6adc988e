/*
 * Shows one text column of a media content Uri as a plain list, one row per cursor row.
 * onCreateView keeps the ListView and then calls refreshApi, which needs that field set. uri and
 * column are plain fields, so a subclass constructor, as in Artist, can point the same code at
 * another table before the view is built.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Album page: the album names of the device's songs, one column of the media Uri below.
 */
public class Album extends Fragment {
    Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
    String column = MediaStore.Audio.Albums.ALBUM;
    ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        list = (ListView) view.findViewById(R.id.list);
        refreshApi();
        return view;
    }

    public void refreshApi() {
        ArrayList<String> names = new ArrayList<>();
        // Only column is projected, so index 0 is that column.
        Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{column}, null, null, null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
