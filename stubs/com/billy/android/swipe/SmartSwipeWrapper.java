// Stand-in for SmartSwipe (com.billy.android.swipe): the wrapper view holding the content and the consumers' drawers.
package com.billy.android.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.billy.android.swipe.internal.SwipeHelper;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends ViewGroup {

    protected View mContentView;
    protected final List<SwipeConsumer> mConsumers = new ArrayList<>();
    protected final List<SwipeHelper> mHelpers = new ArrayList<>();
    /** 本次手势中正在拖动的 helper */
    protected SwipeHelper mHelper;
    /** 嵌套滑动进行中（本 stand-in 不做嵌套滑动，恒为 false） */
    protected boolean mNestedInProgress;

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public SmartSwipeWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartSwipeWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmartSwipeWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
        addView(contentView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContentView() {
        return mContentView;
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        mConsumers.add(consumer);
        mHelpers.add(consumer.onAttachToWrapper(this));
        return consumer;
    }

    /** 内容按自身大小量；wrapper 再加上抽屉推动内容的距离（如贴底的 wrapper 随底部抽屉往上长） */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContentView != null) {
            measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
            width = mContentView.getMeasuredWidth();
            height = mContentView.getMeasuredHeight();
        }
        width = resolveSize(width, widthMeasureSpec);
        for (SwipeConsumer consumer : mConsumers) {
            consumer.onMeasure(width, height);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec) + getContentMove());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mContentView != null) {
            int top = b - t - getContentMove() - mContentView.getMeasuredHeight();
            mContentView.layout(0, top, r - l, top + mContentView.getMeasuredHeight());
        }
        for (SwipeConsumer consumer : mConsumers) {
            consumer.onLayout(r - l, b - t);
        }
    }

    private int getContentMove() {
        int move = 0;
        for (SwipeConsumer consumer : mConsumers) {
            move = Math.max(move, consumer.getContentMove());
        }
        return move;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mHelper = null;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHelper != null) {
            return true;
        }
        for (SwipeHelper helper : mHelpers) {
            if (helper.shouldInterceptTouchEvent(ev)) {
                mHelper = helper;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mHelper != null) {
            mHelper.processTouchEvent(event);
            return true;
        }
        for (SwipeHelper helper : mHelpers) {
            helper.processTouchEvent(event);
            if (helper.getDragState() == SwipeHelper.STATE_DRAGGING) {
                mHelper = helper;
                return true;
            }
        }
        return !mHelpers.isEmpty();
    }
}
