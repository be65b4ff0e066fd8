/*
 * Plain AppCompatEditText whose one constructor supports XML inflation; it adds no clearing or
 * other behaviour.
 */
package com.example.administrator.shawbeframe.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框：页面只把它当作普通输入框使用
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
