/*
 * Shows one user's profile page: a header with avatar, name, bio and counts, follow and chat or
 * edit and change-background controls, and three tabbed child pages below. The userId from the
 * arguments picks whose profile it is, and 0 means the logged-in user's own page. The profile is
 * fetched over Volley on first load, when the page becomes visible again and on pull-to-refresh.
 * responseSuccess and responseFail route each reply by request id, and profile data reaches the
 * views only through fillData. Changing the background is a chain of calls: pick a picture,
 * request an upload token, upload to Qiniu, post the resulting URL as the profile background, then
 * reload the image.
 */
package com.dalvadex.afterclass.act.my.userpage.frg;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.act.ModuleActivity;
import com.example.administrator.shawbeframe.dialog.TextPromptDialog;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BitmapUtil;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.ToastUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.collection.frg.CollectionFragment;
import com.dalvadex.afterclass.act.my.fabulous.frg.FabulousFragment;
import com.dalvadex.afterclass.act.my.frg.EditUserInfoFragment;
import com.dalvadex.afterclass.act.my.frg.FollowOrFanListFragment;
import com.dalvadex.afterclass.act.my.userpage.adapter.UserPageFrgAdapter;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.base.pager.IndexBasePagerFragment;
import com.dalvadex.afterclass.dialog.SchoolDialogFragment;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.RpQiNiuTokenEntity;
import com.dalvadex.afterclass.entity.RpUserMainPageEntity;
import com.dalvadex.afterclass.entity.common.SchoolBean;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.entity.eventbus.OrderByEvent;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.IMHelper;
import com.dalvadex.afterclass.helper.UserHelper;
import com.dalvadex.afterclass.manager.ConfigManager;
import com.dalvadex.afterclass.view.picker.PicturePickerHelper;
import com.dalvadex.afterclass.wxapi.WxApiUtil;

import io.rong.imkit.RongIM;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click, pager, tab and refresh listener, so the tab strip and the
 * ViewPager drive each other through the callbacks near the end of the class.
 */
public class UserPageFragment extends IndexBasePagerFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener, OnRefreshListener {
    @BindView(R.id.imv_inc_head_right)
    ImageView imvIncHeadRight;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.txv_change_bg)
    TextView txvChangeBg;
    @BindView(R.id.txv_nickname)
    TextView txvNickname;
    @BindView(R.id.txv_bio)
    TextView txvBio;
    @BindView(R.id.txv_follow_count)
    TextView txvFollowCount;
    @BindView(R.id.txv_fan_count)
    TextView txvFanCount;
    @BindView(R.id.txv_like_count)
    TextView txvLikeCount;
    @BindView(R.id.txv_collections_count)
    TextView txvCollectionsCount;
    @BindView(R.id.txv_edit)
    TextView txvEdit;
    @BindView(R.id.txv_follow)
    TextView txvFollow;
    @BindView(R.id.txv_chat)
    ImageView txvChat;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.txv_by_time)
    TextView txvByTime;
    @BindView(R.id.txv_by_hot)
    TextView txvByHot;
    @BindView(R.id.view_pager_user_page)
    ViewPager viewPager;
    @BindView(R.id.imv_bg)
    ImageView imvBg;
    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;

    Unbinder unbinder;
    private UserPageFrgAdapter indexFrgAdapter;

    /**
     * 0 means the viewer's own profile and a positive value means another user's. It decides which
     * buttons are shown, which id is queried and whether the counter rows respond to taps.
     */
    private int userId;
    private int roleType;

    /**
     * bgUrl is written by fillData and again by the upload callback. qiniuToken comes from the
     * token response and must be set before uploadQiNiu runs.
     */
    private String commonProblemUrl, bgUrl, imgHeaderUrl, qiniuToken, phone;
    /**
     * 1 means the viewer already follows this user and 0 means not. It picks both the follow
     * button's look and the action that requestUserFollow sends.
     */
    private int isFollow;
    /**
     * bgPath is the local file chosen in the picker, and domain is the URL prefix from the token
     * reply that gets joined to the uploaded file's key.
     */
    private String bgPath, imgPath, domain;
    private SchoolBean schoolBean;
    /**
     * Set only when fillData receives a non-null profile, so it stays null until the first
     * successful load. The chat button depends on it.
     */
    private UserInfoBean userInfoBean;

    /**
     * JSON of the last loaded profile, handed to the edit screen. It is null until a profile has
     * loaded.
     */
    private String userInfoStr;

    public UserPageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // The right header icon is the share button handled in onClick.
        imvIncHeadRight.setImageResource(R.mipmap.icon_zhuanfa_b);
        imvIncHeadRight.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the custom header so its content sits below the status bar.
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getInt("userId");
            // Viewing yourself is normalized to 0. For example, if the logged-in id is 42, an
            // argument of 42 becomes 0 and an argument of 7 stays 7. With no arguments at all,
            // userId stays 0.
            if (UserHelper.getUserId(getContext()) != null && userId == UserHelper.getUserId(getContext())) {
                userId = 0;
            }
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);//禁止加载更多

        // Keeps all three tab pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // The adapter receives userId so the child pages list this profile's content.
        indexFrgAdapter = new UserPageFrgAdapter(getContext(), getChildFragmentManager(), viewPager.getId(), userId);
        viewPager.setAdapter(indexFrgAdapter);
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
        // Three pages are added to match the three tabs added below, so tab position and page
        // index line up.
        indexFrgAdapter.addItems(3);
        // The tab listener is already registered, so adding the first tab selects it.
        // onTabSelected then enlarges its 14sp text to 18sp and moves the pager to page 0.
        addTabItem("课逅");
        addTabItem("广场");
        addTabItem("发现");
    }

    /**
     * A null argument resets the texts to empty and the counts to "0". bgUrl, schoolBean and
     * userInfoBean are not cleared, so the background image from the last good load is shown
     * again.
     */
    private void fillData(UserInfoBean userInfo) {
        String head_picture = "", nickName = "", bio = "";
        String follow_count = "0";
        String follower_count = "0";
        String like_count = "0";
        String collections_count = "0";
        Drawable gender = null;
        int sex;
        if (userInfo != null) {
            head_picture = userInfo.getAvatar();
            nickName = userInfo.getNickname();
            bio = userInfo.getBio();
            follow_count = String.valueOf(userInfo.getFollowCount());
            follower_count = String.valueOf(userInfo.getFansCount());
            like_count = String.valueOf(userInfo.getLikesCount());
            collections_count = String.valueOf(userInfo.getCollectionCount());
            sex = userInfo.getGender();
            // A gender of 0 shows no icon, 1 shows the man icon and any other value shows the
            // woman icon.
            if (sex != 0) {//男  1  不填 0
                gender = ContextCompat.getDrawable(getContext(), sex == 1 ? R.mipmap.icon_man : R.mipmap.icon_woman);
            }
            bgUrl = userInfo.getBackground();
            schoolBean = userInfo.getSchool();
            userInfoBean = userInfo;

            // Refreshes the chat library's cached name and avatar for this user, so conversations
            // show the current values.
            IMHelper.refreshUserInfoCache(userInfo.getId() + "", userInfo.getNickname(), userInfo.getAvatar());
        }
        GlideHelper.intoWithCircle(getContext(), head_picture, imvHeadPicture);
        txvNickname.setText(nickName);
        txvNickname.setCompoundDrawablesWithIntrinsicBounds(null, null, gender, null);
        txvBio.setText(bio);
        txvFollowCount.setText(follow_count);
        txvFanCount.setText(follower_count);
        txvLikeCount.setText(like_count);
        txvCollectionsCount.setText(collections_count);

        GlideHelper.into(getContext(), bgUrl, imvBg);

        //自己 返回0
        txvChangeBg.setVisibility(userId > 0 ? View.GONE : View.VISIBLE);
        // On your own page only the change-background and edit buttons are shown; on another
        // user's page only follow and chat are shown.
        txvEdit.setVisibility(userId > 0 ? View.GONE : View.VISIBLE);

        txvFollow.setVisibility(userId > 0 ? View.VISIBLE : View.GONE);
        txvChat.setVisibility(userId > 0 ? View.VISIBLE : View.GONE);

        // The follow state only matters when viewing someone else, and it needs real data.
        if (userId > 0 && userInfo != null) {
            changeIsFollowView(userInfo.getIsFollow());
        }
    }

    private void changeIsFollowView(int status) {//1 和 0  1表示已关注 0 未关注
        // Any non-zero status is drawn as followed. For example, 0 gives the outlined button with
        // the follow icon, and 1 gives a grey button with white text and no icon.
        isFollow = status;
        if (isFollow == 0) {
            txvFollow.setText("关注");
            Drawable followIcon = ContextCompat.getDrawable(getContext(), R.mipmap.icon_guanzhu);
            txvFollow.setCompoundDrawablesWithIntrinsicBounds(followIcon, null, null, null);
            txvFollow.setBackgroundResource(R.drawable.shape_fafafa_round_s1_main_color);
            txvFollow.setTextColor(getResources().getColor(R.color.color_main));
        } else {
            txvFollow.setText("已关注");
            txvFollow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            txvFollow.setBackgroundResource(R.drawable.shape_cccccc_half_round);
            txvFollow.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The first load always fetches. Later loads fetch only while the fragment is visible, and
        // a visibility change refetches once the fragment is initialized.
        requestUserInfo();
    }

    @Override
    public void onNoFirstLoad() {
        super.onNoFirstLoad();
        if (isVisible()) {
            requestUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        if (isVisibleToUser && isInitialized) {
            requestUserInfo();
        }
    }

    @Override
    public void responseFail(int requestId, String message) {
        super.responseFail(requestId, message);
        dismissProgressBar();
        // A failed profile request (17) resets the header to empty text and zero counts and stops
        // the pull-to-refresh animation; responseSuccess stops it for every request.
        switch (requestId) {
            case HttpUrlHelper.GET_USER_INFO:
                fillData(null);
                refreshLayout.finishRefresh();
                break;
        }
    }

    @Override
    public void responseSuccess(int requestId, String response) {
        super.responseSuccess(requestId, response);
        dismissProgressBar();
        // The refresh animation is stopped for every reply, not only for profile loads.
        refreshLayout.finishRefresh();
        BaseEntity baseEntity;
        RpUserMainPageEntity rpUserMainPageEntity;
        switch (requestId) {
            case HttpUrlHelper.GET_USER_INFO:
                rpUserMainPageEntity = GsonHelper.getGsonHelper().fromJson(response, RpUserMainPageEntity.class);
                if (rpUserMainPageEntity != null) {
                    // Only a non-null profile updates the header. Its JSON copy is kept first so
                    // the edit screen receives the same data that was drawn.
                    UserInfoBean userInfo = rpUserMainPageEntity.getData().getUserInfo();
                    if (userInfo != null) {
                        userInfoStr = GsonHelper.getGsonHelper().toJson(userInfo);
                        fillData(userInfo);
                    }
                }
                break;
            case HttpUrlHelper.USERINFO_USERFOLLOW:
                baseEntity = GsonHelper.getGsonHelper().fromJson(response, BaseEntity.class);
                if (baseEntity != null) {
                    // The server reply is not read for the new state; the local flag is flipped.
                    // This matches what was sent: at 0 the request asked to follow, so the flag
                    // becomes 1 and the button shows "已关注".
                    isFollow = isFollow == 0 ? 1 : 0;
                    changeIsFollowView(isFollow);
                }
                break;
            case HttpUrlHelper.QINIU_TOKEN:
                RpQiNiuTokenEntity rpQiNiuTokenEntity = GsonHelper.getGsonHelper().fromJson(response, RpQiNiuTokenEntity.class);
                if (rpQiNiuTokenEntity != null) {
                    qiniuToken = rpQiNiuTokenEntity.getData().getToken();
                    domain = rpQiNiuTokenEntity.getData().getDomain();
                    // Second step of the background chain: with a token and domain in hand, the
                    // picked file is uploaded.
                    uploadQiNiu();
                }
                break;
            case HttpUrlHelper.USERINFO_PROFILE:
                // Last step of the chain: bgUrl was set to the uploaded URL before the profile
                // post, so this shows the new background.
                GlideHelper.into(getContext(), bgUrl, imvBg);
                break;
        }
    }

    @Override
    @OnClick({R.id.imv_inc_head_left, R.id.imv_inc_head_right, R.id.txv_college, R.id.txv_follow, R.id.txv_chat, R.id.txv_edit, R.id.txv_change_bg, R.id.txv_by_time, R.id.txv_by_hot
            , R.id.ll_follow, R.id.ll_fan, R.id.ll_like, R.id.ll_collections
    })
    public void onClick(View view) {
        // This first switch guards the four counter rows. On another user's page they return
        // early, so the follow, fan, like and collection lists open only from your own profile.
        switch (view.getId()) {
            case R.id.ll_follow:
            case R.id.ll_fan:
            case R.id.ll_like:
            case R.id.ll_collections:
                if (userId > 0) {
                    return;
                }
                break;
        }
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.imv_inc_head_right:
                // The share button sends a fixed web page titled with the app name, using the
                // launcher icon as the thumbnail bitmap.
                WxApiUtil.getWxApi(getContext()).wxApiShareWebpage("https://www.baidu.com", "课逅", "课逅----",
                        BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher_icon)), 0);
                break;
            case R.id.ll_collections:
                onSwitchActivityToOtherFragment(OtherActivity.class, CollectionFragment.class.getName(), null);
                break;
            case R.id.ll_fan: {
                Bundle fanBundle = new Bundle();
                // The shared list screen is told which list to show: type 0 for the fan counter
                // and 1 for the follow counter.
                fanBundle.putInt("type", 0);
                onSwitchActivityToOtherFragment(OtherActivity.class, FollowOrFanListFragment.class.getName(), fanBundle);
                break;
            }
            case R.id.ll_follow: {
                Bundle followBundle = new Bundle();
                followBundle.putInt("type", 1);
                onSwitchActivityToOtherFragment(OtherActivity.class, FollowOrFanListFragment.class.getName(), followBundle);
                break;
            }
            case R.id.ll_like:
                onSwitchActivityToOtherFragment(OtherActivity.class, FabulousFragment.class.getName(), null);
                break;
            case R.id.txv_chat:
                // userInfoBean is set only by a successful fillData, and the chat button is shown
                // only on another user's page, so a tap before the profile has loaded does nothing.
                // The cache is refreshed before opening the chat so the conversation shows the
                // current name and avatar.
                if (userInfoBean == null) break;
                IMHelper.refreshUserInfoCache(userInfoBean.getId() + "", userInfoBean.getNickname(), userInfoBean.getAvatar());
                RongIM.getInstance().startPrivateChat(getContext(), userInfoBean.getId() + "", userInfoBean.getNickname());

                break;
            case R.id.txv_college:
                // Shows the school saved by the last fillData and passes isResumed so the dialog
                // helper knows the fragment's state.
                SchoolDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed(), schoolBean);
                break;
            case R.id.txv_edit:
                Bundle bundle = new Bundle();
                // Hands over the JSON captured in responseSuccess; before any profile has loaded
                // this is null.
                bundle.putString("userInfo", userInfoStr);
                onSwitchActivityToOtherFragment(OtherActivity.class, EditUserInfoFragment.class.getName(), bundle);
                break;
            case R.id.txv_follow:
                // The follow action continues only when this helper returns false, the case in
                // which no login prompt is needed.
                if (!UserHelper.isTokenNullToLogin(getContext())) {
                    // Unfollowing asks for confirmation first, while following is sent at once.
                    if (isFollow == 1) {
                        showCancelFollowDialog();
                    } else {
                        requestUserFollow();
                    }
                }
                break;
            case R.id.txv_by_hot:
                // The two sort buttons act as a toggle: the chosen one takes the main color. An
                // OrderByEvent is posted on EventBus with "likes" for hot and "id" for time.
                txvByTime.setTextColor(getResources().getColor(R.color.color_808080));
                txvByHot.setTextColor(getResources().getColor(R.color.color_main));
                EventBus.getDefault().post(new OrderByEvent("likes"));
                break;
            case R.id.txv_by_time:
                txvByTime.setTextColor(getResources().getColor(R.color.color_main));
                txvByHot.setTextColor(getResources().getColor(R.color.color_808080));
                EventBus.getDefault().post(new OrderByEvent("id"));
                break;
            case R.id.txv_change_bg:
                // Picks one image and works out which file to upload. A crop without compression
                // uses the crop path, and any compressed result uses the compress path. Otherwise
                // the original is used, through its Android Q path on Q and above. For example, a
                // cropped and compressed image uploads the compressed file.
                PicturePickerHelper.pickPicOne(this, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        if (BooleanUtil.isNoNull(result)) {
                            LocalMedia media = result.get(0);
                            String path;
                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                path = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                path = media.getCompressPath();
                            } else {
                                // 原图
                                if (SdkVersionUtils.isQ()) {
                                    path = media.getAndroidQToPath();
                                } else {
                                    path = media.getPath();
                                }
                            }
                            if (!TextUtils.isEmpty(path)) {
                                // Stored for uploadQiNiu, which runs only after the token reply
                                // arrives, so the path must outlive this callback.
                                bgPath = path;
                                requestQiNiuToken();//上传到七牛 时  先请求 token
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests tagged with this fragment are cancelled before the views are unbound,
        // so no late reply writes to released views.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the profile, and both response handlers stop the animation.
        requestUserInfo();
    }

    private void requestUserInfo() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.GET_USER_INFO);
        url = url + "?page=1&per_page=10";
        url = url + "&id=" + ChannelIndexHelper.getChannelId(getContext(), "课逅");// 频道ID
        // A viewed user's id is sent as is; on your own page (0) the logged-in id is sent instead.
        // The channel id and the current coordinates are added to the same query.
        url = url + "&user_id=" + (userId > 0 ? userId : UserHelper.getUserId(getContext()));
        url = url + "&lng=" + ConfigManager.getConfigManager().getCurrentLng();
        url = url + "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, HttpUrlHelper.GET_USER_INFO, url, this);
    }


    /**
     * 用户关注
     */
    private void requestUserFollow() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.USERINFO_USERFOLLOW);
        // The action is chosen from the state at send time: "likes" while not following, otherwise
        // the unfollow value. responseSuccess flips isFollow once the reply arrives.
        JSONObject postJson = HttpJSonHelper.getUserFollowJson(userId, isFollow == 0 ? "likes" : "dislikse");
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this, HttpUrlHelper.USERINFO_USERFOLLOW, url, postJson, this);
    }

    /**
     * 用户资料
     */
    private void requestUserProfile(String path) {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.USERINFO_PROFILE);
        // Posts the uploaded image URL as the new profile background; its success branch reloads
        // imvBg.
        JSONObject postJson = HttpJSonHelper.getProfileBgPostJson(path);
        VolleyHelper.getVolleyHelper(getContext())
                .postJsonObjectRequest(this, HttpUrlHelper.USERINFO_PROFILE, url, postJson, this);
    }

    /**
     * 获取七牛的 token
     */
    private void requestQiNiuToken() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.QINIU_TOKEN);
        // The token request carries no body; the reply supplies both the token and the domain used
        // to build the file URL.
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this,
                HttpUrlHelper.QINIU_TOKEN, url, null, this);
    }

    /**
     * 七牛上传照
     */
    private void uploadQiNiu() {
        // The progress bar stays up across the upload and the profile post. It is dismissed by the
        // next response handler or by an upload failure.
        showProgressBar(true);
        Configuration config = new Configuration.Builder().build();
        UploadManager uploadManager = new UploadManager(config);
        if (!TextUtils.isEmpty(bgPath)) {
            //文件路径   null  token 回调
            uploadManager.put(bgPath, null, qiniuToken,
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // The screen may have been left while the file uploaded.
                            if (getView() == null) return;
                            // Both failure paths (a failed upload, or a reply without a key)
                            // dismiss the progress bar, because no further request will.
                            if (info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                try {
                                    //返回文件名称
                                    String fileName = res.getString("key");
                                    //名字拼接url
                                    String url = domain + "/" + fileName;
                                    Log.i("qiniu", "Upload Success: " + url);
                                    // Set before posting so the USERINFO_PROFILE branch in
                                    // responseSuccess loads this URL.
                                    bgUrl = url;
                                    requestUserProfile(url);
                                } catch (JSONException e) {
                                    dismissProgressBar();
                                    e.printStackTrace();
                                }
                            } else {
                                Log.i("qiniu", "Upload Fail");
                                ToastUtil.showShort(getContext(), "上传失败");
                                dismissProgressBar();
                            }
                        }
                    }, null);
        }
    }

    /**
     * Tabs use a custom text view whose color follows the selection state. Unselected text is 14sp
     * and selected text is 18sp, set in the tab callbacks.
     */
    private void addTabItem(String tagStr) {
        View view = getLayoutInflater().inflate(R.layout.item_index_navi_text, null);
        TextView navigatorTxv = (TextView) view.findViewById(R.id.txv_navi);
        navigatorTxv.setTextColor(getResources().getColorStateList(R.color.index_button_navigation_view_main1_color));
        navigatorTxv.setTextSize(14f);
        navigatorTxv.setText(tagStr);
        tabLayout.addTab(tabLayout.newTab().setCustomView(view));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are ignored, since the text size lives on that view.
        if (null == tab.getCustomView()) {
            return;
        }
        TextView navigatorTxv = (TextView) tab.getCustomView().findViewById(R.id.txv_navi);
        navigatorTxv.setTextSize(18f);
        // Jumps without animation. When the pager itself caused the selection, this asks for the
        // page it is already on.
        viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (null == tab.getCustomView()) {
            return;
        }
        TextView navigatorTxv = (TextView) tab.getCustomView().findViewById(R.id.txv_navi);
        navigatorTxv.setTextSize(14f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (null == tab.getCustomView()) {
            return;
        }
        TextView navigatorTxv = (TextView) tab.getCustomView().findViewById(R.id.txv_navi);
        // Tapping the current tab keeps it at the selected size without moving the pager.
        navigatorTxv.setTextSize(18f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping the pager selects the matching tab, which keeps the strip and the pages in step.
        tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Shown only when the user is already followed. Confirming calls requestUserFollow with
     * isFollow still 1, so the unfollow action is sent. The host context must be a ModuleActivity,
     * since it is cast to one for its fragment manager.
     */
    private void showCancelFollowDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "提示");
        bundle.putString("msg", "确认取消关注吗？");
        TextPromptDialog.showTextPromptFragment(getContext(), ((ModuleActivity) getContext()).getSupportFragmentManager(), bundle, new TextPromptDialog.TextPromptDialogListener() {
            @Override
            public void promptConfirm(Integer flag) {
                requestUserFollow();
            }

            @Override
            public void promptCancel(Integer flag) {
            }
        }, true);
    }
}
