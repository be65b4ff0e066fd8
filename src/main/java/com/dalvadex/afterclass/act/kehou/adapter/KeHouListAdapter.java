/*
 * Lists ArchiveBean entries as content cards and opens a detail screen when a card is tapped. It
 * fills the real* hooks declared by RecycleViewAdapter1, using one view type, and each of the
 * three load-state hooks empties the list and refreshes. addItems replaces the data and hands
 * empty input to the base class's isLoadNoData. addItemMore appends. removeItem drops one row and
 * also falls back to isLoadNoData once nothing is left.
 */
package com.dalvadex.afterclass.act.kehou.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.adapter.RecycleViewAdapter1;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.KeHouContentView;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;

import java.util.ArrayList;
import java.util.List;

/**课后
 */
public class KeHouListAdapter extends RecycleViewAdapter1<KeHouListAdapter.ViewHolder> {
    /**
     * Backing list read by getRealItemCount and getItem.
     */
    private List<ArchiveBean> beanList = new ArrayList<>();
    private BaseFragment fragment;
    public KeHouListAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getRealItemCount() {
        return beanList.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // Every row uses the same layout, so a single view type suffices.
        return 0;
    }

    @Override
    public KeHouListAdapter.ViewHolder realCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehou_selection, parent, false));
    }

    @Override
    public void realBindViewHolder(KeHouListAdapter.ViewHolder holder, int position) {
        ArchiveBean item=getItem(position);
        holder.keHouContentView.updateView(item);
    }

    @Override
    public void realIsLoading() {
        // Each state hook empties the list, so no rows from the previous load stay visible after
        // the state changes.
        beanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void realIsLoadNoData() {
        beanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void realIsLoadError() {
        beanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside 0..size-1, so callers with a stale position get null
     * instead of an exception.
     */
    public ArchiveBean getItem(int position){
        return (position>=0&&position<getRealItemCount())?beanList.get(position):null;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.ke_hou_content_view)
        KeHouContentView keHouContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole card is the click target. The empty @OnClick binds no views, so taps
            // arrive only through this listener.
            itemView.setOnClickListener(this);
        }

        @OnClick({})
        @Override
        public void onClick(View v) {
            // A holder being removed reports -1, which getItem turns into null, so the tap does
            // nothing.
            int position = getAdapterPosition();
            ArchiveBean item = getItem(position);
            if (item != null) {
                switch (v.getId()) {
                    case R.id.txv_submit:
                        break;
                }
                // Only the item's id, under the key "id", is passed on. The detail fragment is
                // named by class name for OtherActivity to host.
                Bundle bundle=new Bundle();
                bundle.putInt("id",item.getId());
                fragment.onSwitchActivityToOtherFragment(OtherActivity.class,KeHouDetailFragment.class.getName(),bundle);
            }

        }
    }
    /**
     * Clears first, so this replaces the data; null or empty input goes to the no-data state.
     */
    public void addItems(List<ArchiveBean> beans) {
        beanList.clear();
        if (beans != null && beans.size() > 0) {
            addItemMore(beans);
        } else {
            isLoadNoData();
        }
    }

    /**
     * Null appends nothing but still refreshes.
     */
    public void addItemMore(List<ArchiveBean> archiveBeans) {
        if (archiveBeans != null)
            beanList.addAll(archiveBeans);
        notifyDataSetChanged();
    }

    /**
     * position must be within 0..size-1, or List.remove throws. Removing index 0 of 3 rebinds the
     * 2 remaining rows from index 0; removing the last item switches to the no-data state instead.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        beanList.remove(position);
        if (getRealItemCount() > 0)
            notifyItemRangeChanged(position, getRealItemCount() - position);
        else isLoadNoData();

    }
}
