/*
 * Card swipe callback limited to left and right, so the listener only gets ItemTouchHelper.LEFT or
 * RIGHT as the direction.
 */
package com.example.administrator.shawbeframe.controls.card;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 只允许左右滑走的卡片回调
 */
public class SwipeCardHorizontalCallback extends SwipeCardCallback {

    public SwipeCardHorizontalCallback(RecyclerView recyclerView) {
        super(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }
}
