/*
 * Lists ArchiveBean entries as user rows and keeps follower counts in step when a follow happens
 * in any row. It fills RecycleViewAdapter1's real* hooks with one view type, and each load-state
 * hook empties the list and refreshes. addItems replaces the data, addItemMore appends, and
 * removeItem drops a row. Each bound row's UserContentView reports follows back to this adapter
 * through onFollow, which updates the count on every entry by that user and refreshes the list.
 */
package com.dalvadex.afterclass.act.kehou.adapter;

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
import com.dalvadex.afterclass.act.common.UserContentView;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.common.ArchiveBean;

import java.util.ArrayList;
import java.util.List;

public class ShangListAdapter extends RecycleViewAdapter1<ShangListAdapter.ViewHolder> implements UserContentView.OnFollowListener {
    /**
     * Backing list read by getRealItemCount, getItem and onFollow.
     */
    private List<ArchiveBean> archiveBeans = new ArrayList<>();
    private BasePagerFragment fragment;

    public ShangListAdapter(BasePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getRealItemCount() {
        return archiveBeans.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public ShangListAdapter.ViewHolder realCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shang_selection, parent, false));
    }

    @Override
    public void realBindViewHolder(ShangListAdapter.ViewHolder holder, int position) {
        ArchiveBean item = getItem(position);
        // Set on every bind, so recycled holders always report to this adapter; this one instance
        // handles follows from every row.
        holder.userContentView.setOnFollowListener(this);
        holder.userContentView.updateView(item.getUser(), item.getCreateDate(), item.getUserfollowCount());
        // The amount shown is fixed text, the same for every row, and does not come from the item.
        holder.userContentView.setShangMoney("\u00a512.00");
        // The time text is hidden for these rows, leaving the user, follower count and amount.
        holder.userContentView.setTimeVisibility(View.GONE);
    }

    @Override
    public void realIsLoading() {
        // Each load-state hook empties the list, so no old rows remain visible once the state
        // changes.
        archiveBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void realIsLoadNoData() {
        archiveBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void realIsLoadError() {
        archiveBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position outside 0..size-1, such as -1 from a holder being removed.
     */
    public ArchiveBean getItem(int position) {
        return (position >= 0 && position < getRealItemCount()) ? archiveBeans.get(position) : null;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.user_content_view)
        UserContentView userContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the click target; the empty @OnClick binds no views.
            itemView.setOnClickListener(this);
        }

        @OnClick({})
        @Override
        public void onClick(View v) {
            // A stale or -1 position yields null, and then nothing happens.
            int position = getAdapterPosition();
            ArchiveBean item = getItem(position);
            if (item != null)
                switch (v.getId()) {
                    case R.id.txv_submit:
                        break;
                }
        }
    }

    /**
     * Clears first, so this replaces the data; null or empty input goes to the no-data state.
     */
    public void addItems(List<ArchiveBean> beans) {
        archiveBeans.clear();
        if (beans != null && beans.size() > 0) {
            addItemMore(beans);
        } else {
            isLoadNoData();
        }
    }

    /**
     * Null appends nothing but still refreshes.
     */
    public void addItemMore(List<ArchiveBean> beans) {
        if (beans != null)
            archiveBeans.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * position must be within 0..size-1, or List.remove throws. The remaining rows from position
     * onward are rebinds; an emptied list switches to no-data.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        archiveBeans.remove(position);
        if (getRealItemCount() > 0)
            notifyItemRangeChanged(position, getRealItemCount() - position);
        else isLoadNoData();

    }

    /**
     * Walks every entry because one user can own several. With three entries by user 7, all three
     * get the new followCount, and then the whole list rebinds to show it.
     */
    @Override
    public void onFollow(int userId, int followCount) {
        for (ArchiveBean bean :
                archiveBeans) {
            if (bean.getUser().getId() == userId)
                bean.setUserfollowCount(followCount);
        }
        notifyDataSetChanged();
    }
}
