/*
 * Shows a paged list of followers or followed users, chosen by the "type" argument, with
 * pull-to-refresh and load-more. The first page is requested when the fragment first loads while
 * visible, or when it becomes visible with an empty list. Refresh asks for page 1 and load-more
 * asks for the page after pageNo. Both request codes share one response path, which updates pageNo
 * and the load-more switch from the server's paging data and hands the items to addItems or
 * addItemMore.
 */
package com.dalvadex.afterclass.act.my.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.shawbeframe.helper.GsonHelper;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.example.administrator.shawbevolley.helper.VolleyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.my.adapter.FollowOrFanListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.RpFollowOrFanEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

public class FollowOrFanListFragment extends BasePagerFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    Unbinder unbinder;
    private FollowOrFanListAdapter listAdapter;
    /**
     * A value of 0 selects the follower title and endpoint; any other value selects the followed
     * title and endpoint.
     */
    private int type;

    /**
     * The page number the server last reported; load-more requests the page after it.
     */
    private Integer pageNo = 1;
    /**
     * These request codes tell a refresh response apart from a load-more response.
     */
    private static final int LIST_REFRESH = 254;
    private static final int LIST_LOADING = 255;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refresh_list_with_head, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, and with no arguments at all the field
            // also stays 0, so either case shows the follower list.
            type = bundle.getInt("type");
        }
        txvIncHeadCenterTitle.setText(type == 0 ? "粉丝" : "关注");
        listAdapter = new FollowOrFanListAdapter(this, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // The first page is fetched only if this fragment is the visible page; otherwise
        // setUserVisibleHint fetches it when the fragment becomes visible with an empty list.
        if (getUserVisibleHint()) {
            requestUserFollow(null, LIST_REFRESH);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        if (isVisibleToUser && isInitialized) {
            // Reloads only when the list holds no real items, so switching back to a filled page
            // sends no request.
            if (listAdapter.getRealItemCount() == 0) {
                requestUserFollow(null, LIST_REFRESH);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // Cancels this fragment's pending requests before unbinding, so no response touches the
        // cleared views.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void responseFail(int requestCode, @NonNull String errorMsg) {
        super.responseFail(requestCode, errorMsg);
        // The failure path does not check the request code, so both the refresh and the load-more
        // indicators are stopped.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int requestCode, @NonNull String response) {
        super.responseSuccess(requestCode, response);
        switch (requestCode) {
            case LIST_REFRESH:
            case LIST_LOADING:
                RpFollowOrFanEntity rpFollowOrFanEntity = GsonHelper.getGsonHelper().fromJson(response, RpFollowOrFanEntity.class);
                if (rpFollowOrFanEntity != null) {
                    RpFollowOrFanEntity.DataBeanX dataBeanX = rpFollowOrFanEntity.getData();
                    // pageNo follows the page the server says it returned, not the one requested.
                    // Example: currentPage 2 with lastPage 3 keeps load-more on; currentPage 3
                    // with lastPage 3 turns it off.
                    pageNo = dataBeanX.getCurrentPage();
                    refreshView.setEnableLoadMore(pageNo < dataBeanX.getLastPage());
                    if (requestCode == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        listAdapter.addItemMore(dataBeanX.getData());
                    } else {
                        refreshView.finishRefresh();
                        listAdapter.addItems(dataBeanX.getData());
                    }
                }
                break;
            default:
                break;
        }
    }

    private void requestUserFollow(Integer pageNo, int requestCode) {
        // This assigns the parameter, which hides the pageNo field; the field changes only through
        // responses. A null argument means page 1.
        pageNo = pageNo == null ? 1 : pageNo;
        String url = HttpUrlHelper.getUrl(type == 0 ? HttpUrlHelper.GET_USER_FOLLOW_TWO : HttpUrlHelper.GET_USER_FOLLOW);
        // Asks for ten items per page and adds the current location from ConfigManager. Example:
        // type 1 and page 3 give the GET_USER_FOLLOW URL followed by
        // ?page=3&per_page=10&lng=...&lat=....
        url = url + "?page=" + pageNo + "&per_page=" + 10;
        url = url + "&lng=" + ConfigManager.getConfigManager().getCurrentLng() + "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode, url, FollowOrFanListFragment.this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestUserFollow(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no known page, the load-more animation is stopped and no request is made.
        if (pageNo != null) {
            requestUserFollow(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.imv_inc_head_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
        }

    }
}
