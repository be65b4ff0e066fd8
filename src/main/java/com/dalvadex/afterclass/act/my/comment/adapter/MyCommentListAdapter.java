/*
 * Feeds a RecyclerView with a user's comments, each row drawn by a MyCommentView. The base adapter
 * calls the real* hooks for counts, holders and binding, and for its loading, no-data and error
 * states; each of those state hooks empties the list. addItems replaces the data and addItemMore
 * appends a page. Tapping a row opens the commented item's detail screen in OtherActivity, with
 * the fragment chosen by the item's channel type.
 */
package com.dalvadex.afterclass.act.my.comment.adapter;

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
import com.dalvadex.afterclass.act.comment.view.MyCommentView;
import com.dalvadex.afterclass.act.faxian.frg.FaXianDetailFragment;
import com.dalvadex.afterclass.act.guangchang.frg.GuangChangDetailFragment;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.RpUserCommentEntity;

import java.util.ArrayList;
import java.util.List;

public class MyCommentListAdapter extends RecycleViewAdapter1<MyCommentListAdapter.ViewHolder> {

    private List<RpUserCommentEntity.DataBeanX.DataBean> beanList;
    /**
     * Host fragment used to start the detail screen on row clicks.
     */
    private BaseFragment fragment;

    public MyCommentListAdapter(BaseFragment fragment) {
        beanList = new ArrayList<>();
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
    public ViewHolder realCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_comment, parent, false));
    }

    @Override
    public void realBindViewHolder(ViewHolder holder, int position) {
        RpUserCommentEntity.DataBeanX.DataBean dataBeanX = getItem(position);
        // Hands the comment's author, commented item, text and creation date to the row view.
        holder.myCommentView.updateView(dataBeanX.getUser(), dataBeanX.getArchives(), dataBeanX.getContent(), dataBeanX.getCreateDate());
    }

    @Override
    public void realIsLoading() {
        // Drops all rows, so the list is empty while loading, just as it is on no-data and on
        // error.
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

    public RpUserCommentEntity.DataBeanX.DataBean getItem(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), yield null instead of
        // throwing.
        if (position >= 0 && position < getRealItemCount()) {
            return beanList.get(position);
        }
        return null;
    }


    public void addItems(List<RpUserCommentEntity.DataBeanX.DataBean> dataBeans) {
        // Replaces the rows: a null or empty list leaves the adapter empty and switches it to the
        // no-data state through isLoadNoData.
        beanList.clear();
        if (dataBeans != null && dataBeans.size() > 0) {
            addItemMore(dataBeans);
        } else {
            isLoadNoData();
        }
    }

    public void addItemMore(List<RpUserCommentEntity.DataBeanX.DataBean> dataBeans) {
        // Appends a page; null adds nothing but still refreshes the list.
        if (dataBeans != null) {
            beanList.addAll(dataBeans);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Animates the removal, then rebinds rows from position to the end so their positions stay
        // current; removing the last row switches to the no-data state.
        notifyItemRemoved(position);
        beanList.remove(position);
        if (getRealItemCount() > 0) {
            notifyItemRangeChanged(position, getRealItemCount());
        } else {
            isLoadNoData();
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.my_comment_view)
        MyCommentView myCommentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @OnClick({})
        @Override
        public void onClick(View v) {
            // Is -1 if the holder is no longer bound, which getItem turns into null, so the click
            // is ignored.
            int adapterPosition = getAdapterPosition();
            RpUserCommentEntity.DataBeanX.DataBean item = getItem(adapterPosition);
            if (item != null) {
                int channelType = item.getArchives().getChannelType();
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getArchives().getId());
                // Channel types 1, 2 and 3 open the KeHou, GuangChang and FaXian detail fragments
                // with the item's id; any other type does nothing.
                if (channelType == 1) {
                    fragment.onSwitchActivityToOtherFragment(OtherActivity.class,
                            KeHouDetailFragment.class.getName(), bundle);
                } else if (channelType == 2) {
                    fragment.onSwitchActivityToOtherFragment(OtherActivity.class,
                            GuangChangDetailFragment.class.getName(), bundle);
                } else if (channelType == 3) {
                    fragment.onSwitchActivityToOtherFragment(OtherActivity.class,
                            FaXianDetailFragment.class.getName(), bundle);
                }
            }
        }
    }
}
