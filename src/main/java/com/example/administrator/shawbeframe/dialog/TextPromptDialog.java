/*
 * AlertDialog-based prompt whose title, text, button labels and cancelability come from its
 * arguments Bundle. showPrompt creates at most one instance per subclass, using the class name as
 * tag. Button clicks go to the listener stored on that instance. Subclasses build their own Bundle
 * and call showPrompt.
 */
package com.example.administrator.shawbeframe.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.administrator.shawbeframe.frg.ModuleDialogFragment;

/**
 * 文字提示框。参数：title、msg、confirm(默认"确定")、cancel(默认"取消")、hideCancel(隐藏取消键且不可取消)
 */
public class TextPromptDialog extends ModuleDialogFragment {

    /**
     * The listener is kept only in memory, so a dialog the framework recreates has none until
     * showPrompt runs again, and its clicks are then ignored.
     */
    private TextPromptDialogListener listener;

    public static void showTextPromptFragment(Context context, FragmentManager fm, Bundle args,
                                              TextPromptDialogListener listener, boolean isResumed) {
        showPrompt(context, fm, TextPromptDialog.class, args, listener, isResumed);
    }

    /**
     * 以类名为标记，同类提示框已显示时只更新回调，不再叠加
     */
    protected static void showPrompt(Context context, FragmentManager fm, Class<? extends TextPromptDialog> cls,
                                     Bundle args, TextPromptDialogListener listener, boolean isResumed) {
        TextPromptDialog dialog = (TextPromptDialog) fm.findFragmentByTag(cls.getName());
        // When a dialog with this tag already exists, its arguments are not replaced, so a new
        // title or text does not appear; only the listener changes.
        if (dialog == null) {
            dialog = (TextPromptDialog) Fragment.instantiate(context, cls.getName(), args);
            dialog.show(fm, cls.getName(), isResumed);
        }
        dialog.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing hideCancel key reads as false, so the cancel button shows by default.
        boolean hideCancel = args.getBoolean("hideCancel");
        setCancelable(!hideCancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("msg"))
                .setPositiveButton(args.getString("confirm", "确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The id argument is always null here.
                            listener.promptConfirm(null);
                        }
                    }
                });
        // With hideCancel set, only the confirm button exists, and neither back nor outside taps
        // close the dialog.
        if (!hideCancel) {
            builder.setNegativeButton(args.getString("cancel", "取消"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.promptCancel(null);
                    }
                }
            });
        }
        return builder.create();
    }

    public interface TextPromptDialogListener {
        void promptConfirm(Integer id);

        void promptCancel(Integer id);
    }
}
