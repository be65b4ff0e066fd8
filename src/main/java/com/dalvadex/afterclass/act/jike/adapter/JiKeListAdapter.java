/*
 * Shows a list of ArchiveBean posts, each with an image carousel, a title, an optional voice-clip
 * label and a user header. Items live in beanList: addItems replaces them, addItemMore appends
 * them, and each change calls notifyDataSetChanged. One AudioPlayer, built from the fragment's
 * context, serves every row. Binding position 0 plays that item's voice URL, tapping any row's
 * audio label calls playOrStop, removeItem pauses the player, and release frees it.
 */
package com.dalvadex.afterclass.act.jike.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.example.administrator.shawbeframe.controls.audio.AudioPlayer;
import com.example.administrator.shawbeframe.util.Utils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.UserContentView;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class JiKeListAdapter extends RecyclerView.Adapter<JiKeListAdapter.ViewHolder> {
    /**
     * Backing list; getItemCount and getItem read it directly, and only addItems, addItemMore and
     * removeItem change it.
     */
    private List<ArchiveBean> beanList = new ArrayList<>();
    private BasePagerFragment fragment;
    private AudioPlayer audioPlayer;
    public JiKeListAdapter(BasePagerFragment fragment) {
        this.fragment = fragment;
        // A single player for the whole adapter, so playOrStop from any row acts on this same
        // instance.
        audioPlayer = new AudioPlayer(fragment.getContext());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jike_selection, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArchiveBean item=getItem(position);
        initBanner(holder.banner,item.getImages());
        if (!TextUtils.isEmpty(item.getVoice())){
            holder.txvAudio.setVisibility(View.VISIBLE);
            // Shows the length followed by a closing quote mark, so a length of 12 reads 12”.
            holder.txvAudio.setText(item.getVoiceLength()+"”");
            // Only the first row starts playback, and it does so on every bind of position 0,
            // including rebinds after notifyDataSetChanged.
            if (position==0) {
                audioPlayer.playUrl(item.getVoice());
            }
        }else{
            // Holders are recycled, so this branch resets the text and hides the label to clear
            // any audio state left from an earlier row.
            holder.txvAudio.setText("0”");
            holder.txvAudio.setVisibility(View.INVISIBLE);
        }
        holder.txvTitle.setText(item.getContent());
        holder.userContentView.updateView(item.getUser(),item.getCreateDate(),item.getUserfollowCount());
        holder.userContentView.setDistance(Utils.getDistance(item.getDistance()));
        holder.userContentView.setFollowVisibility(View.GONE);
    }
    /**
     * A new banner adapter is built on each bind, so the carousel always holds the current row's
     * image list.
     */
    private void initBanner(Banner banner, List<String> bannerData) {
        banner.removeIndicator().setAdapter(new BannerImageAdapter<String>(bannerData) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                // Per-image corner rounding is applied only on API 21 and above; older devices get
                // square images inside the rounded banner.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BannerUtils.setBannerRound(holder.imageView, Utils.dp2px(banner.getContext(), 10));
                }
                GlideHelper.into(holder.itemView.getContext(), data, holder.imageView);

            }
        });
        // Turns auto-scrolling off, so the user swipes between images by hand.
        banner.isAutoLoop(false);
        banner.setBannerGalleryEffect(18, 10);
        banner.setBannerRound(Utils.dp2px(banner.getContext(), 8));
        // Tapping an image opens a full-screen preview of the same URL list at the tapped index;
        // tapping the third image opens the preview at index 2.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                ImagePreview.getInstance().
                        setContext(fragment.getContext()).
                        //设置从第几张开始看（索引从0开始）
                        setIndex(position).
                        setImageList(bannerData).
                        start();//开启预览
            }
        });

    }

    // the first item gets its own view type
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 123;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Returns null instead of throwing for out-of-range positions, such as the -1 that
     * getAdapterPosition gives for a holder being removed.
     */
    public ArchiveBean getItem(int position){
        return (position>=0&&position<getItemCount())?beanList.get(position):null;
    }

    /**
     * Non-static, so the holder can reach getItem and the shared audioPlayer.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.txv_title)
        TextView txvTitle;
        @BindView(R.id.txv_audio)
        TextView txvAudio;
        @BindView(R.id.user_content_view)
        UserContentView userContentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.txv_audio)
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            ArchiveBean item = getItem(position);
            // A null item (stale or -1 position) means the tap is ignored.
            if (item != null)
                switch (v.getId()) {
                    case R.id.txv_audio:
                        audioPlayer.playOrStop();
                        break;
                }
        }
    }
    /**
     * Clears first, so this replaces the data. Null or empty input still triggers a refresh, so
     * old rows disappear.
     */
    public void addItems(List<ArchiveBean> stories) {
        beanList.clear();
        if (stories != null && stories.size() > 0) {
            addItemMore(stories);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Null adds nothing but still refreshes the list.
     */
    public void addItemMore(List<ArchiveBean> stories) {
        if (stories != null)
            beanList.addAll(stories);
        notifyDataSetChanged();
    }
    /**
     * position must be within 0..size-1, or List.remove throws. The range update rebinds the rows
     * that shift up: removing index 1 of 4 leaves 3 items and rebinds 2 rows starting at index 1.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        beanList.remove(position);
        if (getItemCount() > 0)
            notifyItemRangeChanged(position, getItemCount() - position);
        // Pauses the shared player, since the removed row may have been the one playing.
        audioPlayer.pause();
    }

    /**
     * Frees the player. The owner must call this when it is done with the list, because the
     * adapter never calls it itself.
     */
    public void release() {
        audioPlayer.release();
    }
}
