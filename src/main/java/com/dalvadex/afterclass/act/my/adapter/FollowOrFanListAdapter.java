/*
 * Lists follow or fan entries in a RecyclerView and drives one UserContentView per row. The int
 * type given at construction selects the mode. Type 0 shows the 关注了你 hint with a 回关 follow-back
 * icon and text, and any other value shows 关注了TA. With type 1, a row is also dropped when its
 * follow listener fires. Entries enter through addItems, which replaces the list, or addItemMore,
 * which appends to it. The loading, no-data and error hooks from RecycleViewAdapter1 all empty the
 * list and refresh.
 */
package com.dalvadex.afterclass.act.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.adapter.RecycleViewAdapter1;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.UserContentView;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.RpFollowOrFanEntity;

import java.util.ArrayList;
import java.util.List;

public class FollowOrFanListAdapter extends RecycleViewAdapter1<FollowOrFanListAdapter.ViewHolder> {

    private BaseFragment fragment;
    /**
     * The only source of row data. getRealItemCount and getItem both read it.
     */
    private List<RpFollowOrFanEntity.DataBeanX.DataBean> beanList = new ArrayList<>();
    private int type;

    public FollowOrFanListAdapter(BaseFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public int getRealItemCount() {
        return beanList.size();
    }

    @Override
    public int getRealItemViewType(int i) {
        return 0;
    }

    @Override
    public FollowOrFanListAdapter.ViewHolder realCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_follow_or_fan, viewGroup, false));
    }

    @Override
    public void realBindViewHolder(FollowOrFanListAdapter.ViewHolder viewHolder, int i) {
        RpFollowOrFanEntity.DataBeanX.DataBean bean = getItem(i);
        // The type-dependent settings are applied on every bind, before updateView draws the user
        // and the date.
        viewHolder.userContentView.setFollowOrFan(type);
        viewHolder.userContentView.setSpecialHint(type == 0 ? "关注了你" : "关注了TA");
        if (type == 0) {
            viewHolder.userContentView.setSpecialFollowDrawable(ContextCompat.getDrawable(fragment.getContext(), R.mipmap.icon_huguan));
            viewHolder.userContentView.setSpecialFollowText("回关");
        }
        // Assumes i lies within beanList, because getItem returns null for any other index.
        viewHolder.userContentView.setIsFollowBoth(bean.getIslike());
        viewHolder.userContentView.updateView(bean.getUser(), bean.getCreateDate(), type);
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

    public RpFollowOrFanEntity.DataBeanX.DataBean getItem(int position) {
        if (position >= 0 && position < getRealItemCount())
            return beanList.get(position);
        return null;
    }

    public void addItems(List<RpFollowOrFanEntity.DataBeanX.DataBean> result) {
        beanList.clear();
        // A null or empty result calls isLoadNoData instead of appending, after the list has
        // already been cleared.
        if (result != null && result.size() > 0) {
            addItemMore(result);
        } else {
            isLoadNoData();
        }
    }

    public void addItemMore(List<RpFollowOrFanEntity.DataBeanX.DataBean> result) {
        if (result != null)
            beanList.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Notifies the removal, drops the entry, then rebinds every row from pos to the end so they
     * see their new positions. For example, removing pos 2 from 5 entries leaves 4 and refreshes 4
     * - 2 = 2 rows. Removing the last entry switches to the no-data state instead.
     */
    public void removeItem(int pos) {
        notifyItemRemoved(pos);
        beanList.remove(pos);
        if (getRealItemCount() > 0) {
            notifyItemRangeChanged(pos, this.getRealItemCount() - pos);
        } else {
            isLoadNoData();
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, UserContentView.OnFollowListener {
        @BindView(R.id.user_content_view)
        UserContentView userContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            userContentView.setOnFollowListener(this);
        }

        @OnClick({})
        @Override
        public void onClick(View v) {
            int pos = getAdapterPosition();
            RpFollowOrFanEntity.DataBeanX.DataBean beanX = getItem(pos);
            if (null != beanX) {
                switch (v.getId()) {
                }
            }
        }

        @Override
        public void onFollow(int position, int state) {
            // Only type 1 removes a row on a follow event. It uses the holder's current adapter
            // position, not the position argument.
            if (type == 1) {
                int pos = getAdapterPosition();
                removeItem(pos);
            }
        }
    }
}
