/*
 * Hosts fragments under an immersive, dark-mode status bar and passes back presses to the video
 * player and a swipeable detail fragment before closing.
 */
package com.dalvadex.afterclass.base;

import android.os.Bundle;

import cn.jzvd.JzvdStd;

import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.faxian.frg.FaXianDetailFragment;

/**
 * 其它页面(含视频播放)
 */
public class OtherActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, true);
    }

    @Override
    public void onBackPressed() {
        // Back is used by the player first, then the detail fragment; only when neither takes it
        // are videos released and the activity closed.
        if (!JzvdStd.backPress() && !smoothCloseSwipe()) {
            JzvdStd.releaseAllVideos();
            super.onBackPressed();
        }
    }

    private boolean smoothCloseSwipe() {
        // Gives false unless the visible fragment is a FaXianDetailFragment.
        return getCurVisibleFragment() instanceof FaXianDetailFragment && ((FaXianDetailFragment)getCurVisibleFragment()).smoothCloseSwipe();
    }

}
