/*
 * Shows one page of liked items, filtered by the "id" argument that the pager adapter sets, with
 * pull-to-refresh and load-more. Page one is fetched on first load if the page is visible, or
 * later when it becomes visible with an empty list. Refresh fetches page one again, and load-more
 * asks for the next page. responseSuccess parses the JSON into RpUserFabulousEntity, uses the
 * request code to decide between replacing and appending, and uses the server's current and last
 * page to turn load-more on or off.
 */
package com.dalvadex.afterclass.act.my.fabulous.frg;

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
import com.dalvadex.afterclass.act.my.fabulous.adapter.FabulousListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.entity.RpUserFabulousEntity;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

public class FabulousListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener {

    Unbinder unbinder;
    /**
     * Request codes are passed with each request and returned in responseSuccess, where they
     * select replace or append.
     */
    private final static  int LIST_REFRESH = 0xFE;
    private final static  int LIST_LOADING = 0xFF;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    private FabulousListAdapter listAdapter;
    /**
     * Holds the current page reported by the server; it starts at 1.
     */
    private Integer pageNo =1;
    /**
     * Holds the channel filter; 0 means no filter.
     */
    private int id ;

    public FabulousListFragment() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_refresh_list,container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Without arguments, id stays 0 and every channel is requested. The adapter is created
        // here, so the list hooks rely on this having run.
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null)
        {
            id = bundle.getInt("id");
        }
        this.listAdapter = new FabulousListAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setAdapter(this.listAdapter);
        this.refreshView.setOnRefreshListener(this);
        this.refreshView.setOnLoadMoreListener(this);
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        // Only the page the user sees fetches now; the others wait for setUserVisibleHint.
        if(getUserVisibleHint()) {

            requestUserFabulous(null,LIST_REFRESH);

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean isViewCreated) {
        super.setUserVisibleHint(isVisibleToUser, isViewCreated);
        if (isVisibleToUser && isViewCreated)
        {
            // An empty check keeps pages that are already loaded from being fetched again when the
            // user swipes back to them.
            if(this.listAdapter.getRealItemCount() == 0)
            {
                requestUserFabulous(null,LIST_REFRESH);
            }

        }
    }

    @Override
    public void onDestroyView() {
        VolleyHelper.getVolleyHelper(this.getContext()).cancelAll(this);
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @Override
    public void responseFail(int requestCode, String errorMsg) {
        super.responseFail(requestCode, errorMsg);
        // Both indicators are ended because the failed request may have been a refresh or a
        // load-more.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();

    }

    @Override
    public void responseSuccess(int requestCode, String response) {
        super.responseSuccess(requestCode, response);


        switch (requestCode)
        {
            case LIST_REFRESH:
            case LIST_LOADING:
                RpUserFabulousEntity entity = GsonHelper.getGsonHelper().fromJson(response, RpUserFabulousEntity.class);
                if(entity != null)
                {

                    RpUserFabulousEntity.DataBeanX bean = entity.getData();
                    pageNo = bean.getCurrentPage();
                    // Current page 2 of 3 keeps load-more on, and page 3 of 3 turns it off.
                    refreshView.setEnableLoadMore(pageNo < bean.getLastPage());
                    if(requestCode == LIST_LOADING) {
                        refreshView.finishLoadMore();
                        listAdapter.addItemMore(bean.getData());
                    }

                    else {
                        refreshView.finishRefresh();
                        listAdapter.addItems(bean.getData());
                    }
                }
                break;
        }
    }
    private void requestUserFabulous( Integer pn, int requestCode)
    {
        // Null means the first page. A refresh with id 0 builds "?page=1&per_page=10" and then the
        // location.
        Integer page = pn == null ? 1: pn;
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.GET_USER_FABULOUS);
        url += "?page="+page+"&per_page=10";

        // id 0 means all channels, so no filter is sent
        if(id > 0)
        {
            url += "&id="+id;
        }
        // The current coordinates from ConfigManager are appended to every request.
        url += "&lng="+ ConfigManager.getConfigManager().getCurrentLng()+"&lat="+ConfigManager.getConfigManager().getCurrentLat();
        // The result comes back through responseSuccess or responseFail, carrying this
        // requestCode.
        VolleyHelper.getVolleyHelper(this.getContext()).getJsonObjectRequest(this,requestCode,url,this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestUserFabulous(null,LIST_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(pageNo != null)
        {
            // After page 2 has loaded, this asks for page 3 and appends the rows.
            requestUserFabulous(pageNo+1,LIST_LOADING);

        }
        else
        {
            refreshLayout.finishLoadMore();
        }
    }
}
