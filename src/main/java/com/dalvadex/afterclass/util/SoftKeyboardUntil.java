/*
 * Scrolls a NestedScrollView to its bottom whenever a global layout shows that the soft keyboard
 * is open.
 */
package com.dalvadex.afterclass.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;

public class SoftKeyboardUntil {

    /**
     * 软键盘弹出时把 scrollView 滚到底，露出下方的输入框与按钮
     */
    public static void resetSendMsgRl(Activity activity, final NestedScrollView scrollView) {
        final View decorView = activity.getWindow().getDecorView();
        // The listener is never removed, so each call adds another one for the lifetime of the
        // activity's window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // 可见区域比窗口矮出四分之一以上即视为键盘弹出
                if (decorView.getHeight() - rect.bottom > decorView.getHeight() / 4) {
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                }
            }
        });
    }
}
