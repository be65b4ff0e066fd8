// Stand-in for SmartSwipe (com.billy.android.swipe): wraps a view in a SmartSwipeWrapper made by the set factory.
package com.billy.android.swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SmartSwipe {

    public interface IWrapperFactory {
        SmartSwipeWrapper createWrapper(Context context);
    }

    private static IWrapperFactory factory;

    public static void setFactory(IWrapperFactory factory) {
        SmartSwipe.factory = factory;
    }

    /** 包装后的 wrapper 在父布局中占原 view 的位置与布局参数，原 view 成为它的内容 */
    public static SmartSwipeWrapper wrap(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof SmartSwipeWrapper) {
            return (SmartSwipeWrapper) parent;
        }
        SmartSwipeWrapper wrapper = factory != null ? factory.createWrapper(view.getContext()) : new SmartSwipeWrapper(view.getContext());
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            group.removeViewAt(index);
            group.addView(wrapper, index, params);
        }
        wrapper.setContentView(view);
        return wrapper;
    }
}
