/*
 * Shows a paged reward list for one id, under the header title "赏赞", with pull-to-refresh and
 * load-more. onFirstLoad and every setUserVisibleHint call request page 1, without checking
 * visibility or adapter contents. Load-more asks for pageNo + 1. Responses are parsed into the
 * same RpCmsChannelIndexEntity paging shape as the channel list. responseSuccess sets pageNo and
 * the load-more switch, then passes the items to ShangListAdapter through addItems or addItemMore.
 * Unlike the channel lists, the layout always stays linear and has no item decoration.
 */
package com.dalvadex.afterclass.act.kehou.frg;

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
import com.dalvadex.afterclass.act.kehou.adapter.ShangListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.RpCmsChannelIndexEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

/**
 * 赏 列表
 */
public class ShangListFragment extends BasePagerFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Request codes handed back to the response callbacks to tell a refresh from a load-more.
     */
    private final static int LIST_REFRESH = 0xFE;
    private final static int LIST_LOADING = 0xFF;

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    Unbinder unbinder;

    private ShangListAdapter listAdapter;
    /**
     * Id from the "id" argument, sent as the id query parameter to the reward endpoint; 0 when no
     * arguments were supplied.
     */
    private int id;
    /**
     * onLoadMore treats null as no known page and just ends the load-more animation.
     */
    private Integer pageNo = 1;//分页查询，当前页

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_refresh_list_with_head, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setPaddingSmart(getContext(), relIncHeadContent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            id = data.getInt("id");
        }

        txvIncHeadCenterTitle.setText("赏赞");
        listAdapter = new ShangListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);

        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Requests page 1 with no visibility check.
        requestCmsArchivesReward(null, LIST_REFRESH);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInitialized) {
        super.setUserVisibleHint(isVisibleToUser, isInitialized);
        // Runs on every hint change, whether the page becomes visible or hidden and whether or not
        // the adapter already has items.
        requestCmsArchivesReward(null, LIST_REFRESH);
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before unbind nulls refreshView, which the callbacks use.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String error) {
        super.responseFail(requestCode, error);
        // Both animations are ended because either kind of request may have failed.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);
        switch (requestCode) {
            case LIST_REFRESH:
            case LIST_LOADING://获取列表数据
                // The reward response shares the channel-list paging fields.
                RpCmsChannelIndexEntity result = GsonHelper.getGsonHelper().fromJson(response, RpCmsChannelIndexEntity.class);
                if (result != null) {
                    RpCmsChannelIndexEntity.DataBean dataBean = result.getData();
                    pageNo = dataBean.getCurrentPage();
                    // Example: currentPage 4 with lastPage 4 turns load-more off; lastPage 6
                    // leaves it on.
                    boolean isCanLoadMore = pageNo < dataBean.getLastPage();
                    refreshView.setEnableLoadMore(isCanLoadMore);
                    if (requestCode == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        listAdapter.addItemMore(dataBean.getData());
                    } else {
                        // The refresh path keeps the linear layout and passes page 1 to addItems.
                        refreshView.finishRefresh();
                        listAdapter.addItems(dataBean.getData());
                    }
                }
                break;
        }
    }

    /**
     * 赏赞
     */
    private void requestCmsArchivesReward(Integer page, int requestCode) {
        // Example: page 2 with id 5 gives ?page=2&per_page=10&id=5 followed by the current lng and
        // lat, concatenated without URL encoding.
        if (page == null) page = 1;
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_ARCHIVES_REWARD);
        url += "?page=" + page + "&per_page=" + 10;
        url += "&id=" + id;
        url += "&lng=" + ConfigManager.getConfigManager().getCurrentLng();
        url += "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, requestCode, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCmsArchivesReward(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageNo != null) {
            // After a response with currentPage 1, this asks for page 2.
            requestCmsArchivesReward(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Only the header back icon is bound to this handler.
     */
    @OnClick({R.id.imv_inc_head_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_inc_head_left://返回上一页
                hideKeyboardBack();
                break;
        }
    }
}
