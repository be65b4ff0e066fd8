/*
 * Shows a list of a user's collection for one page of the pager, picking one of three list
 * adapters by the type argument, and loads it page by page with pull-to-refresh and load-more.
 * onActivityCreated reads the arguments and builds the adapter and item spacing for that type.
 * Requests go out in four cases: on first load while visible, on becoming visible with an empty
 * list, on refresh, and on load-more. Each request carries a code that responseSuccess uses to
 * choose between addItems for page 1 and addItemMore for later pages. pageNo keeps the page number
 * from the last response to build the next load-more request.
 */
package com.dalvadex.afterclass.act.my.collection.frg;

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
import com.example.administrator.shawbeframe.util.ObsoleteReplaceUntil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.faxian.adapter.FaXianListAdapter;
import com.dalvadex.afterclass.act.guangchang.adapter.GuangChangListAdapter;
import com.dalvadex.afterclass.act.kehou.adapter.KeHouListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.controls.CommonItemDecoration;
import com.dalvadex.afterclass.controls.DividerLinearItemDecoration;
import com.dalvadex.afterclass.entity.RpCmsChannelIndexEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

public class CollectionListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener{
    Unbinder unbinder;
    /**
     * Request codes 254 and 255 go out with each request and come back in the response callbacks
     * to tell refresh from load-more.
     */
    private static final int LIST_REFRESH = 0xFE;//刷新
    private static final int LIST_LOADING = 0xFF;//加载更多

    /**
     * The page the server last reported as current. It starts at 1 and changes only when a
     * response arrives, never when a request is sent, so a failed load-more asks again for the
     * same next page.
     */
    private Integer pageNo = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    private KeHouListAdapter keHouListAdapter;
    private GuangChangListAdapter guangChangListAdapter;
    private FaXianListAdapter faXianListAdapter;

    /**
     * Both come from the arguments. With no bundle or a missing key they stay 0, so type falls to
     * the first adapter and id 0 is sent.
     */
    private int id;
    private int type;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            type = bundle.getInt("type");
        }

        // Only the adapter for this type is created and the other two stay null; later code
        // branches on type the same way to reach it. A type outside 0 to 2 gets no adapter.
        if (type == 0) {
            keHouListAdapter = new KeHouListAdapter(this);
            recyclerView.setAdapter(keHouListAdapter);
            int space = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
            int vEdge = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
            CommonItemDecoration decoration = new CommonItemDecoration(0, vEdge, 0, space, 0, space);
            recyclerView.addItemDecoration(decoration);
        } else if (type == 1) {
            guangChangListAdapter = new GuangChangListAdapter(this);
            recyclerView.setAdapter(guangChangListAdapter);
            int space = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
            // Transparent 10dp dividers, also before the first and after the last item, space the
            // list without a visible line.
            DividerLinearItemDecoration dividerItemDecoration = new DividerLinearItemDecoration(space, ObsoleteReplaceUntil.getColor(getContext(), R.color.transparent));
            dividerItemDecoration.addDividerHead(true);
            dividerItemDecoration.addDividerFooter(true);
            recyclerView.addItemDecoration(dividerItemDecoration);
        } else if (type == 2) {
            faXianListAdapter = new FaXianListAdapter(this);
            recyclerView.setAdapter(faXianListAdapter);
            int space = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
            int vEdge = getResources().getDimensionPixelOffset(R.dimen.dimen_5dp);

            CommonItemDecoration decoration = new CommonItemDecoration(space, space, vEdge, space, vEdge, space);
            recyclerView.addItemDecoration(decoration);
        }

        // Every type starts linear; for types 0 and 2 a refresh that brings data swaps in a
        // two-column grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);

    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // A page not visible at first load waits for setUserVisibleHint, which requests once it is
        // visible and initialized with an empty list.
        if (this.getUserVisibleHint())
            requestUserCollection(null, LIST_REFRESH);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        // Page 1 is requested only when the adapter holds no real items, so returning to a page
        // that already has data does not reload it.
        if (isVisibleToUser && isInitialized) {
            int count = 0;
            if (type == 0) {
                count = keHouListAdapter.getRealItemCount();
            } else if (type == 1) {
                count = guangChangListAdapter.getRealItemCount();
            } else if (type == 2) {
                count = faXianListAdapter.getRealItemCount();
            }
            if (count == 0) {
                requestUserCollection(null, LIST_REFRESH);
            }
        }
    }

    @Override
    public void onDestroyView() {
        //取消请求
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
        // Both indicators are finished, whichever request failed.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int requestCode, String result) {
        super.responseSuccess(requestCode, result);

        switch (requestCode) {
            case LIST_REFRESH:
            case LIST_LOADING:
                RpCmsChannelIndexEntity entity = GsonHelper.getGsonHelper().fromJson(result, RpCmsChannelIndexEntity.class);
                if (entity != null) {
                    RpCmsChannelIndexEntity.DataBean dataBean = entity.getData();
                    // Example: currentPage 2 and lastPage 3 keep load-more enabled. The next load
                    // asks for page 3, and its response, with currentPage 3, disables it.
                    pageNo = dataBean.getCurrentPage();
                    refreshView.setEnableLoadMore(pageNo < dataBean.getLastPage());
                    if (requestCode == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        if (type == 0) {
                            keHouListAdapter.addItemMore(dataBean.getData());
                        } else if (type == 1) {
                            guangChangListAdapter.addItemMore(dataBean.getData());
                        } else if (type == 2) {
                            faXianListAdapter.addItemMore(dataBean.getData());
                        }
                    } else {
                        refreshView.finishRefresh();
                        if (type == 0) {
                            // The layout manager is rebuilt on every refresh. An empty result
                            // stays linear, and a later refresh with data turns the list into a
                            // two-column grid, and back again.
                            if (BooleanUtil.isNoNull(dataBean.getData())) {
                                // The arguments mean two spans, vertical orientation, not
                                // reversed.
                                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                            } else
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            keHouListAdapter.addItems(dataBean.getData());
                        } else if (type == 1) {
                            guangChangListAdapter.addItems(dataBean.getData());
                        } else if (type == 2) {
                            // Same grid-or-linear choice as type 0; type 1 keeps the linear
                            // manager from onActivityCreated.
                            if (BooleanUtil.isNoNull(dataBean.getData())) {
                                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                            } else
                                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            faXianListAdapter.addItems(dataBean.getData());
                        }
                    }

                }
                break;
        }
    }


    private void requestUserCollection(Integer nextpage, int requestCode) {
        if (nextpage == null)
            nextpage = 1;

        // Example: page 3 for id 5 appends "?page=3&per_page=10&id=5&lng=…&lat=…" to the endpoint,
        // with coordinates from ConfigManager. The page size is fixed at 10.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.GET_USER_COLLECTION) + "?page=" + nextpage + "&per_page=" + 10;
        url += "&id=" + id;
        url += "&lng=" + ConfigManager.getConfigManager().getCurrentLng();
        url += "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        // onDestroyView cancels with this fragment as argument, matching the first argument passed
        // here.
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from page 1.
        requestUserCollection(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no known page, the load-more indicator is closed at once rather than left running
        // without a request.
        if (pageNo != null)
            requestUserCollection(pageNo + 1, LIST_LOADING);
        else
            refreshLayout.finishLoadMore();
    }
}
