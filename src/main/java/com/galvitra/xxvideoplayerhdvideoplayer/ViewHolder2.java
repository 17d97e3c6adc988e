/*
 * Caches one list row's thumbnail, name text and layout views for reuse.
 */
package com.galvitra.xxvideoplayerhdvideoplayer;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder2 {
    ImageView ivVideoThumb;
    TextView tvVideoName;
    LinearLayout ll;
}
