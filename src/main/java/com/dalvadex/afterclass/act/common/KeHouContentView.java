/*
 * Shows one archive item as a card: updateView copies an ArchiveBean into the title, college,
 * author, time, like-count and like-state views, loads its image, and keeps the bean. Tapping the
 * like row posts a vote whose type depends on the bean's current fabulousCount. On a success
 * response that parses, the same bean is flipped between liked and not liked, and the count and
 * icon are redrawn. updateView must therefore run before the like row is tapped, because both the
 * request and the response read the stored bean.
 */
package com.dalvadex.afterclass.act.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseLinearLayout;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.view.RoundImageView;

import org.json.JSONObject;

public class KeHouContentView extends BaseLinearLayout implements View.OnClickListener {

    @BindView(R.id.imv_picture)
    RoundImageView imvPicture;
    @BindView(R.id.txv_title)
    TextView txvTitle;
    @BindView(R.id.txv_college)
    TextView txvCollege;
    @BindView(R.id.txv_time)
    TextView txvTime;
    @BindView(R.id.txv_user_name)
    TextView txvUserName;
    @BindView(R.id.txv_like_count)
    TextView txvLikeCount;
    @BindView(R.id.imv_is_like)
    ImageView imvIsLike;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Bean last passed to updateView. The vote request and its success handler both read and
     * change it, so the count on screen is always derived from it.
     */
    private ArchiveBean archiveBean;

    public KeHouContentView(Context context) {
        super(context);
    }

    public KeHouContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeHouContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context) {
        // Inflates the card layout. The bound fields can only be used after this has run.
        bind(R.layout.view_kehou_content);
    }

    public void updateView(ArchiveBean bean) {
        this.archiveBean = bean;
        txvTitle.setText(bean.getTitle());
        // With no school the college text is left alone, so it keeps whatever it showed before.
        if (bean.getUser().getSchool()!=null) {
            txvCollege.setText(bean.getUser().getSchool().getSchoolName());
        }
        Drawable  drawable=null;
        // Gender 0 gives no icon and clears any end drawable. Gender 1 gives the man icon, and any
        // other non-zero value gives the woman icon; for example, 2 selects icon_woman.
        if(bean.getUser().getGender()!=0){
          drawable=  ContextCompat.getDrawable(getContext(), bean.getUser().getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_woman);}
        txvUserName.setText(bean.getUser().getNickname());
        txvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null,drawable, null);
        txvTime.setText(bean.getCreateDate());
        txvLikeCount.setText(String.valueOf(bean.getLikes()));
        // Any non-zero fabulousCount marks the like icon as selected.
        imvIsLike.setSelected(bean.getFabulousCount() != 0);

        GlideHelper.intoWithRadius(getContext(),bean.getImage(),5,imvPicture);

    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE for the bottom row.
     */
    public void setBottomVisibility(int vis) {
        llBottom.setVisibility(vis);
    }

    @Override
    @OnClick({R.id.ll_like})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_like:
                requestCmsCommentVote();
                break;
        }
    }

    @Override
    public void responseFail(int requestCode, String response) {
        super.responseFail(requestCode, response);
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        switch (requestCode){
            case HttpUrlHelper.CMS_ARCHIVES_VOTE:
                // Only a non-null parse counts as success. The bean is then toggled locally rather
                // than fetched again.
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                if (baseEntity!=null) {
                    // fabulousCount is flipped first, and likes is derived from the new value.
                    // From 0 with 5 likes it becomes 1 and 6; from 1 with 6 likes it becomes 0 and
                    // 5. Swapping these two lines would move the count the wrong way.
                    archiveBean.setFabulousCount(archiveBean.getFabulousCount() == 0 ? 1 : 0);
                    archiveBean.setLikes(archiveBean.getFabulousCount() == 0 ? archiveBean.getLikes() - 1 : archiveBean.getLikes() + 1);
                    imvIsLike.setSelected(archiveBean.getFabulousCount() != 0);
                    txvLikeCount.setText(String.valueOf(archiveBean.getLikes()));
                }
                break;
        }
    }

    /**
     * 文档点赞
     */
    private void requestCmsCommentVote() {
        int requestCode = HttpUrlHelper.CMS_ARCHIVES_VOTE;
        String url = HttpUrlHelper.getUrl(requestCode);
        // Chosen from the state before the success handler toggles it: 0 sends "likes", and any
        // other value sends the other vote type.
        String voteType = archiveBean.getFabulousCount() == 0 ? "likes" : "dislikse";
        JSONObject jsonObject = HttpJSonHelper.getCmsVote(archiveBean.getId(), voteType);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, requestCode, url, jsonObject, this);
    }


}
