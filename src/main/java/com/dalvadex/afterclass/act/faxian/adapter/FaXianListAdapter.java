/*
 * Shows a list of ArchiveBean rows, each drawn by a KeHouContentView, and opens a detail screen
 * when a row is tapped. The base adapter calls the real* hooks for count, type, creation and
 * binding. The loading, no-data and error hooks all empty the list. addItems replaces the contents
 * and drops into the no-data path when the page is empty, while addItemMore appends.
 */
package com.dalvadex.afterclass.act.faxian.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.shawbeframe.adapter.RecycleViewAdapter1;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.KeHouContentView;
import com.dalvadex.afterclass.act.faxian.frg.FaXianDetailFragment;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 列表，行与课逅相同（封面、标题、作者、点赞）
 */
public class FaXianListAdapter extends RecycleViewAdapter1<FaXianListAdapter.ViewHolder> {

    /**
     * The only data source; the item count and getItem both read it.
     */
    private List<ArchiveBean> beanList = new ArrayList<>();
    private BaseFragment fragment;

    public FaXianListAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getRealItemCount() {
        return beanList.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // There is only one row type, so realCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public FaXianListAdapter.ViewHolder realCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kehou_selection, parent, false));
    }

    @Override
    public void realBindViewHolder(FaXianListAdapter.ViewHolder holder, int position) {
        holder.keHouContentView.updateView(getItem(position));
    }

    @Override
    public void realIsLoading() {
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
     * Returns null for an out-of-range index instead of throwing. For example, position -1 (no
     * adapter position) yields null.
     */
    public ArchiveBean getItem(int position) {
        return (position >= 0 && position < getRealItemCount()) ? beanList.get(position) : null;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        KeHouContentView keHouContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            keHouContentView = itemView.findViewById(R.id.ke_hou_content_view);
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be -1 while the list is changing. getItem turns that into null, and
            // the tap is then ignored.
            ArchiveBean item = getItem(getAdapterPosition());
            if (item != null) {
                // 详情页只取 id
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getId());
                // Navigation goes through the owning fragment, which opens OtherActivity hosting
                // the detail fragment with this bundle.
                fragment.onSwitchActivityToOtherFragment(OtherActivity.class, FaXianDetailFragment.class.getName(), bundle);
            }
        }
    }

    public void addItems(List<ArchiveBean> beans) {
        // Clearing first ensures a refresh never keeps rows from an earlier load.
        beanList.clear();
        if (beans != null && beans.size() > 0) {
            addItemMore(beans);
        } else {
            // When given null or an empty list, the rows stay cleared and the base adapter's
            // no-data path runs.
            isLoadNoData();
        }
    }

    public void addItemMore(List<ArchiveBean> archiveBeans) {
        // A null list appends nothing, but the adapter is still notified.
        if (archiveBeans != null)
            beanList.addAll(archiveBeans);
        notifyDataSetChanged();
    }
}
