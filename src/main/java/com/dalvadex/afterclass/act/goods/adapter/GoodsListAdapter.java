/*
 * Shows goods rows in a RecyclerView, answering the base adapter's real* hooks for item count,
 * view creation and binding from one backing list. addItems replaces that list, addItemMore
 * appends to it, and the loading, no-data and error hooks empty it. A row tap looks up the bean at
 * the holder's current position and, when type is 1, returns it as JSON to the calling activity
 * and finishes that activity.
 */
package com.dalvadex.afterclass.act.goods.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.adapter.RecycleViewAdapter1;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.GoodsContentView;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.common.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecycleViewAdapter1<GoodsListAdapter.ViewHolder> {

    private BasePagerFragment fragment;
    /**
     * Only the value 1 makes a row tap return a result; with any other value a tap does nothing.
     */
    private int type;

    public GoodsListAdapter(BasePagerFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    private List<GoodsBean> goodsBeans = new ArrayList<>();

    @Override
    public int getRealItemCount() {
        return goodsBeans.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder realCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_selection, parent, false));
    }

    @Override
    public void realBindViewHolder(ViewHolder holder, int position) {
        GoodsBean bean = getItem(position);
        holder.goodsContentView.updateView(bean);
    }

    @Override
    public void realIsLoading() {
        goodsBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void realIsLoadNoData() {
        goodsBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public void realIsLoadError() {
        goodsBeans.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing for an out-of-range position such as -1 from a detached
     * holder, and onClick relies on this.
     */
    public GoodsBean getItem(int position) {
        if (position < 0 || position >= getRealItemCount()) return null;
        return goodsBeans.get(position);
    }

    public void addItems(List<GoodsBean> items) {
        // The old rows are dropped first, so a null or empty page goes to isLoadNoData instead of
        // leaving stale rows.
        goodsBeans.clear();
        if (items != null && items.size() > 0) {
            addItemMore(items);
        } else {
            isLoadNoData();
        }
    }

    public void addItemMore(List<GoodsBean> items) {
        // A null page adds nothing but still triggers a full redraw.
        if (items != null) {
            goodsBeans.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeItem(int notifyPosition) {
        notifyItemRemoved(notifyPosition);
        goodsBeans.remove(notifyPosition);
        if (getRealItemCount() > 0) {
            // Rows after the removed one move up, so those from notifyPosition to the end are
            // rebound; with 3 items, removing index 1 leaves 2 and rebinds a range of 1.
            notifyItemRangeChanged(notifyPosition, getRealItemCount() - notifyPosition);
        } else {
            isLoadNoData();
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.goods_content_view)
        GoodsContentView goodsContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        @OnClick({})
        public void onClick(View v) {
            int position = getAdapterPosition();
            GoodsBean bean = getItem(position);
            if (bean == null) return;
            if (type == 1) {
                Intent intent = new Intent();
                // The bean is serialized to JSON under the key "result" so the caller can rebuild
                // it.
                intent.putExtra("result", GsonHelper.getGsonHelper().toJson(bean));
                fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                fragment.getActivity().finish();
            }
        }
    }
}
