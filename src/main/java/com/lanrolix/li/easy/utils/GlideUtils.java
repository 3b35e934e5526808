/*
 * Loads images into ImageViews with Glide, each static method pairing a fixed set of request
 * options with one source, either a url string, a File or any model object. Each method builds a
 * RequestOptions (circle crop, cache policy, priority, placeholder and error drawables, target
 * size), then runs Glide.with(context).load(source).apply(options).into(view). The methods share
 * no state. Glide.with ties each load to the lifecycle of the given context, and the result
 * replaces whatever the view was showing.
 */
package com.lanrolix.li.easy.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanrolix.li.easy.R;

import java.io.File;

public class GlideUtils {


    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // bitmapTransform gives options whose only setting is the circular crop, so Glide's
        // default caching and priority apply and no placeholder or error drawable is shown.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadRoundsImage(Context context, String url, ImageView imageView, int drawableError, int drawablePlaceHolder) {
        // The memory cache is skipped while DiskCacheStrategy.RESOURCE keeps the cropped result on
        // disk, so a repeat load of the same url decodes from disk rather than reusing a bitmap
        // held in memory. Both drawable arguments must be valid drawable resource ids.
        RequestOptions options = new RequestOptions()
                .priority(Priority.LOW)
                .skipMemoryCache(true)                   //true 不使用内存缓存
                .transform(new CircleCrop())             //加载圆形图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(drawablePlaceHolder)        //占位图
                .error(drawableError);                   //出错图

        // The url is handed to Glide unchanged, with no empty-string substitution as in loadImage.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
    /**
     * 加载图片
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void loadFile(Context context, File file, ImageView imageView) {
        // Glide defaults only: no crop, no placeholder or error drawable, normal memory and disk
        // caching.
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param context
     * @param file
     * @param imageView
     */
    public static void loadFile(Context context, File file, ImageView imageView, int drawableError, int drawablePlaceHolder) {
        // Same option set as loadRoundsImage, so this File overload also crops the image to a
        // circle, while the three-argument overload does not.
        RequestOptions options = new RequestOptions()
                .priority(Priority.LOW)
                .skipMemoryCache(true)                   //true 不使用内存缓存
                .transform(new CircleCrop())             //加载圆形图片
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(drawablePlaceHolder)        //占位图
                .error(drawableError);                   //出错图
        Glide.with(context)
                .load(file)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Unlike the other url loaders, this one keeps the memory cache on and sets no placeholder
        // or error drawable.
        RequestOptions options = new RequestOptions()
                .priority(Priority.LOW)
                .skipMemoryCache(false)                  //false 使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        // A url that StringUtils.isEmpty rejects is replaced by an empty string before loading.
        // crossFade(200) fades the new drawable in over 200 ms.
        Glide.with(context)
                .load(StringUtils.isEmpty(url) ? "" : url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .into(imageView);
    }

    public static void loadImages(Context context, String url, ImageView imageView) {
        // The same imgplaceholders drawable is used for both placeholder and error, so a failed
        // load looks like one still pending.
        RequestOptions options = new RequestOptions()
                .priority(Priority.LOW)
                .skipMemoryCache(true)                   //true 不使用内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.imgplaceholders)
                .error(R.drawable.imgplaceholders);


        // Same empty-url substitution and 200 ms cross-fade as loadImage.
        Glide.with(context)
                .load(StringUtils.isEmpty(url) ? "" : url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .into(imageView);




    }


    /**
     * 加载图片，可选点击图片结束 Activity
     *
     * @param activity
     * @param url
     * @param imageView
     */

    public static void load(final Activity activity, Object url, ImageView imageView, boolean clickAndFinish) {
        // Only placeholder and error are set, so Glide's default caching and priority apply.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.imgplaceholders)
                .error(R.drawable.imgplaceholders);

        // The model is an Object, so any source Glide accepts (url, File, Uri, resource id) can be
        // passed. Glide.with(activity) stops the load when that activity is destroyed.
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(imageView);
        // When clickAndFinish is false, the view's existing click listener is left untouched.
        if (clickAndFinish) {
            // setOnClickListener replaces any listener already on the view, so tapping the image
            // then only finishes the activity.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        // override(100,100) makes Glide decode at 100 by 100 pixels instead of the view's size.
        // DiskCacheStrategy.RESOURCE then stores that small result, keeping thumbnails cheap to
        // reload.
        RequestOptions options = new RequestOptions()
                .priority(Priority.LOW)
                .skipMemoryCache(true)                   //true 不使用内存缓存
                .override(100,100)                       //指定图片大小
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.imgplaceholders)
                .error(R.drawable.imgplaceholders);


        // Same empty-url substitution and 200 ms cross-fade as loadImage.
        Glide.with(context)
                .load(StringUtils.isEmpty(url) ? "" : url)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .into(imageView);




    }
}
