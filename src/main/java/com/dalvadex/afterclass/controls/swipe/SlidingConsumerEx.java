/*
 * Applies the same release rule to a sliding consumer. A fling toward the opening side opens it,
 * and a still release opens past half progress. For direction 8, a still release opens only at
 * full progress, and the result goes to smoothSlideTo as 1 or 0.
 */
package com.dalvadex.afterclass.controls.swipe;

import com.billy.android.swipe.consumer.SlidingConsumer;

/**
 * 1、同DrawerConsumerEx处理
 */
public class SlidingConsumerEx extends SlidingConsumer {
    @Override
    protected void smoothOpenOrClose(float xVelocity, float yVelocity) {
        // Any other mDirection leaves this false and the view slides back closed.
        boolean opened = false;
        // 方向：1左 2右 4上 8下
        switch (mDirection) {
            case 1:
                if (xVelocity > 0 || (xVelocity == 0 && mProgress > 0.5)) {
                    opened = true;
                }
                break;
            case 2:
                if (xVelocity < 0 || (xVelocity == 0 && mProgress > 0.5f)) {
                    opened = true;
                }
                break;
            case 4:
                if (yVelocity > 0 || yVelocity == 0 && mProgress > 0.5f) {
                    opened = true;
                }
                break;
            // Example: released at progress 0.99 with zero y velocity it closes; at 1.0 it stays
            // open.
            case 8:
                if (yVelocity < 0 || yVelocity == 0 && mProgress >= 1.0f) {
                    opened = true;
                }
                break;
        }
        smoothSlideTo(opened ? 1 : 0);
    }
}
