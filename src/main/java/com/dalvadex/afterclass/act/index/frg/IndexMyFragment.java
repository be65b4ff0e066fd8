/*
 * Drives the "my" tab page: it shows the signed-in user's avatar, nickname, bio, gender icon and
 * follow, fan, like and collection counts, and routes taps on its entries to other screens. Data
 * flows one way: lifecycle and paging callbacks, or a pull-to-refresh, call requestUserInfo, which
 * either clears the page when no token is stored or sends a Volley request whose reply lands in
 * responseSuccess or responseFail and ends in fillData. checkLogin runs on every fill, so the
 * logged-in and logged-out blocks follow the stored token rather than the last reply. Views are
 * bound in onCreateView and released in onDestroyView, after pending requests are cancelled.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.collection.frg.CollectionFragment;
import com.dalvadex.afterclass.act.my.comment.frg.MyCommentFragment;
import com.dalvadex.afterclass.act.my.fabulous.frg.FabulousFragment;
import com.dalvadex.afterclass.act.my.frg.FeedbackFragment;
import com.dalvadex.afterclass.act.my.frg.FollowOrFanListFragment;
import com.dalvadex.afterclass.act.my.frg.SettingFragment;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.base.UrlActivity;
import com.dalvadex.afterclass.base.pager.IndexBasePagerFragment;
import com.dalvadex.afterclass.dialog.ServiceDialogFragment;
import com.dalvadex.afterclass.entity.RpUserInfoEntity;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UrlLinkHelper;
import com.dalvadex.afterclass.helper.UserHelper;

public class IndexMyFragment extends IndexBasePagerFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Pull-to-refresh container; only refresh is enabled, and every path that starts a refresh
     * must reach finishRefresh or its spinner keeps showing.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rel_head)
    RelativeLayout relHead;

    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;
    @BindView(R.id.txv_unregister)
    TextView txvUnregister;
    @BindView(R.id.txv_nickname)
    TextView txvNickname;
    @BindView(R.id.txv_desc)
    TextView txvDesc;
    @BindView(R.id.ll_is_register)
    LinearLayout llIsRegister;
    @BindView(R.id.txv_home_page)
    TextView txvHomePage;
    @BindView(R.id.txv_follow_count)
    TextView txvFollowCount;
    @BindView(R.id.txv_fan_count)
    TextView txvFanCount;
    @BindView(R.id.txv_like_count)
    TextView txvLikeCount;
    @BindView(R.id.txv_collections_count)
    TextView txvCollectionsCount;

    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;

    private String imgPath, imgHeaderUrl, qiniuToken, phone;
    private String domain;
    private int roleType;
    private String commonProblemUrl;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_index_my, container, false);
        // Binding right after inflation fills every @BindView field and wires the @OnClick ids
        // before any other callback touches them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the header so its content clears the status bar.
        StatusBarUtil.setPaddingSmart(getContext(), relHead);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wired here, after the views are bound, so a pull can never reach requestUserInfo before
        // refreshLayout exists.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        // Sets the logged-in or logged-out layout at once, before any user data has arrived.
        checkLogin();
    }

    /**
     * Picks the layout from whether a token is stored: with a token the prompt is hidden and the
     * profile block and home-page link are shown; without one the reverse.
     */
    private void checkLogin() {
        if (UserHelper.isTokenNoNull(getContext())) {
            txvUnregister.setVisibility(View.GONE);
            llIsRegister.setVisibility(View.VISIBLE);
            txvHomePage.setVisibility(View.VISIBLE);
        } else {
            txvUnregister.setVisibility(View.VISIBLE);
            llIsRegister.setVisibility(View.GONE);
            txvHomePage.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from a user record, or resets it when given null; a null record leaves
     * empty text, an empty avatar path and "0" in all four counters.
     */
    private void fillData(UserInfoBean userInfoBean) {
        checkLogin();
        // Defaults used on a null record; the counters start at "0" so a logged-out page reads as
        // zero rather than blank.
        String head = "";
        String nick = "";
        String signature = "";
        String follow = "0";
        String fan = "0";
        String like = "0";
        String collection = "0";
        Drawable drawable = null;
        if (userInfoBean != null) {
            head = userInfoBean.getAvatar();
            nick = userInfoBean.getNickname();
            signature = userInfoBean.getBio();
            follow = String.valueOf(userInfoBean.getFollowCount());
            fan = String.valueOf(userInfoBean.getFansCount());
            like = String.valueOf(userInfoBean.getLikesCount());
            collection = String.valueOf(userInfoBean.getCollectionCount());
            // Gender 0 shows no icon, 1 shows the male icon and any other nonzero value the female
            // one; for example gender 2 selects icon_woman_b.
            if (userInfoBean.getGender() != 0) {
                drawable = ContextCompat.getDrawable(getContext(), userInfoBean.getGender() == 1 ? R.mipmap.icon_man_b : R.mipmap.icon_woman_b);
            }
        }
        // Called even when head is empty, so the avatar view is always reloaded and a stale
        // picture does not linger after logout.
        GlideHelper.intoWithCircle(getContext(), head, imvHeadPicture);
        txvNickname.setText(nick);
        // A null drawable clears the end icon, removing an icon left by an earlier fill.
        txvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txvDesc.setText(signature);
        txvFollowCount.setText(follow);
        txvFanCount.setText(fan);
        txvLikeCount.setText(like);
        txvCollectionsCount.setText(collection);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The first time the page is loaded it always asks for user info, with no visibility check.
     */
    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        requestUserInfo();
    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();
        // On later loads the request is sent only while the fragment is visible, so hidden pages
        // do not fetch.
        if (isVisible()) {
            requestUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        // Refetches each time the page becomes visible, but only once initialized, since
        // requestUserInfo touches refreshLayout.
        if (isVisibleToUser && isInitialized) {
            requestUserInfo();
        }
    }

    @Override
    public void responseFail(int requestCode, String hint) {
        // Any failed request resets the header to its logged-out defaults; only a failed user-info
        // request also stops the refresh spinner.
        super.responseFail(requestCode, hint);
        fillData(null);
        if (requestCode == HttpUrlHelper.GET_USER_NEW_INFO) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void responseSuccess(int requestCode, String result) {
        super.responseSuccess(requestCode, result);
        // The spinner is stopped on every successful reply, whatever its request code.
        refreshLayout.finishRefresh();
        if (requestCode == HttpUrlHelper.GET_USER_NEW_INFO) {
            // The raw JSON reply is parsed into the response entity; the user record is nested
            // under its data object.
            RpUserInfoEntity rpUserInfoEntity = GsonHelper.getGsonHelper().fromJson(result, RpUserInfoEntity.class);
            if (rpUserInfoEntity != null && rpUserInfoEntity.getData() != null) {
                // If the parse result, its data or userInfo is null, the values already on screen
                // stay as they are.
                UserInfoBean userInfoBean = rpUserInfoEntity.getData().getUserInfo();
                if (userInfoBean != null) {
                    fillData(userInfoBean);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.imv_head_picture, R.id.txv_unregister, R.id.txv_home_page, R.id.imv_notification, R.id.ll_follow, R.id.ll_fan, R.id.ll_like, R.id.ll_collections, R.id.txv_history_order, R.id.txv_cart, R.id.txv_express, R.id.txv_evaluate, R.id.txv_refund, R.id.txv_wallet, R.id.txv_address, R.id.txv_pinglun, R.id.txv_service, R.id.txv_daihuo, R.id.txv_jiaru, R.id.txv_fankui, R.id.txv_setting, R.id.txv_fuwu, R.id.txv_yinsi})
    public void onClick(View view) {
        // Every case but the agreement, privacy and settings entries first asks
        // UserHelper.isTokenNullToLogin and returns when it reports true, so nothing past the
        // check runs without a token.
        switch (view.getId()) {
            case R.id.imv_head_picture:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_unregister:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_home_page:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                onSwitchActivityToOtherFragment(OtherActivity.class, UserPageFragment.class.getName(), null);
                break;
            case R.id.imv_notification:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.ll_follow:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                Bundle followArgs = new Bundle();
                // FollowOrFanListFragment gets "type" 1 for the follow list; the fan entry below
                // sends 0 to the same fragment.
                followArgs.putInt("type", 1);
                onSwitchActivityToOtherFragment(OtherActivity.class, FollowOrFanListFragment.class.getName(), followArgs);
                break;
            case R.id.ll_fan:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                Bundle fanArgs = new Bundle();
                fanArgs.putInt("type", 0);
                onSwitchActivityToOtherFragment(OtherActivity.class, FollowOrFanListFragment.class.getName(), fanArgs);
                break;
            case R.id.ll_like:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                onSwitchActivityToOtherFragment(OtherActivity.class, FabulousFragment.class.getName(), null);
                break;
            case R.id.ll_collections:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                onSwitchActivityToOtherFragment(OtherActivity.class, CollectionFragment.class.getName(), null);
                break;
            case R.id.txv_history_order:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_cart:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_express:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_evaluate:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_refund:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_wallet:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_address:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_pinglun:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                onSwitchActivityToOtherFragment(OtherActivity.class, MyCommentFragment.class.getName(), null);
                break;
            case R.id.txv_service:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                // isResumed is passed so the dialog helper knows whether the fragment can show a
                // dialog at this moment.
                ServiceDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed());
                break;
            case R.id.txv_daihuo:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_jiaru:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                break;
            case R.id.txv_fankui:
                if (UserHelper.isTokenNullToLogin(getContext())) {
                    return;
                }
                onSwitchActivityToOtherFragment(OtherActivity.class, FeedbackFragment.class.getName(), null);
                break;
            // The agreement and privacy entries need no token; each opens UrlActivity with a "url"
            // extra from UrlLinkHelper.
            case R.id.txv_fuwu:
                Bundle agreementArgs = new Bundle();
                agreementArgs.putString("url", UrlLinkHelper.getAgreement(getContext()));
                onSwitchActivity(UrlActivity.class, agreementArgs, false);
                break;
            case R.id.txv_yinsi:
                Bundle privacyArgs = new Bundle();
                privacyArgs.putString("url", UrlLinkHelper.getPrivacy(getContext()));
                onSwitchActivity(UrlActivity.class, privacyArgs, false);
                break;
            case R.id.txv_setting:
                // Settings also opens without a token check.
                onSwitchActivityToOtherFragment(OtherActivity.class, SettingFragment.class.getName(), null);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Requests tagged with this fragment are cancelled first, so no reply can reach fillData
        // after the views are unbound below.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        // Unbinding nulls every bound field; it runs after super and must run once per bind,
        // because the binding throws on a second call.
        unbinder.unbind();
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestUserInfo();
    }

    private void requestUserInfo() {
        // Without a token no request is sent: the spinner is stopped and the header reset straight
        // away.
        if (UserHelper.isTokenNull(getContext())) {
            refreshLayout.finishRefresh();
            fillData(null);
        } else {
            String url = HttpUrlHelper.getUrl(HttpUrlHelper.GET_USER_NEW_INFO);
            // The fragment is both the tag, used by cancelAll in onDestroyView, and the listener;
            // GET_USER_NEW_INFO serves as the request code that responseSuccess and responseFail
            // check.
            VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, HttpUrlHelper.GET_USER_NEW_INFO, url, this);
        }
    }
}
