/*
 * Computes the insets for each item in linear and grid lists. The left and right insets are
 * derived per column so that every item gets the same total horizontal inset, which keeps the
 * columns equal in width, while the gap between neighbours equals horizontalSpace. The first row
 * gets topEdge, later rows get verticalSpace above them, and only the last row gets bottomEdge.
 */
package com.dalvadex.afterclass.controls;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表、网格的间距（像素）：列间 horizontalSpace、行间 verticalSpace，四周 leftEdge、topEdge、rightEdge、bottomEdge。
 * 网格按列平分左右间距，使各列等宽。
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;
    private int verticalSpace;
    private int leftEdge;
    private int topEdge;
    private int rightEdge;
    private int bottomEdge;

    public CommonItemDecoration(int horizontalSpace, int verticalSpace, int leftEdge, int topEdge, int rightEdge, int bottomEdge) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position, so they get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Any manager other than a grid is treated as a single column.
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        int row = position / spanCount;
        // Example: 7 items in 3 columns gives (7 - 1) / 3 = 2, so the last row is row 2.
        int lastRow = (state.getItemCount() - 1) / spanCount;
        // 每项左右合计 each，第 column 列左边 = leftEdge + column * (horizontalSpace - each)
        int each = (leftEdge + rightEdge + (spanCount - 1) * horizontalSpace) / spanCount;
        // Example: with leftEdge 10, rightEdge 10, horizontalSpace 8 and 3 columns, each is (10 +
        // 10 + 16) / 3 = 12. Column 0 gets left 10 and right 2, column 1 gets 6 and 6, column 2
        // gets 2 and 10. Every gap between neighbours is 8, such as 2 + 6. Integer division can
        // leave the totals up to spanCount - 1 pixels short.
        outRect.left = leftEdge + column * (horizontalSpace - each);
        outRect.right = each - outRect.left;
        outRect.top = row == 0 ? topEdge : verticalSpace;
        // Rows other than the last get no bottom inset. The next row's top inset of verticalSpace
        // provides the gap between rows.
        outRect.bottom = row == lastRow ? bottomEdge : 0;
    }
}
