// Stand-in for AVLoadingIndicatorView (com.wang.avi): three grey dots lit in turn while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int step;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step = (step + 1) % 3;
            invalidate();
            postDelayed(this, 300);
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores the library's XML attributes, such as indicatorName and indicatorColor. It
     * always draws the same three grey dots at a fixed 40dp size instead of the chosen indicator
     * and colour.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF999999);
    }

    public void show() {
        setVisibility(VISIBLE);
        running = true;
        removeCallbacks(tick);
        postDelayed(tick, 300);
    }

    public void hide() {
        running = false;
        removeCallbacks(tick);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tick);
            postDelayed(tick, 300);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float r = Math.min(w / 10, (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == step ? 255 : 90);
            canvas.drawCircle(getPaddingLeft() + w * (1 + 2 * i) / 6, getHeight() / 2f, r, paint);
        }
    }
}
