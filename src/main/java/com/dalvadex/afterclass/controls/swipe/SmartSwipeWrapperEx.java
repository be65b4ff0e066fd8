/*
 * Routes touches to swipe helpers ahead of the stock wrapper logic. While no nested scroll runs,
 * each event goes to the active helper, or is offered to each helper in turn until one starts
 * dragging and becomes the active one. When none drags, consuming depends on isHandlerTouch, which
 * a touch listener on ll_bottom sets on ACTION_DOWN and onTouchEvent clears on ACTION_UP or
 * ACTION_CANCEL.
 */
package com.dalvadex.afterclass.controls.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.billy.android.swipe.androidx.SmartSwipeWrapperX;
import com.billy.android.swipe.internal.SwipeHelper;
import com.dalvadex.afterclass.R;

/**
 * 1、重写onTouchEvent，让每个helper第一时间处理触摸事件，有一个helper的状态变为SwipeHelper.STATE_DRAGGING时，
 * 就把它作为mHelper继续处理。
 * 2、addHandlerTouchListener记录底部控件按下的位置，没有helper消费时据此决定是否消费事件
 */
public class SmartSwipeWrapperEx extends SmartSwipeWrapperX {

    /**
     * Read only in onTouchEvent; it stays false until addHandlerTouchListener has been called and
     * a down event passes the check there.
     */
    private boolean isHandlerTouch;

    public SmartSwipeWrapperEx(Context context) {
        super(context);
    }

    public SmartSwipeWrapperEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartSwipeWrapperEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmartSwipeWrapperEx(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Must run after the content view holding R.id.ll_bottom is in place, or findViewById finds
     * nothing to attach to. Returning false leaves ll_bottom's own touch handling as it was.
     */
    public void addHandlerTouchListener(){
        getContentView().findViewById(R.id.ll_bottom).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getY();

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Compares the down position, measured from v's own top, with getBottom()
                    // minus the measured height, which is v's top within its parent when it is
                    // laid out at its measured size.
                    isHandlerTouch = y > v.getBottom() - v.getMeasuredHeight();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // During nested scrolling the base class handles the event unchanged.
        if (!mNestedInProgress) {
            //已有正在处理的helper时直接交给它
            if (mHelper != null) {
                mHelper.processTouchEvent(event);
                return true;
            }
            // Helpers are tried in list order; once one reaches STATE_DRAGGING the later helpers
            // do not see this event, and from then on the branch above sends everything to it.
            for (SwipeHelper helper : mHelpers) {
                helper.processTouchEvent(event);
                if (helper.getDragState() == SwipeHelper.STATE_DRAGGING) {
                    mHelper = helper;
                    return true;
                }
            }

            // With no helper dragging, consume only when the gesture began on ll_bottom. Returning
            // true on ACTION_DOWN keeps the later events coming here; the gesture's end clears it.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                isHandlerTouch = false;
            }
            return isHandlerTouch;
        }
        return super.onTouchEvent(event);
    }


}
