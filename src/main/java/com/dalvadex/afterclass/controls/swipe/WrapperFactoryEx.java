/*
 * Makes the swipe library build SmartSwipeWrapperEx wrappers, so wrapped views get its
 * helper-first touch routing.
 */
package com.dalvadex.afterclass.controls.swipe;

import android.content.Context;

import com.billy.android.swipe.androidx.WrapperFactory;

public class WrapperFactoryEx extends WrapperFactory {

    @Override
    public SmartSwipeWrapperEx createWrapper(Context context) {
        return new SmartSwipeWrapperEx(context);
    }

}
