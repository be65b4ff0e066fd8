/*
 * Shows a picker that holds at most one video: an add control, a rounded thumbnail and a delete
 * control. init(fragment) must run before any tap, because it stores the fragment and its host
 * activity, inflates the layout, looks up the three views and makes this view their click
 * listener. Tapping add asks PicturePickerHelper.pickVideo for media; when a result passes the
 * check, its first item becomes media, its thumbnail is loaded, and the thumbnail and delete
 * controls replace the add control. Delete clears media and reverses that visibility swap. Tapping
 * the thumbnail plays the stored video through PictureSelector, and getPath exposes the stored
 * video's path.
 */
package com.dalvadex.afterclass.view.picker.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.view.picker.PictureParameter;
import com.dalvadex.afterclass.view.picker.PicturePickerHelper;

import java.util.List;

public class VideoPickerView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.txv_add)
    TextView txvAdd;
    @BindView(R.id.imv_video)
    ImageView imvVideo;
    @BindView(R.id.tv_delete)
    ImageView tvDelete;
    /**
     * Host activity of the fragment, assigned only in init; until then this and fragment are null.
     */
    private Activity context;
    Fragment fragment;
    /**
     * The single picked video; null before a pick and after delete.
     */
    private LocalMedia media;
    private PictureWindowAnimationStyle mWindowAnimationStyle;

    public VideoPickerView(Context context) {
        super(context);
    }

    public VideoPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getActivity() returns null while the fragment is not attached, so call this only after
     * attachment, since the layout is inflated with that activity.
     */
    public void init(Fragment fragment) {
        this.fragment=fragment;
        this.context=fragment.getActivity();
        inflate(context, R.layout.view_video_picker, this);
        // Looking the views up here fills the fields directly, so they are set without relying on
        // the ButterKnife binding.
        imvVideo = findViewById(R.id.imv_video);
        imvVideo.setOnClickListener(this);
        tvDelete = findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(this);
        txvAdd = findViewById(R.id.txv_add);
        txvAdd.setOnClickListener(this);

        mWindowAnimationStyle = new PictureWindowAnimationStyle();
        mWindowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);


    }

    /**
     * Prefers the Android Q copy path when it is non-empty and otherwise uses the original path.
     * With nothing picked, or after delete, it returns "".
     */
    public String getPath() {
        if (media != null) {
            return TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
        }
        return "";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_video:
                // Reads media directly, so this relies on a pick having stored one; media is
                // assigned only in the pick callback below.
                PictureSelector.create(context)
                        .themeStyle(R.style.picture_default_style).setPictureStyle(PictureParameter.getWeChatStyle(context))
                        .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                break;
            case R.id.tv_delete:
                media = null;
                imvVideo.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                txvAdd.setVisibility(View.VISIBLE);
                break;
            case R.id.txv_add:
                PicturePickerHelper.pickVideo(fragment, 1, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (BooleanUtil.isNoNull(result)) {
                            // Only the first item is kept, and it replaces any earlier selection.
                            media = result.get(0);
                            // Uses the same path choice as getPath, so the thumbnail and the
                            // returned path refer to the same file.
                            GlideHelper.intoWithRadius(context, TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath(), 5, imvVideo);
                            imvVideo.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.VISIBLE);
                            txvAdd.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }
}
