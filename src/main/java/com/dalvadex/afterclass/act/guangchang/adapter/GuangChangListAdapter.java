/*
 * Shows ArchiveBean posts in a RecyclerView through a base adapter that keeps real items apart
 * from loading, empty and error states, each of which empties the list here. addItems replaces the
 * contents and addItemMore appends. Each row's content view gets this adapter as its follow
 * listener, so a follow change in one row is copied to every post by the same user. Tapping a row
 * asks the owning fragment to open the detail fragment for that post's id.
 */
package com.dalvadex.afterclass.act.guangchang.adapter;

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
import com.dalvadex.afterclass.act.common.GuangChangContentView;
import com.dalvadex.afterclass.act.common.UserContentView;
import com.dalvadex.afterclass.act.guangchang.frg.GuangChangDetailFragment;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;

import java.util.ArrayList;
import java.util.List;

public class GuangChangListAdapter extends RecycleViewAdapter1<GuangChangListAdapter.ViewHolder> implements UserContentView.OnFollowListener{

    private BasePagerFragment fragment;
    /**
     * Backs every count and lookup; it is cleared and refilled in place, never reassigned.
     */
    private List<ArchiveBean> archiveBeans = new ArrayList<>();

    public GuangChangListAdapter(BasePagerFragment fragment){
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
    public ViewHolder realCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guang_chang_selection, parent, false));
    }

    @Override
    public void realBindViewHolder(ViewHolder holder, int position) {
        ArchiveBean archiveBean = getItem(position);
        // Rows show at most three images; the limit is set on every bind since a holder can be
        // reused for another row.
        holder.guangChangContentView.setMaxImageCount(3);
        holder.guangChangContentView.updateView(this, archiveBean);
    }

    @Override
    public void realIsLoading() {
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

    public ArchiveBean getItem(int position){
        // Out-of-range positions give null instead of throwing; getAdapterPosition returns -1 for
        // a row no longer in the adapter, so a late click on it does nothing.
        return position < 0 || position >= getRealItemCount() ? null : archiveBeans.get(position);
    }

    public void addItems(List<ArchiveBean> list){
        // A null or empty list leaves the adapter empty and moves the base adapter to its no-data
        // state.
        archiveBeans.clear();
        if (list != null && list.size() > 0){
            addItemMore(list);
        } else {
            isLoadNoData();
        }
    }
    public void addItemMore(List<ArchiveBean> list){
        if(list != null){
            archiveBeans.addAll(list);
        }
        notifyDataSetChanged();
    }


    public void removeItem(int position){
        notifyItemRemoved(position);
        archiveBeans.remove(position);
        // Rows after the removed one are rebound so their positions stay current; removing
        // position 2 of 5 leaves 4 rows and rebinds positions 2 and 3.
        if(getRealItemCount() > 0){
            notifyItemRangeChanged(position, getRealItemCount() - position);
        }else{
            isLoadNoData();
        }

    }

    @Override
    public void onFollow(int userId, int isFollow) {
        for (ArchiveBean archiveBean : archiveBeans){
            if (archiveBean.getUser().getId() == userId){
                // Every post by that user gets the new follow value before the whole list redraws.
                archiveBean.setUserfollowCount(isFollow);
            }
        }
        notifyDataSetChanged();
    }


    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.guang_chang_content_view)
        GuangChangContentView guangChangContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row's root is the click target, so a tap anywhere on the row runs onClick.
            itemView.setOnClickListener(this);
        }


        @OnClick({})
        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            ArchiveBean archiveBean = getItem(position);
            if (archiveBean != null){
                switch (view.getId()){

                }
                // Whatever view was tapped, the post's id goes under "id", the key the detail
                // fragment reads from its arguments, and 223 is passed with it.
                Bundle bundle = new Bundle();
                bundle.putInt("id", archiveBean.getId());
                fragment.onSwitchActivityToOtherFragmentForResult(OtherActivity.class, 223, GuangChangDetailFragment.class.getName(), bundle);

            }
        }
    }


}
