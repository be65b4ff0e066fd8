/*
 * Saves a bitmap to the system gallery through MediaStore, titled with the current time.
 * insertImage returns null on failure, which becomes false.
 */
package com.example.administrator.shawbeframe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

public class CallPhoneUtil {

    /**
     * 把图片存入系统相册，成功返回 true
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), null) != null;
    }
}
