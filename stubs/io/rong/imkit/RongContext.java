// Stand-in for the RongCloud IM SDK: RongContext, the application context that RongIM.init keeps.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    RongContext(Context base) {
        super(base);
        instance = this;
    }

    public static RongContext getInstance() {
        return instance;
    }
}
