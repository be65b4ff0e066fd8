/*
 * ViewGroup that places children left to right and wraps to a new row when the next child would go
 * past the inner width, with space between children and between rows. onMeasure and onLayout run
 * the same wrapping walk, so a change to one must be made in the other too. addTextList builds the
 * TextView tags and stops once the child count reaches maxCount.
 */
package com.dalvadex.afterclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.administrator.shawbeframe.util.Utils;
import com.dalvadex.afterclass.R;

import java.util.List;

/**
 * 自动换行排列的文字标签（如搜索历史），每个标签是一个 TextView
 */
public class WordWrapView extends ViewGroup {

    private int maxCount = Integer.MAX_VALUE;
    private int space;

    public WordWrapView(Context context) {
        this(context, null);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = Utils.dp2px(context, 10);
    }

    public void setMaxCount(int maxCount) {
        // Affects only later addTextList calls; tags already added stay.
        this.maxCount = maxCount;
    }

    public void clearAll() {
        removeAllViews();
    }

    /**
     * 依次加入文字标签，至多 maxCount 个，点击交给 listener
     */
    public void addTextList(List<String> texts, OnClickListener listener) {
        for (String text : texts) {
            // Counts the children already present, so several calls share one cap.
            if (getChildCount() >= maxCount) {
                break;
            }
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setTextSize(13);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
            textView.setBackgroundResource(R.drawable.shape_f8f8f8_round);
            textView.setPadding(space, space / 2, space, space / 2);
            textView.setSingleLine();
            textView.setOnClickListener(listener);
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST caps each child at the inner width, and UNSPECIFIED lets it take its natural
            // height.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 test keeps a child that is wider than the row from wrapping when it is
            // first on its row. Example: with an inner width of 300, space 20 and widths 120, 120,
            // 120, x goes 0, 140, 280; the third child gives 400, which is more than 300, so it
            // starts a new row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // With no children the height is just the vertical padding; the width always takes the
        // spec size.
        setMeasuredDimension(width, resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
