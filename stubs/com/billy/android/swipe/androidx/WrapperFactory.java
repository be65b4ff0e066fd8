// Stand-in for SmartSwipe (com.billy.android.swipe): the factory of androidx wrappers.
package com.billy.android.swipe.androidx;

import android.content.Context;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;

public class WrapperFactory implements SmartSwipe.IWrapperFactory {

    @Override
    public SmartSwipeWrapper createWrapper(Context context) {
        return new SmartSwipeWrapperX(context);
    }
}
