/*
 * Holds only a callback interface for a left and a right button.
 */
package com.example.administrator.shawbeframe.dialog;

/**
 * 需要登录提示的按钮回调
 */
public class NeedLoginDialog {

    public interface LoginPromptListener {
        void onClickLeftBtn();

        void onClickRightBtn();
    }
}
