/*
 * Shows picked media as grid cells followed, while fewer than maxCount are held, by one trailing
 * add cell. getItemCount and isShowAddItem together place that cell, onBindViewHolder draws either
 * the add icon or a picture with a delete badge, and the holder's clicks either ask the listener
 * to open the picker or remove a picture. With maxCount left at zero, no add cell is ever shown.
 */
package com.dalvadex.afterclass.view.picker.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    /**
     * Handed out as-is by getData, so a caller that changes this list changes what the adapter
     * shows.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private OnAddClickListener onAddClickListener;
    private Context context;
    private int maxCount;
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;

    public ImagePickerAdapter(Context context, OnAddClickListener onAddClickListener) {
        this.context = context;
        this.onAddClickListener = onAddClickListener;
    }

    @NonNull
    @Override
    public ImagePickerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImagePickerAdapter.ViewHolder holder, int position) {
        if (isShowAddItem(position)) {
            holder.ivImg.setImageResource(R.mipmap.j_9_banner_add);
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            LocalMedia media = getItem(position);
            if (null == media || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            String path;
            // A cropped but uncompressed item uses its crop path, and any compressed item uses its
            // compressed path. An untouched original uses the Android Q path on Q and later, and
            // the raw path otherwise.
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                // 原图
                path = SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getPath();
            }
            // Only an untouched original whose path has the content scheme is passed as a Uri.
            // Every other path goes to GlideHelper as a plain string, drawn with corner radius 5.
            GlideHelper.intoWithRadius(context,PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path,5,holder.ivImg);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public int getItemCount() {
        // With maxCount 5 and 3 pictures this returns 4, and position 3 becomes the add cell. At 5
        // pictures it returns 5 and the add cell disappears.
        if (list.size() < maxCount) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    public LocalMedia getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return list.get(position);
        }
        return null;
    }

    public void addItems(List<LocalMedia> list) {
        this.list.clear();
        if (null != list && list.size() > 0) {
            addItemMore(list);
        }
    }

    public void addItemMore(List<LocalMedia> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Removing index 2 of 5 pictures under maxCount 5 leaves 4 pictures and a count of 5. Cells 2
     * to 4 are then rebound, the last of them being the add cell again.
     */
    public void removeItem(int postion) {
        notifyItemRemoved(postion);
        list.remove(postion);
        if (getItemCount() > 0) {
            notifyItemRangeChanged(postion, getItemCount() - postion);
        }
    }

    public List<LocalMedia> getData(){
        return list;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_delete)
        ImageView tvDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.iv_img, R.id.tv_delete})
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            switch (v.getId()) {
                case R.id.iv_img:
                    // Tapping a picture cell does nothing; only the trailing add cell forwards to
                    // the listener.
                    if (isShowAddItem(position)) {
                        // 点击添加图片
                        onAddClickListener.OnAddClick();
                    }
                    break;
                case R.id.tv_delete:
                    // A cell on its way out has no position any more.
                    if (position != RecyclerView.NO_POSITION) removeItem(position);
                    break;
                default:
                    break;
            }
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 判断是否显示添加按钮
     *
     * @param position
     * @return
     */
    private boolean isShowAddItem(int position) {
        // The add cell's position equals the picture count, one past the last picture.
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }

    public interface OnAddClickListener {
        void OnAddClick();
    }
}
