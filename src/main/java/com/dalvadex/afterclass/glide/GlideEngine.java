/*
 * Adapts PictureSelector's ImageEngine to Glide, so the picker loads previews, folder covers and
 * grid thumbnails through GlideApp. One shared instance comes from createGlideEngine, and every
 * method builds a fresh Glide request tied to the given context.
 */
package com.dalvadex.afterclass.glide;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.dalvadex.afterclass.GlideApp;

/**
 * PictureSelector 的图片加载引擎，经 Glide 加载
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    /**
     * Lazy singleton; it is synchronized so that two threads calling at first use at the same time
     * still get the same instance.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    /**
     * 网络图片预览：长图也按普通图显示在 imageView 中
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Delegates to the plain loader, so longImageView is left untouched and callback is never
        // called.
        loadImage(context, url, imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).centerCrop().into(imageView);
    }
}
