/*
 * Shows the combined "all" search result as four stacked lists (user, kehou, guangchang, faxian)
 * inside one SmartRefreshLayout, all filled from a single search request. The keyword and type
 * come from the fragment arguments. A SearchEvent posted on EventBus replaces the keyword and runs
 * the search again. The first request is sent from onFirstLoad, and only while the page is
 * visible. Each response is parsed into RpSearchResultAllEntity and split across the four
 * adapters, and the kehou and faxian lists switch between grid and linear layouts. Views are bound
 * in onCreateView, set up in onActivityCreated, and released in onDestroyView, which also
 * unregisters from EventBus and cancels requests.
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
import butterknife.OnClick;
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
import com.dalvadex.afterclass.act.common.adapter.UserContentListAdapter;
import com.dalvadex.afterclass.act.faxian.adapter.FaXianListAdapter;
import com.dalvadex.afterclass.act.guangchang.adapter.GuangChangListAdapter;
import com.dalvadex.afterclass.act.kehou.adapter.KeHouListAdapter;
import com.dalvadex.afterclass.base.BasePagerFragment;
import com.dalvadex.afterclass.controls.CommonItemDecoration;
import com.dalvadex.afterclass.controls.DividerLinearItemDecoration;
import com.dalvadex.afterclass.entity.RpSearchResultAllEntity;
import com.dalvadex.afterclass.entity.eventbus.SearchEvent;
import com.dalvadex.afterclass.entity.eventbus.SwtichTabEvent;
import com.dalvadex.afterclass.helper.HttpUrlHelper;
import com.dalvadex.afterclass.manager.ConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultAllListFragment extends BasePagerFragment implements OnLoadMoreListener,OnRefreshListener {


    /**
     * Binding handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on
     * it, after which the bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view_guangchang)
    RecyclerView recyclerViewGuangchang;
    @BindView(R.id.recycler_view_faxian)
    RecyclerView recyclerViewFaxian;
    @BindView(R.id.recycler_view_user)
    RecyclerView recyclerViewUser;
    @BindView(R.id.recycler_view_kehou)
    RecyclerView recyclerViewKehou;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    /**
     * Search text sent as the search parameter; it is set from the "keyword" argument and
     * overwritten by each non-empty SearchEvent.
     */
    private String keyword;
    /**
     * Optional type parameter taken from the "type" argument; it is appended to the URL only when
     * not empty.
     */
    private String type;

    /**
     * Request codes passed to VolleyHelper and handed back to responseSuccess, where both are
     * handled by the same branch.
     */
    private static final int LIST_REFRESH = 254;
    private final static int LIST_LOADING = 255;
    private KeHouListAdapter keHouListAdapter;
    private GuangChangListAdapter guangChangListAdapter;
    private FaXianListAdapter faXianListAdapter;
    private UserContentListAdapter userContentListAdapter;

    /**
     * Base page for onLoadMore, which requests pageNo + 1; it starts at 1, the same page a refresh
     * requests.
     */
    private Integer pageNo = 1;



    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result_all,container,false);
        // ButterKnife fills the @BindView fields and click handlers here, so the RecyclerViews and
        // refreshView can be used only after this returns.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView; EventBus throws when an object
        // registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this);//eventbus 订阅

        Bundle sendArguments = getArguments();
        if (sendArguments != null) {
            keyword = sendArguments.getString("keyword");
            type = sendArguments.getString("type");
        }


        userContentListAdapter = new UserContentListAdapter(this);
        recyclerViewUser.setAdapter(userContentListAdapter);


        // Pixel offsets are read once and reused by the decorations below, so several lists share
        // the same spacing values.
        int leftRight = this.getResources().getDimensionPixelOffset(R.dimen.dimen_24dp);
        int topBottom = this.getResources().getDimensionPixelOffset(R.dimen.dimen_20dp);
        int topItemLeft = this.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
        int topItemBottom = this.getResources().getDimensionPixelOffset(R.dimen.dimen_5dp);
        CommonItemDecoration commonListItemDecoration = new CommonItemDecoration(0,topBottom,leftRight,topItemLeft,leftRight,0);


        recyclerViewUser.addItemDecoration(commonListItemDecoration);
        // The user list keeps this linear manager; responseSuccess only swaps managers for kehou
        // and faxian.
        recyclerViewUser.setLayoutManager(new LinearLayoutManager(getContext()));

        keHouListAdapter  = new KeHouListAdapter(this);
        recyclerViewKehou.setAdapter(keHouListAdapter);
        // Linear until the first response, when responseSuccess may switch it to a two-column
        // grid.
        recyclerViewKehou.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonItemDecoration kehouItemDecoration = new CommonItemDecoration(0,topBottom,0,topItemLeft,0,topItemLeft);
        recyclerViewKehou.addItemDecoration(kehouItemDecoration);


        guangChangListAdapter  = new GuangChangListAdapter(this);//广场
        recyclerViewGuangchang.setAdapter(guangChangListAdapter);//设置适配器
        // The transparent colour makes the 10dp divider show as blank space between guangchang
        // items; the head and footer flags are enabled as well.
        DividerLinearItemDecoration guangchangCommonListItemDecoration = new DividerLinearItemDecoration(this.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp), ObsoleteReplaceUntil.getColor(this.getContext(),R.color.transparent));
        guangchangCommonListItemDecoration.addDividerHead(true);
        guangchangCommonListItemDecoration.addDividerFooter(true);

        recyclerViewGuangchang.addItemDecoration(guangchangCommonListItemDecoration);
        recyclerViewGuangchang.setLayoutManager(new LinearLayoutManager(getContext()));

        faXianListAdapter  = new FaXianListAdapter(this);//发现
        recyclerViewFaxian.setAdapter(faXianListAdapter);//设置适配器
        int topItemLeftRight = this.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp);
        CommonItemDecoration faxianItemDecoration = new CommonItemDecoration(topItemLeftRight,topItemLeftRight,topItemBottom,topItemLeftRight,topItemBottom,topItemLeftRight);
        recyclerViewFaxian.addItemDecoration(faxianItemDecoration);
        // Starts linear like kehou and is switched to a grid by responseSuccess when results
        // arrive.
        recyclerViewFaxian.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh reruns page 1 through onRefresh; both responseSuccess and responseFail
        // close the refresh indicator.
        refreshView.setOnRefreshListener(this);


    }

    /**
     * Handles text posted from SearchResultFragment's search box, on the main thread. An empty
     * keyword is ignored so the current results stay. Otherwise the new keyword is stored before
     * requestSendSearch reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(SearchEvent event){
        if (TextUtils.isEmpty(event.getSearchKeyword())){
            return;
        }
        keyword = event.getSearchKeyword();
        showProgressBar();
        requestSendSearch(null,LIST_REFRESH);
    }

    /**
     * Sends the initial request only if the page is visible at first load; otherwise the lists
     * stay empty until a refresh or a SearchEvent.
     */
    @Override
    public void onFirstLoad() {
        super.onFirstLoad();
        if (getUserVisibleHint()) {
            requestSendSearch(null,LIST_REFRESH);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser,boolean isPrepare) {
        super.setUserVisibleHint(isVisibleToUser,isPrepare);
    }

    @Override
    public void onDestroyView() {
        // Unregistering and cancelling requests before unbinding keeps a late SearchEvent or
        // response from reaching code that uses the view fields after they are set to null.
        EventBus.getDefault().unregister(this);//解绑订阅
        VolleyHelper.getVolleyHelper(getContext()).cancelAll(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both completion paths close the refresh and load-more indicators and the progress bar, so a
     * failed request does not leave a spinner running.
     */
    @Override
    public void responseFail(int requestCode,String responseBean) {
        super.responseFail(requestCode,responseBean);
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
        dismissProgressBar();
    }

    @Override
    public void responseSuccess(int requestCode,String responseBean) {
        super.responseSuccess(requestCode,responseBean);
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
        dismissProgressBar();
        RpSearchResultAllEntity resultAllEntity;
        switch (requestCode) {
            case LIST_REFRESH:
            case LIST_LOADING:
                // Both request codes parse the same body. A null entity or a missing data block
                // leaves all four lists untouched, and each section is handled only when its own
                // block is present.
                resultAllEntity = GsonHelper.getGsonHelper().fromJson(responseBean,RpSearchResultAllEntity.class);
                if (resultAllEntity != null && resultAllEntity.getData() != null) {
                    // The user and guangchang sections keep their layout manager. When isNoNull
                    // returns false for their data, isNoHint is called on the adapter after the
                    // items are added.
                    if (resultAllEntity.getData().getUser() != null){
                        userContentListAdapter.addItems(resultAllEntity.getData().getUser().getData());
                        if (!BooleanUtil.isNoNull(resultAllEntity.getData().getUser().getData())){
                            userContentListAdapter.isNoHint();
                        }
                    }

                    if (resultAllEntity.getData().getKehou() != null){
                        keHouListAdapter.addItems(resultAllEntity.getData().getKehou().getData());
                        // A two-column vertical GridLayoutManager is set when isNoNull returns
                        // true. Otherwise isNoHint is called and a LinearLayoutManager is
                        // restored, so a grid from an earlier response does not remain. A new
                        // manager is created each time because a RecyclerView cannot share one.
                        if (BooleanUtil.isNoNull(resultAllEntity.getData().getKehou().getData())){
                            recyclerViewKehou.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                        }else {
                            keHouListAdapter.isNoHint();
                            recyclerViewKehou.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                    }

                    if (resultAllEntity.getData().getGuangchang() != null) {
                        guangChangListAdapter.addItems(resultAllEntity.getData().getGuangchang().getData());
                        if (!BooleanUtil.isNoNull(resultAllEntity.getData().getGuangchang().getData())){
                            guangChangListAdapter.isNoHint();
                        }
                    }

                    if (resultAllEntity.getData().getFaxian() != null){
                        faXianListAdapter.addItems(resultAllEntity.getData().getFaxian().getData());
                        // Same grid-or-linear rule as the kehou section above.
                        if (BooleanUtil.isNoNull(resultAllEntity.getData().getFaxian().getData())){
                            recyclerViewFaxian.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
                        }else {
                            faXianListAdapter.isNoHint();
                            recyclerViewFaxian.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * 搜索请求
     * @param page
     */
    private void requestSendSearch(Integer page, int requestCode){
        // A null page means the first page; refreshes and SearchEvents pass null.
        if (page == null) {
            page = 1;
        }

        // Builds the query by concatenation with ten results per page. For example, with keyword
        // "a b", no type and page 1, the URL ends in
        // "?page=1&per_page=10&search=a%20b&lng=…&lat=…". Only the keyword goes through
        // Uri.encode; type and the coordinates are appended as they are.
        String url = HttpUrlHelper.getUrl(HttpUrlHelper.CMS_SEARCH_SENDSEARCH) + "?page=" + page + "&per_page=10";

        url = url + "&search=" + Uri.encode(keyword);
        if (!TextUtils.isEmpty(type)){
            url =  url + "&type=" + type;
        }
        // Coordinates are read from ConfigManager each time a request is built, so every request
        // carries the position stored there at that moment.
        url = url + "&lng=" + ConfigManager.getConfigManager().getCurrentLng() + "&lat=" + ConfigManager.getConfigManager().getCurrentLat();

        // The fragment is passed both as the first argument and as the callback; results come back
        // to responseSuccess or responseFail with the requestCode given here.
        VolleyHelper.getVolleyHelper(getContext()).getJsonObjectRequest(this,requestCode,url,this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always asks for page 1 with LIST_REFRESH.
        requestSendSearch(null, LIST_REFRESH);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page after pageNo; the null branch closes the load-more indicator so it
        // does not keep spinning when no request is sent.
        if (pageNo != null) {
            requestSendSearch(pageNo + 1, LIST_LOADING);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Each "more" link posts a SwtichTabEvent with its tab's index in SearchResultFragment, where
     * the tabs are all, user, kehou, guangchang and faxian at 0 to 4. So txv_user_more moves the
     * pager to page 1 and txv_faxian_more to page 4.
     */
    @OnClick(value={R.id.txv_user_more,R.id.txv_kehou_more,R.id.txv_guangchang_more,R.id.txv_faxian_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txv_user_more:
                EventBus.getDefault().post(new SwtichTabEvent(1));
                break;
            case R.id.txv_kehou_more:
                EventBus.getDefault().post(new SwtichTabEvent(2));
                break;
            case R.id.txv_guangchang_more:
                EventBus.getDefault().post(new SwtichTabEvent(3));
                break;
            case R.id.txv_faxian_more:
                EventBus.getDefault().post(new SwtichTabEvent(4));
                break;
            default:
                break;
        }
    }
}
