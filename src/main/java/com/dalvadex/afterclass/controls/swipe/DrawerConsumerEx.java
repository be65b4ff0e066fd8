/*
 * Decides, when a drawer drag is released, whether to finish open or closed, then animates there
 * with smoothSlideTo. For directions 1, 2 and 4 a release with no velocity opens once progress
 * passes half. Direction 8 needs a negative y velocity or full progress to open.
 */
package com.dalvadex.afterclass.controls.swipe;

import com.billy.android.swipe.consumer.DrawerConsumer;

/**
 * 1、重写smoothOpenOrClose，向下方向需速度向上或已完全展开时才打开
 */
public class DrawerConsumerEx extends DrawerConsumer {
    @Override
    protected void smoothOpenOrClose(float xVelocity, float yVelocity) {
        // Stays false for any mDirection outside the four cases, so such a release slides closed.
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
            case 8:
                // Example: progress 0.9 with zero velocity opens under case 4 but closes here,
                // since only 1.0 counts.
                if (yVelocity < 0 || yVelocity == 0 && mProgress >= 1.0f) {
                    opened = true;
                }
                break;
        }
        smoothSlideTo(opened ? 1 : 0);
    }
}
