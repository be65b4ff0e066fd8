/*
 * Shows one channel's content as a paged list inside a pull-to-refresh layout. Every fetch goes
 * through requestCmsChannelIndex with a request code that tells responseSuccess whether to replace
 * the items (LIST_REFRESH) or append to them (LIST_LOADING); both codes share one parse path. The
 * first page loads on first load when the page is visible, or later when it becomes visible with
 * an empty list. Load-more asks for pageNo + 1, where pageNo comes from the server's currentPage.
 */
package com.dalvadex.afterclass.act.faxian.frg;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dalvadex.afterclass.act.faxian.adapter.FaXianListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.controls.CommonItemDecoration;
import com.dalvadex.afterclass.entity.RpCmsChannelIndexEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

public class FaXianListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Comes from ButterKnife.bind in onCreateView and is released last in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /*
     * 视图控件
     * */
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /*
     * 其他
     * */
    private FaXianListAdapter listAdapter;
    //分类id
    private int id;
    /**
     * Optional filters taken from the arguments; each is left out of the URL when null or empty.
     */
    private String where;
    private String isTwo;

    /**
     * Sent as the request code and echoed back as what in the response callbacks.
     */
    private static final int LIST_LOADING = 0xff;
    private static final int LIST_REFRESH = 0xfe;

    /**
     * Page number last reported by the server; load-more requests the page after it.
     */
    private Integer pageNo = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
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
            where = bundle.getString("where");
            isTwo = bundle.getString("isTwo");
        }

        listAdapter = new FaXianListAdapter(this);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // h is 5dp converted to pixels and is passed in four of CommonItemDecoration's six spacing
        // slots.
        int h = getResources().getDimensionPixelOffset(R.dimen.dimen_5dp);
        CommonItemDecoration commonItemDecoration = new CommonItemDecoration(h, h, 0, h, 0, h);
        recyclerView.addItemDecoration(commonItemDecoration);
        recyclerView.setAdapter(listAdapter);

        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Only the visible page loads here; hidden pages wait for setUserVisibleHint.
        if (getUserVisibleHint()) {
            requestCmsChannelIndex(null, LIST_REFRESH);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        // Fetches only when the adapter holds no items, so returning to a filled page does not
        // reload it.
        if (isVisibleToUser && isInitialized) {
            if (listAdapter.getRealItemCount() == 0) {
                requestCmsChannelIndex(null, LIST_REFRESH);
            }
        }
    }

    @Override
    public void onDestroyView() {
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int what, String error) {
        super.responseFail(what, error);
        // Both indicators are stopped because the failed request may have been either kind.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int what, String result) {
        super.responseSuccess(what, result);
        switch (what) {
            case LIST_REFRESH:
            case LIST_LOADING:
                //内容列表
                RpCmsChannelIndexEntity entity = GsonHelper.getGsonHelper().fromJson(result, RpCmsChannelIndexEntity.class);
                if (entity != null) {
                    RpCmsChannelIndexEntity.DataBean dataBean = entity.getData();
                    // For example, currentPage 2 with lastPage 5 keeps load-more enabled, while
                    // currentPage 5 turns it off.
                    pageNo = dataBean.getCurrentPage();
                    refreshView.setEnableLoadMore(pageNo < dataBean.getLastPage());
                    if (what == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        listAdapter.addItemMore(dataBean.getData());
                    } else {
                        // Results show in a two-column grid, and an empty result falls back to a
                        // single-column list.
                        if (BooleanUtil.isNoNull(dataBean.getData())) {
                            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2,GridLayoutManager.VERTICAL,false));
                        } else {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                        refreshView.finishRefresh();
                        listAdapter.addItems(dataBean.getData());
                    }

                }

                break;
        }
    }

    /**
     * @param pageIndex 指定查询某页码内容为空则为第一页
     * @param what      请求标示
     */
    private void requestCmsChannelIndex(Integer pageIndex, int what) {
        // A null page means the first page, which is what refresh always asks for.
        if (pageIndex == null) {
            pageIndex = 1;
        }
        // For example, id 7, isTwo "1" and an empty where give ?page=1&per_page=10&id=7&isTwo=1
        // followed by the lng and lat parameters.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_CHANNEL_INDEX) +
                "?page=" + pageIndex + "&per_page=10";
        url += "&id=" + id;
        if (!TextUtils.isEmpty(isTwo)) {
            url += "&isTwo=" + isTwo;
        }

        if (!TextUtils.isEmpty(where)) {
            url += "&where=" + where;
        }

        url += "&lng=" + ConfigManager.getConfigManager().getCurrentLng() + "&lat=" + ConfigManager.getConfigManager().getCurrentLat();

        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, what, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCmsChannelIndex(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no page number, the load-more indicator is stopped without sending a request.
        if (pageNo != null) {
            requestCmsChannelIndex(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }


}
