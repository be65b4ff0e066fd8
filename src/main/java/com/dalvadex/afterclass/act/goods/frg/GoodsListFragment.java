/*
 * Shows a paged, pull-to-refresh list of goods, sending the current longitude and latitude with
 * each request and using the type argument to set the title and the adapter's tap behaviour. Views
 * are bound in onCreateView, then onActivityCreated reads the arguments and wires the adapter and
 * listeners. Requests go out on first load, on every visibility change, on refresh and on
 * load-more. Each one carries a tag that responseSuccess uses to replace the list or append a
 * page, and the server's current page is kept in pageNo.
 */
package com.dalvadex.afterclass.act.goods.frg;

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
import com.dalvadex.afterclass.act.goods.adapter.GoodsListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.RpGoodsListEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

public class GoodsListFragment extends BasePagerFragment implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;
    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    Unbinder unbinder;
    private int id;
    private int type;
    /**
     * Request tags for a page-1 reload and for fetching the next page; both response callbacks
     * route on them.
     */
    private static final int LIST_REFRESH = 254;
    private static final int LIST_LOADING = 255;
    private GoodsListAdapter listAdapter;
    /**
     * Last page number reported by the server; onLoadMore asks for pageNo + 1.
     */
    private Integer pageNo = 1;

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list_with_head, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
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
            id = bundle.getInt("id");
            type = bundle.getInt("type");
        }
        String title = "";
        // Only type 1 gets a title; any other type leaves the header blank.
        if(type==1){
            title = "可选商品";
        }
        txvIncHeadCenterTitle.setText(title);
        listAdapter = new GoodsListAdapter(this, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        requestGoodsList(null, LIST_REFRESH);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isInit) {
        super.setUserVisibleHint(isVisibleToUser, isInit);
        // Reloads page 1 on every visibility change, whether the fragment is being shown or
        // hidden.
        requestGoodsList(null, LIST_REFRESH);
    }

    @Override
    public void onDestroyView() {
        // Cancels requests queued under this fragment before the views are unbound, since both
        // response callbacks use the bound refresh layout.
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void responseFail(int tag, String response) {
        super.responseFail(tag, response);
        // Both indicators are stopped because the failed request may have been either a refresh or
        // a load-more.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
    }

    @Override
    public void responseSuccess(int tag, String response) {
        super.responseSuccess(tag, response);
        switch (tag) {
            case LIST_REFRESH:
            case LIST_LOADING:
                RpGoodsListEntity rpGoodsListEntity = GsonHelper.getGsonHelper().fromJson(response, RpGoodsListEntity.class);
                if (rpGoodsListEntity != null) {
                    RpGoodsListEntity.DataBean dataBean = rpGoodsListEntity.getData();
                    // pageNo follows the server's page rather than a local count: current 2 of
                    // last 5 keeps load-more on, and 5 of 5 turns it off.
                    pageNo = dataBean.getCurrentPage();
                    refreshView.setEnableLoadMore(pageNo < dataBean.getLastPage());
                if (tag == LIST_LOADING) {
                    refreshView.finishLoadMore();
                    listAdapter.addItemMore(dataBean.getGoodsBeans());
                } else {
                    refreshView.finishRefresh();
                    listAdapter.addItems(dataBean.getGoodsBeans());
                }
                }
                break;
        }
    }

    private void requestGoodsList(Integer currentPage, int tag) {
        if (currentPage == null) {
            // A null page means starting over from page 1; every request asks for 10 items per
            // page.
            currentPage = 1;
        }
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.SHOP_GOODS_LIST)+"?page="+currentPage+"&per_page=10";
        url += "&lng=" + ConfigManager.getConfigManager().getCurrentLng() + "&lat=" + ConfigManager.getConfigManager().getCurrentLat();
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this, tag, url, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestGoodsList(null, LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no known page the load-more indicator is stopped without sending a request.
        if (pageNo != null) {
            requestGoodsList(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    @OnClick(R.id.imv_inc_head_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_inc_head_left:
                hideKeyboardBack();
                break;
            default:
                break;
        }
    }
}
