/*
 * Bundles a video's name, thumbnail URI string, path, duration, size and a ready Bitmap, each set
 * once by the constructor and read back through the getters.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.graphics.Bitmap;

public class VideoData1 {
    /**
     * The empty-string default is always overwritten by the constructor, so passing null leaves
     * the name null.
     */
    public String videoName="";
    public String VideoThumbUri;
    public String VideoPath;
    public String Duration;
    public String Size;
    public Bitmap bp;


    public VideoData1(String videoName, String VideoThumbUri,String path,String duration,String size,Bitmap bp) {
        this.videoName = videoName;
        this.VideoThumbUri = VideoThumbUri;
        this.VideoPath=path;
        Duration=duration;
        Size=size;
        this.bp=bp;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getvideoPath() {
        return VideoPath;
    }
    public String getVideoThumbUri() {
        return VideoThumbUri;
    }
    public String getVideoDuration() {
        return Duration;
    }
    public String getVideoSize() {
        return Size;
    }
    public Bitmap getVideoBitmap() {
        return bp;
    }


}
