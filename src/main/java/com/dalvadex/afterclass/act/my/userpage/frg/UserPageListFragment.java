/*
 * Shows a paged list of archive items inside a user page, loaded over HTTP with Volley and held in
 * an ArchivesListAdapter. The arguments read in onActivityCreated (id, type and userId) and the
 * current sort key feed requestUserInfo, which builds the query URL and tags the request with
 * LIST_REFRESH or LIST_LOADING. responseSuccess parses the reply, records the current page, turns
 * load-more on or off, and either fills or extends the list; responseFail only stops the spinners.
 * A load starts on the first visible load, on becoming visible with an empty list, on a sort
 * change sent as an OrderByEvent, or on a load-more gesture.
 */
package com.dalvadex.afterclass.act.my.userpage.frg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.ObsoleteReplaceUntil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.common.archives.adapter.ArchivesListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.controls.DividerLinearItemDecoration;
import com.dalvadex.afterclass.entity.RpUserMainPageEntity;
import com.dalvadex.afterclass.entity.eventbus.OrderByEvent;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.helper.UserHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPageListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener {
    
    /**
     * Request codes passed as what with each request and switched on in responseSuccess, to tell a
     * next-page load from a first-page load.
     */
    private static final int LIST_LOADING = 255;
    private static final int LIST_REFRESH = 254;
    
    @BindView(R.id.recycler_view)                 RecyclerView       recyclerView;
    @BindView(R.id.refresh_view)                  SmartRefreshLayout refreshView;
                                                  Unbinder           unbinder;
    private                                       int                id;
    private                                       int                userId;
    private                                       String             orderby;
    private                                       int                type;
    private                                       ArchivesListAdapter archivesListAdapter;
    /**
     * The page number last reported by the server; onLoadMore requests the page after it.
     */
    private                                       Integer            pageNo = 1;
    
    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so sort events reach only a fragment
        // whose views are bound.
        EventBus.getDefault().register(this);
        // The default sort key. An OrderByEvent with a different non-empty value replaces it.
        orderby = "id";
        Bundle arguments = getArguments();
        // Without arguments, id, type and userId stay 0. A userId of 0 makes requestUserInfo fall
        // back to the signed-in user.
        if (arguments != null) {
            id = arguments.getInt("id");
            type = arguments.getInt("type");
            userId = arguments.getInt("userId");
        }
        // The adapter is created only after the arguments are read, because it takes type.
        archivesListAdapter = new ArchivesListAdapter(this, type);
        recyclerView.setAdapter(archivesListAdapter);
        DividerLinearItemDecoration dividerLinearItemDecoration =
                new DividerLinearItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dimen_10dp)
                        , ObsoleteReplaceUntil.getColor(getContext(), R.color.transparent));
        // 头尾部添加divider
        dividerLinearItemDecoration.addDividerHead(true);
        dividerLinearItemDecoration.addDividerFooter(true);
        recyclerView.addItemDecoration(dividerLinearItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
        // Pull-to-refresh is off, so first-page loads come only from the explicit calls to
        // requestUserInfo with LIST_REFRESH. Load-more is switched on and off by responseSuccess.
        refreshView.setEnableRefresh(false);
    }
    
    /**
     * Runs on the main thread, and an empty or unchanged key is ignored. If the list is still
     * empty, the new key is only stored and the next first-page load uses it. Otherwise page 1 is
     * fetched again in the new order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void updateArchiveBean(OrderByEvent ev) {
        if (TextUtils.isEmpty(ev.getOrderby())) return;
        if (TextUtils.equals(ev.getOrderby(), orderby)) return;
        orderby = ev.getOrderby();
        if (archivesListAdapter.getRealItemCount() > 0) {
            requestUserInfo(null, LIST_REFRESH);
        }
    }
    
    @Override public void onFirstLoad() {
        super.onFirstLoad();
        // Only the tab the user can see loads at once. Hidden tabs wait for setUserVisibleHint.
        if (getUserVisibleHint()) {
            requestUserInfo(null, LIST_REFRESH);
        }
    }
    
    @Override public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        // Loads page 1 when the tab becomes visible after initialization with nothing shown yet,
        // so switching back to a filled tab sends no request.
        if (isVisibleToUser && isInitialized && archivesListAdapter.getRealItemCount() == 0) {
            requestUserInfo(null, LIST_REFRESH);
        }
    }
    
    @Override
    public void onDestroyView() {
        // Pending requests tagged with this fragment are cancelled before unbinding, so a late
        // reply cannot reach refreshView after it has been set to null.
        EventBus.getDefault().unregister(this);
        VolleyHelper.getVolleyHelper(getContext())
                .cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }
    
    @Override public void responseFail(int what, String errorMsg) {
        super.responseFail(what, errorMsg);
        // Both indicators are stopped because this callback does not check which kind of request
        // failed.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }
    
    @Override public void responseSuccess(int what, String response) {
        super.responseSuccess(what, response);
        switch (what) {
            case LIST_REFRESH:
            case LIST_LOADING:
                final RpUserMainPageEntity rpUserMainPageEntity =
                        GsonHelper.getGsonHelper().fromJson(response, RpUserMainPageEntity.class);
                if (rpUserMainPageEntity != null) {
                    final RpUserMainPageEntity.DataBean.ArchivesBean datas =
                            rpUserMainPageEntity.getData().getArchives();
                    // Example: a reply with currentPage 2 and lastPage 3 leaves load-more on. The
                    // next gesture asks for page 3, and that reply, with currentPage 3, turns
                    // load-more off.
                    pageNo = datas.getCurrentPage();
                    refreshView.setEnableLoadMore(pageNo < datas.getLastPage());
                    // A next-page reply is appended with addItemMore, while a first-page reply
                    // goes through addItems.
                    if (what == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        archivesListAdapter.addItemMore(datas.getData());
                    } else {
                        refreshView.finishRefresh();
                        archivesListAdapter.addItems(datas.getData());
                    }
                }
                break;
            default:
                break;
        }
    }
    
    private void requestUserInfo(Integer pageNo, int what) {
        Integer pageNoTemp = pageNo;
        // A null page means the first page. The parameter hides the field pageNo, which changes
        // only when a reply arrives.
        if (pageNoTemp == null) {
            pageNoTemp = 1;
        }
        // Pages hold ten items. Example: page 1, id 5, the default order and no userId give
        // page=1&per_page=10&id=5&orderby=id&user_id= followed by the signed-in user's id, then
        // lng and lat from ConfigManager.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.GET_USER_INFO) + "?page=" + pageNoTemp + "&per_page=10";
        url += ("&id=" + id);
        url += ("&orderby=" + orderby);
        url += ("&user_id=" + (userId > 0 ? userId : UserHelper.getUserId(getContext()).longValue()));
        url += ("&lng=" + ConfigManager.getConfigManager()
                .getCurrentLng() + "&lat=" + ConfigManager.getConfigManager()
                .getCurrentLat());
        // The fragment receives the reply in responseSuccess or responseFail, with what unchanged.
        VolleyHelper.getVolleyHelper(getContext())
                .getJsonObjectRequest(this, what, url, this);
    }
    
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestUserInfo(null, LIST_REFRESH);
    }
    
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no page recorded, the load-more spinner is stopped at once so it does not hang.
        if (pageNo != null) {
            requestUserInfo(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
