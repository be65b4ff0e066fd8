/*
 * Adapter for a list of PublicsEntity rows in which one row can be selected; when that row has
 * child entities, a two-choice panel opens beneath it. The adapter holds the selection as two
 * ints: selectPosition for the row and selectChildPosition for the child (-1 none, 0 first, 1
 * second). A tap on a row goes through ViewHolder.onClick to setSelectPosition, which also resets
 * the child choice, and a tap on either child goes to setSelectChildPosition. Each change redraws
 * the whole list with notifyDataSetChanged. addItems replaces the data and addItemMore appends to
 * it.
 */
package com.dalvadex.afterclass.dialog.publics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.entity.PublicsEntity;

import java.util.ArrayList;
import java.util.List;

public class PublicsAdapter extends RecyclerView.Adapter<PublicsAdapter.ViewHolder> {

    private Context context;
    private List<PublicsEntity> list = new ArrayList<>();
    /**
     * Defaults to 0, so the first row counts as selected before any tap; -1 or any out-of-range
     * value matches no row.
     */
    private int selectPosition;
    /**
     * Defaults to 0, so the first child is highlighted until the first row change sets this to -1.
     */
    private int selectChildPosition;

    public PublicsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publics, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position comes from RecyclerView and stays below getItemCount, so item is not null here.
        PublicsEntity item = getItem(position);
        holder.txvTitle.setText(item.getTitle());
        // A row shows either its hint text or the imvYou image, never both.
        if (!TextUtils.isEmpty(item.getHint())) {
            holder.txvHint.setVisibility(View.VISIBLE);
            holder.txvHint.setText(item.getHint());
            holder.imvYou.setVisibility(View.GONE);
        } else {

            holder.txvHint.setVisibility(View.GONE);
            holder.imvYou.setVisibility(View.VISIBLE);

        }

        if (selectPosition == position) {

            // When this check passes, the child list must hold at least two entries, because
            // entries 0 and 1 are read.
            if (BooleanUtil.isNoNull(item.getChildEntities())) {
                holder.llChild.setVisibility(View.VISIBLE);
                // In the selected row the selection mark goes on imvYou if the row has children
                // and on the hint text if it does not.
                holder.imvYou.setSelected(true);
                holder.txvHint.setSelected(false);
                holder.txvChildHint1.setText(item.getChildEntities().get(0).getHint());
                holder.txvChildHint2.setText(item.getChildEntities().get(1).getHint());
            } else {
                holder.llChild.setVisibility(View.GONE);
                holder.imvYou.setSelected(false);
                holder.txvHint.setSelected(true);
            }


        } else {
            holder.txvHint.setSelected(false);
            holder.imvYou.setSelected(false);
            holder.llChild.setVisibility(View.GONE);
        }

        // The child highlight is set in every row, but the panel holding it is visible only in the
        // selected row.
        if (selectChildPosition == -1) {
            holder.txvChildHint1.setSelected(false);
            holder.txvChildHint2.setSelected(false);
        } else if (selectChildPosition == 0) {
            holder.txvChildHint1.setSelected(true);
            holder.txvChildHint2.setSelected(false);
        } else if (selectChildPosition == 1) {

            holder.txvChildHint1.setSelected(false);
            holder.txvChildHint2.setSelected(true);

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public PublicsEntity getItem(int position) {
        // An out-of-range index returns null instead of throwing, so getSelectItem gives null when
        // selectPosition is -1.
        if (position >= 0 && position < getItemCount()) {
            return list.get(position);
        }
        return null;
    }

    public void addItems(List<PublicsEntity> list) {
        this.list.clear();
        if (list != null && list.size() > 0) {
            addItemMore(list);
        }
    }

    /**
     * Appends the entries and redraws; for null input it only redraws.
     */
    public void addItemMore(List<PublicsEntity> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    /**
     * The constructor listens on the whole row, and the generated binding listens on the two child
     * rows; all three paths lead to onClick.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.txv_title)
        TextView txvTitle;
        @BindView(R.id.txv_hint)
        TextView txvHint;
        @BindView(R.id.imv_you)
        ImageView imvYou;
        @BindView(R.id.txv_child_hint1)
        TextView txvChildHint1;
        @BindView(R.id.txv_child_hint2)
        TextView txvChildHint2;
        @BindView(R.id.ll_child)
        LinearLayout llChild;
        @BindView(R.id.ll_child1)
        LinearLayout llChild1;
        @BindView(R.id.ll_child2)
        LinearLayout llChild2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }

        @Override
        @OnClick({R.id.ll_child1, R.id.ll_child2})
        public void onClick(View view) {
            // Read on each tap, so the value follows the holder's current place in the list.
            int position = getAdapterPosition();
            switch (view.getId()) {

                case R.id.ll_child1:

                    setSelectChildPosition(0);
                    break;
                case R.id.ll_child2:

                    setSelectChildPosition(1);
                    break;
                // Any other view, here the row itself, selects this row.
                default:

                    setSelectPosition(position);
            }

        }
    }

    /**
     * Moving to a different row clears the child choice, and tapping the row that is already
     * selected does nothing. Example: with row 2 and child 1 selected, tapping row 4 sets 4 and -1
     * and redraws every row.
     */
    public void setSelectPosition(int selectPosition) {

        if (this.selectPosition != selectPosition) {

            this.selectPosition = selectPosition;
            this.selectChildPosition = -1;
            notifyDataSetChanged();
        }
    }

    public int getSelectPosition() {
        return selectPosition;
    }


    public PublicsEntity getSelectItem() {

        return getItem(selectPosition);

    }

    public int getSelectChildPosition() {
        return selectChildPosition;
    }

    /**
     * Setting the same value again skips the redraw.
     */
    public void setSelectChildPosition(int selectChildPosition) {

        if (this.selectChildPosition != selectChildPosition) {
            this.selectChildPosition = selectChildPosition;
            notifyDataSetChanged();
        }


    }
}
