/*
 * Adapts a list of names to rows of the playlist ListView, inflating row_music once per recycled
 * row and caching its views in a ViewHolder. A row tap passes the row's position to the owning
 * fragment's setSong, so that fragment must be a Songlist. The context and list are static, so
 * each new adapter replaces them for every instance.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public final class PlaylistAdapter extends BaseAdapter{
    static Context ctx;
    static ArrayList<String> videoList = new ArrayList<>();
    Fragment fragment;
    LayoutInflater inflater;
    int pos;
    public PlaylistAdapter(Fragment fragment, Context ctx, ArrayList<String> videoList){
        PlaylistAdapter.ctx = ctx;
        this.fragment = fragment;
        PlaylistAdapter.videoList =videoList;
        this.inflater = LayoutInflater.from(PlaylistAdapter.ctx);
    }
    @Override
    public int getCount() {
        return videoList.size();
    }
    @Override
    public VideoData1 getItem(int position) {
        videoList.get(position);
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        pos = position;
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its views
        // are kept in the tag; otherwise the views stored there are reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.row_music,null);
            holder.videoName = (TextView) convertView.findViewById(R.id.tv_videoName);
            holder.imgr = (ImageButton)convertView.findViewById(R.id.imgr);
            convertView.setTag(holder);
        }else{

            holder = (ViewHolder) convertView.getTag();
        }
        holder.videoName.setText(""+videoList.get(position).toString());
        // The listener is set on every bind, not only on inflation, so a recycled row reports its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Songlist)
                        fragment).setSong(position);
            }
        });
        return convertView;
    }
    public class ViewHolder{
        TextView videoName;
        ImageButton imgr;
    }
}
