/*
 * Shows one user's summary row (avatar, nickname with gender icon, school or hint, time text, and
 * optional distance, money and type labels) and drives a follow button whose state lives in
 * isFollow and isFollowBoth. Callers set the special fields, setIsFollowBoth and setFollowOrFan
 * first, then call updateView, which reads them while filling the views. A follow-button click
 * either posts a follow request or, when the user is already followed, asks for confirmation
 * before posting. On a parsed success response the follow state flips, the button is redrawn and
 * any OnFollowListener is told the new state. Avatar clicks open the user page for userId.
 */
package com.dalvadex.afterclass.act.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.act.ModuleActivity;
import com.example.administrator.shawbeframe.dialog.TextPromptDialog;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UserHelper;

import org.json.JSONObject;

/**
 * 用户信息Layout
 */
public class UserContentView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;
    @BindView(R.id.txv_nickname)
    TextView txvNickname;
    @BindView(R.id.txv_college)
    TextView txvCollege;
    @BindView(R.id.txv_time)
    TextView txvTime;
    @BindView(R.id.txv_shang_money)
    TextView txvShangMoney;
    @BindView(R.id.txv_follow)
    TextView txvFollow;
    @BindView(R.id.txv_distance)
    TextView txvDistance;
    @BindView(R.id.txv_type)
    TextView txvType;

    private int userId;//此用户的ID
    private String specialHint;//不为空时优先于学校显示此字段
    private String specialFollowText;//特殊的关注文字
    private Drawable specialFollowDrawable;//特殊的关注图标
    /**
     * The default -1 means neither list, so requestUserFollow keeps the action picked from
     * isFollow alone.
     */
    private int followOrFan = -1;//粉丝或关注列表里 0 关注, 1 粉丝
    /**
     * 0 means not followed and any other value means followed. updateView sets it,
     * changeIsFollowView forces it to 1 when isFollowBoth is positive, and each successful request
     * flips it.
     */
    private int isFollow;
    /**
     * A positive value means the two users follow each other, and it takes priority over isFollow
     * when the button is drawn.
     */
    private int isFollowBoth;

    public UserContentView(Context context) {
        super(context);
    }

    public UserContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        //绑定布局
        this.bind(R.layout.view_user_content);
    }

    /**
     * @param time 可以显示 时间, 具体x米,  悬赏x元
     */
    public void updateView(UserInfoBean userInfoBean, String time, int isFollow) {
        // A null bean leaves every view and field untouched.
        if (userInfoBean == null) {
            return;
        }
        this.userId = userInfoBean.getId();
        this.isFollow = isFollow;
        Drawable drawable = null;
        // Gender 0 gets no icon, 1 gets the man icon and any other value the woman icon, drawn to
        // the right of the nickname.
        if (userInfoBean.getGender() != 0) {
            drawable = ContextCompat.getDrawable(getContext(), userInfoBean.getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_woman);
        }
        txvNickname.setText(userInfoBean.getNickname());
        txvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // If there is neither a specialHint nor a school, the college view keeps whatever text it
        // already had.
        if (!TextUtils.isEmpty(specialHint)) {
            txvCollege.setText(specialHint);
        } else if (userInfoBean.getSchool() != null) {
            txvCollege.setText(userInfoBean.getSchool().getSchoolName());
        }
        txvTime.setText(time);
        // The caller's flag is passed in, but changeIsFollowView may still overwrite this.isFollow
        // with 1 when isFollowBoth is positive.
        changeIsFollowView(isFollow);
        GlideHelper.intoWithCircle(getContext(), userInfoBean.getAvatar(), imvHeadPicture);
    }

    /**
     * 根据是否关注 改变View的显示
     */
    private void changeIsFollowView(int isFollow) {
        // The mutual state wins over the isFollow argument and sets this.isFollow to 1, so the
        // next click opens the cancel dialog instead of following again.
        if (isFollowBoth > 0) {// 互相关注
            this.isFollow = 1;
            txvFollow.setText("互相关注");
            txvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            txvFollow.setBackgroundResource(R.drawable.shape_cccccc_half_round);
            txvFollow.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        } else if (isFollow == 0) {//没关注
            txvFollow.setText(TextUtils.isEmpty(specialFollowText) ? "关注" : specialFollowText);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_guanzhu);
            txvFollow.setCompoundDrawablesWithIntrinsicBounds(specialFollowDrawable != null ? specialFollowDrawable : drawable, null, null, null);
            txvFollow.setBackgroundResource(R.drawable.shape_white_round_s1_main_color);
            txvFollow.setTextColor(getResources().getColor(R.color.color_main));
        } else {
            txvFollow.setText("已关注");
            txvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            txvFollow.setBackgroundResource(R.drawable.shape_cccccc_half_round);
            txvFollow.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        }
    }

    public void setTimeVisibility(int visibility) {
        txvTime.setVisibility(visibility);
    }

    public void setFollowVisibility(int visibility) {
        txvFollow.setVisibility(visibility);
    }

    /**
     * Setting a distance also makes the distance view visible, and setShangMoney below does the
     * same for its view.
     */
    public void setDistance(String distances) {
        txvDistance.setText(distances);
        setDistanceVisibility(View.VISIBLE);
    }

    public void setDistanceVisibility(int visibility) {
        txvDistance.setVisibility(visibility);
    }

    public void setShangMoney(String shangMoney) {
        txvShangMoney.setText(shangMoney);
        setShangMoneyVisibility(View.VISIBLE);
    }

    public void setShangMoneyVisibility(int visibility) {
        txvShangMoney.setVisibility(visibility);
    }

    /**
     * Replaces the follow button with the type label, and the button stays gone until
     * setFollowVisibility shows it again.
     */
    public void setTxvType(String s) {
        setFollowVisibility(View.GONE);
        txvType.setVisibility(View.VISIBLE);
        txvType.setText(s);
    }

    @OnClick({R.id.txv_follow, R.id.imv_head_picture})
    public void onClick(View view) {
        // Both actions run only when UserHelper.isTokenNullToLogin returns false. The avatar
        // branch casts the context to ModuleActivity, so this view must sit inside such an
        // activity.
        switch (view.getId()) {
            case R.id.txv_follow:// 关注
                if (!UserHelper.isTokenNullToLogin(getContext())) {
                    // An already-followed user goes through a confirmation dialog, and any other
                    // value posts straight away.
                    if (isFollow == 1) {
                        showCancelFollowDialog();
                    } else {
                        requestUserFollow();//关注用户
                    }
                }
                break;
            case R.id.imv_head_picture:// 头像
                if (!UserHelper.isTokenNullToLogin(getContext())) {
                    //跳转到个人中心
                    Bundle bundle = new Bundle();
                    bundle.putInt("userId", userId);
                    ((ModuleActivity) getContext()).onSwitchActivityToOtherFragment(OtherActivity.class, UserPageFragment.class.getName(), bundle);
                }
                break;
        }
    }

    /**
     * 关注用户
     */
    private void requestUserFollow() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.USERINFO_USERFOLLOW);
        // The default action comes from isFollow: 0 sends likes and anything else sends dislikse.
        String likes = (isFollow == 0) ? "likes" : "dislikse";//likes:关注 dislikse:取消关注
        JSONObject jsonObject = HttpJSonHelper.getUserFollowJson(userId, likes);
        // In a follow list (followOrFan 0) the action follows isFollowBoth instead, and in a fan
        // list (1) it is always dislikse.
        if (followOrFan == 0) {//关注列表里按是否互相关注决定
            jsonObject = isFollowBoth > 0 ? HttpJSonHelper.getUserFollowJson(userId, "dislikse") : HttpJSonHelper.getUserFollowJson(userId, "likes");
        } else if (followOrFan == 1) {
            jsonObject = HttpJSonHelper.getUserFollowJson(userId, "dislikse");
        }
        // The request code USERINFO_USERFOLLOW is what responseSuccess checks to recognise this
        // reply.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.USERINFO_USERFOLLOW, url, jsonObject, this);
    }

    @Override
    public void responseFail(int requestCode, String msg) {
        super.responseFail(requestCode, msg);
    }

    @Override
    public void responseSuccess(int requestCode, String json) {
        super.responseSuccess(requestCode, json);
        // Only a response that parses to a non-null BaseEntity changes state, and anything else
        // leaves the button as it was.
        if (requestCode == HttpUrlHelper.USERINFO_USERFOLLOW) {//关注用户
            BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(json, BaseEntity.class);
            if (baseEntity != null) {
                // Worked case in a follow list with isFollowBoth 1: isFollow was forced to 1 and
                // the dialog confirmed a dislikse request. Here isFollow becomes 0, isFollowBoth
                // is synced to 0, and the button returns to the unfollowed style.
                isFollow = isFollow == 0 ? 1 : 0;
                if (followOrFan == 0) {//关注列表里同步互相关注状态
                    isFollowBoth = isFollow;
                }
                changeIsFollowView(isFollow);
                if (onFollowListener != null) {
                    // The listener receives the flipped value, 0 for not followed and 1 for
                    // followed.
                    onFollowListener.onFollow(userId, isFollow);
                }
            }
        }
    }

    /**
     * Lets the owner keep its own copy of the follow state in step after each successful change.
     */
    public interface OnFollowListener {
        void onFollow(int id, int isFollow);//0 未关注 1 已关注
    }

    private OnFollowListener onFollowListener;

    public void setOnFollowListener(OnFollowListener onFollowListener) {
        this.onFollowListener = onFollowListener;
    }

    public void setSpecialHint(String specialHint) {
        this.specialHint = specialHint;
    }

    /**
     * Read when the button is drawn and when the action is picked in a follow list, so set it
     * before updateView.
     */
    public void setIsFollowBoth(int isFollowBoth) {
        this.isFollowBoth = isFollowBoth;
    }

    public void setFollowOrFan(int followOrFan) {
        this.followOrFan = followOrFan;
    }

    /**
     * Read only when the button is drawn in the not-followed state, so set it before updateView.
     */
    public void setSpecialFollowText(String specialFollowText) {
        this.specialFollowText = specialFollowText;
    }

    public void setSpecialFollowDrawable(Drawable specialFollowDrawable) {
        this.specialFollowDrawable = specialFollowDrawable;
    }

    /**
     * 显示取消关注弹窗
     */
    private void showCancelFollowDialog() {
        // Confirming calls requestUserFollow, which with isFollow 1 posts dislikse unless
        // followOrFan picks otherwise; cancelling does nothing. The context cast again requires a
        // ModuleActivity.
        Bundle bundle = new Bundle();
        bundle.putString("title", "提示");
        bundle.putString("msg", "确认取消关注吗？");
        TextPromptDialog.showTextPromptFragment(getContext(),
                ((ModuleActivity) getContext()).getSupportFragmentManager(), bundle, new TextPromptDialog.TextPromptDialogListener() {
                    @Override
                    public void promptConfirm(Integer code) {
                        requestUserFollow();
                    }

                    @Override
                    public void promptCancel(Integer code) {

                    }
                }, true);
    }
}
