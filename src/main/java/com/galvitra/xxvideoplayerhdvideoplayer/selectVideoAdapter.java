/*
 * Adapts a list of VideoData to rows with a rounded thumbnail, name and duration, and forwards row
 * clicks to the owning Video fragment. It keeps two private copies of the list. populatelist is
 * the full set taken at construction, and videoList is the visible subset that getCount, getItem
 * and getView read, narrowed by filter and by removeItem. Thumbnails are loaded by the ImageLoader
 * singleton from each video's content URI.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.Locale;

public class selectVideoAdapter extends ArrayAdapter<VideoData> {

    ArrayList<VideoData> videoList = new ArrayList<VideoData>();
    ArrayList<VideoData> populatelist = new ArrayList<VideoData>();
    LayoutInflater infalter;
    int layoutResourceId;
    int width;
    Fragment fragment;
    private final Context mContext;

    ImageLoader imgLoader;

    public selectVideoAdapter (Fragment fragment, ArrayList<VideoData> list,
                              Context context, ImageLoader loader) {
        // The list passed to super does not drive the rows, since getCount and getItem are
        // overridden to use videoList.
        super(context, R.layout.row_select_video,list);
        this.fragment=fragment;
        mContext = context;
        this.imgLoader = loader;
        infalter = LayoutInflater.from(mContext);

        // Copies are taken once; adding to the caller's list later does not show here.
        videoList.addAll(list);
        populatelist.addAll(list);
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public VideoData getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Removes only from the visible list, so the next filter call brings the item back from
     * populatelist.
     */
    public void removeItem(int position) {
        videoList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {

            row = infalter.inflate(R.layout.row_select_video, null);
            holder = new ViewHolder ();

            holder.ivVideoThumb = (ImageView) row.findViewById(R.id.image_preview);
            holder.tvVideoName = (TextView) row.findViewById(R.id.file_name);
            holder.txtduration =(TextView)row.findViewById(R.id.txtduration);
            holder.rl_main=(RelativeLayout)row.findViewById(R.id.rl_main);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Built anew for each row bound; the empty-URI placeholder is the Black colour resource,
        // and images are downsampled by powers of two.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.color.Black)
                .cacheInMemory(true).resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .delayBeforeLoading(100)
                .displayer(new RoundedBitmapDisplayer(9))
                .build();
        Log.e("","File Path"+videoList.get(position).videoSDPath.toString());
        // Uses the ImageLoader singleton rather than the imgLoader field; resetViewBeforeLoading
        // clears a recycled row's old thumbnail while the new one loads.
        ImageLoader.getInstance().displayImage(videoList.get(position).VideoUri.toString(), holder.ivVideoThumb, options);

        // position is captured per bind, so a recycled row gets a fresh listener. The cast
        // requires the adapter to have been built with a Video fragment.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url=videoList.get(position).videoPath;
                String name=videoList.get(position).videoName;
                ((Video)fragment).callVideo(url,name);
            }
        });

        // Concatenating with an empty string shows a null name or duration as the text null.
        holder.tvVideoName.setText(""+videoList.get(position).videoName);
        holder.txtduration.setText(""+videoList.get(position).Duration);


        return row;
    }

    private class ViewHolder {
        ImageView ivVideoThumb;
        TextView tvVideoName;
        TextView txtduration;
        RelativeLayout rl_main;
    }


    // Filters the list by video name
    public void filter(String charText) {
        // An empty query restores the full list; otherwise it keeps names that contain the query,
        // ignoring case, so cat keeps My Cat.mp4. It always starts from populatelist, so an
        // earlier filter does not narrow the next one.
        charText = charText.toLowerCase(Locale.getDefault());
        videoList.clear();
        if (charText.length() == 0) {
            videoList.addAll(populatelist);
        } else {
            for (VideoData wp : populatelist) {
                if (wp.videoName.toLowerCase(Locale.getDefault()).contains(charText)) {
                    videoList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
