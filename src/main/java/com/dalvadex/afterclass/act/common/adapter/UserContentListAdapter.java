/*
 * Feeds a list of UserInfoBean into a recycler whose rows each show one UserContentView. addItems
 * replaces the data, addItemMore appends and removeItem deletes one row, while the loading,
 * no-data and error hooks all empty the list. Each row shows its user with the time hidden and the
 * follow flag taken from getUserfollowCount.
 */
package com.dalvadex.afterclass.act.common.adapter;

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
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.entity.common.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class UserContentListAdapter extends RecycleViewAdapter1<UserContentListAdapter.ViewHolder> {

    private BaseFragment fragment;
    private List<UserInfoBean> userInfoBeans = new ArrayList<>();

    public UserContentListAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getRealItemCount() {
        return userInfoBeans.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder realCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_content_selection, parent, false));
    }

    @Override
    public void realBindViewHolder(ViewHolder holder, final int position) {
        UserInfoBean userInfoBean = getItem(position);
        // A nonzero getUserfollowCount draws the followed style and 0 the unfollowed one; the
        // empty time is then hidden.
        holder.userContentView.updateView(userInfoBean, "", userInfoBean.getUserfollowCount());
        holder.userContentView.setTimeVisibility(View.GONE);
    }

    @Override
    public void realIsLoading() {
        userInfoBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void realIsLoadNoData() {
        userInfoBeans.clear();
        notifyDataSetChanged();
    }


    @Override
    public void realIsLoadError() {
        userInfoBeans.clear();
        notifyDataSetChanged();
    }

    public UserInfoBean getItem(int position) {
        // Out-of-range positions, including -1 from a holder no longer in the adapter, return null
        // rather than throwing.
        if (position < 0 || position >= getRealItemCount()) {
            return null;
        }
        return userInfoBeans.get(position);
    }

    public void addItems(List<UserInfoBean> userInfoBeans) {
        // Replaces rather than appends, and a null or empty list leaves the data empty and calls
        // isLoadNoData.
        this.userInfoBeans.clear();
        if (userInfoBeans != null && userInfoBeans.size() > 0) {
            addItemMore(userInfoBeans);
        } else {
            isLoadNoData();
        }
    }

    public void addItemMore(List<UserInfoBean> userInfoBeans) {
        if (userInfoBeans != null) {
            this.userInfoBeans.addAll(userInfoBeans);
        }
        // Notifies even when given null.
        notifyDataSetChanged();
    }

    /**
     * position must be valid for the list, or remove throws. With 5 rows, removing position 1
     * leaves 4 and rebinds positions 1 to 3 so they pick up their new indexes; removing the last
     * remaining row calls isLoadNoData instead.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        this.userInfoBeans.remove(position);
        if (getRealItemCount() > 0) {
            notifyItemRangeChanged(position, getRealItemCount() - position);
        } else {
            isLoadNoData();
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.user_content_view)
        UserContentView userContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding here fills userContentView before realBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @OnClick({})
        @Override
        public void onClick(View v) {
            // A holder whose position is gone yields -1, which getItem turns into null.
            int adapterPosition = getAdapterPosition();
            UserInfoBean item = getItem(adapterPosition);
            if (item == null) {
                return;
            }
        }
    }
}
