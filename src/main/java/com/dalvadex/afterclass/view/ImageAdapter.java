/*
 * RecyclerView adapter that shows image addresses as rounded-corner thumbnails. addItems replaces
 * the backing list and setMaxCount caps how many items are shown; both refresh the whole list, and
 * getItemCount applies the cap to the stored items.
 */
package com.dalvadex.afterclass.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片网格，至多显示 maxCount 张
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private Context context;
    /**
     * The adapter's own copy of the items; addItems copies into it, so later changes to the
     * caller's list are not seen.
     */
    private List<String> list = new ArrayList<>();
    private int maxCount = Integer.MAX_VALUE;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    /**
     * 替换全部图片
     */
    public void addItems(List<String> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // item_image must have an ImageView as its root, or this cast fails.
        return new ViewHolder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The radius of 5 is in dp and is converted inside GlideHelper.intoWithRadius.
        GlideHelper.intoWithRadius(context, list.get(position), 5, holder.imageView);
    }

    @Override
    public int getItemCount() {
        // Example: 9 images with maxCount 3 show only the first 3.
        return Math.min(list.size(), maxCount);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
