/*
 * Feeds a list of CommentBean rows into a RecyclerView through RecycleViewAdapter1's real* hooks,
 * where each row is a CommentView drawn from the shared ArchiveBean plus its own comment. addItems
 * replaces the list and addItemMore appends to it; the loading, no-data and error states all empty
 * the list. Rows report likes back through their holder, which writes them onto the bean so later
 * binds show them. A type of 1 hides each row's reply and all-comment controls.
 */
package com.dalvadex.afterclass.act.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.shawbeframe.adapter.RecycleViewAdapter1;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentView;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.CommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter
        extends RecycleViewAdapter1<CommentListAdapter.ViewHolder> {
    private List<CommentBean> beanList = new ArrayList<>();

    private ArchiveBean archiveBean;
    private int archivesId;

    /**
     * Row mode; the single-argument constructor leaves it at 0, so rows skip the hiding done for
     * type 1.
     */
    private int type;

    public CommentListAdapter(int type, ArchiveBean archiveBean) {
        this.archiveBean = archiveBean;
        this.archivesId = archiveBean.getId();
        this.type = type;
    }

    public CommentListAdapter(ArchiveBean archiveBean) {
        this.archiveBean = archiveBean;
        this.archivesId = archiveBean.getId();
    }

    /**
     * Swaps the archive every row is drawn with and rebinds all rows; the comment list is kept.
     */
    public void updateArchiveBean(ArchiveBean archiveBean) {
        this.archiveBean = archiveBean;
        notifyDataSetChanged();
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
    public CommentListAdapter.ViewHolder
    realCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_selection, parent, false));
    }

    @Override
    public void realBindViewHolder(ViewHolder holder, int position) {
        // 获取索引数据
        CommentBean bean = getItem(position);
        // 数据绑定
        holder.commentView.updateView(this.archiveBean, bean);
        // Type 1 hides the reply and all-comment controls after each bind; the type is fixed per
        // adapter, so every row gets the same treatment.
        if (type == 1) {
            holder.commentView.setReplyVisibility(View.GONE);
            holder.commentView.setAllCommentVisibility(View.GONE);
        }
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
     * 获取索引对应的数据
     *
     * @param position position
     * @return bean
     */
    public CommentBean getItem(int position) {
        // Out-of-range positions, such as the -1 getAdapterPosition gives for a row being removed,
        // return null so callers can bail out.
        if (position >= 0 && position < getRealItemCount()) {
            return beanList.get(position);
        }
        return null;
    }

    public void addItems(List<CommentBean> beans) {
        // Clears first, so a null or empty batch ends in the no-data state instead of showing
        // stale rows.
        beanList.clear();
        if (beans != null && beans.size() > 0) {
            addItemMore(beans);
        } else {
            isLoadNoData();
        }
    }

    public void addItemMore(List<CommentBean> beans) {
        if (beans != null) {
            beanList.addAll(beans);
        }
        // 重新刷新列表
        notifyDataSetChanged();
    }


    public void removeItem(int position) {
        notifyItemRemoved(position);
        beanList.remove(position);
        // Rows from position onward shift up, so they are asked to rebind; removing the last row
        // switches to the no-data state instead.
        if (getRealItemCount() > 0) {
            notifyItemRangeChanged(position, getRealItemCount());
        } else {
            isLoadNoData();
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
            , CommentView.OnLikesListener {
        @BindView(R.id.comment_view)
        CommentView commentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // The holder itself listens for likes so it can find its row's bean.
            commentView.setOnLikesListener(this);
        }


        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            CommentBean bean = getItem(position);
            // Clicks on a row no longer in the adapter are ignored.
            if (bean == null) {
                return;
            }
            switch (v.getId()) {
                case R.id.comment_view:
                    break;
            }
        }

        @Override
        public void onLikes(int id, int status, int likes) {
            // The row is found by the holder's current adapter position, not by the comment id.
            int position = getAdapterPosition();
            CommentBean bean = getItem(position);
            if (bean == null) return;
            // status is stored as the fabulous count and likes as the like total, changing the
            // bean in place without a notify.
            bean.setFabulousCount(status);
            bean.setLikes(likes);
        }
    }
}
