/*
 * Shows one content item with a video player, a follow toggle for its author, a like toggle and a
 * comment drawer that slides up from the bottom. The "id" argument drives a single detail request
 * on first load. Its response fills archiveBean and userInfoBean, starts playback and feeds
 * CommentFaXianLayout. Follow and like clicks post requests, and their success responses flip the
 * local follow or like state instead of reloading the detail. Like changes also arrive through
 * EventBus and through the comment layout's OnLikesListener callback, and both paths end in
 * updateArchiveBean.
 */
package com.dalvadex.afterclass.act.faxian.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BitmapUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.Utils;
import com.example.administrator.shawbeframe.util.WindowManagerUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentFaXianLayout;
import com.dalvadex.afterclass.act.comment.view.CommentSendView;
import com.dalvadex.afterclass.act.my.userpage.frg.UserPageFragment;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.controls.swipe.SlidingConsumerEx;
import com.dalvadex.afterclass.controls.swipe.SmartSwipeWrapperEx;
import com.dalvadex.afterclass.controls.swipe.WrapperFactoryEx;
import com.dalvadex.afterclass.entity.BaseEntity;
import com.dalvadex.afterclass.entity.RpCmsArchivesIndexEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UserHelper;
import com.dalvadex.afterclass.util.JZMediaExo;
import com.dalvadex.afterclass.wxapi.WxApiUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the bound header buttons and as the likes listener of the
 * comment layout.
 */
public class FaXianDetailFragment extends BaseFragment implements View.OnClickListener, CommentSendView.OnLikesListener {

    /**
     * Comes from ButterKnife.bind in onCreateView and is unbound last in onDestroyView, after
     * which the bound view fields are null.
     */
    Unbinder unbinder;

    @BindView(R.id.comment_send_view)
    CommentSendView commentSendView;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /*
     * 视图控件
     * */
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;

    @BindView(R.id.imv_head_picture)
    ImageView imvHeadPicture;

    @BindView(R.id.txv_follow)
    TextView txvFollow;

    @BindView(R.id.imv_is_like)
    ImageView imvIsLike;

    @BindView(R.id.rel_inc_head_content)
    LinearLayout relIncHeadContent;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.txv_title)
    TextView txvTitle;

    @BindView(R.id.imv_zan1)
    ImageView imvZan1;

    @BindView(R.id.imv_zan2)
    ImageView imvZan2;

    @BindView(R.id.imv_zan3)
    ImageView imvZan3;

    @BindView(R.id.txv_zan_count)
    TextView txvZanCount;

    /*
     * 其他
     * */
    private ArchiveBean archiveBean;
    /**
     * Content id read from the "id" argument; it stays 0 when no arguments are set. It is used
     * both in the detail query string and in the vote body.
     */
    private int id;

    /**
     * Author of the loaded item. It is null until the detail response arrives, which is why the
     * head-picture and follow clicks check it.
     */
    private UserInfoBean userInfoBean;
    /*
     *
     * 当前状态 0 未关注 非0 已关注
     * */
    private int isFollow;

    private Integer pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faxian_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.darkMode(getActivity(), false);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
    }

    CommentFaXianLayout commentFaXianLayout;

    SwipeConsumer swipeConsumer;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the unregister in onDestroyView, so the subscription lives as long as this
        // view.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
        }

        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the video
        // layout keeps its size.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        );


        commentFaXianLayout = new CommentFaXianLayout(getContext());
        commentFaXianLayout.setAllView(
                txvTitle,
                imvZan1, imvZan2, imvZan3,
                txvZanCount, commentSendView);
        // Drawer height is the screen height less 200dp. For example, a 1920px screen at density 3
        // gives 1920 - 600 = 1320px, which leaves the top 200dp uncovered.
        int h = WindowManagerUtil.getScreenResolutionHeight(getContext()) - Utils.dp2px(getContext(), 200);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        commentFaXianLayout.setLayoutParams(layoutParams);
        commentFaXianLayout.setOnLikesListener(this);


        // The factory is set before wrapping so the wrapper can come back as SmartSwipeWrapperEx;
        // the instanceof check covers the case where it does not.
        SmartSwipe.setFactory(new WrapperFactoryEx());
        SmartSwipeWrapper sw = SmartSwipe.wrap(llBottom);
        if (sw instanceof SmartSwipeWrapperEx) {
            ((SmartSwipeWrapperEx) sw).addHandlerTouchListener();
        }
        // The comment layout becomes the bottom drawer of llBottom. Nested flings in every
        // direction are turned off for this consumer.
        swipeConsumer = sw.addConsumer(new SlidingConsumerEx().setRelativeMoveFactor(1.0f))
                .setBottomDrawerView(commentFaXianLayout)
                .enableNestedFlyAllDirections(false);

    }

    /**
     * Starts closing and returns true only when the drawer exists and is open; false tells the
     * caller that nothing was closed.
     */
    public boolean smoothCloseSwipe() {
        if (swipeConsumer != null && swipeConsumer.isOpened()) {
            swipeConsumer.smoothClose();
            return true;
        }
        return false;
    }


    /**
     * Runs on the main thread for posted ArchiveBean events and is also called directly by
     * onLikes. It adopts the given bean and redraws the like icon (islikes non-zero means liked)
     * and the comment bar from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateArchiveBean(ArchiveBean archiveBean) {
        this.archiveBean = archiveBean;
        imvIsLike.setSelected(archiveBean.getIslikes() != 0);
        commentFaXianLayout.updateCommentSendView(archiveBean);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current video whenever the fragment pauses.
        JzvdStd.goOnPlayOnPause();
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The request reads id, so it uses whatever id holds when this runs.
        requestCmsArchivesIndex();
    }

    @Override
    public void onDestroyView() {
        // Requests are cancelled before unbind, so a late response cannot reach responseSuccess,
        // which writes to views that unbind sets to null.
        EventBus.getDefault().unregister(this);
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        JzvdStd.releaseAllVideos();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int what, String error) {
        super.responseFail(what, error);
    }

    @Override
    public void responseSuccess(int what, String result) {
        super.responseSuccess(what, result);
        // what is the request code passed when the request was sent, so each branch handles only
        // its own endpoint.
        switch (what) {
            case HttpUrlHelper.CMS_ARCHIVES_INDEX:
                //内容详情
                RpCmsArchivesIndexEntity entity = GsonHelper.getGsonHelper().fromJson(result, RpCmsArchivesIndexEntity.class);
                if (entity != null) {
                    archiveBean = entity.getData();
                    userInfoBean = archiveBean.getUser();
                    // The sum is zero only when both counts are zero. For example, 0 + 1 gives 1,
                    // and the label shows the followed text.
                    isFollow = archiveBean.getUserfollowCount() + archiveBean.getIslikesuser();
                    txvFollow.setText(isFollow == 0 ? "关注" : "已关注");
                    imvIsLike.setSelected(archiveBean.getIslikes() != 0);
                    jzVideo.setUp(archiveBean.getVideo(), "", 0
                            , JZMediaExo.class);

                    // INVISIBLE keeps the button's space in the layout, and disabling it also
                    // blocks clicks.
                    jzVideo.fullscreenButton.setVisibility(View.INVISIBLE);
                    jzVideo.fullscreenButton.setEnabled(false);

                    // Playback starts as soon as the detail arrives; onPause and onDestroyView
                    // pause and release it.
                    jzVideo.startVideo();
                    commentFaXianLayout.updateView(archiveBean);
                    commentFaXianLayout.refresh();
                }

                break;
            case HttpUrlHelper.USERINFO_USERFOLLOW:
                //关注
                BaseEntity baseEntity = GsonHelper.getGsonHelper().fromJson(result, BaseEntity.class);
                if (baseEntity != null) {
                    isFollow = isFollow == 0 ? 1 : 0;
                    txvFollow.setText(isFollow == 0 ? "关注" : "已关注");
                }
                break;
            case HttpUrlHelper.CMS_ARCHIVES_VOTE:
                // Flips islikes, then moves likes by one in the direction of the new value. For
                // example, islikes 0 and likes 10 become 1 and 11, and the next vote gives 0 and
                // 10.
                archiveBean.setIslikes(archiveBean.getIslikes() == 0 ? 1 : 0);
                archiveBean.setLikes(
                        archiveBean.getIslikes() == 0 ?
                                archiveBean.getLikes() - 1
                                : archiveBean.getLikes() + 1);
                imvIsLike.setSelected(archiveBean.getIslikes() != 0);
                commentFaXianLayout.updateCommentSendView(archiveBean);
                break;
        }
    }


    /**
     * GET request tagged with this fragment, which lets cancelAll(this) in onDestroyView drop it;
     * the response comes back as CMS_ARCHIVES_INDEX.
     */
    private void requestCmsArchivesIndex() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_INDEX)
                + "?id=" + id;

        VolleyHelper.getVolleyHelper(getContext())
                .getJsonObjectRequest(this,
                        HttpUrlHelper.CMS_ARCHIVES_INDEX, url,
                        this);
    }


    /**
     * The action follows the current isFollow: "likes" when it is 0, otherwise the other action
     * string. Local state flips only when the response succeeds.
     */
    private void requestUserFollow() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.USERINFO_USERFOLLOW);
        JSONObject json = HttpJSonHelper.getUserFollowJson(
                userInfoBean.getId(),
                isFollow == 0 ? "likes" : "dislikse");
        VolleyHelper.getVolleyHelper(getContext())
                .postJsonObjectRequest(this,
                        HttpUrlHelper.USERINFO_USERFOLLOW,
                        url, json,
                        this);
    }

    /**
     * Uses the same rule as the follow request, keyed on archiveBean.getIslikes(), with id naming
     * the item.
     */
    private void requestCmsArchivesVote() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_VOTE);
        JSONObject json = HttpJSonHelper.getCmsVote(id,
                archiveBean.getIslikes() == 0 ? "likes" : "dislikse");
        VolleyHelper.getVolleyHelper(getContext())
                .postJsonObjectRequest(this,
                        HttpUrlHelper.CMS_ARCHIVES_VOTE,
                        url, json,
                        this);
    }

    @Override
    @OnClick({R.id.imv_inc_head_left, R.id.imv_inc_head_right, R.id.imv_head_picture, R.id.txv_follow, R.id.imv_is_like, R.id.imv_shop})
    public void onClick(View view) {
        // All six bound views are routed here by the binding class.
        switch (view.getId()) {
            case R.id.imv_head_picture:
                // With no login token, or before the detail has loaded, the click ends here.
                if (UserHelper.isTokenNullToLogin(getContext()) || userInfoBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("userId", userInfoBean.getId());
                onSwitchActivityToOtherFragment(OtherActivity.class, UserPageFragment.class.getName(), bundle);
                break;
            case R.id.txv_follow:
                if (UserHelper.isTokenNullToLogin(getContext()) || userInfoBean == null) {
                    return;
                }
                requestUserFollow();
                break;
            case R.id.imv_is_like:
                // Liking needs archiveBean rather than the author, because the vote request reads
                // islikes from it.
                if (UserHelper.isTokenNullToLogin(getContext()) || archiveBean == null) {
                    return;
                }
                requestCmsArchivesVote();
                break;
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.imv_inc_head_right:
                // The share content is fixed: a page, two text strings and the launcher icon
                // turned into a bitmap. Nothing from archiveBean is used.
                WxApiUtil.getWxApi(getContext()).wxApiShareWebpage(
                        "https://www.baidu.com",
                        "课逅",
                        "课逅----",
                        BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher_icon)), 0);
                break;
        }
    }

    /**
     * Called from the comment layout; pid is not used. It writes into archiveBean, so it depends
     * on the detail having loaded, then reuses updateArchiveBean to redraw.
     */
    @Override
    public void onLikes(int pid, int isLikes, int likeCount) {
        archiveBean.setIslikes(isLikes);
        archiveBean.setLikes(likeCount);
        updateArchiveBean(archiveBean);
    }
}
