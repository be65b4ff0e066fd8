/*
 * Shows one page of the user's comments in a pull-to-refresh list. The "type" argument from the
 * host adapter is sent with every request. The list loads when the page first becomes visible or
 * is shown while still empty, on pull to refresh, and in pages of 10 on load more. responseSuccess
 * parses the reply into RpUserCommentEntity, records the current page, enables load more only
 * while pages remain, and either replaces or appends the adapter's rows by request code.
 */
package com.dalvadex.afterclass.act.my.comment.frg;

import android.os.Bundle;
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
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.comment.adapter.MyCommentListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.RpUserCommentEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

public class MyCommentListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Read from the arguments in onActivityCreated; 0 if no arguments were given.
     */
    private int type;
    private int id;
    /**
     * Request codes passed to VolleyHelper and matched in responseSuccess to tell a refresh from a
     * next-page load.
     */
    private static final int LIST_REFRESH = 254;
    private static final int LIST_LOADING = 255;
    private MyCommentListAdapter listAdapter;
    /**
     * Last page number the server reported; starts at 1.
     */
    private Integer pageNo = 1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    Unbinder unbinder;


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
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        // The adapter gets this fragment so row clicks can open detail screens from it.
        listAdapter = new MyCommentListAdapter(MyCommentListFragment.this);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        if (getUserVisibleHint()) {
            requestUserComment(null, LIST_REFRESH);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        // Loads only when the page becomes visible after initialization and has no rows, so
        // revisiting a filled page does not reload it.
        if (isVisibleToUser && isInitialized && listAdapter.getRealItemCount() == 0) {
            requestUserComment(null, LIST_REFRESH);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelled before unbind, because the response callbacks use refreshView, which unbind
        // sets to null.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestNum, String resultStr) {
        super.responseFail(requestNum, resultStr);
        // Both spinners are stopped because the failed request could be either kind.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int requestNum, String resultStr) {
        super.responseSuccess(requestNum, resultStr);
        switch (requestNum) {
            case LIST_REFRESH:
            case LIST_LOADING:
                RpUserCommentEntity rpUserCommentEntity = GsonHelper.getGsonHelper().fromJson(resultStr, RpUserCommentEntity.class);
                if (rpUserCommentEntity != null) {
                    RpUserCommentEntity.DataBeanX data = rpUserCommentEntity.getData();
                    pageNo = data.getCurrentPage();
                    // E.g. current page 2 of last page 3 leaves load more on; page 3 of 3 turns it
                    // off.
                    refreshView.setEnableLoadMore(pageNo < data.getLastPage());
                    if (requestNum == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        // A next page is appended; a refresh replaces the rows and shows the
                        // no-data state when the page is empty.
                        listAdapter.addItemMore(data.getData());
                    } else {
                        refreshView.finishRefresh();
                        listAdapter.addItems(data.getData());
                    }
                }
                break;
            default:
                break;
        }
    }

    private void requestUserComment(Integer page, int requestCode) {
        if (page == null) {
            // Null means the first page, as used by refresh and first load.
            page = 1;
        }
        String urlString = HttpUrlHelper.getUrl(HttpUrlHelper.GET_USER_COMMENT);
        // E.g. page 2 with type 1 requests "?page=2&per_page=10&type=1&lng=...&lat=..." on the
        // comment endpoint.
        urlString += "?page=" + page + "&per_page=" + 10;
        urlString += "&type=" + type;
        urlString += "&lng=" + ConfigManager.getConfigManager().getCurrentLng();
        urlString += "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode, urlString, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestUserComment(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageNo != null) {
            // Requests the page after the last one received, e.g. page 3 after page 2.
            requestUserComment(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
