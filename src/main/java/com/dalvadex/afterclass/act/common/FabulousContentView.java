/*
 * Shows one like entry: the liker's avatar, nickname with a gender icon, a time string, a label
 * for where the like came from, and a picture. A caller fills it through updateView, which also
 * records the user's id. A later tap on the avatar uses that id to open the user's page after a
 * login check. Views come from view_fabulous_content, bound in init, so updateView and onClick
 * rely on init having run.
 */
package com.dalvadex.afterclass.act.common;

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
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.UserHelper;
import com.dalvadex.afterclass.view.RoundImageView;

/**
 * 点赞user信息
 */
public class FabulousContentView extends BaseLinearLayout implements View.OnClickListener {
    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;
    @BindView(R.id.txv_nickname)
    TextView txvNickname;
    @BindView(R.id.txv_time)
    TextView txvTime;
    @BindView(R.id.txv_type)
    TextView txvType;
    @BindView(R.id.imv_pic)
    RoundImageView imvPic;
    /**
     * Id of the user last shown by updateView; it stays 0 until then, and onClick sends whatever
     * value it holds.
     */
    private int userId;

    public FabulousContentView(Context context) {
        super(context);
    }

    public FabulousContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FabulousContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        bind(R.layout.view_fabulous_content);
    }

    /**
     * A null user returns at once, leaving every view and userId as the previous call left them.
     */
    public void updateView(UserInfoBean userInfoBean, String time, String img, int type) {
        if (userInfoBean == null) {
            return;
        }
        userId = userInfoBean.getId();
        Drawable drawable = null;
        // Gender 0 shows no icon; 1 picks the male icon and any other value, say 2, the female
        // one. The null drawable for 0 also removes an icon left by an earlier call.
        if (userInfoBean.getGender() != 0) {
            drawable = ContextCompat.getDrawable(getContext(), userInfoBean.getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_woman);
        }
        txvNickname.setText(userInfoBean.getNickname());
        txvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txvTime.setText(time);
        // Type 1, 2 or 3 maps to a fixed label; any other type leaves the string empty, so the
        // label is cleared.
        String typeStr = "";
        if (type == 1) {
            typeStr = "课逅";
        } else if (type == 2) {
            typeStr = "广场";
        } else if (type == 3) {
            typeStr = "发现";
        }
        txvType.setText(typeStr);
        GlideHelper.intoWithCircle(getContext(), userInfoBean.getAvatar(), imvHeadPicture);
        GlideHelper.into(getContext(), img, imvPic);
    }

    @OnClick({R.id.imv_head_picture})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_head_picture:
                // Returns without navigating when the login check reports no token.
                if (UserHelper.isTokenNullToLogin(getContext())) return;
                // The cast below needs this view's context to be a ModuleActivity, or it throws
                // ClassCastException; the opened page gets the id under the "userId" key.
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userId);
                ((ModuleActivity) getContext()).onSwitchActivityToOtherFragment(
                        OtherActivity.class, UserPageFragment.class.getName(), bundle);
                break;
        }
    }


    /**
     * Only delegates to the base class; nothing in this class issues a request, so neither
     * callback adds handling.
     */
    @Override
    public void responseFail(int sign, String resultStr) {
        super.responseFail(sign, resultStr);
    }

    @Override
    public void responseSuccess(int sign, String resultStr) {
        super.responseSuccess(sign, resultStr);
    }


}
