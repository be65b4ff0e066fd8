/*
 * Shows one search-result list whose kind is set by the "type" argument, one of "用户", "课逅", "广场"
 * or "发现", and fetches it page by page from the search endpoint. onActivityCreated reads the
 * keyword and type, picks the matching adapter and spacing, and wires pull-to-refresh and
 * load-more to requestSendSearch. The request code sent with each request comes back in
 * responseSuccess. There the page is parsed, the current page number recorded, load-more enabled
 * while pages remain, and the adapter either filled or extended. A posted SearchEvent swaps in a
 * new keyword and reloads from page one.
 */
package com.dalvadex.afterclass.act.search.frg;

import android.net.Uri;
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
import com.dalvadex.afterclass.act.common.adapter.UserContentListAdapter;
import com.dalvadex.afterclass.act.faxian.adapter.FaXianListAdapter;
import com.dalvadex.afterclass.act.guangchang.adapter.GuangChangListAdapter;
import com.dalvadex.afterclass.act.kehou.adapter.KeHouListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.controls.CommonItemDecoration;
import com.dalvadex.afterclass.entity.RpCmsChannelIndexEntity;
import com.dalvadex.afterclass.entity.RpUserInfoListEntity;
import com.dalvadex.afterclass.entity.eventbus.SearchEvent;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    /**
     * Request codes sent with each call and returned as "what" in the responses; they only need to
     * differ, so responseSuccess can tell a page-one reload (passed to addItems) from an appended
     * page (passed to addItemMore).
     */
    private final static int LIST_REFRESH = 0XFE;
    private final static int LIST_LOADING = 0XFF;

    private String keyword;
    private String type;
    /**
     * Holds the page last reported by the server, not the one requested; onLoadMore asks for the
     * page after it.
     */
    private Integer pageNo = 1;

    Unbinder unbinder;
    /**
     * Only the adapter matching type is created and the others stay null, so every use of them
     * below sits behind the same type check.
     */
    private UserContentListAdapter userContentListAdapter;
    private KeHouListAdapter keHouListAdapter;
    private GuangChangListAdapter guangChangListAdapter;
    private FaXianListAdapter faXianListAdapter;

    public SearchResultListFragment() {
        super();
    }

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

        // Registered here and unregistered in onDestroyView, so search events only reach a
        // fragment whose views are bound.
        EventBus.getDefault().register(this);

        Bundle argument = getArguments();
        if (argument != null) {
            keyword = argument.getString("keyword");
            type = argument.getString("type");
        }

        // A missing or unrecognised type creates no adapter and leaves the list empty;
        // getRealCount then returns 0 without touching any adapter.
        if (TextUtils.equals(type, "用户")) {
            userContentListAdapter = new UserContentListAdapter(this);
            recyclerView.setAdapter(userContentListAdapter);

            int dimen5 = getResources().getDimensionPixelOffset(R.dimen.dimen_5dp);
            int dimen10 = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
            int dimen20 = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
            CommonItemDecoration decoration = new CommonItemDecoration(0, dimen20, dimen5, dimen10, dimen5, dimen20);
            recyclerView.addItemDecoration(decoration);
        } else if (TextUtils.equals(type, "课逅")) {
            keHouListAdapter = new KeHouListAdapter(this);
            recyclerView.setAdapter(keHouListAdapter);

            int dimen10 = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
            int dimen20 = getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
            CommonItemDecoration decoration = new CommonItemDecoration(0, dimen20, 0, dimen10, 0, dimen10);
            recyclerView.addItemDecoration(decoration);
        } else if (TextUtils.equals(type, "广场")) {
            guangChangListAdapter = new GuangChangListAdapter(this);
            recyclerView.setAdapter(guangChangListAdapter);

            int dimen10 = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
            CommonItemDecoration decoration = new CommonItemDecoration(0, dimen10, 0, dimen10, 0, dimen10);
            recyclerView.addItemDecoration(decoration);
        } else if (TextUtils.equals(type, "发现")) {
            faXianListAdapter = new FaXianListAdapter(this);
            recyclerView.setAdapter(faXianListAdapter);

            int dimen10 = getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
            CommonItemDecoration decoration = new CommonItemDecoration(dimen10, dimen10, 0, dimen10, 0, dimen10);
            recyclerView.addItemDecoration(decoration);
        }

        // Every type starts as a single-column list; for "课逅" and "发现", responseSuccess may later
        // swap in a two-column grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    /**
     * Every registered instance receives the event, so each open result tab reloads with the new
     * keyword under its own type; an empty keyword is ignored and the previous one is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(SearchEvent event) {
        if (TextUtils.isEmpty(event.getSearchKeyword())) {
            return;
        }

        keyword = event.getSearchKeyword();
        requestSendSearch(null, LIST_REFRESH);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();

        // A tab that is not visible at first load waits, and setUserVisibleHint fetches it once it
        // becomes visible with an empty list.
        if (getUserVisibleHint()) {
            requestSendSearch(null, LIST_REFRESH);
        }
    }

    /**
     * Counts the items held by the active adapter through its getRealItemCount, or gives 0 when
     * type matches none of the four.
     */
    private int getRealCount() {
        int realCount = 0;

        if (TextUtils.equals(type, "用户")) {
            realCount = userContentListAdapter.getRealItemCount();
        } else if (TextUtils.equals(type, "课逅")) {
            realCount = keHouListAdapter.getRealItemCount();
        } else if (TextUtils.equals(type, "广场")) {
            realCount = guangChangListAdapter.getRealItemCount();
        } else if (TextUtils.equals(type, "发现")) {
            realCount = faXianListAdapter.getRealItemCount();
        }

        return realCount;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);

        // Only an empty list triggers a fetch, so returning to a tab that already shows results
        // keeps them instead of reloading.
        if (isVisibleToUser && isInitialized && getRealCount() == 0) {
            requestSendSearch(null, LIST_REFRESH);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering and cancelling every request tagged with this fragment happen before
        // unbind clears the views, so no late event or response reaches a null recyclerView or
        // refreshView.
        EventBus.getDefault().unregister(this);
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void responseFail(int what, String response) {
        super.responseFail(what, response);
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int what, String response) {
        super.responseSuccess(what, response);
        refreshView.finishRefresh();
        refreshView.finishLoadMore();

        switch (what) {
            case LIST_REFRESH:
            case LIST_LOADING:
                if (TextUtils.equals(type, "用户")) {
                    RpUserInfoListEntity userInfoListEntity = GsonHelper.getGsonHelper().fromJson(response, RpUserInfoListEntity.class);
                    if (userInfoListEntity != null) {
                        RpUserInfoListEntity.DataBean userListData = userInfoListEntity.getData();
                        // Example: a reply with current page 2 and last page 3 keeps load-more on,
                        // and the next onLoadMore asks for page 3. The reply for page 3 gives 3 <
                        // 3, which is false, so load-more is switched off.
                        pageNo = userListData.getCurrentPage();
                        refreshView.setEnableLoadMore(pageNo < userListData.getLastPage());
                        if (what == LIST_LOADING) {
                            refreshView.finishLoadMore();
                            userContentListAdapter.addItemMore(userListData.getData());
                        } else {
                            refreshView.finishRefresh();
                            userContentListAdapter.addItems(userListData.getData());
                        }
                    }
                } else {
                    // Every type other than "用户" shares this response shape and differs only in
                    // the adapter that receives the items.
                    RpCmsChannelIndexEntity cmsChannelIndexEntity = GsonHelper.getGsonHelper().fromJson(response, RpCmsChannelIndexEntity.class);
                    if (cmsChannelIndexEntity != null) {
                        RpCmsChannelIndexEntity.DataBean dataBean = cmsChannelIndexEntity.getData();
                        pageNo = dataBean.getCurrentPage();
                        refreshView.setEnableLoadMore(pageNo < dataBean.getLastPage());
                        if (what == LIST_LOADING) {
                            refreshView.finishLoadMore();
                            if (TextUtils.equals(type, "课逅")) {
                                keHouListAdapter.addItemMore(dataBean.getData());
                            } else if (TextUtils.equals(type, "广场")) {
                                guangChangListAdapter.addItemMore(dataBean.getData());
                            } else if (TextUtils.equals(type, "发现")) {
                                faXianListAdapter.addItemMore(dataBean.getData());
                            }
                        } else {
                            refreshView.finishRefresh();
                            if (TextUtils.equals(type, "课逅")) {
                                // A first page of "课逅" or "发现" that passes BooleanUtil.isNoNull is
                                // shown as a two-column grid; otherwise it is shown as a single
                                // column.
                                if (BooleanUtil.isNoNull(dataBean.getData())) {
                                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
                                } else {
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                }
                                keHouListAdapter.addItems(dataBean.getData());
                            } else if (TextUtils.equals(type, "广场")) {
                                guangChangListAdapter.addItems(dataBean.getData());
                            } else if (TextUtils.equals(type, "发现")) {
                                if (BooleanUtil.isNoNull(dataBean.getData())) {
                                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
                                } else {
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                                }
                                faXianListAdapter.addItems(dataBean.getData());
                            }
                        }
                    }
                }
                break;
        }
    }

    private void requestSendSearch(Integer pageNum, int what) {
        String url;

        // A null page means the first page; refresh, first load and search events all pass null.
        pageNum = pageNum == null ? 1 : pageNum;

        // Example: page 2 with type "广场" gives the endpoint URL followed by
        // ?page=2&per_page=10&search=, the encoded keyword, &type=广场, and the current longitude
        // and latitude from ConfigManager as lng and lat.
        url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_SEARCH_SENDSEARCH) +
                "?page=" +
                pageNum +
                "&per_page=10";

        // the keyword is user input, so it is encoded before going into the query
        url = url + "&search=" + Uri.encode(keyword);

        url = url + "&type=" + type;

        url = url +
                "&lng=" +
                ConfigManager.getConfigManager().getCurrentLng() +
                "&lat=" +
                ConfigManager.getConfigManager().getCurrentLat();

        // Passing this as the tag lets onDestroyView cancel the request, and the request code
        // comes back as what in responseSuccess or responseFail.
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, what, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestSendSearch(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a known page there is nothing to continue from, so the load-more indicator is
        // simply stopped.
        if (pageNo != null) {
            requestSendSearch(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
