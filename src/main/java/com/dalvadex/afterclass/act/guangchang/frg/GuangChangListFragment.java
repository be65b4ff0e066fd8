/*
 * Shows one channel's paged list. Page 1 is fetched on first visibility or on pull-to-refresh, and
 * the next page on load-more. Every URL carries the arguments id, orderby and where, read in
 * onActivityCreated, plus ConfigManager's current position. Both request codes share one success
 * path. The code decides whether a page replaces or extends the adapter, and the server's current
 * and last page decide whether load-more stays on. Requests are tagged with this fragment and
 * cancelled in onDestroyView.
 */
package com.dalvadex.afterclass.act.guangchang.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.ObsoleteReplaceUntil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.guangchang.adapter.GuangChangListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.controls.DividerLinearItemDecoration;
import com.dalvadex.afterclass.entity.RpCmsChannelIndexEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

/**
 * 广场 列表：参数 id（频道）、orderby（排序）、where（1 同城 2 关注）
 */
public class GuangChangListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Request codes that travel through VolleyHelper and come back in responseSuccess and
     * responseFail. They tell a refresh apart from a next-page load.
     */
    private final static int LIST_REFRESH = 0xFE;
    private final static int LIST_LOADING = 0xFF;
    /**
     * 详情页返回的关注变化 {userId, isFollow}，与 GuangChangListAdapter 打开详情时一致
     */
    private final static int REQUEST_DETAIL = 223;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshView;

    private GuangChangListAdapter listAdapter;
    private int id;
    private String orderby;
    private String where;
    /**
     * The page the server last reported. Load-more asks for pageNo + 1.
     */
    private Integer pageNo = 1;//分页查询，当前页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        refreshView = contentView.findViewById(R.id.refresh_view);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, id stays 0 and orderby and where stay null, which leaves those two
        // out of the URL.
        Bundle data = getArguments();
        if (data != null) {
            id = data.getInt("id");
            orderby = data.getString("orderby");
            where = data.getString("where");
        }

        listAdapter = new GuangChangListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerLinearItemDecoration itemDecoration = new DividerLinearItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dimen_10dp),
                ObsoleteReplaceUntil.getColor(getContext(), R.color.transparent));
        itemDecoration.addDividerHead(true);
        itemDecoration.addDividerFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(listAdapter);

        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Only a page that is on screen fetches here. Pages that are not on screen wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            requestCmsChannelIndex(null, LIST_REFRESH);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        // 切到还没有内容的页时再取
        if (isVisibleToUser && isInitialized) {
            // Revisiting a page that already has rows does not refetch it.
            if (listAdapter.getRealItemCount() == 0) {
                requestCmsChannelIndex(null, LIST_REFRESH);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is checked because a result can arrive without an Intent. Missing extras default to
        // 0.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK && data != null) {
            listAdapter.onFollow(data.getIntExtra("userId", 0), data.getIntExtra("isFollow", 0));
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests tagged with this fragment so that no callback arrives after its
        // views are gone.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
    }

    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
        // Both spinners are stopped because the failed request could have been either a refresh or
        // a load-more.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        switch (requestCode) {
            case LIST_REFRESH:
            case LIST_LOADING:
                RpCmsChannelIndexEntity result = GsonHelper.getGsonHelper().fromJson(response, RpCmsChannelIndexEntity.class);
                if (result != null) {
                    RpCmsChannelIndexEntity.DataBean dataBean = result.getData();
                    // Example: with currentPage 3 and lastPage 5, load-more stays on. With
                    // currentPage 5 it turns off.
                    pageNo = dataBean.getCurrentPage();
                    refreshView.setEnableLoadMore(pageNo < dataBean.getLastPage());
                    // A next-page load appends to the list, while a refresh replaces it through
                    // addItems.
                    if (requestCode == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        listAdapter.addItemMore(dataBean.getData());
                    } else {
                        refreshView.finishRefresh();
                        listAdapter.addItems(dataBean.getData());
                    }
                }
                break;
        }
    }

    /**
     * 请求频道列表，page 为空时取第一页
     */
    private void requestCmsChannelIndex(Integer page, int requestCode) {
        // Null means the first page. The page size is fixed at 10 per request.
        if (page == null) page = 1;
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_CHANNEL_INDEX);
        url += "?page=" + page + "&per_page=" + 10;
        // id is always sent, as 0 when no argument was given. orderby and where are added only
        // when they are non-empty.
        url += "&id=" + id;
        if (!TextUtils.isEmpty(orderby)) {
            url += "&orderby=" + orderby;
        }
        if (!TextUtils.isEmpty(where)) {
            url += "&where=" + where;
        }
        url += "&lng=" + ConfigManager.getConfigManager().getCurrentLng();
        url += "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCmsChannelIndex(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo starts at 1 and is replaced by each response. If it is null, the spinner is
        // simply closed.
        if (pageNo != null) {
            requestCmsChannelIndex(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
