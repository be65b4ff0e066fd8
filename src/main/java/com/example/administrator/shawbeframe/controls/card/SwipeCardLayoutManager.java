/*
 * Lays out at most MAX_SHOW_COUNT cards, centred on top of each other, and shrinks and pushes down
 * each deeper card. SwipeCardCallback then animates these same scale and offset values during a
 * swipe.
 */
package com.example.administrator.shawbeframe.controls.card;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片堆叠布局：第 0 项在最上层，下面最多叠 MAX_SHOW_COUNT - 1 层，逐层缩小下移
 */
public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * 滑动由 ItemTouchHelper 自己识别，这里无需保存两个参数
     */
    public SwipeCardLayoutManager(ItemTouchHelper itemTouchHelper, RecyclerView recyclerView) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Cards without their own layout params get MATCH_PARENT in both directions, so they fill
        // the RecyclerView.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass scraps all views and rebuilds the stack, so after the adapter changes the
        // remaining items are stacked again from position 0.
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), SwipeCardConfig.MAX_SHOW_COUNT);
        // 从最下层开始添加，最后添加的第 0 项画在最上面
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecorated(view, left, top, left + width, top + height);
            // Position 0 keeps scale 1 and no offset, while position 2 gets scale 0.9 and moves
            // down by 2 * TRANS_Y_GAP.
            view.setScaleX(1 - SwipeCardConfig.SCALE_GAP * position);
            view.setScaleY(1 - SwipeCardConfig.SCALE_GAP * position);
            view.setTranslationY(SwipeCardConfig.TRANS_Y_GAP * position);
        }
    }
}
