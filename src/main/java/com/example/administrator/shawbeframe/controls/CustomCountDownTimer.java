/*
 * Count-down timer whose reset() cancels pending ticks and then runs the subclass's onFinish at
 * once, without waiting for time to run out.
 */
package com.example.administrator.shawbeframe.controls;

import android.os.CountDownTimer;

/**
 * 倒计时，reset() 停止计时并立即回到结束状态
 */
public abstract class CustomCountDownTimer extends CountDownTimer {

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void reset() {
        cancel();
        onFinish();
    }
}
