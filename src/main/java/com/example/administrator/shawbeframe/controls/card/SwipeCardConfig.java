/*
 * Shared static settings for the card stack. TRANS_Y_GAP stays 0 until initConfig runs, so until
 * then cards only shrink and do not shift down.
 */
package com.example.administrator.shawbeframe.controls.card;

import android.content.Context;

import com.example.administrator.shawbeframe.util.Utils;

/**
 * 卡片堆叠参数
 */
public class SwipeCardConfig {

    // 同时显示的卡片数
    public static int MAX_SHOW_COUNT = 3;
    // 每层卡片的缩放差
    public static float SCALE_GAP = 0.05f;
    // 每层卡片的下移距离(px)，initConfig 时按 15dp 换算
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context) {
        TRANS_Y_GAP = Utils.dp2px(context, 15);
    }
}
