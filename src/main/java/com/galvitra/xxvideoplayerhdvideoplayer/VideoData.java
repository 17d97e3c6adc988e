/*
 * Holds one MediaStore video row as public fields, filled by Video.getVideoList and read by
 * selectVideoAdapter.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.net.Uri;

public class VideoData {
    public String videoName;
    public Uri VideoUri;
    public String videoPath;
    public String videoSDPath;
    public long videoId;
    public String Duration;

    public VideoData(String videoName, Uri videouri,String path,String duration, String sdpath) {
        this.videoName = videoName;
        this.VideoUri = videouri;
        this.videoPath = path;
        this.Duration = duration;
        this.videoSDPath = sdpath;
    }
    /**
     * Leaves Duration and videoSDPath null; neither constructor sets videoId, so it is always 0.
     */
    public VideoData(String videoName, Uri videouri,String path) {
        this.videoName = videoName;
        this.VideoUri = videouri;
        this.videoPath = path;
    }
}
