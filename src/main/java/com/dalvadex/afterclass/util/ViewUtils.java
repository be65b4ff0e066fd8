/*
 * Renders a laid-out view into a new bitmap clipped to a rounded rectangle.
 */
package com.dalvadex.afterclass.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class ViewUtils {

    /**
     * 把已布局的 view 画成圆角（radius 像素）图片
     */
    public static Bitmap getViewPic(View view, int radius) {
        // The view must already be measured and laid out; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, view.getWidth(), view.getHeight()), radius, radius, Path.Direction.CW);
        // Clipping before draw leaves the corners transparent in the ARGB_8888 bitmap.
        canvas.clipPath(path);
        view.draw(canvas);
        return bitmap;
    }
}
