/*
 * A list-item view that shows one comment on an archive: author avatar, nickname with a gender
 * icon, time, like count, text and a reply-count link. updateView must run before any click,
 * because onClick and the vote request read the archive, comment and id it stores. Tapping the
 * reply or all-comments label opens a detail screen with both beans as JSON. Report and avatar
 * taps first pass a login check. Tapping the like label posts a vote, and responseSuccess flips
 * the local liked state, adjusts the count on the stored CommentBean and notifies an optional
 * OnLikesListener.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.act.ModuleActivity;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.frg.CommentDetailFragment;
import com.dalvadex.afterclass.act.common.ReportUserFragment;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.CommentBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UserHelper;

import org.json.JSONObject;

/**
 * 评论
 */
public class CommentView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;
    @BindView(R.id.txv_nickname)
    TextView txvNickname;
    @BindView(R.id.txv_time)
    TextView txvTime;
    @BindView(R.id.txv_zan)
    TextView txvZan;
    @BindView(R.id.txv_content)
    TextView txvContent;
    @BindView(R.id.txv_all_comment)
    TextView txvAllComment;
    @BindView(R.id.txv_reply)
    TextView txvReply;
    @BindView(R.id.divider)
    View divider;

    private int archivesId;
    /**
     * Comment id taken in updateView; sent in the vote request and passed to the listener.
     */
    private int id;
    /**
     * Liked state for the current user: zero means not liked. After each successful vote it is set
     * to exactly 0 or 1.
     */
    private int fabulousCount;
    /**
     * Kept so the like count can be changed in place and the bean serialized for the detail
     * screen.
     */
    private CommentBean commentBean;
    private ArchiveBean archiveBean;
    private OnLikesListener onLikesListener;

    public CommentView(Context context) {
        super(context);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        bind(R.layout.view_comment);
    }

    /**
     * A null commentBean returns without touching any view, so the previous content and state
     * stay. archiveBean must be non-null because its id is read at once.
     */
    public void updateView(ArchiveBean archiveBean, CommentBean commentBean) {
        if (commentBean == null) {
            return;
        }
        this.archiveBean = archiveBean;
        this.archivesId = archiveBean.getId();
        this.commentBean = commentBean;
        this.id = commentBean.getId();

        Drawable drawable = null;
        // Gender 0 shows no icon, 1 the male icon, and any other value the female icon. A null
        // drawable clears an icon left from an earlier bind.
        if (commentBean.getUser().getGender() != 0) {
            drawable = ContextCompat.getDrawable(getContext(),commentBean.getUser().getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_woman);
        }

        txvNickname.setText(commentBean.getUser().getNickname());
        txvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        GlideHelper.intoWithCircle(getContext(), this.commentBean.getUser().getAvatar(), imvHeadPicture);
        txvTime.setText(commentBean.getCreateDate());

        // The selected state follows fabulousCount while the number shown comes from the bean's
        // likes, so responseSuccess has to keep both in step.
        fabulousCount = commentBean.getFabulousCount();
        txvZan.setSelected(fabulousCount != 0);
        txvZan.setText("" + commentBean.getLikes());

        txvContent.setText(commentBean.getContent());

        // Hidden when the reply count is zero or negative; with 3 replies the label is shown and
        // contains 3.
        txvAllComment.setVisibility(commentBean.getComments() <= 0 ? GONE : VISIBLE);
        txvAllComment.setText("查看评论共" + commentBean.getComments() + "条");
    }

    /**
     * CommentView_ViewBinding attaches a debounced listener to each of these five ids, and each
     * listener calls this method.
     */
    @OnClick({R.id.txv_all_comment, R.id.imv_head_picture, R.id.txv_reply, R.id.txv_report, R.id.txv_zan})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txv_all_comment:
            case R.id.txv_reply://查看评论或者回复
                {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the archive under "archives" and the comment
                    // under "result", both as JSON strings.
                    bundle.putString("archives", GsonHelper.getGsonHelper().toJson(archiveBean));
                    bundle.putString("result", GsonHelper.getGsonHelper().toJson(commentBean));
                    ((ModuleActivity) getContext()).onSwitchActivityToOtherFragment(
                            OtherActivity.class, CommentDetailFragment.class.getName(), bundle);
                }
                break;
            case R.id.txv_report://举报
                // The report screen opens only when isTokenNullToLogin returns false.
                if (!UserHelper.isTokenNullToLogin(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", commentBean.getUser().getId());
                    ((ModuleActivity) getContext()).onSwitchActivityToOtherFragment(OtherActivity.class,
                            ReportUserFragment.class.getName(), bundle);
                }

                break;
            case R.id.txv_zan:
                requestCmsCommentVote();
                break;
            case R.id.imv_head_picture:
                {
                    // Same login check as report; break leaves the switch when the check returns
                    // true.
                    if (UserHelper.isTokenNullToLogin(getContext())) {
                        break;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", commentBean.getUser().getId());

                    ((ModuleActivity) getContext()).onSwitchActivityToOtherFragment(OtherActivity.class,
                            UserPageFragment.class.getName(), bundle);
                }
                break;
        }
    }

    /**
     * Overrides the visibility chosen by updateView; a later updateView call resets it from the
     * reply count.
     */
    public void setAllCommentVisibility(int state) {
        txvAllComment.setVisibility(state);
    }

    public void setReplyVisibility(int state) {
        txvReply.setVisibility(state);
    }

    public void setDividerVisibility(int state) {
        divider.setVisibility(state);
    }

    /**
     * The action follows the current state: "likes" when not liked, otherwise the other action
     * string, so taps alternate. The state changes only in responseSuccess, so a tap before the
     * reply arrives sends the same action again.
     */
    private void requestCmsCommentVote() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMENT_VOTE);
        JSONObject jsonObject = HttpJSonHelper.getCmsVote(id,
                (fabulousCount == 0 ? "likes" :
                        "dislikse"));
        // This view is both the request tag and the callback; the reply returns through
        // responseSuccess or responseFail with the CMS_COMMENT_VOTE code.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this,
                HttpUrlHelper.CMS_COMMENT_VOTE, url, jsonObject, this);
    }

    @Override
    public void responseFail(int api, String result) {
        super.responseFail(api, result);
    }

    @Override
    public void responseSuccess(int api, String result) {
        super.responseSuccess(api, result);
        switch (api) {
            case HttpUrlHelper.CMS_COMMENT_VOTE:
                // Any reply that parses to a non-null BaseEntity counts as success; its fields are
                // not checked.
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(result, BaseEntity.class);
                if (baseEntity != null) {
                    // Example: 7 likes and not liked; after success fabulousCount is 1 and likes
                    // is 8. A second successful vote sets them back to 0 and 7.
                    fabulousCount = fabulousCount == 0 ? 1 : 0;
                    int likes;
                    if(fabulousCount == 0){
                        likes = commentBean.getLikes() - 1;
                    }else{
                        likes = commentBean.getLikes() + 1;
                    }
                    commentBean.setLikes(likes);

                    txvZan.setSelected(fabulousCount != 0);
                    txvZan.setText(String.valueOf(likes));

                    // The host gets the comment id, the new state and the new count, so it can
                    // update its own copy of the comment.
                    if (onLikesListener != null) {
                        onLikesListener.onLikes(id, fabulousCount, likes);
                    }
                }
                break;
        }
    }

    public void setOnLikesListener(OnLikesListener onLikesListener) {
        this.onLikesListener = onLikesListener;
    }


    public interface OnLikesListener {

        /**
         * state is 0 when not liked and 1 when liked; likes is the updated total.
         */
        public void onLikes(int id, int state, int likes);

    }
}
