// Stand-in for SmartSwipe (com.billy.android.swipe): a consumer of the wrapper's swipes, with progress 0 (closed) to 1 (open).
package com.billy.android.swipe;

import android.animation.ValueAnimator;

import com.billy.android.swipe.internal.SwipeHelper;

public abstract class SwipeConsumer {
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_TOP = 4;
    public static final int DIRECTION_BOTTOM = 8;

    protected SmartSwipeWrapper mWrapper;
    protected SwipeHelper mSwipeHelper;
    /** 当前滑动的方向：1左 2右 4上 8下 */
    protected int mDirection;
    protected float mProgress;
    private ValueAnimator mAnimator;

    protected SwipeHelper onAttachToWrapper(SmartSwipeWrapper wrapper) {
        mWrapper = wrapper;
        mSwipeHelper = new SwipeHelper(this, wrapper.getContext());
        return mSwipeHelper;
    }

    /** 本 stand-in 不做嵌套滑动 */
    public SwipeConsumer enableNestedFlyAllDirections(boolean enable) {
        return this;
    }

    public boolean isOpened() {
        return mProgress > 0;
    }

    public SwipeConsumer smoothClose() {
        smoothSlideTo(0);
        return this;
    }

    public void smoothSlideTo(float progress) {
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(mProgress, progress);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> setProgress((Float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    /** 松手后：过半打开，否则关闭 */
    protected void smoothOpenOrClose(float xVelocity, float yVelocity) {
        smoothSlideTo(mProgress > 0.5f ? 1 : 0);
    }

    protected void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(1, progress));
        if (mWrapper != null) {
            mWrapper.requestLayout();
        }
    }

    public void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /** 自按下点（wrapper 坐标）起移动了 dx、dy 时是否接手这次拖动 */
    public abstract boolean tryAcceptMoving(float downX, float downY, float dx, float dy);

    public abstract void onSwipeDragged(float dx, float dy);

    public void onSwipeReleased(float xVelocity, float yVelocity) {
        smoothOpenOrClose(xVelocity, yVelocity);
    }

    protected void onMeasure(int width, int height) {
    }

    protected void onLayout(int width, int height) {
    }

    /** 内容因本 consumer 上移的距离 */
    protected int getContentMove() {
        return 0;
    }
}
