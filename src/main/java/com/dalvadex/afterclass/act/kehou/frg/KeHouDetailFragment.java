/*
 * Shows the detail page for one archive item picked by the integer "id" argument: it fetches the
 * item over Volley on first load and on pull-to-refresh, and responseSuccess fills the author
 * header, a collapsible body, the like and reward avatar rows and an image banner from the parsed
 * response. The comment list and the comment input share one SmartRefreshLayout: the list handles
 * load-more and is set as the input's comment listener, while this fragment handles refresh. An
 * EventBus subscription, registered in onActivityCreated and dropped in onDestroyView, forwards
 * updated ArchiveBean objects to both comment views. Views are bound in onCreateView, and
 * onActivityCreated relies on that when it builds the avatar lists and the banner.
 */
package com.dalvadex.afterclass.act.kehou.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BitmapUtil;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbeframe.util.Utils;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.comment.view.CommentRecyclerView;
import com.dalvadex.afterclass.act.comment.view.CommentSendView;
import com.dalvadex.afterclass.act.common.UserContentView;
import com.dalvadex.afterclass.base.BaseFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.dialog.shang.ShangDialogFragment;
import com.dalvadex.afterclass.entity.RpCmsArchivesIndexEntity;
import com.dalvadex.afterclass.entity.common.ArchiveBean;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.glide.GlideHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.wxapi.WxApiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeHouDetailFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.top_banner)
    Banner topBanner;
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
    @BindView(R.id.txv_content)
    TextView txvContent;
    @BindView(R.id.txv_shang_count)
    TextView txvShangCount;
    @BindView(R.id.imv_shang1)
    ImageView imvShang1;
    @BindView(R.id.imv_shang2)
    ImageView imvShang2;
    @BindView(R.id.imv_shang3)
    ImageView imvShang3;
    @BindView(R.id.imv_shang4)
    ImageView imvShang4;
    @BindView(R.id.imv_shang5)
    ImageView imvShang5;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.user_content_view)
    UserContentView userContentView;
    @BindView(R.id.v_content_mask)
    View vContentMask;
    @BindView(R.id.txv_content_show_all)
    TextView txvContentShowAll;
    @BindView(R.id.txv_comment_count)
    TextView txvCommentCount;
    @BindView(R.id.comment_send_view)
    CommentSendView commentSendView;
    @BindView(R.id.comment_recycler_view)
    CommentRecyclerView commentRecyclerView;

    @BindView(R.id.imv_inc_head_right)
    ImageView imvIncHeadRight;
    /**
     * Binding returned by ButterKnife; onDestroyView releases it, which sets every bound view
     * field back to null.
     */
    Unbinder unbinder;

    /**
     * Stays 0 when the fragment has no arguments, and is then sent as "?id=0".
     */
    private int id;
    private UserInfoBean userInfoBean;
    /**
     * The three like-avatar slots, in display order, rebuilt from the bound views each time
     * onActivityCreated runs.
     */
    private List<ImageView> imvZans = new ArrayList<>();
    private List<ImageView> imvShangs = new ArrayList<>();

    /**
     * Number of body lines shown while the text is collapsed.
     */
    private final int maxContentLines = 8;
    /**
     * Image URLs of the loaded item, shared by the banner and the full-screen preview so that a
     * banner position indexes the same list.
     */
    private List<String> images;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kehou_detail, container, false);
        // Keep the binding so onDestroyView can undo it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the header bar so it is not drawn under the status bar.
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
        imvIncHeadRight.setImageResource(R.mipmap.icon_zhuanfa_b);
        imvIncHeadRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Matched by the unregister in onDestroyView, so the subscription lives exactly as long as
        // this view.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 if the "id" key is absent.
            id = bundle.getInt("id");
        }
        // Cleared first so that, when the view is recreated, the lists hold only the new views and
        // not stale ones from the old layout.
        imvZans.clear();
        imvShangs.clear();
        imvZans.add(imvZan1);
        imvZans.add(imvZan2);
        imvZans.add(imvZan3);
        imvShangs.add(imvShang1);
        imvShangs.add(imvShang2);
        imvShangs.add(imvShang3);
        imvShangs.add(imvShang4);
        imvShangs.add(imvShang5);
        initBanner();
        // The comment list finishes the shared refresh layout's states and keeps the comment count
        // label up to date itself.
        commentRecyclerView.setRefreshLayout(refreshView);
        commentRecyclerView.setTxvCommentCount(txvCommentCount);
        commentSendView.setOnCommentListener(commentRecyclerView);
        // Pull-to-refresh reloads the whole item here, while load-more pages the comments in the
        // comment list.
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(commentRecyclerView);
    }

    private void initBanner() {
        // The adapter starts with no data; setDatas in responseSuccess later supplies the image
        // URLs.
        topBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(getContext()))
                .setAdapter(new BannerImageAdapter<String>(null) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                        //图片加载
                        GlideHelper.into(holder.itemView.getContext(), data, holder.imageView);
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    // Opens the full-screen preview at the tapped position over the images field,
                    // which holds the same list the banner shows.
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        //点击预览大图
                        ImagePreview
                                .getInstance()
                                .setContext(getContext())
                                // 设置从第几张开始看（索引从0开始）
                                .setIndex(position)
                                .setImageList(images)
                                // 调用启动
                                .start();
                    }
                });
        // Rounds the banner corners by 8dp, converted to pixels for this screen.
        topBanner.setBannerRound(Utils.dp2px(getContext(), 8));
    }

    /**
     * Delivered on the main thread, so the comment views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateArchiveBean(ArchiveBean archiveBean) {
        commentSendView.updateView(archiveBean);
        commentRecyclerView.updateArchiveBean(archiveBean);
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
        // Only the first load triggers the fetch here; later reloads come from onRefresh.
        requestCmsArchivesIndex();
    }

    @Override
    public void onDestroyView() {
        // Stops events and this page's pending requests before the views are unbound and their
        // fields become null.
        EventBus.getDefault().unregister(this);
        // 终止本页面发出的网络请求
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String message) {
        super.responseFail(requestCode, message);
        // Ends both indicators because a failure can follow either a refresh or a load-more.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void responseSuccess(int requestCode, String message) {
        super.responseSuccess(requestCode, message);
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
        // Only the archive detail response is parsed here; other request codes just end the
        // refresh states.
        if (requestCode == HttpUrlHelper.CMS_ARCHIVES_INDEX) {
            RpCmsArchivesIndexEntity entity = GsonHelper.getGsonHelper().fromJson(message, RpCmsArchivesIndexEntity.class);
            if (entity != null) {
                ArchiveBean archiveBean = entity.getData();
                // Kept so that the reward dialog opened from onClick knows whose item it is.
                userInfoBean = archiveBean.getUser();
                userContentView.updateView(userInfoBean, archiveBean.getCreateDate(), archiveBean.getIslikesuser());
                commentRecyclerView.updateView(archiveBean);
                commentSendView.updateView(archiveBean);
                txvTitle.setText(archiveBean.getTitle());
                // Lifts any earlier collapse before setting the text, so a limit left from the
                // last load does not cap the line count that is checked next.
                txvContent.setMaxLines(Integer.MAX_VALUE);
                txvContent.setText(archiveBean.getContent());
                // For example, 5 lines hides the mask and the toggle; 12 lines collapses the text
                // to 8 lines and shows "expand".
                if (txvContent.getLineCount() <= maxContentLines) {
                    vContentMask.setVisibility(View.GONE);
                    txvContentShowAll.setVisibility(View.GONE);
                } else {
                    showAllContent(false);
                }
                // Fills as many of the 3 slots as there are likers: with 2 likers, slots 0 and 1
                // show avatars and slot 2 is hidden.
                for (int i = 0; i < imvZans.size(); i++) {
                    ImageView imageView = imvZans.get(i);
                    if (archiveBean.getFabulous().size() > i) {
                        imageView.setVisibility(View.VISIBLE);
                        GlideHelper.intoWithCircle(getContext(), archiveBean.getFabulous().get(i).getAvatar(), imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
                // The label uses the server's total reward count, which can exceed the at most 5
                // avatars shown below.
                txvShangCount.setText("已有" + archiveBean.getRewardCount() + "人打赏");
                for (int i = 0; i < imvShangs.size(); i++) {
                    ImageView imageView = imvShangs.get(i);
                    if (archiveBean.getReward().size() > i) {
                        imageView.setVisibility(View.VISIBLE);
                        GlideHelper.intoWithCircle(getContext(), archiveBean.getReward().get(i).getAvatar(), imageView);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                }
                txvZanCount.setText(archiveBean.getLikes() + "人点赞");
                // Assigned before the banner gets its data so that a click preview always sees the
                // current list.
                images = archiveBean.getImages();
                topBanner.setDatas(archiveBean.getImages());
                // Reloads the comment list only after updateView has handed it the new archive.
                commentRecyclerView.refresh();
            }
        }
    }

    private void requestCmsArchivesIndex() {
        // The id goes in as a query parameter, e.g. id 42 gives "<archive index url>?id=42".
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_INDEX) + "?id=" + id;
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, HttpUrlHelper.CMS_ARCHIVES_INDEX, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull reloads the full item; the comment list is refreshed again at the end of
        // responseSuccess.
        requestCmsArchivesIndex();
    }

    @OnClick({R.id.imv_inc_head_left, R.id.imv_inc_head_right, R.id.txv_content_show_all, R.id.imv_shang, R.id.ll_shang_content})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            case R.id.imv_inc_head_right:
                // Shares a fixed webpage with the app launcher icon as its thumbnail, not a link
                // to this item.
                String url = "https://www.baidu.com";
                WxApiUtil.getWxApi(getContext())
                        .wxApiShareWebpage(url, "课逅", "课逅----",
                                BitmapUtil.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_launcher_icon)), 0);
                break;
            case R.id.txv_content_show_all:
                // The toggle's selected state means "expanded", so a click flips between the full
                // text and 8 lines.
                showAllContent(!txvContentShowAll.isSelected());
                break;
            case R.id.imv_shang:
                // userInfoBean stays null until the first successful load.
                ShangDialogFragment.showHintDialog(getContext(), getFragmentManager(), isResumed(), userInfoBean);
                break;
            case R.id.ll_shang_content:
                // Opens the reward list in OtherActivity, passing the same item id under the same
                // "id" key.
                Bundle bundle = new Bundle();
                bundle.putInt("id", id);
                onSwitchActivityToOtherFragment(OtherActivity.class, ShangListFragment.class.getName(), bundle);
                break;
        }
    }

    /**
     * Collapsing shows the fade mask and caps the body at maxContentLines; expanding hides the
     * mask and removes the cap.
     */
    private void showAllContent(boolean isShow) {
        if (isShow) {
            txvContentShowAll.setSelected(true);
            txvContentShowAll.setText("收起");
            vContentMask.setVisibility(View.GONE);
            txvContent.setMaxLines(Integer.MAX_VALUE);
        } else {
            txvContentShowAll.setSelected(false);
            txvContentShowAll.setText("展开全部");
            vContentMask.setVisibility(View.VISIBLE);
            txvContent.setMaxLines(maxContentLines);
        }
    }
}
