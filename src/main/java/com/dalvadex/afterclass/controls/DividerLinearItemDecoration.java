/*
 * Spaces the rows of a vertical RecyclerView apart and paints the gaps in one color.
 * getItemOffsets reserves the space for each row, and onDraw fills whatever space was reserved
 * above and below each visible child. The head and footer flags are read only in getItemOffsets,
 * so changing them takes effect on the next layout pass.
 */
package com.dalvadex.afterclass.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的分隔线：项与项之间画 dividerHeight 像素高的 color 色条，可在首项前、末项后各加一条
 */
public class DividerLinearItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private Paint paint = new Paint();
    private boolean head;
    private boolean footer;

    public DividerLinearItemDecoration(int dividerHeight, int color) {
        this.dividerHeight = dividerHeight;
        paint.setColor(color);
    }

    public void addDividerHead(boolean head) {
        this.head = head;
    }

    public void addDividerFooter(boolean footer) {
        this.footer = footer;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row that is being removed, or is not yet bound, has no adapter position, so it keeps
        // the empty rect and gets no divider.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = position == 0 && head ? dividerHeight : 0;
        // Every row but the last gets a bottom divider, and the last row gets one only when footer
        // is on. With 3 rows and both flags off, rows 0 and 1 get one each, which gives 2 lines.
        outRect.bottom = position < state.getItemCount() - 1 || footer ? dividerHeight : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // 项上方、下方留出的部分即分隔线
            c.drawRect(parent.getPaddingLeft(), bounds.top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), bounds.bottom, paint);
        }
    }
}
