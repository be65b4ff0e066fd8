// Stand-in for SmartSwipe (com.billy.android.swipe): a drawer that pushes the content along by the relative move factor.
package com.billy.android.swipe.consumer;

public class SlidingConsumer extends DrawerConsumer {

    protected float mRelativeMoveFactor = 0.5f;

    public SlidingConsumer setRelativeMoveFactor(float factor) {
        mRelativeMoveFactor = factor;
        return this;
    }

    @Override
    protected int getContentMove() {
        return mBottomDrawerView == null ? 0 : (int) (mBottomDrawerView.getMeasuredHeight() * mProgress * mRelativeMoveFactor);
    }
}
