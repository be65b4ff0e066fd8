// Stand-in for SmartSwipe (com.billy.android.swipe): a drawer sliding in over the content from the wrapper's bottom.
package com.billy.android.swipe.consumer;

import android.view.View;
import android.view.ViewGroup;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.internal.SwipeHelper;

public class DrawerConsumer extends SwipeConsumer {

    protected View mBottomDrawerView;

    public DrawerConsumer setBottomDrawerView(View drawerView) {
        if (mWrapper != null && mBottomDrawerView != null) {
            mWrapper.removeView(mBottomDrawerView);
        }
        mBottomDrawerView = drawerView;
        if (mWrapper != null && drawerView != null) {
            mWrapper.addView(drawerView);
        }
        return this;
    }

    @Override
    protected SwipeHelper onAttachToWrapper(SmartSwipeWrapper wrapper) {
        SwipeHelper helper = super.onAttachToWrapper(wrapper);
        if (mBottomDrawerView != null) {
            wrapper.addView(mBottomDrawerView);
        }
        return helper;
    }

    /** 竖直拖动：向上拉开、向下收起；按在抽屉里能往上滚的控件上时向下拖归它滚动 */
    @Override
    public boolean tryAcceptMoving(float downX, float downY, float dx, float dy) {
        if (mBottomDrawerView == null || Math.abs(dy) <= Math.abs(dx) || (dy < 0 ? mProgress >= 1 : mProgress <= 0)) {
            return false;
        }
        if (dy > 0 && canScrollUp(mBottomDrawerView, downX - mBottomDrawerView.getLeft(), downY - mBottomDrawerView.getTop())) {
            return false;
        }
        cancelAnimation();
        mDirection = DIRECTION_BOTTOM;
        return true;
    }

    @Override
    public void onSwipeDragged(float dx, float dy) {
        if (mBottomDrawerView.getMeasuredHeight() > 0) {
            setProgress(mProgress - dy / mBottomDrawerView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int width, int height) {
        if (mBottomDrawerView != null) {
            ViewGroup.LayoutParams params = mBottomDrawerView.getLayoutParams();
            mBottomDrawerView.measure(View.MeasureSpec.makeMeasureSpec(params.width >= 0 ? params.width : width, View.MeasureSpec.EXACTLY),
                    params.height >= 0 ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                            : View.MeasureSpec.makeMeasureSpec(height, params.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        }
    }

    /** 抽屉贴着 wrapper 底边，露出 高度 × 进度 */
    @Override
    protected void onLayout(int width, int height) {
        if (mBottomDrawerView != null) {
            int top = height - (int) (mBottomDrawerView.getMeasuredHeight() * mProgress);
            mBottomDrawerView.layout(0, top, mBottomDrawerView.getMeasuredWidth(), top + mBottomDrawerView.getMeasuredHeight());
        }
    }

    private static boolean canScrollUp(View view, float x, float y) {
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight() || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (canScrollUp(child, x + group.getScrollX() - child.getLeft(), y + group.getScrollY() - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }
}
