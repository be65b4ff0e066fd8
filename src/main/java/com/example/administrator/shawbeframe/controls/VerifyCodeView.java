/*
 * Numeric input field for an SMS code, capped at four digits. Every text change tells the listener
 * whether exactly four digits are present.
 */
package com.example.administrator.shawbeframe.controls;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 短信验证码输入框：输满 {@link #CODE_LENGTH} 位数字时回调 inputComplete，否则回调 invalidContent
 */
public class VerifyCodeView extends AppCompatEditText {

    public static final int CODE_LENGTH = 4;

    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops input at CODE_LENGTH characters, so the text length can reach
        // that value but never exceed it.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before setInputCompleteListener is called the listener is null, so text changes are not
        // reported.
        if (inputCompleteListener != null) {
            // Typing 1, 12 and 123 reports invalidContent three times, and 1234 reports
            // inputComplete; deleting back to 123 reports invalidContent again.
            if (text.length() == CODE_LENGTH) {
                inputCompleteListener.inputComplete();
            } else {
                inputCompleteListener.invalidContent();
            }
        }
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
