/*
 * Shows hot-search keywords as a ranked list. A fragment passes each search-index response to
 * addItems, which replaces the backing list. Each row shows its rank and keyword, and the first
 * three rows get highlight colours. Rows are inflated with the owning fragment's context and bound
 * through ButterKnife in the holder. Tapping a row looks up its entry by adapter position and
 * passes the keyword to the registered OnHotItemClickListener, if one is set. An empty list still
 * reports one row, typed -1.
 */
package com.dalvadex.afterclass.act.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.shawbeframe.frg.ModuleFragment;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.entity.RpSearchIndexEntity;
import com.dalvadex.afterclass.holder.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotSearchAdapter extends RecyclerViewAdapter<HotSearchAdapter.AddressAdapterViewHolder> {
    /**
     * Entries in display order; a list index equals the adapter position, and getItem and the rank
     * text both rely on that.
     */
    private ArrayList<RpSearchIndexEntity.DataBean.HotListBean> resultBeans = new ArrayList<>();
    private ModuleFragment fragment;
    private OnHotItemClickListener onHotItemClickListener;

    public HotSearchAdapter(ModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public AddressAdapterViewHolder newCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressAdapterViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_hot_search_list, parent, false));
    }

    @Override
    public void newBindViewHolder(HotSearchAdapter.AddressAdapterViewHolder holder, int position) {
        RpSearchIndexEntity.DataBean.HotListBean resultBean = getItem(position);
        if (resultBean != null) {
            holder.txvName.setText(position+1 + "\u3000#" + resultBean.getKeywords());

            // Rank 1 gets color_main1, ranks 2 and 3 get color_main, and every later row gets
            // color_808080; the colour is set on every bind, so recycled holders are reset too.
            if (position == 0 ) {
                holder.txvName.setTextColor(fragment.getResources().getColor(R.color.color_main1));
            } else if (position == 1){
                holder.txvName.setTextColor(fragment.getResources().getColor(R.color.color_main));
            } else if (position == 2){
                holder.txvName.setTextColor(fragment.getResources().getColor(R.color.color_main));
            } else {
                holder.txvName.setTextColor(fragment.getResources().getColor(R.color.color_808080));
            }
        }
    }

    public int getRealItemCount() {
        return resultBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, the single row counted by getItemCount gets type -1; otherwise the base
        // class's type is used.
        if (getRealItemCount() <= 0) {
            return -1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (getRealItemCount() <= 0) {
            return 1;
        } else {
            return getRealItemCount();
        }
    }

    public RpSearchIndexEntity.DataBean.HotListBean getItem(int position) {
        return resultBeans.get(position);
    }

    protected class AddressAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.txv_name)
        TextView txvName;

        public AddressAdapterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(AddressAdapterViewHolder.this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's position in the current layout, so the keyword
            // matches the row that was tapped.
            RpSearchIndexEntity.DataBean.HotListBean resultBean = getItem(getAdapterPosition());

            if (onHotItemClickListener != null) {
                onHotItemClickListener.onHotItemClick(resultBean.getKeywords());
            }
        }
    }

    public void clear() {
        resultBeans.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<RpSearchIndexEntity.DataBean.HotListBean> hotListBeans) {
        // Replaces rather than appends: the list is emptied, the base class's hintNoData runs,
        // then addItemsMore copies the entries; a null list leaves the adapter empty.
        resultBeans.clear();
        hintNoData();
        addItemsMore(hotListBeans);
        notifyDataSetChanged();
    }

    public void addItemsMore(List<RpSearchIndexEntity.DataBean.HotListBean> hotListBeans) {
        // A null list is skipped, but notifyDataSetChanged still runs, so the view reflects any
        // earlier clear.
        if (hotListBeans != null) {
            resultBeans.addAll(hotListBeans);
        }
        notifyDataSetChanged();
    }

    public interface OnHotItemClickListener {
        void onHotItemClick(String keyword);
    }

    public void setOnHotItemClickListener(OnHotItemClickListener onHotItemClickListener) {
        this.onHotItemClickListener = onHotItemClickListener;
    }
}
