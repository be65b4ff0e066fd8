/*
 * Feeds a RecyclerView with archive posts, each row drawn by an ArchivesContentView with like,
 * delete and more icons. addItems replaces the list, addItemMore extends it and removeItem shrinks
 * it, while the loading, empty and error callbacks all empty it. A tap on the row body opens the
 * detail screen for the post's channel. Follow changes reported by an author header are copied
 * into every post by that author, and then the rows are redrawn.
 */
package com.dalvadex.afterclass.act.common.archives.adapter;

import android.os.Bundle;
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

import com.example.administrator.shawbeframe.adapter.RecycleViewAdapter1;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.UserContentView;
import com.dalvadex.afterclass.act.common.archives.view.ArchivesContentView;
import com.dalvadex.afterclass.act.faxian.frg.FaXianDetailFragment;
import com.dalvadex.afterclass.act.guangchang.frg.GuangChangDetailFragment;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;

import java.util.ArrayList;
import java.util.List;

public class ArchivesListAdapter extends RecycleViewAdapter1<ArchivesListAdapter.ViewHolder> implements UserContentView.OnFollowListener {

    /**
     * The backing list is never null, so the size and clear calls need no guard.
     */
    private List<ArchiveBean> archiveBeans = new ArrayList<>();

    private BaseFragment fragment;

    // 1 shows the "more" button on a white background, anything else shows the delete button
    private int type;

    public ArchivesListAdapter(BaseFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_archives_selection, parent, false));
    }

    @Override
    public void realBindViewHolder(ViewHolder holder, int position) {
        ArchiveBean archiveBean = getItem(position);
        // The adapter itself is passed as the follow listener, so follow taps inside the row come
        // back to onFollow.
        holder.archivesContentView.updateView(this, archiveBean);
        if (type == 1) {
            holder.itemView.setBackgroundColor(0xffffffff);
            holder.imvMore.setVisibility(View.VISIBLE);
            holder.imvDel.setVisibility(View.GONE);
        } else {
            holder.imvMore.setVisibility(View.GONE);
            holder.imvDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void realIsLoading() {
        // Loading, empty and error states all drop the current posts so that no stale rows stay on
        // screen.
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
     * Returns null instead of throwing when position is outside 0..size-1, for example -1 from a
     * holder that is no longer attached; onClick relies on this to ignore such taps.
     */
    public ArchiveBean getItem(int position) {
        ArchiveBean archiveBean = null;
        if (position >= 0 && position < getRealItemCount()) {
            archiveBean = archiveBeans.get(position);
        }
        return archiveBean;
    }

    public void addItems(List<ArchiveBean> archiveBeans) {
        // Replaces rather than appends: the old posts are cleared first, and a null or empty list
        // goes to isLoadNoData instead of being added.
        this.archiveBeans.clear();
        if (archiveBeans != null && archiveBeans.size() > 0) {
            addItemMore(archiveBeans);
        } else {
            isLoadNoData();
        }
    }

    public void addItemMore(List<ArchiveBean> archiveBeans) {
        // A null list adds nothing but still triggers a full redraw.
        if (archiveBeans != null) {
            this.archiveBeans.addAll(archiveBeans);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        notifyItemRemoved(position);
        archiveBeans.remove(position);
        // Rows after the removed one shift up, so they are rebound. With 5 posts and position 1, 4
        // remain and rows 1 to 3 are refreshed. Removing the last post switches to the no-data
        // state.
        if (getRealItemCount() > 0) {
            notifyItemRangeChanged(position, getRealItemCount() - position);
        } else {
            isLoadNoData();
        }


    }


    @Override
    public void onFollow(int id, int isAddFollow) {
        // Matches on author id, so every post by that author gets the new follow value, not just
        // the row that was tapped.
        for (ArchiveBean archiveBean : archiveBeans) {
            if (archiveBean.getUser().getId()==id){
                archiveBean.setUserfollowCount(isAddFollow);
            }
        }
        notifyDataSetChanged();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemView;

        @BindView(R.id.archives_content_view)
        ArchivesContentView archivesContentView;
        @BindView(R.id.imv_is_like)
        ImageView imvIsLike;
        @BindView(R.id.txv_like_count)
        TextView txvLikeCount;
        @BindView(R.id.txv_comment_count)
        TextView txvCommentCount;
        @BindView(R.id.imv_del)
        ImageView imvDel;
        @BindView(R.id.imv_more)
        ImageView imvMore;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // Taps on the row body land here with the item view's id, which falls to the default
            // branch below; the like and delete icons reach onClick through their own bound
            // listeners.
            itemView.setOnClickListener(this);
        }

        @OnClick({R.id.imv_is_like, R.id.imv_del})
        @Override
        public void onClick(View v) {
            // The adapter position is read at tap time, so rows that were moved by removeItem
            // still open the right post.
            int position = getAdapterPosition();
            ArchiveBean archiveBean = getItem(position);
            if (archiveBean != null) {
                switch (v.getId()) {
                    case R.id.imv_is_like:
                        break;
                    case R.id.imv_del:
                        break;
                    // Channel types 1, 2 and 3 open the KeHou, GuangChang and FaXian detail
                    // fragments in OtherActivity with request code 223 and the post id under "id";
                    // any other channel type opens nothing.
                    default:
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", archiveBean.getId());
                        if (archiveBean.getChannelType()==1){
                            fragment.onSwitchActivityToOtherFragmentForResult(OtherActivity.class,223, KeHouDetailFragment.class.getName(),bundle);
                        }else if (archiveBean.getChannelType()==2){
                            fragment.onSwitchActivityToOtherFragmentForResult(OtherActivity.class,223, GuangChangDetailFragment.class.getName(),bundle);
                        }else if (archiveBean.getChannelType()==3){
                            fragment.onSwitchActivityToOtherFragmentForResult(OtherActivity.class,223, FaXianDetailFragment.class.getName(),bundle);
                        }
                        break;
                }

            }
        }
    }

}
