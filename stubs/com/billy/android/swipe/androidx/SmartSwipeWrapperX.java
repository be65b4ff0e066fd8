// Stand-in for SmartSwipe (com.billy.android.swipe): the androidx wrapper, here the plain wrapper.
package com.billy.android.swipe.androidx;

import android.content.Context;
import android.util.AttributeSet;

import com.billy.android.swipe.SmartSwipeWrapper;

public class SmartSwipeWrapperX extends SmartSwipeWrapper {

    public SmartSwipeWrapperX(Context context) {
        super(context);
    }

    public SmartSwipeWrapperX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartSwipeWrapperX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmartSwipeWrapperX(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
