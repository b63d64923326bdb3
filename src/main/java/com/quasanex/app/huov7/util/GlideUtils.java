/*
 * Static helpers that start Glide loads into an ImageView, each building a RequestOptions and then
 * calling Glide.with(context).load(...).apply(options).into(view). They vary in model (URL string,
 * resource id, File), corner rounding, placeholder and error drawables, disk cache strategy and
 * target size. The two "ImageOrGif" methods pick an animated GIF request or a plain one from the
 * URL's ending. Nothing is shared between calls except the placeholderColor default, and every
 * load is bound to the view's context.
 */
package com.quasanex.app.huov7.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.base.BaseAppUtil;

import java.io.File;

public class GlideUtils {

    /**
     * Default placeholder and error drawable for methods that take none as a parameter; it is
     * public and mutable, so assigning it changes every later load that uses it. Methods with a
     * placeholderColor parameter shadow it and never read this field.
     */
    public static int placeholderColor = R.color.gray;

    /**
     * Rounds corners with a radius of 5.0F passed through BaseAppUtil.dip2px for the view's
     * context, and sets no placeholder or error drawable.
     */
    public static void loadRounded(ImageView imageView, String imgUrl) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(BaseAppUtil.dip2px(imageView.getContext(), 5.0F)));
        options.disallowHardwareConfig();
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    public static void loadPlaceholder(ImageView imageView, String imgUrl) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholderColor).error(placeholderColor);
        Glide.with(imageView.getContext())
                .load(imgUrl).apply(options)
                .into(imageView);
    }
    public static void loadPlaceholderRes(ImageView imageView, String imgUrl,int placeDrawable) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeDrawable).error(placeDrawable);
        Glide.with(imageView.getContext())
                .load(imgUrl).apply(options)
                .into(imageView);
    }

    /**
     * The corner value goes to RoundedCorners unconverted, so it is a pixel radius, unlike the
     * other methods that pass their radius through dip2px first. Only a placeholder is set here,
     * no error drawable.
     */
    @SuppressLint("CheckResult")
    public static void loadRoundedWithCorner(ImageView imageView, String imgUrl, int corner) {
        RequestOptions options = new RequestOptions();
        options.placeholder(placeholderColor);
        options.transform(new RoundedCorners(corner));
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads a 12.0F-radius rounded image, as an animated GIF when the URL qualifies. The test is
     * case-sensitive: "a.gif" and "a.GIF" take the GIF path, while "a.Gif" or "a.gif?v=1" fall to
     * the static path. A null or empty URL also takes the static path, where Glide shows the error
     * drawable.
     */
    public static void loadImageOrGif(final ImageView imageView, final String imgUrl, int placeholderColor) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(BaseAppUtil.dip2px(imageView.getContext(), 12.0F)));
        options.disallowHardwareConfig().placeholder(placeholderColor).error(placeholderColor);
        if(!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith("gif") ||imgUrl.endsWith(".GIF"))){
            // GIF requests cache the decoded resource on disk rather than only the source data.
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(imageView.getContext())
                    .asGif();
            // Both callbacks return false, so Glide still does its own handling: it sets the
            // frames on success and shows the error drawable on failure.
            requestBuilder.listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            requestBuilder.load(imgUrl);
            // The options are applied after load, so the rounding, placeholder and cache strategy
            // set above all reach the GIF request.
            requestBuilder.apply(options)
                    .into(imageView);
        }else{
            Glide.with(imageView.getContext())
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        }

    }

    public static void loadRoundedPlaceholder(ImageView imageView, String imgUrl, int placeDrawable) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(BaseAppUtil.dip2px(imageView.getContext(), 5.0F)));
        options.disallowHardwareConfig().placeholder(placeDrawable).error(placeDrawable);
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * DATA caches the original downloaded bytes on disk, and override(w, h) sets the size Glide
     * decodes to before the corners are rounded. For example, w=200 and h=100 yield a 200x100
     * target whatever the source size.
     */
    public static void loadSized(ImageView imageView, String imgUrl, int placeDrawable,int w,int h) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(BaseAppUtil.dip2px(imageView.getContext(), 5.0F)));
        options.disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(w,h)
                .placeholder(placeDrawable).error(placeDrawable);
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * The id is boxed to Integer so that Glide treats it as a resource id.
     */
    public static void loadResource(ImageView imageView, int imgResId) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(BaseAppUtil.dip2px(imageView.getContext(), 5.0F)));
        options.disallowHardwareConfig().placeholder(placeholderColor).error(placeholderColor);
        Glide.with(imageView.getContext())
                .load(Integer.valueOf(imgResId))
                .apply(options)
                .into(imageView);
    }

    /**
     * The same resource serves as the placeholder, the error drawable and the model. If the GIF
     * decode fails or is slow, the view therefore shows that resource drawn normally instead of
     * staying blank.
     */
    public static void loadGifResource(final ImageView imageView, int imgResId) {
        RequestOptions options = new RequestOptions();
        options.disallowHardwareConfig().placeholder(imgResId).error(imgResId);
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        RequestBuilder<GifDrawable> requestBuilder = Glide.with(imageView.getContext())
                .asGif();
        requestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        requestBuilder.load(Integer.valueOf(imgResId))
                .apply(options)
                .into(imageView);

    }

    /**
     * Same options as loadResource, with a local File as the model.
     */
    public static void loadFile(ImageView imageView, File file) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(BaseAppUtil.dip2px(imageView.getContext(), 5.0F)));
        options.disallowHardwareConfig().placeholder(placeholderColor).error(placeholderColor);
        Glide.with(imageView.getContext())
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * Same GIF-or-static choice and endings test as loadImageOrGif, but the caller gives the
     * corner radius, which goes through dip2px instead of the fixed 12.0F.
     */
    public static void loadImageOrGifRadius(final ImageView imageView, final String imgUrl, int placeholderColor, float radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(BaseAppUtil.dip2px(imageView.getContext(), radius)));
        options.disallowHardwareConfig().placeholder(placeholderColor).error(placeholderColor);
        if(!TextUtils.isEmpty(imgUrl) && (imgUrl.endsWith("gif") ||imgUrl.endsWith(".GIF"))){
            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(imageView.getContext())
                    .asGif();
            requestBuilder.listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }
                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            requestBuilder.load(imgUrl);
            requestBuilder.apply(options)
                    .into(imageView);
        }else{
            Glide.with(imageView.getContext())
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);
        }

    }

    /**
     * Like loadRoundedRadius in name and loadImageOrGifRadius in options, but with no GIF
     * detection: every URL goes through the plain request.
     */
    public static void loadRoundedRadius(ImageView imageView, String imgUrl, int placeholderColor, float radius) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(BaseAppUtil.dip2px(imageView.getContext(), radius)));
        options.disallowHardwareConfig().placeholder(placeholderColor).error(placeholderColor);
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }
}
