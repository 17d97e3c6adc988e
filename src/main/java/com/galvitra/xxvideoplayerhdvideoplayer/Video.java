/*
 * Lists the device's videos from the MediaStore in a ListView and plays the one picked, sometimes
 * after an interstitial ad. onCreateView starts the ad load, configures the shared ImageLoader,
 * then runs loadVideo. loadVideo fills videoList off the main thread via getVideoList and hands it
 * to a selectVideoAdapter on the main thread. Row clicks in the adapter call back into callVideo,
 * which launches PlayVideo either at once or when the ad is closed.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class Video extends Fragment {
    /**
     * Filled by getVideoList on the background thread; the adapter copies it when built, so later
     * changes here are not shown.
     */
    ArrayList<VideoData> videoList = new ArrayList<VideoData>();
    ListView listview;
    selectVideoAdapter adapter;
    InterstitialAd interstitialAd;
    ImageLoader imgLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View v=inflater.inflate(R.layout.fragment_video, container, false);
        loadInterstitial();
       listview=(ListView)v.findViewById(R.id.VideogridView);
        // Calls init on the process-wide ImageLoader singleton each time the view is built; the
        // adapter reads from the same instance.
        initImageLoader();

        // The same fragment may build its view again, so the list is loaded afresh.
        videoList.clear();
        new loadVideo().execute();
        return  v;

    }
    private void initImageLoader() {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getActivity())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .discCacheSize(100 * 1024 * 1024).build();
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(configuration);
    }


    private class loadVideo extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog pd = null;

        @Override
        protected void onPreExecute() {
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pd = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return getVideoList();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Log.e("", "Select Video " + result);
            // getVideoList returns true in both branches, so the adapter is set even when no
            // videos were found and the list is empty.
            if (result) {
                adapter = new selectVideoAdapter (Video.this,videoList,getActivity(),imgLoader);
                listview.setAdapter(adapter);
            }
        }
    }

    /**
     * Queries external video media, skipping any file whose path contains the folder_name string,
     * newest row id first, and appends one VideoData per row to videoList. Called from
     * doInBackground, so it touches no views.
     */
    private boolean getVideoList() {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String foldername=getResources().getString(R.string.folder_name);
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
        };
        String selection = MediaStore.Video.Media.DATA + " NOT LIKE ? ";
        // The value is wrapped in % wildcards, so NOT LIKE drops a match anywhere in the path; a
        // folder name F excludes both /x/F/a.mp4 and /x/F.mp4.
        String[] selectionArgs = new String[] { "%"+foldername+"%" };
        Cursor cursor =getActivity().managedQuery(uri, projection, selection, selectionArgs, " " + MediaStore.Video.Media._ID + " DESC");
        int total_vd = cursor.getCount();
        if (total_vd > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < total_vd; i++) {
                // The value from ContentUtill.getLong becomes the path segment that turns the
                // collection URI into this video's content URI, which the adapter loads as the
                // thumbnail.
                String id = ContentUtill.getLong(cursor);
                Uri videoUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

                String displayname = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                // filepath and path both read the DATA column, so VideoData gets the same string
                // as videoPath and videoSDPath.
                String filepath = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                String duration = ContentUtill
                    .getTime(cursor, MediaStore.Video.VideoColumns.DURATION);
                String path= cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
               VideoData obj_video = new VideoData(displayname, videoUri, filepath, duration,path);
                videoList.add(obj_video);

                cursor.moveToNext();
            }

            return true;
        } else {
            return true;
        }


    }



    /**
     * Starts PlayVideo with the file path and name extras. When the interstitial has finished
     * loading, the ad is shown first and the activity starts only from onAdClosed; otherwise it
     * starts at once.
     */
    public void callVideo(final String path, final String name){
        if (interstitialAd.isLoaded()) {

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    Intent startSelect = new Intent(getActivity(), PlayVideo.class);
                    startSelect.putExtra("videofilename", path);
                    startSelect.putExtra("name",name);
                    startActivity(startSelect);
                }

            });

            interstitialAd.show();
        } else {

            Intent startSelect = new Intent(getActivity(), PlayVideo.class);
            startSelect.putExtra("videofilename", path);
            startSelect.putExtra("name",name);
            startActivity(startSelect);
        }
    }
    /**
     * loadAd completes asynchronously, so isLoaded stays false for a while and a tap in callVideo
     * before then skips the ad.
     */
    private void loadInterstitial() {
        // Interstitial Ads
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        AdRequest adRequest = ConsentSDK.getAdRequest(getActivity());
        interstitialAd.loadAd(adRequest);
    }

}
