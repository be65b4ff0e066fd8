/*
 * Shows a user's liked items in a RecyclerView through the real* hooks of RecycleViewAdapter1, all
 * with a single row type. Each row passes the user, creation date, archive image and channel type
 * to a FabulousContentView. addItems replaces the list, addItemMore appends to it, and the
 * loading, no-data and error hooks all empty it. Tapping a row opens a detail screen through the
 * owning BaseFragment, with the screen chosen by the archive's channel type.
 */
package com.dalvadex.afterclass.act.my.fabulous.adapter;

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
import com.dalvadex.afterclass.act.common.FabulousContentView;
import com.dalvadex.afterclass.act.faxian.frg.FaXianDetailFragment;
import com.dalvadex.afterclass.act.guangchang.frg.GuangChangDetailFragment;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.RpUserFabulousEntity;

import java.util.ArrayList;
import java.util.List;

public class FabulousListAdapter extends RecycleViewAdapter1<FabulousListAdapter.ViewHolder> {

    private List<RpUserFabulousEntity.DataBeanX.DataBean> beanList = new ArrayList<>();
    private BaseFragment fragment;

    public FabulousListAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getRealItemCount() {
        return beanList.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public FabulousListAdapter.ViewHolder realCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fabulous,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void realBindViewHolder(FabulousListAdapter.ViewHolder holder, int position) {

        // getItem returns null outside 0..count-1, and the bean is used without a check, so the
        // position must fall in that range.
        RpUserFabulousEntity.DataBeanX.DataBean bean = getItem(position);

        holder.fabulousContentView.updateView(bean.getUser(),bean.getCreateDate(),bean.getArchives().getImage(),bean.getArchives().getChannelType());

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
     * Guards against positions such as -1, which getAdapterPosition returns while a row has no
     * position.
     */
    public RpUserFabulousEntity.DataBeanX.DataBean getItem (int position)
    {
        if (position >= 0 && position < getRealItemCount())
        {
            return beanList.get(position);
        }
        return null;
    }
    /**
     * Clears first so that page one replaces the old rows. A null or empty list switches to the
     * no-data state instead of notifying directly.
     */
    public void addItems(List<RpUserFabulousEntity.DataBeanX.DataBean> items)
    {
        beanList.clear();
        if(items != null && items.size() >0)
        {
            addItemMore(items);
        }
        else
        {
            isLoadNoData();
        }

    }

    /**
     * Notifies even when items is null, so the list is redrawn anyway.
     */
    public void addItemMore(List<RpUserFabulousEntity.DataBeanX.DataBean> items)
    {

        if(items != null)
        {
            beanList.addAll(items);
        }

        notifyDataSetChanged();
    }
    /**
     * After the removal, rows below the removed one are rebound so they pick up their new
     * positions. With 5 rows, removing index 1 leaves 4, and the range is (1, 3).
     */
    public void removeItem(int position)
    {
        notifyItemRemoved(position);
        beanList.remove(position);
        if(getRealItemCount() > 0)
        {
            notifyItemRangeChanged(position, getRealItemCount() - position);
        }
        else
        {
            isLoadNoData();
        }
    }
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.fabulous_content_view)
        FabulousContentView fabulousContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);

        }

        @OnClick({})
        @Override
        public void onClick(View v) {
            // When the position is -1 or out of range, getItem returns null and the tap is
            // ignored.
            int position = getAdapterPosition();
            RpUserFabulousEntity.DataBeanX.DataBean bean = getItem(position);
            Bundle bundle;
            if(bean != null)
            {
                // The listener is set only on itemView, and @OnClick names no ids, so every tap
                // takes the default branch.
                switch (v.getId())
                {
                    default:
                        // Open the detail page matching the liked item's channel
                        int channelType = bean.getArchives().getChannelType();
                        bundle = new Bundle();
                        bundle.putInt("id",bean.getArchives().getId());
                        // Channel types 1, 2 and 3 each open their own detail fragment with the
                        // archive id. Any other value opens nothing.
                        if(channelType == 1)
                            fragment.onSwitchActivityToOtherFragment (OtherActivity.class,KeHouDetailFragment.class.getName(), bundle);
                        else if(channelType == 2)
                            fragment.onSwitchActivityToOtherFragment(OtherActivity.class,GuangChangDetailFragment.class.getName(), bundle);
                        else if(channelType == 3)
                            fragment.onSwitchActivityToOtherFragment(OtherActivity.class,FaXianDetailFragment.class.getName(), bundle);
                        break;
                }
            }


        }
    }
}
