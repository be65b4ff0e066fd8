// Stand-in for SmartSwipe (com.billy.android.swipe): turns the wrapper's touch events into a consumer's drag and release.
package com.billy.android.swipe.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.billy.android.swipe.SwipeConsumer;

public class SwipeHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;

    private final SwipeConsumer consumer;
    private final int touchSlop;
    private int dragState = STATE_IDLE;
    private float downX, downY, downRawX, downRawY, lastRawX, lastRawY;
    private VelocityTracker velocityTracker;

    public SwipeHelper(SwipeConsumer consumer, Context context) {
        this.consumer = consumer;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getDragState() {
        return dragState;
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        processTouchEvent(ev);
        return dragState == STATE_DRAGGING;
    }

    /** 位移与速度按屏幕坐标算（wrapper 拖动时自己也会移动） */
    public void processTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
        }
        MotionEvent raw = MotionEvent.obtain(ev);
        raw.setLocation(ev.getRawX(), ev.getRawY());
        velocityTracker.addMovement(raw);
        raw.recycle();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragState = STATE_IDLE;
                downX = ev.getX();
                downY = ev.getY();
                downRawX = lastRawX = ev.getRawX();
                downRawY = lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragState == STATE_DRAGGING) {
                    consumer.onSwipeDragged(ev.getRawX() - lastRawX, ev.getRawY() - lastRawY);
                } else {
                    float dx = ev.getRawX() - downRawX;
                    float dy = ev.getRawY() - downRawY;
                    if (Math.hypot(dx, dy) > touchSlop && consumer.tryAcceptMoving(downX, downY, dx, dy)) {
                        dragState = STATE_DRAGGING;
                    }
                }
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragState == STATE_DRAGGING) {
                    dragState = STATE_IDLE;
                    velocityTracker.computeCurrentVelocity(1000);
                    boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    consumer.onSwipeReleased(up ? velocityTracker.getXVelocity() : 0, up ? velocityTracker.getYVelocity() : 0);
                }
                break;
        }
    }
}
