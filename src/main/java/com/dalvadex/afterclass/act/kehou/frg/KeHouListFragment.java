/*
 * Shows a paged list of channel entries fetched over HTTP, with pull-to-refresh and load-more
 * provided by a SmartRefreshLayout. onActivityCreated reads the arguments and wires the adapter
 * and both listeners. Three triggers request page 1: the first load while visible, being shown
 * again with an empty adapter, and a pull. Load-more asks for pageNo + 1. Every request goes
 * through Volley with this fragment as callback, and responseSuccess uses the returned request
 * code to hand items to the adapter through addItems or addItemMore. pageNo is the shared paging
 * cursor, and only a successful response sets it, from the server's current page.
 */
package com.dalvadex.afterclass.act.kehou.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.BooleanUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.kehou.adapter.KeHouListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.controls.CommonItemDecoration;
import com.dalvadex.afterclass.entity.RpCmsChannelIndexEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

/**
 * 课后 列表
 */
public class KeHouListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Request codes passed to Volley and handed back to responseSuccess and responseFail, where
     * they pick the refresh path or the load-more path.
     */
    private final static int LIST_REFRESH = 0xFE;
    private final static int LIST_LOADING = 0xFF;

    @BindView(R.id.recycler_view)
    RecyclerView  recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    Unbinder unbinder;

    private KeHouListAdapter listAdapter;
    /**
     * Channel id from the "id" argument, sent as the id query parameter; stays 0 when no arguments
     * were supplied.
     */
    private int id;
    private int where;
    /**
     * onLoadMore treats null as no known page and only ends the load-more animation.
     */
    private Integer pageNo = 1;//分页查询，当前页

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        // Kept so onDestroyView can release the bound view fields.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            id = data.getInt("id");
            where = data.getInt("where");
        }

        listAdapter = new KeHouListAdapter(this);
        // The list starts linear; a refresh response may swap in a two-column grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pixel offsets read from the 10dp and 20dp dimensions and passed to CommonItemDecoration.
        int itemSpace30Px = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
        int itemSpace60Px = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
        CommonItemDecoration itemDecoration = new CommonItemDecoration(0, itemSpace60Px, 0, itemSpace30Px, 0, itemSpace30Px);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(listAdapter);

        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The first request is made here only while the page is visible; otherwise
        // setUserVisibleHint makes it when the page is shown.
        if (getUserVisibleHint()) {
            requestCmsChannelIndex(null, LIST_REFRESH);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        if (isVisibleToUser && isInitialized) {
            // Reloads only when the adapter holds no real items, so returning to a page that
            // already has items does not refetch it.
            if (listAdapter.getRealItemCount() == 0) {
                requestCmsChannelIndex(null, LIST_REFRESH);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests tagged with this fragment are cancelled before unbind nulls refreshView
        // and recyclerView, which responseSuccess and responseFail use.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
        // Both animations are stopped because either a refresh or a load-more request may have
        // failed.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        switch (requestCode) {
            case LIST_REFRESH:
            case LIST_LOADING://获取列表数据
                // The response text is parsed as JSON here.
                RpCmsChannelIndexEntity result = GsonHelper.getGsonHelper().fromJson(response, RpCmsChannelIndexEntity.class);
                // A null parse result skips every update below.
                if (result != null) {
                    RpCmsChannelIndexEntity.DataBean dataBean = result.getData();
                    pageNo = dataBean.getCurrentPage();
                    // Example: currentPage 2 with lastPage 5 keeps load-more on; on page 5, 5 < 5
                    // is false and load-more is switched off.
                    boolean isCanLoadMore = pageNo < dataBean.getLastPage();
                    refreshView.setEnableLoadMore(isCanLoadMore);
                    if (requestCode == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        listAdapter.addItemMore(dataBean.getData());
                    } else {
                        // A non-empty page 1 switches to a two-column vertical grid; an empty one
                        // goes back to a linear list.
                        if (BooleanUtil.isNoNull(dataBean.getData())) {
                            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                        } else {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                        refreshView.finishRefresh();
                        // Refresh results go through addItems, load-more results through
                        // addItemMore; how each treats existing items is up to KeHouListAdapter.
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
        // Builds a GET URL with a fixed page size of 10, ordered by id. Example: page 3 with id 7
        // gives ?page=3&per_page=10&id=7&orderby=id followed by the current lng and lat from
        // ConfigManager, all concatenated without URL encoding.
        if (page == null) page = 1;
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_CHANNEL_INDEX);
        url += "?page=" + page + "&per_page=" + 10;
        url += "&id=" + id;
        url += "&orderby=id";
        url += "&lng=" + ConfigManager.getConfigManager().getCurrentLng();
        url += "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        // This fragment is both the request tag used by cancelAll and the callback that receives
        // requestCode back.
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCmsChannelIndex(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageNo != null) {
            // After a response with currentPage 2, this requests page 3.
            requestCmsChannelIndex(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
