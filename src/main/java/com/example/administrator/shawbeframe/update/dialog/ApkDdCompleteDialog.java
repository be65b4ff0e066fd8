/*
 * Shows a non-cancelable notice with only a confirm button, tagged with this class name. No
 * listener is set, so confirming just closes it.
 */
package com.example.administrator.shawbeframe.update.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.example.administrator.shawbeframe.dialog.TextPromptDialog;

/**
 * 新版本安装包下载完成提示
 */
public class ApkDdCompleteDialog extends TextPromptDialog {

    public static void showApkDdCompleteDialog(Context context, FragmentManager fm, boolean isResumed) {
        Bundle args = new Bundle();
        args.putString("title", "提示");
        args.putString("msg", "新版本安装包已下载完成");
        args.putBoolean("hideCancel", true);
        showPrompt(context, fm, ApkDdCompleteDialog.class, args, null, isResumed);
    }
}
