/*
 * Renders a drawable into a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
package com.example.administrator.shawbeframe.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapUtil {

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // The drawable needs a positive intrinsic width and height; colour drawables report -1,
        // which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
