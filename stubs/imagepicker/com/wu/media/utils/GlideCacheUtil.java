// Stand-in for the image picker's GlideCacheUtil (library not served): shows a picked file (an image,
// or a video's first frame) in an ImageView through Glide.
package com.wu.media.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.wu.media.media.entity.Media;

import java.io.File;

public class GlideCacheUtil {
    public static void intoItemImage(Context context, Media media, ImageView imageView, Object placeholder) {
        if (media == null || media.path == null) return;
        Glide.with(context).load(new File(media.path)).into(imageView);
    }
}
