/*
 * Shows channel posts as a deck of swipeable cards and pages through them from the server. The
 * first load and pull-to-refresh both call requestCmsInit. Its response stores the channel data,
 * resolves the channel id and requests page 1 of the feed. Every Volley reply comes back to
 * responseSuccess or responseFail with the request code as its type, and the switch on that code
 * decides what to do. The card at adapter position 0 is the top card: the like icon, vote, report
 * and chat all act on it. When the last card is swiped away, the next page or page 1 is fetched.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.controls.card.SwipeCardCallback;
import com.example.administrator.shawbeframe.controls.card.SwipeCardConfig;
import com.example.administrator.shawbeframe.controls.card.SwipeCardHorizontalCallback;
import com.example.administrator.shawbeframe.controls.card.SwipeCardLayoutManager;
import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.ReportUserFragment;
import com.dalvadex.afterclass.act.fabu.frg.FaBuFragment;
import com.dalvadex.afterclass.act.jike.adapter.JiKeListAdapter;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.base.pager.IndexBasePagerFragment;
import com.dalvadex.afterclass.entity.RpCmsChannelIndexEntity;
import com.dalvadex.afterclass.entity.RpCmsInitEntity;
import com.dalvadex.afterclass.entity.common.UserInfoBean;
import com.dalvadex.afterclass.helper.ChannelIndexHelper;
import com.dalvadex.afterclass.helper.HttpJSonHelper;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.IMHelper;
import com.dalvadex.afterclass.helper.UserHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

import io.rong.imkit.RongIM;

import org.json.JSONObject;

/**
 * 功能概述：即刻
 */

public class IndexJiKeFragment extends IndexBasePagerFragment implements View.OnClickListener, SwipeCardCallback.OnSwipeListener, OnRefreshListener {

    /**
     * Injected by ButterKnife.bind in onCreateView and set to null again by unbind in
     * onDestroyView.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.txv_online_count)
    TextView txvOnlineCount;
    @BindView(R.id.imv_zan)
    ImageView imvZan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private JiKeListAdapter listAdapter;
    /**
     * Holds the current page the server last reported; onSwiped asks for pageNo + 1 when the deck
     * runs out.
     */
    private Integer pageNo = 1;

    Unbinder unbinder;

    /**
     * Channel id taken from the init response and sent as the id query parameter; it stays 0 until
     * an init reply arrives.
     */
    private int id;

    /**
     * Request codes passed to Volley and handed back to responseSuccess, where they choose between
     * refreshing and appending. They share one switch with the HttpUrlHelper codes, so the labels
     * must differ or the switch does not compile.
     */
    private static final int LIST_REFRESH = 254;
    private static final int LIST_LOADING = 255;

    /**
     * True while the current page is below the last page; onSwiped uses it to choose the next page
     * or a restart from page 1.
     */
    private boolean enableLoadMore = true;

    /**
     * Only delegates to super and saves nothing, so pageNo, id and the deck are not kept here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_ji_ke, container, false);
        // Kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), llHead);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Done in onActivityCreated, after onCreateView has bound the views, because the refresh
        // layout and recycler view are used here.
        refreshLayout.setOnRefreshListener(this);

        listAdapter = new JiKeListAdapter(this);
        recyclerView.setAdapter(listAdapter);

        // Must run after the adapter is set; the swipe callback and the layout manager both work
        // on this recycler view.
        initTouch();
    }


    private void initTouch() {

        // The card config is set up with the context before the callback and layout manager are
        // created.
        SwipeCardConfig.initConfig(getContext());

        SwipeCardHorizontalCallback swipeCardCallback = new SwipeCardHorizontalCallback(recyclerView);
        // Each completed swipe reaches onSwiped through this listener.
        swipeCardCallback.setListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCardCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // The layout manager gets the same ItemTouchHelper that is attached to the recycler view.
        SwipeCardLayoutManager cardLayoutManager = new SwipeCardLayoutManager(itemTouchHelper, recyclerView);
        recyclerView.setLayoutManager(cardLayoutManager);

    }

    /**
     * Marks the like icon selected when the top card's fabulous count is non-zero: 1 gives
     * selected and 0 gives not selected. On an empty deck the icon keeps its last state.
     */
    private void changeImvZan() {
        if (listAdapter.getItemCount() > 0) {
            imvZan.setSelected(listAdapter.getItem(0).getFabulousCount() != 0);
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();

        // The first load starts the chain init, then channel id, then feed page 1.
        requestCmsInit();
    }

    @Override
    public void responseFail(int type, String result) {
        // Any failed request stops the refresh spinner and hides the progress bar, whatever its
        // type.
        super.responseFail(type, result);
        refreshLayout.finishRefresh();
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int type, String result) {
        super.responseSuccess(type, result);
        // For every successful type, the progress bar and refresh spinner are closed before the
        // body is parsed.
        dismissProgressBar();
        refreshLayout.finishRefresh();
        switch (type) {

            case HttpUrlHelper.CMS_COMMON_INIT://频道数据
                // If parsing yields null, no feed request follows. When it succeeds, the raw JSON
                // string is stored rather than the parsed object.
                RpCmsInitEntity rpCmsInitEntity = GsonHelper.getGsonHelper().fromJson(result, RpCmsInitEntity.class);
                if (rpCmsInitEntity != null) {
                    ChannelIndexHelper.setChannelIndex(getContext(), result);
                    // The id is looked up by a fixed channel name, and then page 1 is requested as
                    // a refresh.
                    id = ChannelIndexHelper.getChannelChildFirstId(getContext(), "\u5373\u523b");
                    requestCmsChannelIndex(null, LIST_REFRESH);
                }

                break;

            case LIST_REFRESH://刷新
            case LIST_LOADING://加载更多
                RpCmsChannelIndexEntity rpCmsChannelIndexEntity = GsonHelper.getGsonHelper().fromJson(result, RpCmsChannelIndexEntity.class);

                if (rpCmsChannelIndexEntity != null) {
                    RpCmsChannelIndexEntity.DataBean dataBean = rpCmsChannelIndexEntity.getData();
                    // pageNo comes from the server. For example, current page 2 of last page 3
                    // allows more loading; 3 of 3 does not.
                    pageNo = dataBean.getCurrentPage();
                    enableLoadMore = pageNo < dataBean.getLastPage();

                    // A load-more reply appends with addItemMore. A refresh reply goes through
                    // addItems.
                    if (type == LIST_LOADING) {
                        refreshLayout.finishLoadMore();
                        listAdapter.addItemMore(dataBean.getData());
                    } else {
                        refreshLayout.finishRefresh();
                        listAdapter.addItems(dataBean.getData());
                    }
                    // Syncs the like icon with whatever card is now on top.
                    changeImvZan();
                }
                break;

            case HttpUrlHelper.CMS_ARCHIVES_VOTE://点赞
                // After a successful vote, the top card's count is flipped locally without
                // fetching again: 0 becomes 1, and any non-zero value, for example 3, becomes 0.
                listAdapter.getItem(0).setFabulousCount(listAdapter.getItem(0).getFabulousCount() != 0 ? 0 : 1);
                changeImvZan();
                break;
        }
    }

    /**
     * The click wiring for these four ids is done in the binding class, which forwards each click
     * here.
     */
    @OnClick({R.id.imv_zan, R.id.imv_mi, R.id.imv_report, R.id.imv_fabu})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imv_zan:
                // Voting, reporting and publishing are skipped when isTokenNullToLogin returns
                // true; chatting has no such check. Voting, reporting and chatting act on the top
                // card, so an empty deck skips them.
                if (!UserHelper.isTokenNullToLogin(getContext()) && listAdapter.getItemCount() > 0) {
                    requestCmsArchivesVote();
                }
                break;

            case R.id.imv_report://举报
                if (!UserHelper.isTokenNullToLogin(getContext()) && listAdapter.getItemCount() > 0) {

                    Bundle bundle = new Bundle();
                    // The report screen gets the top card's user id under the key "userId".
                    bundle.putInt("userId", listAdapter.getItem(0).getUser().getId());
                    onSwitchActivityToOtherFragment(OtherActivity.class, ReportUserFragment.class.getName(), bundle);
                }
                break;

            case R.id.imv_mi://聊聊
                // With no card there is no user to chat with, so nothing happens.
                if (listAdapter.getItemCount() == 0) break;
                UserInfoBean userInfoBean = listAdapter.getItem(0).getUser();

                // The user's id, nickname and avatar are cached before the RongIM private chat
                // opens; the id is passed as a string.
                IMHelper.refreshUserInfoCache(userInfoBean.getId() + "", userInfoBean.getNickname(), userInfoBean.getAvatar());
                RongIM.getInstance().startPrivateChat(getContext(), userInfoBean.getId() + "", userInfoBean.getNickname());
                break;

            case R.id.imv_fabu:
                if (!UserHelper.isTokenNullToLogin(getContext())) {
                    Bundle bundle = new Bundle();
                    // Publishing opens FaBuFragment with type TYPE_JIKE.
                    bundle.putInt("type", FaBuFragment.TYPE_JIKE);
                    onSwitchActivityToOtherFragment(OtherActivity.class, FaBuFragment.class.getName(), bundle);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the Volley requests tagged with this fragment so that no reply arrives after the
        // views are gone. The adapter is then released, and the views are unbound last.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        listAdapter.release();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh starts again from the channel init, not from the feed request.
        requestCmsInit();
    }

    /**
     * 频道数据
     */
    private void requestCmsInit() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_COMMON_INIT);
        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(HttpUrlHelper.CMS_COMMON_INIT, url, null, this);
    }

    /**
     * 请求通道
     */
    private void requestCmsChannelIndex(Integer page, int type) {

        // Shown for every feed request; responseSuccess or responseFail hides it.
        showProgressBar();

        // A null page means the first page.
        if (null == page)
            page = 1;

        // Asks for 10 items per page, ordered by id, with the channel id and the current longitude
        // and latitude. For example, page 2 gives "?page=2&per_page=10&id=...". The values are
        // joined into the URL as they are.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_CHANNEL_INDEX) +
                "?" +
                "page=" + page +
                "&per_page=" + 10 +
                "&id=" + id +
                "&lng=" + ConfigManager.getConfigManager().getCurrentLng() +
                "&lat=" + ConfigManager.getConfigManager().getCurrentLat() +
                "&orderby=id";
        // The type code travels with the request, so the reply lands in the LIST_REFRESH or
        // LIST_LOADING branch.
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, type, url, this);
    }

    /**
     * 点赞
     */
    private void requestCmsArchivesVote() {
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_VOTE);

        // The action is chosen from the top card's current count: a count of 0 sends "likes", and
        // anything else sends the second action string. The count itself changes only when
        // responseSuccess handles the reply.
        JSONObject jsonObject = HttpJSonHelper.getCmsVote(listAdapter.getItem(0).getId(),
                listAdapter.getItem(0).getFabulousCount() == 0 ? "likes" : "dislikse");

        VolleyHelper.getVolleyHelper(getContext()).postJsonObjectRequest(this,
                HttpUrlHelper.CMS_ARCHIVES_VOTE,
                url,
                jsonObject,
                this);
    }

    @Override
    public void onSwiped(int position, int direction) {
        // An empty deck ignores the swipe.
        if (listAdapter.getItemCount() > 0) {
            // Sets every visible child back to full opacity before the deck changes.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                recyclerView.getChildAt(i).setAlpha(1f);
            }


            // Removes the card at the swiped position, and then the like icon is synced with the
            // new top card.
            listAdapter.removeItem(position);

            changeImvZan();

            // When the last card has gone, the next page is loaded if more pages exist; otherwise
            // page 1 is fetched again. For example, with pageNo 3 and last page 3, the deck
            // restarts at page 1.
            if (listAdapter.getItemCount() < 1) {
                if (enableLoadMore) {
                    requestCmsChannelIndex(pageNo + 1, LIST_LOADING);
                } else {
                    requestCmsChannelIndex(null, LIST_REFRESH);
                }
            }
            // The whole list is redrawn after the removal.
            listAdapter.notifyDataSetChanged();
        }
    }


}
