/*
 * Shows one entry in a user's comment history: the commenter's avatar, the nickname with a gender
 * icon, the comment text and its time, and the archive it was posted on, shown by title or content
 * with a channel label. Everything shown comes from one updateView call, which reads only its
 * arguments and keeps no state of its own.
 */
package com.dalvadex.afterclass.act.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.glide.GlideHelper;

/**
 * 我的评论
 */
public class MyCommentView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;
    @BindView(R.id.txv_nickname)
    TextView txvNickname;
    @BindView(R.id.txv_time)
    TextView txvTime;
    @BindView(R.id.txv_comment_content)
    TextView txvCommentContent;
    @BindView(R.id.txv_type)
    TextView txvType;
    @BindView(R.id.txv_archives_content)
    TextView txvArchivesContent;

    public MyCommentView(Context context) {
        super(context);
    }

    public MyCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        bind(R.layout.view_my_comment_content);
    }

    /**
     * A null userInfoBean returns and leaves the previous content. archiveBean is read without a
     * check, so callers must pass a non-null one.
     */
    public void updateView(UserInfoBean userInfoBean, ArchiveBean archiveBean, String comment, String time) {
        if (userInfoBean == null) {
            return;
        }
        Drawable drawable = null;
        // 0 gives no icon, 1 the male icon, and any other value the female icon. A null drawable
        // clears an earlier icon.
        if (userInfoBean.getGender() != 0) {
            drawable = ContextCompat.getDrawable(getContext(),
                    userInfoBean.getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_woman);
        }
        txvNickname.setText(userInfoBean.getNickname());
        txvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txvTime.setText(time);
        txvCommentContent.setText(comment);
        // Shows the title, falling back to the content when the title is null or empty.
        txvArchivesContent.setText(TextUtils.isEmpty(archiveBean.getTitle()) ? archiveBean.getContent() : archiveBean.getTitle());
        // Channel types 1, 2 and 3 each map to a fixed label; any other value leaves the type
        // label empty.
        String type = "";
        if (archiveBean.getChannelType() == 1) {
            type = "课逅";
        } else if (archiveBean.getChannelType() == 2) {
            type = "广场";
        } else if (archiveBean.getChannelType() == 3) {
            type = "发现";
        }
        txvType.setText(type);

        // The avatar is loaded into the head view through GlideHelper's circle variant.
        GlideHelper.intoWithCircle(getContext(), userInfoBean.getAvatar(), imvHeadPicture);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void responseFail(int api, String result) {
        super.responseFail(api, result);
    }

    @Override
    public void responseSuccess(int api, String result) {
        super.responseSuccess(api, result);
        switch (api) {
            default:
                break;
        }
    }
}
