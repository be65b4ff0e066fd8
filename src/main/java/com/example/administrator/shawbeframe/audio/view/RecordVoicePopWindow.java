/*
 * Builds the centred popup shown while recording voice: a horizontal volume bar above a white tip
 * line, on a translucent black box. The caller switches its state with the show...TipView methods,
 * which show or hide the bar and swap the text. While the bar is visible, the caller feeds it
 * levels through updateCurrentVolume.
 */
package com.example.administrator.shawbeframe.audio.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.shawbeframe.util.Utils;

/**
 * 录音时屏幕中央的提示框：音量条 + 提示文字
 */
public class RecordVoicePopWindow extends PopupWindow {

    private ProgressBar volumeBar;
    private TextView txvTip;

    public RecordVoicePopWindow(Context context) {
        // The size is fixed in dp, so 160 x 120 dp becomes 480 x 360 px at density 3.
        super(Utils.dp2px(context, 160), Utils.dp2px(context, 120));
        int padding = Utils.dp2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        volumeBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A max of 7 matches the 0~7 volume levels, so level 7 fills the bar and level 0 leaves it
        // empty.
        volumeBar.setMax(7);
        txvTip = new TextView(context);
        txvTip.setTextColor(Color.WHITE);
        txvTip.setGravity(Gravity.CENTER);
        txvTip.setPadding(0, padding, 0, 0);
        layout.addView(volumeBar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(txvTip, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(layout);
        // 0x99 is the alpha byte of this ARGB colour, so the black box stays partly see-through.
        setBackgroundDrawable(new ColorDrawable(0x99000000));
    }

    /**
     * 不论锚点在哪都显示在屏幕中央
     */
    @Override
    public void showAsDropDown(View anchor) {
        // The anchor only supplies the window to attach to; its position on screen is ignored.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void showRecordingTipView() {
        volumeBar.setVisibility(View.VISIBLE);
        txvTip.setText("手指上滑，取消发送");
    }

    public void showCancelTipView() {
        // INVISIBLE rather than GONE keeps the bar's space, so the tip text does not jump when the
        // state switches.
        volumeBar.setVisibility(View.INVISIBLE);
        txvTip.setText("松开手指，取消发送");
    }

    public void showRecordTooShortTipView() {
        volumeBar.setVisibility(View.INVISIBLE);
        txvTip.setText("录音时间太短");
    }

    public void showTimeOutTipView(int counter) {
        volumeBar.setVisibility(View.INVISIBLE);
        txvTip.setText("还可以说" + counter + "秒");
    }

    /**
     * level 0~7
     */
    public void updateCurrentVolume(int level) {
        volumeBar.setProgress(level);
    }
}
