/*
 * Renders one post: the author header, a title, either an inline video player or an image grid,
 * and the like and comment counts. updateView stores the post and fills every part. A tap on the
 * like row sends a vote through Volley with this view as the listener, and responseSuccess flips
 * the stored like state and count and repaints them. Both steps share archiveBean, so updateView
 * must come before any like tap.
 */
package com.dalvadex.afterclass.act.common;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.Utils;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.youth.banner.util.BannerUtils;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.util.JZMediaExo;
import com.dalvadex.afterclass.view.ImageAdapter;

import org.json.JSONObject;

/**
 * 广场 and cms
 */
public class GuangChangContentView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.user_content_view)
    UserContentView userContentView;
    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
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
     * Post last passed to updateView; it is read when voting and changed in place when a vote
     * succeeds.
     */
    private ArchiveBean archiveBean;

    private ImageAdapter imageAdapter;


    public GuangChangContentView(Context context) {
        super(context);
    }

    public GuangChangContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuangChangContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        bind(R.layout.view_guang_chang_content);
        imageAdapter = new ImageAdapter(getContext());
        // Three columns by default; updateView swaps in a new layout manager when a post has
        // images.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(imageAdapter);

    }

    /**
     * Must be called after init, since imageAdapter is null until then.
     */
    public void setMaxImageCount(int maxImageCount) {
        imageAdapter.setMaxCount(maxImageCount);
    }

    /**
     * archiveBean must not be null, because its getters are called without a check.
     */
    public void updateView(UserContentView.OnFollowListener onFollowListener, ArchiveBean archiveBean) {
        this.archiveBean = archiveBean;
        // An empty title falls back to the content text; if both are empty, the title view is
        // hidden.
        String title = archiveBean.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = archiveBean.getContent();
        }
        if (!TextUtils.isEmpty(title)) {
            txvTitle.setText(title);
            txvTitle.setVisibility(VISIBLE);
        } else {
            txvTitle.setVisibility(GONE);
        }
        userContentView.setOnFollowListener(onFollowListener);
        // The third argument is the sum of the two counts; for example, 1 and 0 give 1.
        userContentView.updateView(archiveBean.getUser(), archiveBean.getCreateDate(), archiveBean.getUserfollowCount() + archiveBean.getIslikesuser());

        txvLikeCount.setText(String.valueOf(archiveBean.getLikes()));
        // Any nonzero fabulousCount shows the like icon as selected.
        imvIsLike.setSelected(archiveBean.getFabulousCount() != 0);
        txvCommentCount.setText(String.valueOf(archiveBean.getComments()));

        // Both media views are hidden first, so one left visible by an earlier call does not
        // remain; at most one is shown again below, and a video takes precedence over images.
        jzVideo.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
        if (!TextUtils.isEmpty(archiveBean.getVideo())) {
            jzVideo.setVisibility(VISIBLE);
            // Rounded 5 dp corners, converted to pixels, are applied only on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BannerUtils.setBannerRound(jzVideo, Utils.dp2px(getContext(), 5.0F));
            }

            jzVideo.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);// 封面图填充方式
            GlideHelper.into(getContext(), archiveBean.getVideoImg(), jzVideo.posterImageView);
            jzVideo.setMediaInterface(JZMediaExo.class);
            jzVideo.fullscreenButton.setVisibility(GONE);
            jzVideo.fullscreenButton.setEnabled(false);
            // This is a static field on Jzvd, so the setting applies to every player, not just
            // this one.
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            // The start button and the poster both reset the player and open the video straight in
            // a full-screen player instead of starting inline playback.
            jzVideo.startButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    jzVideo.reset();
                    JzvdStd.startFullscreenDirectly(getContext(), JzvdStd.class, archiveBean.getVideo(), "视频");
                }
            });
            jzVideo.posterImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    jzVideo.reset();
                    JzvdStd.startFullscreenDirectly(getContext(), JzvdStd.class, archiveBean.getVideo(), "视频");
                }
            });
        } else {
            if (BooleanUtil.isNoNull(archiveBean.getImages())) {
                recyclerView.setVisibility(VISIBLE);
                // One image uses a two-column grid and several use three columns; a new layout
                // manager is set on each call, so the columns follow the current post.
                if (archiveBean.getImages().size() == 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                } else if (archiveBean.getImages().size() > 1) {
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                }
                imageAdapter.addItems(archiveBean.getImages());
            }
        }
    }

    public void setBottomVisibility(int visibility) {
        llBottom.setVisibility(visibility);
    }


    @OnClick({R.id.ll_like, R.id.imv_more})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_like:
                requestCmsCommentVote();
                break;
        }
    }


    @Override
    public void responseFail(int sign, String resultStr) {
        super.responseFail(sign, resultStr);
    }

    @Override
    public void responseSuccess(int sign, String resultStr) {
        super.responseSuccess(sign, resultStr);
        switch (sign) {
            // Only the vote result is handled here; any other sign gets just the base class
            // handling.
            case HttpUrlHelper.CMS_ARCHIVES_VOTE:
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(resultStr, BaseEntity.class);
                // A null parse result leaves the like state unchanged.
                if (baseEntity == null) {
                    return;
                }
                // The flag is flipped first and the count then follows the new flag. With flag 0
                // and 7 likes, the flag becomes 1 and likes become 8; from flag 1 and 8 likes, it
                // goes back to 0 and 7.
                archiveBean.setFabulousCount(archiveBean.getFabulousCount() == 0 ? 1 : 0);
                archiveBean.setLikes(archiveBean.getFabulousCount() == 0 ? archiveBean.getLikes() - 1 : archiveBean.getLikes() + 1);
                imvIsLike.setSelected(archiveBean.getFabulousCount() != 0);
                txvLikeCount.setText(String.valueOf(archiveBean.getLikes()));
                break;
        }
    }

    /**
     * 广场点赞
     */
    private void requestCmsCommentVote() {
        // The action string depends on the current flag: "likes" when the post is not yet liked,
        // the other value when it is. The flag itself changes only in responseSuccess.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_VOTE);
        JSONObject jsonObject = HttpJSonHelper.getCmsVote(archiveBean.getId(), archiveBean.getFabulousCount() == 0 ? "likes" : "dislikse");
        // The CMS_ARCHIVES_VOTE sign tags the request, and responseSuccess uses it to choose the
        // handler.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.CMS_ARCHIVES_VOTE, url, jsonObject, this);
    }


}
