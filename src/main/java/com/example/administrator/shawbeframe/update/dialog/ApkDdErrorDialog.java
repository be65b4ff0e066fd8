/*
 * Shows a non-cancelable error notice with errorInfo as its text. If one is already showing,
 * showPrompt keeps the old text rather than the new errorInfo.
 */
package com.example.administrator.shawbeframe.update.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.example.administrator.shawbeframe.dialog.TextPromptDialog;

/**
 * 新版本安装包下载失败提示
 */
public class ApkDdErrorDialog extends TextPromptDialog {

    public static void showApkDdErrorDialog(Context context, FragmentManager fm, boolean isResumed, String errorInfo) {
        Bundle args = new Bundle();
        args.putString("title", "下载失败");
        args.putString("msg", errorInfo);
        args.putBoolean("hideCancel", true);
        showPrompt(context, fm, ApkDdErrorDialog.class, args, null, isResumed);
    }
}
