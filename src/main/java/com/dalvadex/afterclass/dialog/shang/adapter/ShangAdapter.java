/*
 * Lists amount strings as tappable items with single selection. Tapping an item stores its
 * position and redraws every item, and binding marks only the item at that position as selected.
 * Items and selection are kept apart, so replacing the list keeps the old position.
 */
package com.dalvadex.afterclass.dialog.shang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏金额，单选；selectPosition 为 -1 时没有选中项
 */
public class ShangAdapter extends RecyclerView.Adapter<ShangAdapter.ViewHolder> {

    private Context context;
    private List<String> list = new ArrayList<>();
    /**
     * Starts at 0, so the first amount shows as selected until setSelectPosition is called.
     */
    private int selectPosition;

    public ShangAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shang_money, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txvMoney.setText(list.get(position));
        holder.txvMoney.setSelected(position == selectPosition);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 替换全部金额
     */
    public void addItems(List<String> list) {
        this.list.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * An inner class rather than a static one, so a click can call the adapter's setSelectPosition
     * directly.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txvMoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txvMoney = itemView.findViewById(R.id.txv_money);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 while the item is between layouts, and passing -1
            // leaves no item selected.
            setSelectPosition(getAdapterPosition());
        }
    }
}
