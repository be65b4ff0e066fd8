/*
 * Draws one archive post and handles its own taps. updateView fills the title, author header,
 * channel label, like count and comment count, then shows either a video player or one or several
 * images. The post passed to updateView is kept in a field that the image taps, the like request
 * and its response all read, so updateView must run before any of them. A like tap sends a vote
 * request, and only a successful, parseable reply flips the like state and count in both the post
 * object and the views.
 */
package com.dalvadex.afterclass.act.common.archives.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.Utils;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.youth.banner.util.BannerUtils;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.UserContentView;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.util.JZMediaExo;

import org.json.JSONObject;

public class ArchivesContentView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.user_content_view)
    UserContentView userContentView;
    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.imv_pic1)
    ImageView imvPic1;
    @BindView(R.id.imv_pic11)
    ImageView imvPic11;
    @BindView(R.id.ll_pic_count_1)
    LinearLayout llPicCount1;
    @BindView(R.id.imv_pic2)
    ImageView imvPic2;
    @BindView(R.id.imv_pic3)
    ImageView imvPic3;
    @BindView(R.id.ll_pic_count_2)
    LinearLayout llPicCount2;
    @BindView(R.id.imv_is_like)
    ImageView imvIsLike;
    @BindView(R.id.txv_like_count)
    TextView txvLikeCount;
    @BindView(R.id.txv_comment_count)
    TextView txvCommentCount;
    @BindView(R.id.imv_more)
    ImageView imvMore;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Set by updateView and changed in place by responseSuccess, so the list that handed in this
     * object sees the new like state too.
     */
    private ArchiveBean archiveBean;
    public ArchivesContentView(Context context) {
        super(context);
    }

    public ArchivesContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArchivesContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // Loads view_archives_content through the base class; the @BindView fields below depend on
        // that layout.
        bind(R.layout.view_archives_content);
    }

    public void updateView(UserContentView.OnFollowListener onFollowListener, ArchiveBean archiveBean) {
        this.archiveBean=archiveBean;
        // Shows the title, or the content when the title is empty; if both are empty the text view
        // is hidden.
        String content=archiveBean.getTitle();
        if (TextUtils.isEmpty(content)) {
            content=archiveBean.getContent();
        }
        if (!TextUtils.isEmpty(content)){
            txvTitle.setText(content);
            txvTitle.setVisibility(VISIBLE);
        }else {
            txvTitle.setVisibility(GONE);
        }
        userContentView.setOnFollowListener(onFollowListener);
        userContentView.updateView(archiveBean.getUser(), archiveBean.getCreateDate(),archiveBean.getUserfollowCount()+archiveBean.getIslikesuser());
        String typeName="";
        // Channel types 1 to 3 each get a label; any other value leaves the label empty.
        if (archiveBean.getChannelType()==1){
            typeName="课逅";
        }else if (archiveBean.getChannelType()==2){
            typeName="广场";
        }else if (archiveBean.getChannelType()==3){
            typeName="发现";
        }
        userContentView.setTxvType(typeName);
        txvLikeCount.setText(String.valueOf(archiveBean.getLikes()));
        imvIsLike.setSelected(archiveBean.getFabulousCount()!=0);
        txvCommentCount.setText(String.valueOf(archiveBean.getComments()));
        // A recycled view may still show the previous post's video or images, so both are hidden
        // and the image slots cleared before the new media is chosen.
        jzVideo.setVisibility(GONE);
        resetImvLayout();
        // A video takes precedence: when a video URL is present the images are not shown at all.
        if (!TextUtils.isEmpty(archiveBean.getVideo())) {
            jzVideo.setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BannerUtils.setBannerRound(jzVideo, Utils.dp2px(getContext(), 5F));
            }
            jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideHelper.into(getContext(), archiveBean.getVideoImg(), jzVideo.posterImageView);
            jzVideo.setMediaInterface(JZMediaExo.class);
            jzVideo.fullscreenButton.setVisibility(GONE);
            jzVideo.fullscreenButton.setEnabled(false);

            // This is a static field of Jzvd, so it sets the fullscreen orientation for every
            // player in the app, not only this one.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // Both the start button and the poster reset the inline player and open the video
            // directly in a fullscreen JzvdStd instead of playing it inside the row.
            jzVideo.startButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    jzVideo.reset();
                    JzvdStd.startFullscreenDirectly(getContext(), JzvdStd.class, archiveBean.getVideo(), "视频");
                }
            });
            jzVideo.posterImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    jzVideo.reset();
                    JzvdStd.startFullscreenDirectly(getContext(), JzvdStd.class, archiveBean.getVideo(), "视频");
                }
            });
        } else if (BooleanUtil.isNoNull(archiveBean.getImages())) {
            // One image gets the large single slot; two or more use the grid.
            if (archiveBean.getImages().size()==1){
                llPicCount1.setVisibility(VISIBLE);
                GlideHelper.intoWithRadius(getContext(), archiveBean.getImages().get(0),5,imvPic11);
                imvPic11.setOnClickListener(this);
            }else if (archiveBean.getImages().size()>1){
                llPicCount2.setVisibility(VISIBLE);
                // getImv returns null past index 2, so with 5 images only the first three are
                // loaded and the rest are skipped.
                for (int i = 0; i < archiveBean.getImages().size(); i++) {
                    ImageView imageView = getImv(i);
                    if (imageView != null) {
                        imageView.setOnClickListener(this);
                        GlideHelper.intoWithRadius(getContext(), archiveBean.getImages().get(i),5,imageView);
                    }
                }
            }
        }
    }

    /**
     * Maps grid index 0, 1 and 2 to the three grid image views; any other index gives null.
     */
    private ImageView getImv(int position) {
        if (position == 0) {
            return imvPic1;
        } else if (position == 1) {
            return imvPic2;
        } else if (position == 2) {
            return imvPic3;
        }
        return null;
    }


    /**
     * Hides both image containers and clears every image slot, re-attaching this view as click
     * listener so that an empty slot still reports taps to onClick.
     */
    private void resetImvLayout() {
        llPicCount1.setVisibility(GONE);
        llPicCount2.setVisibility(GONE);
        resetImv(imvPic11);
        resetImv(imvPic1);
        resetImv(imvPic2);
        resetImv(imvPic3);
        imvPic3.setOnClickListener(this);
    }

    private void resetImv(ImageView imageView) {
        imageView.setOnClickListener(this);
        imageView.setImageDrawable(null);
    }


    @OnClick({R.id.ll_like, R.id.imv_more})
    @Override
    public void onClick(View v) {
        // A tap on an image slot previews all images from that slot's index when enough images
        // exist; otherwise the tap goes to the parent and acts like a tap on the row. For example,
        // with 2 images a tap on imvPic3 finds size 2, which is not above 2, and clicks the
        // parent.
        switch (v.getId()) {
            case R.id.imv_pic11:
            // The single large image and the first grid image both preview from index 0.
            case R.id.imv_pic1:
                if (archiveBean.getImages().size()>0) {
                    ImagePreview.getInstance().setContext(getContext()).setIndex(0).setImageList(archiveBean.getImages()).start();
                }else {
                    ((ViewGroup)getParent()).performClick();
                }
                break;
            case R.id.imv_pic2:
                if (archiveBean.getImages().size()>1) {
                    ImagePreview.getInstance().setContext(getContext()).setIndex(1).setImageList(archiveBean.getImages()).start();
                }else {
                    ((ViewGroup)getParent()).performClick();
                }
                break;
            case R.id.imv_pic3:
                if (archiveBean.getImages().size()>2) {
                    ImagePreview.getInstance().setContext(getContext()).setIndex(2).setImageList(archiveBean.getImages()).start();
                }else {
                    ((ViewGroup)getParent()).performClick();
                }
                break;
            case R.id.ll_like:
                requestCmsCommentVote();
                break;
        }
    }

    public void setBottomVisibility(int visibility){
        llBottom.setVisibility(visibility);
    }


    @Override
    public void responseFail(int tag, String response) {
        super.responseFail(tag, response);
    }

    @Override
    public void responseSuccess(int tag, String response) {
        super.responseSuccess(tag, response);
        // Only the vote reply is handled; other tags go only to the base class.
        switch (tag) {
            case HttpUrlHelper.CMS_ARCHIVES_VOTE:
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response,BaseEntity.class);
                if (baseEntity != null) {
                    // The flag is flipped first and the count then follows the new value: a flag
                    // of 0 with 7 likes becomes 1 with 8, and a second success returns to 0 with
                    // 7. A null parse result leaves both unchanged.
                    archiveBean.setFabulousCount(archiveBean.getFabulousCount()==0?1:0);
                    archiveBean.setLikes(archiveBean.getFabulousCount()==0?archiveBean.getLikes()-1:archiveBean.getLikes()+1);
                    imvIsLike.setSelected(archiveBean.getFabulousCount()!=0);
                    txvLikeCount.setText(String.valueOf(archiveBean.getLikes()));
                }
                break;
        }
    }

    private void requestCmsCommentVote() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_VOTE);
        // The action depends on the current flag: 0 sends "likes", and anything else sends the
        // other action string. responseSuccess matches the reply by the CMS_ARCHIVES_VOTE tag.
        JSONObject jsonObject = HttpJSonHelper.getCmsVote(archiveBean.getId(),archiveBean.getFabulousCount()==0?"likes":"dislikse");
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.CMS_ARCHIVES_VOTE, url,jsonObject, this);
    }

}
