/*
 * Static shortcuts over GlideApp that load a URL or another model into an ImageView as is,
 * circle-cropped, center-cropped, or center-cropped with rounded corners.
 */
package com.dalvadex.afterclass.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.example.administrator.shawbeframe.util.Utils;
import com.dalvadex.afterclass.GlideApp;

/**
 * 图片加载
 */
public class GlideHelper {

    public static void into(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    /**
     * 圆形（头像）
     */
    public static void intoWithCircle(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).circleCrop().into(imageView);
    }

    /**
     * model 为地址或 Uri
     */
    public static void intoWithCenterCrop(Context context, Object model, ImageView imageView) {
        GlideApp.with(context).load(model).centerCrop().into(imageView);
    }

    /**
     * 居中裁剪后圆角，radius 单位 dp
     */
    public static void intoWithRadius(Context context, Object model, int radius, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap; RoundedCorners takes pixels, so radius goes through Utils.dp2px first.
        GlideApp.with(context).load(model)
                .transform(new CenterCrop(), new RoundedCorners(Utils.dp2px(context, radius)))
                .into(imageView);
    }
}
