/*
 * ItemTouchHelper callback for a card stack, with dragging turned off. A completed swipe reports
 * the adapter position and direction to OnSwipeListener. While the top card moves, each card below
 * is rescaled and shifted toward the slot above it, using the same SwipeCardConfig gaps that
 * SwipeCardLayoutManager applies.
 */
package com.example.administrator.shawbeframe.controls.card;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片滑动回调：滑走顶层卡片时通知 OnSwipeListener，滑动过程中下层卡片逐渐放大上移
 */
public class SwipeCardCallback extends ItemTouchHelper.SimpleCallback {

    private OnSwipeListener listener;

    public SwipeCardCallback(int swipeDirs) {
        super(0, swipeDirs);
    }

    public void setListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning false refuses any reordering; the drag directions passed to super are 0 as
        // well.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            listener.onSwiped(viewHolder.getAdapterPosition(), direction);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // 滑动进度 0~1
        float fraction = Math.min(1f, Math.abs(dX) / (recyclerView.getWidth() * getSwipeThreshold(viewHolder)));
        int count = recyclerView.getChildCount();
        // 顶层卡片是最后一个子 View，其下第 level 层向上一层靠拢
        for (int i = 0; i < count - 1; i++) {
            View child = recyclerView.getChildAt(i);
            int level = count - 1 - i;
            // fraction is |dX| divided by the swipe distance: a width of 1000 px, the default
            // threshold 0.5 and dX 250 give 0.5. With 3 children, the bottom card (level 2) then
            // scales to 1 - 0.05 * 1.5 = 0.925. At fraction 1 it reaches 0.95, the scale of the
            // card above it.
            child.setScaleX(1 - SwipeCardConfig.SCALE_GAP * (level - fraction));
            child.setScaleY(1 - SwipeCardConfig.SCALE_GAP * (level - fraction));
            child.setTranslationY(SwipeCardConfig.TRANS_Y_GAP * (level - fraction));
        }
    }

    public interface OnSwipeListener {
        void onSwiped(int position, int direction);
    }
}
